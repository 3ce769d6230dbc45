/*
 * Shows a modal dialog that fetches a verification image from the server as soon as it is built,
 * displays it, and collects the user's typed answer. The constructor inflates the layout, sizes
 * the dialog and starts the request. The request callback decodes the Base64 image into the image
 * view, or dismisses the dialog on failure. Callers then wire the confirm button through
 * setPositiveButton or its wrappers and call show. Confirming copies the typed text into the
 * fetched CodeVerifiInfo and hands it to the VerifyListener, and the progress dialog and
 * verifiInfo are shared between the request callback and the confirm path.
 */
package com.briletec.invoice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.briletec.invoice.R;
import com.briletec.model.CodeVerifiInfo;

import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import common.base.core.app.view.LoadingDialog;
import app.net.api.ServerApi;

public class CodeVerifiDialog {
    private Context context;
    /**
     * Receives the fetched info with the user's answer stored in it. It is called only when the
     * info was fetched and the typed input is non-empty.
     */
    public interface VerifyListener{
        void onVerified(CodeVerifiInfo verifiInfo);
    }

    private ServerApi request;
    /**
     * Set by a successful fetch with a non-empty image and null until then. While it is null,
     * confirm dismisses without calling any listener.
     */
    private CodeVerifiInfo verifiInfo;
    @BindView(R.id.code_verifi_img_icon)
    public ImageView mImgIcon;
    @BindView(R.id.code_verifi_et_result)
    public EditText mEtResult;
    @BindView(R.id.btn_pos)
    public Button mBtnConfirm;
    @BindView(R.id.lLayout_bg)
    public LinearLayout lLayout_bg;
    @BindView(R.id.btn_neg)
    public Button mBtnCancel;
    private LoadingDialog progressDialog;


    private Dialog dialog;
    private Display display;

    public CodeVerifiDialog(Context context,String cid,String mobile) {



        request=new ServerApi();
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        progressDialog = new LoadingDialog(context);
        View view =
                LayoutInflater.from(context).inflate(R.layout.dialog_code_verifi, null);
        // Views are looked up directly on the inflated layout, so they are ready when the
        // constructor returns and the setters can use them before show.
        mImgIcon = (ImageView) view.findViewById(R.id.code_verifi_img_icon);
        mEtResult = (EditText) view.findViewById(R.id.code_verifi_et_result);
        mBtnConfirm = (Button) view.findViewById(R.id.btn_pos);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        mBtnCancel = (Button) view.findViewById(R.id.btn_neg);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Fixes the dialog content to 72% of the screen width with wrapped height. On a 1080-pixel
        // display, 1080 * 0.72 = 777.6, which the int cast cuts to 777 pixels.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.72),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
        // Touches outside the dialog do not close it; the back key still can unless
        // setCancelable(false) is called.
        setCanceledOnTouchOutside(false);
        // Starts the request during construction, so the progress dialog appears before show is
        // called.
        fetchCode(cid,mobile);


    }




    private void fetchCode(String cid, String mobile) {
        showProgress();
        // Both callbacks close the progress dialog first; a failure also toasts the server message
        // and closes this dialog.
        request.getCodeVerifiInfo(cid, mobile, new ApiCallback<CodeVerifiInfo>() {

            @Override
            public void onFailure(int code, String object, String msg) {
                hideProgress(CodeVerifiDialog.this);
                ToastUtils.show(msg);
                dismiss();
            }

            @Override
            public void onSuccess(CodeVerifiInfo object, String requestTime, String msg) {
                hideProgress(CodeVerifiDialog.this);
                if( mImgIcon==null)
                {
                    return;
                }
                // A null result, or one with an empty image string, leaves verifiInfo and the
                // image unchanged.
                if(object!=null&&!TextUtils.isEmpty(object.getBase64()))
                {
                    verifiInfo=object;

                    // Drops any prefix up to the first comma, such as a data URI header
                    // "data:image/png;base64,". With no comma, indexOf returns -1, so substring(0)
                    // decodes the whole string.
                    byte[] data= Base64.decode(verifiInfo.getBase64().substring(verifiInfo.getBase64().indexOf(",")+1), Base64.DEFAULT);
                   // decodeByteArray returns null for bytes that are not an image, which leaves
                   // the image view empty.
                   Bitmap  bitmap= BitmapFactory.decodeByteArray(data, 0, data.length);
                    mImgIcon.setImageBitmap(bitmap);
                }


            }
        });
    }

    /**
     * Closes the progress dialog only if it is showing, so repeated calls have no effect.
     */
    private void dismissProgress() {
       if(progressDialog.isShowing())
       {
           progressDialog.dismiss();
       }
    }

    /**
     * Static entry point the request callbacks use, passing CodeVerifiDialog.this, to close the
     * progress dialog.
     */
    public static void hideProgress(CodeVerifiDialog codeVerifiDialog) {
       codeVerifiDialog.dismissProgress();
    }

    /**
     * Replaces the dialog's stored info with object and returns that same object.
     */
    public static CodeVerifiInfo setVerifiInfo(CodeVerifiDialog codeVerifiDialog, CodeVerifiInfo object) {
        codeVerifiDialog.verifiInfo=object;
        return  object;
    }

    private void onCancelClick(View v) {


        dismiss();
    }

    /**
     * An empty answer keeps the dialog open and shows a toast. Otherwise the answer is written
     * into verifiInfo, the listener is called when both it and verifiInfo exist, and the dialog is
     * dismissed either way.
     */
    private void onConfirmClick(VerifyListener listener, View view) {
        String result=mEtResult.getText().toString();
        if(TextUtils.isEmpty(result))
        {
            ToastUtils.show("请输入图片计算结果");
            return;
        }
        if (verifiInfo != null) {
            verifiInfo.setValue(result);
        }
        if (verifiInfo != null && listener != null) {
            listener.onVerified(verifiInfo);
        }
        dismiss();
    }
    /**
     * 显示进度框
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Closes only the verification dialog; the progress dialog is closed separately by
     * dismissProgress.
     */
    public void dismiss() {

        if (dialog != null) {
                dialog.dismiss();

        }
    }

    public boolean isShowing() {
        if(dialog!=null)
        {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * These setters act on the dialog built in the constructor and return this for chaining.
     */
    public CodeVerifiDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CodeVerifiDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Sets the label with the default color and no listener, so confirming a non-empty answer just
     * dismisses the dialog.
     */
    public CodeVerifiDialog setPositiveText(String text) {
        return setPositiveButton(text,-1,null);
    }

    public CodeVerifiDialog setPositiveButton(String text, int color,final VerifyListener listener) {
        if ("".equals(text)) {
            mBtnConfirm.setText("");
        } else {
            mBtnConfirm.setText(text);
        }

        // A color of -1 selects the default color resource. Any other value must be a color
        // resource id, since it is resolved through ContextCompat.getColor.
        if(color == -1){
            color = R.color.common_bg_blue;
        }
        mBtnConfirm.setTextColor(ContextCompat.getColor(context,color));
        // Each call replaces the previous click listener, so only the last listener passed
        // receives onVerified.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick(listener, v);
            }
        });
        return this;
    }

    public CodeVerifiDialog setPositiveButtonListener( String text,final VerifyListener listener) {
        return setPositiveButton(text,-1,listener);
    }

    public CodeVerifiDialog setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // Wraps the listener so a null argument still installs a handler that does nothing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onDismiss(dialogInterface);
                }
            }
        });
        return this;
    }
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
        dialog.setOnKeyListener(onKeyListener);
    }

    /**
     * Shows the verification dialog; the image request may already be running or finished by now.
     */
    public void show() {
        dialog.show();
    }
}
