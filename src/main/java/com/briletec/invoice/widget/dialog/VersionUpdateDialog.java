/*
 * Shows an update prompt with a title, a message, an OK button and an optional close icon. Setters
 * store the values and onCreate applies them after ButterKnife binds the views, so text set after
 * the dialog is created is not shown. setCloseVisible is the exception and also updates a bound
 * icon at once. OK calls the listener with which 0 or dismisses, and close always dismisses.
 */
package com.briletec.invoice.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;

import app.common.base.core.util.ViewUtils;

public class VersionUpdateDialog extends AlertDialog {
    @BindView(R.id.dia_update_tv_title)
    public TextView mTvtitle;

    @BindView(R.id.dia_update_tv_msg)
    public TextView mTvMsg;

    @BindView(R.id.dia_update_tv_ok)
    public TextView mTvOk;
    @BindView(R.id.dia_update_iv_close)
    public ImageView mIvClose;

    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence okText;
    /**
     * Defaults to false, so the close icon is hidden unless setCloseVisible(true) is called.
     */
    private boolean closeVisible = false;


    public DialogInterface.OnClickListener okListener;

    public VersionUpdateDialog(@NonNull Context context) {
        super(context);
    }


    public VersionUpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        ButterKnife.bind(this);
        // All three texts are applied unconditionally; a null value shows as empty text.
        mTvtitle.setText(titleText);
        mTvMsg.setText(messageText);
        mTvOk.setText(okText);
        // INVISIBLE keeps the icon's space in the layout, so the layout does not shift when the
        // icon is shown.
        mIvClose.setVisibility(closeVisible ? View.VISIBLE : View.INVISIBLE);
        mTvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Gives the OK button a gradient background between the two listed colors.
        ViewUtils.setGradientBackground(mTvOk, 0, 1000, null, new String[]{"#32D092", "#8CEA61"});
    }

    @Override
    public void setTitle(CharSequence titleText) {
        this.titleText = titleText;
    }

    @Override
    public void setMessage(CharSequence messageText) {
        this.messageText = messageText;
    }

    public void setOkButton(CharSequence text, OnClickListener onClickListener) {
        this.okText = text;
        okListener = onClickListener;
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        // Before onCreate the icon is not bound yet; the stored flag is then applied in onCreate.
        if (mIvClose != null) {
            mIvClose.setVisibility(closeVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick(R.id.dia_update_tv_ok)
    public void onClick() {
        // A supplied listener must dismiss the dialog itself if the prompt should close, as this
        // path does not.
        if (okListener != null) {
            okListener.onClick(this, 0);

        } else {
            this.dismiss();
        }
    }

    @OnClick(R.id.dia_update_iv_close)
    public void onClose() {
        this.dismiss();
    }
}
