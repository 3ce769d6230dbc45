/*
 * Shows one mail's recognized voucher and keeps its status current by polling the server until
 * recognition ends. start() puts a MailVoucherInfo into the intent, and initView() reads it back,
 * fills the views through showMailInfo() and starts polling. pollMailStatus() runs on a
 * java.util.Timer once a second and updates the button and status banner; any non-zero status
 * stops the timer. Tapping the commit button asks the server to recognize the mail again and then
 * restarts polling. pollTimer and pollTask are non-null only while polling, and onDestroy() stops
 * them so no further polls run after the screen is gone.
 */
package com.briletec.invoice.ui.mailbox.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerRecyclerView;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.model.email.MailVoucherInfo;

import app.net.api.InvoiceApi;

import app.core.base.common.http.ApiCallback;
import lib.common.base.core.media.picker.model.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 邮件详细页面
 */
public class MailDetailActivity extends BaseActivity {

    /**
     * Intent extra key shared by start() and initView(); the value is read back with
     * getSerializableExtra, so MailVoucherInfo must stay Serializable.
     */
    private final static String MAIL_INFO_KEY = "MAILINFO";

    @BindView(R.id.mail_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.mail_tv_senderMail)
    public TextView mTvSenderMail;
    @BindView(R.id.mail_tv_time)
    public TextView mTvTime;
    @BindView(R.id.mail_imagepickerView)
    public ImagePickerRecyclerView mImagePickerView;
    @BindView(R.id.mail_detail_ly_error)
    public LinearLayout mLyError;
    @BindView(R.id.mail_detail_tv_error)
    public TextView mTvError;
    @BindView(R.id.mail_tv_detail)
    public TextView mTvDetail;
    @BindView(R.id.common_bottom_tv_commit)
    public TextView mTvCommit;
    @BindView(R.id.tv_file_title)
    public TextView mTvFileTitle;

    /**
     * Both timer fields are set together in startPolling() and cleared together in stopPolling();
     * onClick treats either being non-null as "recognition in progress".
     */
    private Timer pollTimer;
    private TimerTask pollTask;
    /**
     * Set only when the user taps the commit button, so the "识别已完成" toast appears for user-started
     * recognitions and not when the first poll after opening finds a finished status.
     */
    private boolean recognizing; //正在识别中

    private MailVoucherInfo mailInfo;
    private InvoiceApi mailPresenter = new InvoiceApi();

    /**
     * 开始轮询
     */
    private void startPolling() {
        // Polling needs mailInfo.getMailId(), so nothing is scheduled when the intent carried no
        // mail.
        if (mailInfo == null)
            return;

        // Scheduling only when no timer exists means the second call after a successful
        // re-recognition cannot stack a second timer.
        if (pollTimer == null && pollTask == null) {
            if (pollTimer == null)
                pollTimer = new Timer();
            if (pollTask == null) {
                pollTask = new TimerTask() {
                    @Override
                    public void run() {
                        pollMailStatus();
                    }
                };
            }

            // First poll after 100 ms, then every 1000 ms; run() executes on the Timer's own
            // thread, not the UI thread.
            pollTimer.schedule(pollTask, 100, 1000);
        }
    }

    /**
     * 停止轮询
     */
    private void stopPolling() {
        // A cancelled Timer cannot be scheduled again, which is why startPolling() creates a new
        // one; nulling both fields also re-enables the commit button in onClick.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    public static void start(Context context, MailVoucherInfo info) {
        Intent intent = new Intent(context, MailDetailActivity.class);
        intent.putExtra(MAIL_INFO_KEY, info);
        context.startActivity(intent);
    }

    private void showMailInfo() {
        if (mailInfo != null) {
            mTvTitle.setText(mailInfo.getTitle());
            mTvSenderMail.setText(mailInfo.getSenderEmail());
            mTvTime.setText(TimeUtils.millis2String(mailInfo.getCreateAt(), "yyyy-MM-dd HH:mm"));
            mTvError.setText(mailInfo.getDesc());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // only non-empty colors are applied and the layout's default background stays
            // otherwise.
            if (!TextUtils.isEmpty(mailInfo.getColor()))
                mLyError.setBackgroundColor(Color.parseColor(mailInfo.getColor()));

            showImages(mailInfo.getUrls());
            // The detail link is hidden by default and shown only when an htmlUrl exists, since
            // onClick opens that URL.
            mTvDetail.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mailInfo.getHtmlUrl()))
                mTvDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 轮询邮件状态
     */
    public void pollMailStatus() {
        // Failures are ignored, so a missed request is simply retried on the next timer tick.
        mailPresenter.getMailVoucher(mailInfo.getMailId(), new ApiCallback<MailVoucherInfo>() {
            @Override
            public void onFailure(int i, String s, String message) {
            }

            @Override
            public void onSuccess(MailVoucherInfo info, String s, String message) {
                // Skips view updates once the activity is finishing, because a response can arrive
                // after the user leaves.
                if (isFinishing())
                    return;

                // Status 0 keeps the button at "识别中"; any other status is treated as final: the
                // banner text and color are refreshed, the button returns to "重新识别" and polling
                // stops.
                if (info.getStatus() == 0) {
                    mTvCommit.setText("识别中");
                } else {
                    mTvError.setText(info.getDesc());
                    if (!TextUtils.isEmpty(info.getColor()))
                        mLyError.setBackgroundColor(Color.parseColor(info.getColor()));
                    mTvCommit.setText("重新识别");
                    //如果正在识别　
                    if (recognizing) {
                        showToast("识别已完成");
                        recognizing = false;
                    }
                    stopPolling();
                }
            }
        });
    }

    /**
     * Preview mode is set even when listUrl is null; in that case the method returns early and the
     * file title stays visible. It is hidden only for an empty list.
     */
    public void showImages(List<String> listUrl) {
        mImagePickerView.setPreviewMode(true);
        if (listUrl == null) {
            return;
        }
        List<ImageInfo> list = new ArrayList<>();
        for (int i = 0; i < listUrl.size(); i++) {
            ImageInfo imageItem = new ImageInfo();
            imageItem.setUrl(listUrl.get(i));
            imageItem.setSrcPath(listUrl.get(i));
            // Each URL is used both as the remote url and the source path, with state 2.
            imageItem.setState(2);
            list.add(imageItem);
        }
        mImagePickerView.setListImage(list);
        if (list.isEmpty())
            mTvFileTitle.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mail_detail);
    }

    @Override
    public void initView() {
        // Initial button text; the first poll may replace it with "识别中" if recognition is still
        // running.
        mTvCommit.setText("重新识别");
        setTitleText("邮件详情");

        // May be null if the activity was started without the extra; showMailInfo() and
        // startPolling() both do nothing in that case.
        mailInfo = (MailVoucherInfo) getIntent().getSerializableExtra(MAIL_INFO_KEY);

        showMailInfo();

        startPolling();
    }

    @OnClick({R.id.common_bottom_tv_commit, R.id.mail_tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_bottom_tv_commit:
                //正在识别过程中，不进行点击
                if (pollTimer != null || pollTask != null) {
                    break;
                }
                showLoading();
                // Set before the request so that, once polling sees a final status, the completion
                // toast is shown.
                recognizing = true;
                // On success the button changes to "识别中" and polling restarts to track the new
                // run; on failure only the message is shown and no timer is started, so the button
                // can be tapped again.
                mailPresenter.ocrMailInvoice(mailInfo.getMailId(), new ApiCallback<String>() {
                    @Override
                    public void onFailure(int i, String s, String message) {
                        hideLoading();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(String ocrResponse, String s, String message) {
                        if (isFinishing())
                            return;

                        hideLoading();

                        mTvCommit.setText("识别中");

                        startPolling();
                    }
                });
                break;
            case R.id.mail_tv_detail:
                // Opens the mail's HTML body with an empty parameter map; this link is visible
                // only when htmlUrl is non-empty.
                CommonWebViewActivity.startWithParams(mContext, mailInfo.getHtmlUrl(), new HashMap<>());
                break;
        }
    }


    @Override
    public void onDestroy() {

        if (mImagePickerView != null)
            mImagePickerView.release();

        // Stops the timer so its thread makes no further pollMailStatus() calls after the activity
        // is destroyed.
        stopPolling();

        super.onDestroy();
    }
}
