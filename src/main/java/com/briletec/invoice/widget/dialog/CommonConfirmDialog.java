/*
 * Shows a two-button confirmation dialog. Title, message, button labels and listeners are stored
 * by setters before show and applied once in onCreate after ButterKnife binds the views. An empty
 * title or message hides that view. The positive button dismisses the dialog and then calls its
 * listener with which 0, while the negative button only calls its listener with which 1, leaving
 * dismissal to that listener.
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

public class CommonConfirmDialog extends AlertDialog {
    @BindView(R.id.title)
    public TextView mTvtitle;

    @BindView(R.id.message)
    public TextView mTvMessage;

    @BindView(R.id.btn_negative)
    public TextView mBtnNegative;
    @BindView(R.id.btn_positive)
    public TextView mBtnPositive;

    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence negativeText;
    private CharSequence positiveText;

    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
    }




    public CommonConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(this.titleText)) {
            mTvtitle.setText(titleText);
        }else{
            ViewUtils.setVisible(mTvtitle,false);
        }

        if (!TextUtils.isEmpty(this.messageText)) {
            mTvMessage.setText(messageText);
        }else{
            ViewUtils.setVisible(mTvMessage,false);
        }
        // Labels are set even when null or empty; TextView then shows no text, but the buttons
        // stay visible.
        mBtnNegative.setText(negativeText);
        mBtnPositive.setText(positiveText);

        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }



    @Override
    public void setTitle(CharSequence titleText) {
        // Stores text for onCreate only and makes no super call, so calls after creation do not
        // change the view.
        this.titleText = titleText;
    }

    @Override
    public void setMessage(CharSequence messageText) {
        this.messageText = messageText;
    }



    @OnClick({R.id.btn_negative, R.id.btn_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closing.
                dismiss();

                if(positiveListener!=null)
                {
                    positiveListener.onClick(this,0);
                }

                break;
            case R.id.btn_negative:
                // Does not dismiss; with no negative listener, this button has no effect.
                if(negativeListener!=null)
                {
                    negativeListener.onClick(this,1);
                }

                break;
        }
    }

    /**
     * Needs the views bound by onCreate, because mTvMessage is null before that.
     */
    public void setMessageGravity(int gravity) {
        mTvMessage.setGravity(gravity);
    }

    /**
     * The label is applied only in onCreate, but the listener is read at click time, so it can be
     * replaced later.
     */
    public void setNegativeButton( CharSequence negativeText,OnClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
    }

    public void setPositiveButton( CharSequence positiveText,OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
    }

    /**
     * Like setMessageGravity, this needs mBtnNegative bound, so call it after onCreate.
     */
    public void  setNegativeTextStyle(Context context,int style) {

        ViewUtils.setTextDrawables(context,mBtnNegative,style,0,0,0);
    }

}
