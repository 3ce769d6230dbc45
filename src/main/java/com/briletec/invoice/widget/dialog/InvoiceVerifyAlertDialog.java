/*
 * Shows a single-button notice whose message is a fixed text, set in onCreate after ButterKnife
 * binds the views. Tapping the message opens a fixed web page through LoginUtils.openUrl. The
 * button calls the stored listener with which 0 or, with no listener, dismisses the dialog.
 */
package com.briletec.invoice.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import app.invoice.main.util.LoginUtils;

public class InvoiceVerifyAlertDialog extends AlertDialog {
    @BindView(R.id.title)
    public TextView mTvtitle;

    @BindView(R.id.message)
    public TextView mTvMessage;

    @BindView(R.id.btn)
    public TextView mBtn;

    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence buttonText;
    private int titleStyleRes;

    public DialogInterface.OnClickListener buttonListener;
    public InvoiceVerifyAlertDialog(@NonNull Context context) {
        super(context);
    }




    public InvoiceVerifyAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_verify);
        ButterKnife.bind(this);

        // The message text is fixed here and does not use the value passed to setMessage.
        mTvMessage.setText("\u5408\u89c4\u6821\u9a8c\u8bbe\u7f6e\u4ec5\u652f\u6301\u5728PC\u7aef\u8bbe\u7f6e\uff1b\nPC\u7aef\u7f51\u5740:https://portal.example");
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The whole message view is the tap target for opening the page, not just the address
        // inside it.
        mTvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginUtils.openUrl(getContext(), "https://portal.example");

            }
        });
    }

    @Override
    public void setIcon(int titleStyleRes) {
        this.titleStyleRes = titleStyleRes;
    }

    @Override
    public void setTitle(CharSequence titleText) {
        this.titleText = titleText;
    }

    @Override
    public void setMessage(CharSequence messageText) {
        this.messageText = messageText;
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setButton(CharSequence text,OnClickListener onClickListener) {
       this.buttonText=text;
        this. buttonListener=onClickListener;
    }

    @OnClick(R.id.btn)
    public void onClick() {
        // A supplied listener must dismiss the dialog itself, since this path does not.
        if(buttonListener!=null)
        {
            buttonListener.onClick(this,0);

        }else{
            this.dismiss();
        }
    }

}
