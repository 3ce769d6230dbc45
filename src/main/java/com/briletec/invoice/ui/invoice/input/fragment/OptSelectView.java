/*
 * Compound LinearLayout that inflates fragment_opt_select and combines three parts: an image
 * picker of up to five attachments, a form list drawn by AttributionAdapter and driven by a shared
 * DocumentsHelper, and a report-amount field. init wires these parts together and registers the
 * view with EventBus, so SelectDataEvent posts reach the helper until the owner calls
 * unregister(). Callers push data in with refresh, setListImage, setReportAmount and setPageType,
 * and read it back with getData, getDataList and isEditable. The helper's approve mode decides
 * whether the picker and amount field accept edits.
 */
package com.briletec.invoice.ui.invoice.input.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerRecyclerView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.attribution.adapter.DateDelegate;
import com.briletec.invoice.ui.invoice.attribution.adapter.InputDelegate;
import com.briletec.invoice.ui.invoice.attribution.adapter.SelectDelegate;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.SelectDataEvent;
import com.briletec.model.UserInfo;
import com.briletec.model.invoice.InvoiceInfo;

import app.invoice.attribution.DocumentsHelper;
import app.invoice.attribution.delegate.AttributionAdapter;
import app.invoice.attribution.delegate.EmptyDelegate;
import lib.common.business.app.api.UploadFileApi;

import lib.common.base.core.media.picker.model.ImageInfo;
import lib.common.base.core.media.picker.upload.UploadTask;
import lib.common.base.core.media.picker.listener.ImagePickListener;
import app.common.base.core.util.ToastUtils;
import app.common.base.core.util.ViewUtils;
import shared.common.data.account.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptSelectView extends LinearLayout {
    /**
     * Base for picker request codes. Each new instance adds the static counter to it, so the first
     * view uses 100, the second 101, and so on, which keeps results from different views apart in
     * handleActivityResult.
     */
    public static final int REQUEST_CODE_BASE = 100;
    public static int requestCounter = 0;

    public Context context;
    /**
     * Images last passed to setListImage, kept so that setPageType can apply them again after the
     * read-only state changes.
     */
    public List<ImageInfo> imageInfos = new ArrayList<>();
    private List<FormDataJsonBean> dataList;
    private UserInfo userInfo;

    @BindView(R.id.image_picker)
    public ImagePickerRecyclerView mPickerView;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_amount)
    public EditText mEdAmount;
    private AttributionAdapter delegateAdapter;

    private DocumentsHelper documentsHelper;
    private UserInfo currentUser;
    private InvoiceInfo invoiceInfo;

    /**
     * The list is stored before init runs, so that init can load it into the helper when it is
     * non-empty.
     */
    public OptSelectView(Context context, ArrayList<FormDataJsonBean> list) {
        super(context);
        this.dataList = list;
        init(context);
    }

    /**
     * This constructor sets no list, so the form stays empty until refresh supplies items.
     */
    public OptSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // The cast requires the hosting context to be a BaseActivity; any other context throws
        // ClassCastException here.
        this.documentsHelper = new DocumentsHelper((BaseActivity) getContext());
        this.currentUser = UserManager.getInstance().getUserInfo();

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_opt_select, this);
        // Binding has to come before the picker and recycler setup below, because that setup uses
        // the injected views.
        ButterKnife.bind(this, view);
        // EventBus keeps this registration until unregister() is called, so the owner should call
        // it when it discards the view.
        EventBus.getDefault().register(this);

        mPickerView.setRequestCode(requestCounter++ + REQUEST_CODE_BASE, -1);
        mPickerView.setMaxCount(5);
        mPickerView.setUploadFileApi(new UploadFileApi());
        mPickerView.setImagePickViewListener(new ImagePickListener() {
            @Override
            public void onPicked(List<ImageInfo> data) {

            }

            @Override
            public void onDeleted(List<ImageInfo> data) {

            }

            @Override
            public void onChanged(List<ImageInfo> changed) {

            }
        });

        // userInfo and currentUser refer to the same object, and that object's userId is set from
        // its id.
        if (currentUser != null) {
            userInfo = currentUser;
            userInfo.setUserId(currentUser.getId());
        }
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        delegateAdapter = new AttributionAdapter();

        delegateAdapter.addDelegate(new InputDelegate(documentsHelper));
        delegateAdapter.addDelegate(new SelectDelegate(documentsHelper));
        delegateAdapter.addDelegate(new EmptyDelegate(documentsHelper));
        delegateAdapter.addDelegate(new DateDelegate(documentsHelper));
        mRecyclerView.setAdapter(delegateAdapter);

       documentsHelper.adapter = delegateAdapter;
        documentsHelper.recyclerView = mRecyclerView;
        if (dataList != null && !dataList.isEmpty()) {
            documentsHelper.setItems(dataList);
        }

    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        mPickerView.onActivityResult(requestCode, resultCode, data);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDataEvent(SelectDataEvent evnet) {

        if (evnet == null) {
            return;
        }
        documentsHelper.onDataSelected(evnet);
    }

    /**
     * A null or empty list replaces the stored field but leaves the helper's items as they were.
     * The adapter is notified and the amount text is set in every case.
     */
    public void refresh(ArrayList<FormDataJsonBean> list, String reportAmount) {
        this.dataList = list;
        if (dataList != null && !dataList.isEmpty()) {
            documentsHelper.setItems(dataList);
        }
        delegateAdapter.notifyDataSetChanged();
        mEdAmount.setText(reportAmount);
    }


    public boolean isEditable() {
        return documentsHelper.validate();
    }

    /**
     * Attachments come from getImageUrls, so they are null while uploads are unfinished. The
     * report amount is set only when the field has text.
     */
    public InvoiceInfo getData() {
        InvoiceInfo data = new InvoiceInfo();
        data.setAttachments(getImageUrls());
        if (!TextUtils.isEmpty(mEdAmount.getText().toString())) {
            data.setReportAmount(mEdAmount.getText().toString());
        }
        return data;
    }

    public List<FormDataJsonBean> getDataList() {
        return dataList;
    }

    public DocumentsHelper getDocumentsHelper() {
        return documentsHelper;
    }

    /**
     * Returns null after showing a toast when the picker reports that uploads are unfinished,
     * rather than an empty list. Otherwise it returns one URL per picked image, in the picker's
     * order.
     */
    public List<String> getImageUrls() {
        if (!mPickerView.isUploadFinished()) {
            ToastUtils.show("图片未上传未完成");
            return null;
        }
        List<ImageInfo> images = mPickerView.getImages();

        List<String> imagesUrl = new ArrayList<>();
        for (ImageInfo imageInfo : images) {
            imagesUrl.add(imageInfo.getUrl());
        }
        return imagesUrl;
    }


    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
        // A null invoice is still stored, but the picker's first-attachment setting stays
        // unchanged.
        if (invoiceInfo != null) {
            mPickerView.setCanDeleteFirstAttachment(invoiceInfo.getCanDeleteFirstAttachment());
        }
    }

    /**
     * Each URL becomes an ImageInfo that uses the same value as its URL and its source path, with
     * state 2. A null list is ignored, while an empty list passes an empty list to the picker.
     */
    public void setListImage(List<String> listUrl) {
        if (listUrl == null) return;
        List list = new ArrayList<>();
        for (int i = 0; i < listUrl.size(); i++) {
            UploadTask info = new ImageInfo();
            info.setUrl(listUrl.get(i));
            info.setSrcPath(listUrl.get(i));
            info.setState(2);
            list.add(info);
        }
        imageInfos = list;
        mPickerView.setReadOnly(documentsHelper.isApproveMode());
        ViewUtils.setEditEnabled(mEdAmount,!documentsHelper.isApproveMode());
        mPickerView.setListImage(list);
    }

    /**
     * The mode is set first because isApproveMode, read right after, decides the read-only state
     * of the picker and the amount field. The stored images are then applied again.
     */
    public void setPageType(int type) {
        documentsHelper.setMode(type);
        mPickerView.setReadOnly(documentsHelper.isApproveMode());
        ViewUtils.setEditEnabled(mEdAmount,!documentsHelper.isApproveMode());
        if (imageInfos != null) {
            mPickerView.setListImage(imageInfos);
        }
    }

    /**
     * A null or empty amount is shown as "0".
     */
    public void setReportAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            mEdAmount.setText(amount);
        } else {
            mEdAmount.setText("0");
        }
    }
}
