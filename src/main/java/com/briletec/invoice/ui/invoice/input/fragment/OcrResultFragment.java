/*
 * Shows one recognised bill as an editable form and lets the user delete it, rescan or submit it.
 * newInstance puts the result map and bill type into the arguments. initViews reads them once and
 * builds the input items from the map's "type". It then shows either the edit form with footer and
 * option view, or the manual-input and scan entries for unrecognised or failed results. The list
 * shows the items through loadData and onItemChanged. post checks required items, merges form
 * values with option-view data and sends them through InvoiceApi, and OcrResultSubmitCallback
 * handles the reply.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.internal.LinkedTreeMap;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.camera.TakePictureActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputActivity;
import com.briletec.model.invoice.BillTypeInfo;
import com.briletec.model.invoice.InvoiceInfo;

import app.dialog.DialogFactory;
import app.invoice.main.stat.ActionType;
import app.net.api.InvoiceApi;
import invoice.form.parse.InputItem;
import invoice.form.parse.InvoiceFormBuilder;
import lib.common.business.app.config.AppFlags;
import app.core.base.common.ui.adapter.BasePresenter;
import app.invoice.detail2.InvoiceInputAdapter2;
import lib.base.common.core.ui.fragment.BaseListFragment;
import app.common.base.core.util.ToastUtils;
import app.common.base.core.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OcrResultFragment extends BaseListFragment {
    /**
     * Argument keys: PARAM1_KEY holds the result map and BILL_INFO_KEY the BillTypeInfo, both
     * written by newInstance and read in initViews.
     */
    public static final String PARAM1_KEY = "param1";
    public static final String PARAM2_KEY = "param2";
    public static final String BILL_INFO_KEY = "BILLINFOP";

    @BindView(R.id.item_image_conver)
    public SimpleDraweeView mImageConver;
    @BindView(R.id.item_ly_error)
    public LinearLayout mLyError;
    @BindView(R.id.item_tv_left)
    public TextView mTvLeft;
    @BindView(R.id.item_tv_error)
    public TextView mTvError;

    @BindView(R.id.ly_input_invoice)
    public LinearLayout mLyInputInvoice;

    @BindView(R.id.ly_scan)
    public LinearLayout mLyScan;

    @BindView(R.id.opt_view)
    public ViewGroup mLyOpt;

    @BindView(R.id.footer)
    public View footView;

    @BindView(R.id.tv_post)
    public View mTvPost;

    /**
     * Network access for confirmation, distinct from the list presenter from createPresenter; it
     * is created in initViews, so submit needs initViews to have run first.
     */
    public InvoiceApi presenter;


    /**
     * Raw result map from the arguments, read by key: type, typeText, ocr, __imageUrl, reason,
     * entryStatus, colour, reportAmount, attachments, id and __error__.
     */
    public Map dataMap;
    /**
     * Form fields built from dataMap; kept across view recreation because initViews rebuilds only
     * when this is null, and post writes their values back.
     */
    public List<InputItem> items;
    /**
     * Extra choices such as attachments and report amount; created only for recognised results,
     * which is also when the post button is shown, so post can rely on it.
     */
    public OptSelectView optSelectView;
    public BillTypeInfo billTypeInfo;

    @OnClick(R.id.item_delete)
    public void delete() {
        // Only the positive button calls onRemove; taking the page away is left to the listener.
        trackEvent(ActionType.OCR_RESULT_DELETE);
        DialogFactory.showConfirmDialog(getContext(), "提示", "确定删除此结果吗", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) listener.onRemove(OcrResultFragment.this);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void initViews() {
        // Read before any branch below, because the view choices depend on these arguments.
        billTypeInfo = (BillTypeInfo) getArguments().getSerializable(BILL_INFO_KEY);
        presenter = new InvoiceApi();
        // The form is a fixed list inside an outer scroll, so refresh, load-more and nested
        // scrolling are all turned off.
        pageView.setRefreshEnabled(false);
        pageView.recyclerView.setNestedScrollingEnabled(false);
        pageView.setLoadMoreEnabled(false);
        // dataMap and items are set together, so once items exists dataMap is already available
        // for the reads below.
        if (items == null) {
            dataMap = (Map) getArguments().getSerializable(PARAM1_KEY);
            items = InvoiceFormBuilder.buildInputFields((String) dataMap.get("type"), dataMap);
        }
        // The type label from the result; the unrecognised branch below overwrites it.
        if (null != dataMap.get("typeText")) {
            mTvLeft.setText(dataMap.get("typeText").toString());
        }

        // blank or failed results offer manual input and scanning instead of the edit form
        if (AppFlags.TYPE_UNRECOGNIZED.equals(dataMap.get("type")) || null != dataMap.get("__error__")) {
            mTvLeft.setText("票据");
            mTvPost.setVisibility(View.GONE);
            mLyInputInvoice.setVisibility(View.VISIBLE);
            mLyScan.setVisibility(View.VISIBLE);
        } else {
            mLyInputInvoice.setVisibility(View.GONE);
            mLyScan.setVisibility(View.GONE);
            // Footer and option view appear only for recognised results.
            footView.setVisibility(View.VISIBLE);
            // Created once so selections survive view recreation.
            if (null == optSelectView) {
                optSelectView = new OptSelectView(getContext(), new ArrayList<>());
                // Seeds the option view from the result only when it is first created, so later
                // edits are not overwritten.
                if (null != dataMap.get("reportAmount")) {
                    optSelectView.setReportAmount(dataMap.get("reportAmount").toString());
                }
                if (dataMap.get("attachments") != null) optSelectView.setListImage((List<String>) dataMap.get("attachments"));
            }
        }
        // The ocr value wins when its lower-cased text ends in .jpg, .png or .jpeg, otherwise
        // __imageUrl is used; a value containing "http" is loaded as a URL, anything else as a
        // local file, e.g. "/sdcard/a.PNG" becomes a file Uri.
        Object ocr = dataMap.get("ocr");
        if (dataMap.get("ocr") != null && (ocr.toString().toLowerCase().endsWith(".jpg") || ocr.toString().toLowerCase().endsWith(".png")
                || ocr.toString().toLowerCase().endsWith(".jpeg"))) {
            if (dataMap.get("ocr").toString().contains("http")) {
                mImageConver.setImageURI(dataMap.get("ocr").toString());
            } else {
                mImageConver.setImageURI(Uri.fromFile(new File(dataMap.get("ocr").toString())));
            }
        } else {
            if (null != dataMap.get("__imageUrl")) {
                if (dataMap.get("__imageUrl").toString().contains("http")) {
                    mImageConver.setImageURI(dataMap.get("__imageUrl").toString());
                } else {
                    mImageConver.setImageURI(Uri.fromFile(new File(dataMap.get("__imageUrl").toString())));
                }
            }

        }
        // The banner needs a non-empty reason and an entryStatus; TO_BE_CONFIRMED and UNSUBMITTED
        // show no icon, other statuses show the tips icon.
        if (dataMap.get("reason") != null && !TextUtils.isEmpty(dataMap.get("reason").toString()) && dataMap.get("entryStatus") != null) {
            if ("TO_BE_CONFIRMED".equals(dataMap.get("entryStatus")) || "UNSUBMITTED".equals(dataMap.get("entryStatus")))
                ViewUtils.clearDrawables(mTvError);
            else ViewUtils.setDrawableLeft(getContext(), mTvError, R.mipmap.icon_tips_worng);
            // colour must be in a form Color.parseColor accepts, such as "#RRGGBB", or parseColor
            // throws IllegalArgumentException.
            if (dataMap.get("colour") != null)
                mLyError.setBackgroundColor(Color.parseColor(dataMap.get("colour").toString()));
            mTvError.setText(dataMap.get("reason").toString());
            mLyError.setVisibility(View.VISIBLE);
        } else {
            mLyError.setVisibility(View.GONE);
        }
        // Mounts the option view into the options area.
        ViewUtils.setContent(mLyOpt, optSelectView);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the option view can handle screens it started itself.
        if (optSelectView != null) optSelectView.handleActivityResult(requestCode, resultCode, data);

    }


    @OnClick(R.id.item_image_conver)
    public void onViewClicked() {
        // No preview without __imageUrl, even when ocr holds an image path.
        if (null == dataMap.get("__imageUrl")) {
            return;
        }
        List<String> list = new ArrayList<>();

        Object ocr = dataMap.get("ocr");
        // Same choice as in initViews, so the preview matches the cover; the gallery opens on its
        // single entry at index 0.
        if (dataMap.get("ocr") != null && (ocr.toString().toLowerCase().endsWith(".jpg") || ocr.toString().toLowerCase().endsWith(".png")
                || ocr.toString().toLowerCase().endsWith(".jpeg"))) {
            list.add(dataMap.get("ocr").toString());
        } else {
            list.add(dataMap.get("__imageUrl").toString());
        }
        ViewPagerActivity.start(getContext(), list, 0);
    }

    @OnClick(R.id.ly_input_invoice)
    public void onViewClickedInvoice() {
        // Entry points shown only for unrecognised or failed results.
        InvoiceInputActivity.start(getContext());
    }

    @OnClick(R.id.ly_scan)
    public void onViewClickedScan() {
        TakePictureActivity.launch(getContext(), TakePictureActivity.MODE_SCAN);
    }

    @OnClick(R.id.tv_post)
    public void post() {
        trackEvent(ActionType.OCR_RESULT_POST);
        // Stops at the first required item with a null or empty value and names it in the toast.
        for (InputItem item : items) {
            if (item.isRequired()) {
                if (item.getValue() == null || TextUtils.isEmpty(item.getValue().toString())) {
                    ToastUtils.show(item.getTitle() + "不能为空");
                    return;
                }
            }
        }
        InvoiceInfo data = optSelectView.getData();
        // Returns without a message when the option view is not editable or has no attachment
        // list.
        if (!optSelectView.isEditable()) return;
        // Starts from the form values merged with dataMap, then overrides with the option data;
        // the optional ids and remark are added only when non-empty, while reportAmount and
        // linkOrderNo are always put, even as null.
        Map map = InvoiceFormBuilder.fillValues(items, dataMap);
        if (data.getAttachments() == null) return;
        map.put("id", dataMap.get("id"));
        map.put("attachments", data.getAttachments());
        map.put("ownerDepartmentId", data.getEntryDepartmentId());
        map.put("ownerId", data.getOwnerId());
        if (!TextUtils.isEmpty(data.getCustomizeRemark())) map.put("customizeRemark", data.getCustomizeRemark());
        if (!TextUtils.isEmpty(data.getInvoiceBillCategoryId()))
            map.put("invoiceBillCategoryId", data.getInvoiceBillCategoryId());
        if (!TextUtils.isEmpty(data.getInvoiceBillProjectId()))
            map.put("invoiceBillProjectId", data.getInvoiceBillProjectId());
        map.put("reportAmount", data.getReportAmount());
        map.put("linkOrderNo", data.getLinkOrderNo());
        submit(map);


    }

    /**
     * The map must be serializable to travel in the Bundle, and LinkedTreeMap is.
     */
    public static OcrResultFragment newInstance(LinkedTreeMap<String, Object> map, BillTypeInfo param2) {
        OcrResultFragment fragment = new OcrResultFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM1_KEY, map);
        args.putSerializable(BILL_INFO_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OcrResultListener listener) {
        this.listener = listener;
    }

    public OcrResultListener listener;

    /**
     * onRemove is called both after confirmed deletion and after a successful submit; onComplete
     * is not called from this file.
     */
    public interface OcrResultListener {
        void onRemove(Fragment fragment);

        void onComplete();
    }

    @Override
    public BasePresenter createPresenter() {
        // Supplies the presenter the list base class uses to show the items.
        return new InvoiceInputAdapter2(getContext());
    }

    private void submit(Map map) {
        // Loading is hidden by OcrResultSubmitCallback; the callback keeps the same map so a
        // confirmed resubmission sends it again.
        showLoading();
        presenter.confirmInvoice(map, new OcrResultSubmitCallback(this, map));
    }
    /**
     * Lets ResubmitConfirmListener resend through the private submit.
     */
    public static void submitFromCallback(OcrResultFragment fragment, Map map) {
        fragment.submit(map);
    }
    /**
     * Redisplays the whole item list, whatever position changed.
     */
    public void onItemChanged(int pos) {
        pageView.setData(items);
    }

    @Override
    public void loadData(int page) {
        onItemChanged(0);
    }

    @Override
    public int getContentViewId() {
        return R.id.content_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ocr_result;
    }

}
