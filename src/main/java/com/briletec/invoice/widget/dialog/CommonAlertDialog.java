/*
 * Shows a single-button alert. Its title, message, button label and title text style are stored by
 * setters before the dialog is shown, then applied once in onCreate after ButterKnife binds the
 * layout views. An empty message or button label hides that view. The button either calls the
 * supplied listener or dismisses the dialog.
 */
package com.briletec.invoice.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;

import app.common.base.core.util.ViewUtils;

public class CommonAlertDialog extends AlertDialog {
    @BindView(R.id.title)
    public TextView mTvtitle;

    @BindView(R.id.message)
    public TextView mTvMessage;

    @BindView(R.id.btn)
    public TextView mBtn;

    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence buttonText;
    /**
     * Text style resource for the title, set through setIcon; zero leaves the title style
     * unchanged.
     */
    private int titleStyleRes;

    public DialogInterface.OnClickListener buttonListener;
    public CommonAlertDialog(@NonNull Context context) {
        super(context);
    }




    public CommonAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        // Views are bound only here, so methods that touch them directly, such as
        // setMessageGravity, work only after onCreate has run.
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(this.titleText)) {
            mTvtitle.setText(titleText);
        }

        if (!TextUtils.isEmpty(this.messageText)) {
            mTvMessage.setText(messageText);
        }else{
            ViewUtils.setVisible(mTvMessage,false);
        }
        mTvMessage.setText(messageText);
        if (!TextUtils.isEmpty(this.buttonText)) {
            mBtn.setText(buttonText);
        }else{
            ViewUtils.setVisible(mBtn,false);
        }
        // A nonzero style also forces the title visible.
        if(titleStyleRes != 0){
            mTvtitle.setVisibility(View.VISIBLE);
            ViewUtils.setTextStyle(getContext(),mTvtitle,titleStyleRes);
        }
        // Lets a long message scroll inside its text view.
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Reuses setIcon to store a text style resource rather than an icon, and does not call super.
     */
    @Override
    public void setIcon(int titleStyleRes) {
        this.titleStyleRes = titleStyleRes;
    }

    @Override
    public void setTitle(CharSequence titleText) {
        // Only stores the text for onCreate and does not call super, so calling it after the
        // dialog is created does not update the view.
        this.titleText = titleText;
    }

    @Override
    public void setMessage(CharSequence messageText) {
        this.messageText = messageText;
    }

    public void setButton(CharSequence text,OnClickListener onClickListener) {
       this.buttonText=text;
        this. buttonListener=onClickListener;
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // With a listener, the listener is called with which set to 0 and must dismiss the dialog
        // itself. Without one, the click just dismisses.
        if(buttonListener!=null)
        {
            buttonListener.onClick(this,0);

        }else{
            this.dismiss();
        }
    }

    public void setMessageGravity(int gravity) {
        mTvMessage.setGravity(gravity);
    }
}
