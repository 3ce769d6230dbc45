/*
 * Lets the user submit feedback text, an optional contact string and up to three images through
 * ServerApi. onCreate sets the layout and binds the views, and initView creates the API and sets
 * up the image picker. The picker's activity results are passed back to it through
 * onActivityResult. A tap on submit checks that the content is not empty and that every picked
 * image has finished uploading. It then turns the image URLs into a JSON array, records a tracking
 * event and calls submitFeedback, which closes the screen once the server accepts the feedback.
 */
package com.briletec.invoice.ui.me.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerView;
import com.cyvoto.doctor.common.widget.CountEditText;
import com.google.gson.Gson;
import com.briletec.invoice.R;

import lib.common.base.core.media.picker.model.ImageInfo;
import app.base.lib.core.image.handle.view.ImagePickViewListener;
import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import app.net.api.ServerApi;
import lib.common.business.app.api.UploadFileApi;
import app.invoice.main.stat.ActionType;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity
{

    @BindView(R.id.feedback_ed_contact) public EditText mEdConTact;
    /**
     * Counting text field for the feedback body, capped at TEXT_LIMIT characters in initView.
     */
    @BindView(R.id.feedback_ed_content) public CountEditText mEdContent;
    @BindView(R.id.image_picker) public ImagePickerView mPickerView;
    @BindView(R.id.feedback_tv_submit) public TextView mTvSubmit;

    public static final int TEXT_LIMIT = 100;
    /**
     * Created in initView, so it must be set before a submit tap reaches submitFeedback.
     */
    private ServerApi feedbackApi;

    /**
     * Shows the loading indicator before the request, and each callback hides it again. fileJosn
     * is null when no images were picked. On failure the server message is shown as a toast and
     * the screen stays open with its input, so the user can try again.
     */
    private void submitFeedback(
            String content,
            String conTact,
            String fileJosn)
    {
        showLoading();
        feedbackApi.addFeedback(content,
                conTact,
                fileJosn,
                new ApiCallback<String>()
        {
            @Override
            public void onFailure(
                    int code,
                    String response,
                    String msg)
            {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(
                    String s,
                    String response,
                    String msg)
            {
                hideLoading();
                showToast("提交成功");
                // The screen closes only after a successful submit.
                finish();
            }
        });
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context,
                FeedBackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns null after showing a toast if any picked image is still uploading, so callers must
     * treat null as "not ready" rather than "no images". Otherwise it returns the URLs in the
     * picker's order, and an empty list if no image was picked.
     */
    public List<String> getImageUrls()
    {
        if (!mPickerView.allUploaded())
        {
            ToastUtils.show("图片未上传未完成");
            return null;
        }
        List<ImageInfo> images = mPickerView.getImages();
        List<String> urlList = new ArrayList<>();
        for (ImageInfo imageInfo : images)
        {
            urlList.add(imageInfo.getUrl());
        }
        return urlList;
    }

    @Override
    public void initView()
    {
        setTitleText("意见反馈");
        // A new API instance is made per screen and used by submitFeedback.
        feedbackApi = new ServerApi();

        mEdContent.setTextLimit(TEXT_LIMIT);

        // Request codes the picker uses for its own launches; results come back to it through
        // onActivityResult.
        mPickerView.setRequestCodes(100,
                -1);
        // Limits the picker to three images.
        mPickerView.setMaxCount(3);
        mPickerView.setUploadFileApi(new UploadFileApi());
        // These callbacks do nothing; readiness is instead checked at submit time through
        // allUploaded in getImageUrls.
        mPickerView.setImagePickViewListener(new ImagePickViewListener()
        {

            @Override
            public void onAllUploaded(List<ImageInfo> infos)
            {
            }

            @Override
            public void onImageRemoved(List<ImageInfo> infos)
            {
            }

            @Override
            public void onImagesAdded(List<ImageInfo> infos)
            {
            }
        });
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data)
    {
        // Every result is handed to the picker, which matches it against the request codes set in
        // initView.
        mPickerView.onActivityResult(requestCode,
                resultCode,
                data);
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feed_back);
        // Binding runs after setContentLayout so that the bound views exist in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.feedback_tv_submit)
    public void onViewClicked()
    {
        String ed_content = mEdContent.getText()
                .toString();
        // Empty content stops the submit with a toast, and no request is sent.
        if (TextUtils.isEmpty(ed_content))
        {
            showToast("请输入反馈意见");
            return;
        }
        // null while the images are still uploading
        List<String> imageUrls = getImageUrls();
        if (imageUrls == null)
            return;

        // Stays null when no image was picked; two URLs, for example, become a JSON array string
        // holding both.
        String staffImageJsons = null;
        if (!getImageUrls().isEmpty())
            staffImageJsons = new Gson().toJson(getImageUrls());

        // The event is recorded only once both checks have passed, just before the request.
        trackEvent(ActionType.FEEDBACK);
        submitFeedback(ed_content,
                mEdConTact.getText()
                        .toString(),
                staffImageJsons);
    }
}
