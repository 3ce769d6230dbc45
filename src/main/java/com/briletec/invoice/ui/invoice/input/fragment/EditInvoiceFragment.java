/*
 * Shows one invoice as a list of editable form items, with a header, image, error bar and option
 * view above them, and saves or deletes it on the server. initViews reads the invoice and mode
 * from the arguments and turns the invoice into a map by a Gson round trip. It then builds the
 * form items from that map and calls refreshView to set the other views, while loadData hands the
 * items to the list. post checks the required items, fills a map from them, adds the option view's
 * data and sends it through saveInvoice, whose SaveCallback can resend it. An EventBus event for
 * the same invoice id rebuilds the items and views from the new data.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.briletec.invoice.R;
import com.briletec.model.invoice.InvoiceInfo;

import app.dialog.DialogFactory;
import app.invoice.detail2.InvoiceInputAdapter2;
import app.invoice.ocr.InvoiceRefreshEvent;
import app.invoice.verify.binding.InvoiceInfoHolder;
import app.net.api.InvoiceApi;
import com.briletec.invoice.ui.invoice.verify.VerifyCationDetailActivity;
import lib.base.common.core.ui.fragment.BaseListFragment;
import app.core.base.common.ui.adapter.BasePresenter;
import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import app.common.base.core.util.ViewUtils;
import lib.common.business.app.config.AppFlags;
import app.invoice.main.stat.ActionType;
import invoice.form.parse.InputItem;
import invoice.form.parse.InvoiceFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditInvoiceFragment extends BaseListFragment {

    private static final String INVOICE_INFO_KEY = "invoiceinfo";
    private static final String EN_TYPE_KEY = "ENTYPE";

    /**
     * Display modes passed to newInstance; refreshView checks only ENTYPE_READONLY, which hides
     * the delete button.
     */
    public static final int ENTYPE_NORMAL = 0;
    public static final int ENTYPE_SECOND = 1;
    public static final int ENTYPE_THIRD = 2;
    public static final int ENTYPE_READONLY = 3;


    private InvoiceInfo invoiceInfo;
    @BindView(R.id.item_tv_left) public TextView mTvLeft;
    @BindView(R.id.item_tv_more) public TextView mTvMore;
    @BindView(R.id.item_image_conver) public SimpleDraweeView mImageConver;
    @BindView(R.id.item_ly_error) public LinearLayout mLyError;
    @BindView(R.id.item_tv_error) public TextView mTvError;

    @BindView(R.id.tv_post) public View mTvPost;
    @BindView(R.id.tv_delete)
    public TextView mTvDelete;
    @BindView(R.id.footer)
    public View footView;
    @BindView(R.id.opt_view) public ViewGroup mLyOpt;
    @BindView(R.id.ly_bottom)
    public LinearLayout mLyBottom;
    @BindView(R.id.tv_ocr_tip)
    public TextView mTvOcrTip;

    /**
     * Created once by refreshView, and only for invoices that are recognised and carry no error;
     * otherwise it stays null.
     */
    public OptSelectView optSelectView;

    /**
     * Built from infoMap, the Gson map copy of invoiceInfo; post turns the items and infoMap back
     * into the request map.
     */
    public List<InputItem> formItems;
    public Map infoMap;

    private InvoiceApi presenter;

    private int enType ;


    /**
     * These static helpers let the listener and callback classes in this package reach the private
     * save, delete and invoice members.
     */
    public static void performDelete(EditInvoiceFragment fragment){
        fragment.doDelete();
    }

    public static void performSave(EditInvoiceFragment fragment, Map map){
        fragment.saveInvoice(map);
    }

    public static InvoiceInfo getInvoiceInfo(EditInvoiceFragment fragment){
        return  fragment.invoiceInfo;
    }



    /**
     * 保存服务器
     */
    private void saveInvoice(final Map map){
        // The callback keeps the map so that a failed save can be resent with the retry marker.
        showLoading();
        presenter.confirmInvoice(map, new SaveCallback(this, map));
    }


    /**
     * Deletes only this invoice by id. On success it posts an update event carrying the deleted
     * invoice and closes the activity; on failure it shows the server's message.
     */
    private void doDelete(){
        ArrayList<String> ids = new ArrayList<>();
        ids.add(invoiceInfo.getId());
        showLoading();
        presenter.deleteInvoices(ids, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data, String timestamp, String userMessage) {
                hideLoading();
                showToast("\u5220\u9664\u6210\u529f");
                EventBus.getDefault().post(new InvoiceRefreshEvent(InvoiceRefreshEvent.TYPE_UPDATE, invoiceInfo));
                getBaseActivity().finish();
            }

            @Override
            public void onFailure(int errorCode, String timestamp, String userMessage) {
                showToast(userMessage);
                hideLoading();
            }
        });
    }

    public interface FragmentCallback {
        void onStart();

        void onFragmentReady(Fragment fragment);
    }
    public void onFinishLoad() {
    }





    /**
     * The invoice is stored as a Serializable argument and read back in initViews, and the mode is
     * read there with ENTYPE_NORMAL as its default.
     */
    public static EditInvoiceFragment newInstance(InvoiceInfo invoiceInfo, int enType){
        EditInvoiceFragment fragment = new EditInvoiceFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(INVOICE_INFO_KEY, invoiceInfo);
        arguments.putInt(EN_TYPE_KEY, enType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ocr_result;
    }

    @Override
    public int getContentViewId() {
        return R.id.content_view;
    }

    @Override
    public BasePresenter createPresenter() {
        return new InvoiceInputAdapter2(getBaseContext());
    }

    @Override
    public void initViews() {
        // The guard avoids a second registration if initViews runs again; onDestroy unregisters
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        invoiceInfo = (InvoiceInfo) getArguments().getSerializable(INVOICE_INFO_KEY);
        enType = getArguments().getInt(EN_TYPE_KEY, ENTYPE_NORMAL);

        presenter = new InvoiceApi();

        // The form is a fixed list, so pull-to-refresh and load-more are turned off and the list
        // does not nest its scrolling.
        pageView.setRefreshEnabled(false);
        pageView.recyclerView.setNestedScrollingEnabled(false);
        pageView.setLoadMoreEnabled(false);

        // Form items are built only once, so a repeated initViews keeps values the user already
        // entered.
        if (formItems == null) {
            Gson gson = new Gson();

            // Serialising the invoice to JSON and back gives a map keyed by its JSON field names,
            // which the form builder reads from.
            infoMap = gson.fromJson(gson.toJson(invoiceInfo), LinkedTreeMap.class);
            formItems = InvoiceFormBuilder.buildInputFields(invoiceInfo.getType(), infoMap);
        }

        refreshView();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only once the option view exists, since refreshView does not
        // create it for failed or unrecognised invoices.
        if(optSelectView != null){
            optSelectView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceUpdated(InvoiceInfoHolder holder) {
        // Events without an invoice are ignored, and so are events for another id. A matching
        // event replaces the invoice and rebuilds the items, which drops any values typed but not
        // yet saved.
        if (holder.invoiceInfo == null) {
            return;
        }

        Gson gson = new Gson();

        if (holder.invoiceInfo.getId().equals(invoiceInfo.getId())) {
            invoiceInfo = holder.invoiceInfo;
            infoMap = gson.fromJson(gson.toJson(invoiceInfo), Map.class);
            formItems = InvoiceFormBuilder.buildInputFields(invoiceInfo.getType(), infoMap);
            pageView.setData(formItems);
            refreshView();
        }
    }


    public void refreshView(){

        mTvLeft.setText(invoiceInfo.getTypeText());
        // Unrecognised invoices and invoices with an error get a generic label and no post or
        // delete button, and no option view is created for them.
        if (AppFlags.TYPE_UNRECOGNIZED.equals(invoiceInfo.getType())
                || invoiceInfo.getError() != null
                ) {
            mTvLeft.setText("\u7968\u636e");
            mTvPost.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);

        } else {
            //可编辑
            footView.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.VISIBLE);

            // The option view is built once from the first invoice data; later refreshes reuse it
            // without passing it the new data.
            if (optSelectView == null) {
                optSelectView = new OptSelectView(getBaseContext(), (ArrayList) invoiceInfo.getFormDTOList());
                optSelectView.setReportAmount(invoiceInfo.getReportAmount());
                optSelectView.setInvoiceInfo(invoiceInfo);
                optSelectView.setListImage(invoiceInfo.getAttachments());
            }

        }

        // The OCR path is used when it ends in .jpg, .png or .jpeg in any letter case; otherwise
        // the local image path is tried. A path containing "http" is loaded as a URL and anything
        // else as a local file, so "/sdcard/a.PNG" is loaded from the file.
        if(!TextUtils.isEmpty(invoiceInfo.getOcr()) && (invoiceInfo.getOcr().toLowerCase().endsWith(".jpg") || invoiceInfo.getOcr().toLowerCase().endsWith(".png") || invoiceInfo.getOcr().toLowerCase().endsWith(".jpeg")) ){
            if (invoiceInfo.getOcr().contains("http")){
                mImageConver.setImageURI(invoiceInfo.getOcr());
            }else {
                mImageConver.setImageURI(Uri.fromFile(new File(invoiceInfo.getOcr())));
            }

        }else if(!TextUtils.isEmpty(invoiceInfo.getLocalImageUrl())){
            if (invoiceInfo.getLocalImageUrl().contains("http")){
                mImageConver.setImageURI(invoiceInfo.getLocalImageUrl());
            }else {
                mImageConver.setImageURI(Uri.fromFile(new File(invoiceInfo.getLocalImageUrl())));
            }

        }

        // The error bar needs both a reason and an entry status. Its background colour is set only
        // when a colour is given, and Color.parseColor throws IllegalArgumentException for text it
        // cannot parse.
        if (!TextUtils.isEmpty(invoiceInfo.getReason()) && !TextUtils.isEmpty(invoiceInfo.getEntryStatus())) {
            if (!TextUtils.isEmpty(invoiceInfo.getColour())) {
                mLyError.setBackgroundColor(Color.parseColor(invoiceInfo.getColour()));
            }
            mTvError.setText(invoiceInfo.getReason());
            mLyError.setVisibility(View.VISIBLE);
        } else {
            mLyError.setVisibility(View.GONE);
        }



        ViewUtils.attachView(mLyOpt, optSelectView);


        // The more link is hidden first and shown again only when verify logs exist, so a refresh
        // after the logs are gone hides it.
        mTvMore.setVisibility(View.GONE);
        if (invoiceInfo.getVerifyLogDTOList() != null && !invoiceInfo.getVerifyLogDTOList().isEmpty()) {
            mTvMore.setVisibility(View.VISIBLE);
        }

        // Hidden for entry status "NOT", and nothing in refreshView shows it again.
        if ("NOT".equals(invoiceInfo.getEntryStatus())) {
            mLyBottom.setVisibility(View.GONE);
        }

        // Runs after the branches above, so read-only mode hides delete even for an editable
        // invoice.
        if(enType == ENTYPE_READONLY){
            mTvDelete.setVisibility(View.GONE);
        }

        // Each of the eight verify types gives the tip a fixed text; other types keep the text the
        // tip already has.
        if (AppFlags.TYPE_VERIFY_1.equals(invoiceInfo.getType())
                || AppFlags.TYPE_VERIFY_2.equals(invoiceInfo.getType())
                || AppFlags.TYPE_VERIFY_3.equals(invoiceInfo.getType())
                || AppFlags.TYPE_VERIFY_4.equals(invoiceInfo.getType())
                || AppFlags.TYPE_VERIFY_5.equals(invoiceInfo.getType())
                || AppFlags.TYPE_VERIFY_6.equals(invoiceInfo.getType())
                || AppFlags.TYPE_VERIFY_7.equals(invoiceInfo.getType())
                || AppFlags.TYPE_VERIFY_8.equals(invoiceInfo.getType())
                ) {
            mTvOcrTip.setText("\u4ee5\u4e0b\u53d1\u7968\u4fe1\u606f\u6765\u81ea\u7a0e\u5c40\u7684\u771f\u4f2a\u67e5\u9a8c\u7ed3\u679c");
        }
    }



    @Override
    public void loadData(int position) {
        // The position is ignored and the whole item list is shown at once.
        pageView.setData(formItems);

    }


    @OnClick(R.id.tv_delete)
    public void delete(){
        trackEvent(ActionType.ACTION_DELETE);
        // The delete request is sent only from the positive button; the negative one just
        // dismisses the dialog.
        DialogFactory.showConfirmDialog(getBaseContext(),
                "\u63d0\u793a", "\u786e\u5b9a\u5220\u9664\u6b64\u7ed3\u679c\u5417"
                , "\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        performDelete(EditInvoiceFragment.this);
                    }
                }, "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }

    @OnClick(R.id.item_ly_error)
    public void onErrorClick() {

        // Opens the verify details only when logs exist, under the same condition that shows the
        // more link.
        if (invoiceInfo.getVerifyLogDTOList() != null && !invoiceInfo.getVerifyLogDTOList().isEmpty()) {
            VerifyCationDetailActivity.start(getBaseContext(), invoiceInfo, false);
        }
    }


    @OnClick(R.id.item_image_conver)
    public void onViewClicked() {
        // If the OCR path is not a .jpg, .png or .jpeg file, the viewer still opens, but with an
        // empty list.
        if (TextUtils.isEmpty(invoiceInfo.getOcr())) {
            return;
        }
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(invoiceInfo.getOcr()) && (invoiceInfo.getOcr().toLowerCase().endsWith(".jpg") || invoiceInfo.getOcr().toLowerCase().endsWith(".png") || invoiceInfo.getOcr().toLowerCase().endsWith(".jpeg")) ){
            list.add(invoiceInfo.getOcr());

        }

        ViewPagerActivity.start(getBaseContext(), list, 0);

    }

    @OnClick(R.id.tv_post)
    public void post(){
        trackEvent(ActionType.ACTION_POST);

        // Required items are checked first, and the first empty one is named in a toast; a value
        // counts as empty when it is null or its string form is empty.
        for (InputItem item : formItems) {
            if (item.isRequired() && (item.getValue() == null || TextUtils.isEmpty(item.getValue().toString()))) {
                ToastUtils.show(item.getTitle() + "\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
        }

        // This local copy from the option view hides the field of the same name. A non-editable
        // option view or null attachments end the save without any message.
        InvoiceInfo invoiceInfo = optSelectView.getData();

        if(!optSelectView.isEditable()){
            return;
        }

        Map map = InvoiceFormBuilder.fillValues(formItems, infoMap);

        if(invoiceInfo.getAttachments() == null){
            return;
        }

        // The map from fillValues then gets the id from infoMap, the option view's attachments and
        // report amount, a null tax period and the option list.
        map.put("id", infoMap.get("id"));
        map.put("attachments", invoiceInfo.getAttachments());
        map.put("reportAmount", invoiceInfo.getReportAmount());

        map.put("taxPeriod", null);


        map.put("formDTOList", optSelectView.getDataList());
        saveInvoice(map);
    }


}
