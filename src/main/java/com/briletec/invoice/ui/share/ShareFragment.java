/*
 * Shows a bottom sheet built from the share layout and carries a ShareInfo to it through the
 * fragment arguments. newInstance stores the ShareInfo and onCreate reads it back. onCreateDialog
 * inflates and binds the view and captures its BottomSheetBehavior, and onStart then expands the
 * sheet. A click on a share target dismisses the sheet and passes the ShareInfo to ShareUtils, and
 * onDestroy releases the view bindings.
 */
package com.briletec.invoice.ui.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briletec.invoice.R;
import com.briletec.model.ShareInfo;

import common.dialog.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.util.ShareUtils;

/**
 * Bottom sheet that shares the ShareInfo passed through newInstance to chat, circle or QQ targets.
 * The cancel button only runs dismiss().
 */
public class ShareFragment extends BottomSheetDialogFragment {


    /**
     * Set by ButterKnife.bind in onCreateDialog. It stays null if no dialog was built, which is
     * why onDestroy checks it.
     */
    private Unbinder unbinder;

    /**
     * A separate dialog created alongside the sheet. showDialog and dismissDialog change it only
     * when its current showing state allows.
     */
    private ShareDialog shareDialog;

    public static final String TAG = "ShareFragment";

    private ShareInfo shareInfo;

    /**
     * Taken from the content view's parent in onCreateDialog. onStart and hideSheet both use it,
     * so the dialog has to exist before either runs.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    @BindView(R.id.share_ly_content)
    public LinearLayout mLyShareContent;

    @BindView(R.id.share_ly)
    public LinearLayout mlyContent;

    private ShareInfo getShareInfo(){

        Bundle bundle= getArguments();

        return (ShareInfo)bundle.getSerializable("share_info");
    }

    /**
     * Use this to create the sheet: the ShareInfo is stored under the "share_info" key, which is
     * the only place onCreate and getShareInfo look for it.
     */
    public static ShareFragment newInstance(ShareInfo shareInfo){

        ShareFragment shareFragment=new ShareFragment();

        Bundle bd=new Bundle();

        bd.putSerializable("share_info",shareInfo);

        shareFragment.setArguments(bd);

        return shareFragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 指定 Dialog 布局

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setWindowAnimations(R.style.BottommToTopAnim);
        dialog.setCanceledOnTouchOutside(true);

        View customView = View.inflate(getContext(), R.layout.dialog_course_share, null);

        unbinder = ButterKnife.bind(this, customView);

        shareDialog = new ShareDialog(getContext());

        // 设置 Dialog 内容布局

        dialog.setContentView(customView);

        // This has to follow setContentView, because the behavior is looked up from the inflated
        // view's parent container, and the view has no parent before then.
        bottomSheetBehavior = BottomSheetBehavior.from((View) customView.getParent());
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is set here, before onCreateDialog builds the dialog that uses it.
        setStyle(-1, R.style.BottomDialog);

        shareInfo = (ShareInfo)getArguments().getSerializable("share_info");
    }

    /**
     * Slides the sheet out of view. bottomSheetBehavior must already have been set by
     * onCreateDialog.
     */
    public void hideSheet(View view){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds the ButterKnife view references. Setting the field to null turns any later call
        // into a no-op.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    public void dismissDialog() {

        // Does nothing when ShareDialog was never created or is not showing, so this can be called
        // repeatedly.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at its peek
        // height.
        bottomSheetBehavior.setState(3);
    }

    public void showDialog() {
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @OnClick({R.id.dialog_course_share_wx, R.id.dialog_course_share_wx_circle, R.id.share_tv_cancel,R.id.dialog_course_share_qq})
    public void onClick(View view) {
        // Each share branch runs dismiss() before sharing, and only when the fragment manager and a new
        // transaction are non-null.
        if (view.getId() == R.id.dialog_course_share_wx) {

            if(getFragmentManager()!=null&&getFragmentManager().beginTransaction()!=null){
                dismiss();
            }

            // A failure in the share call is only printed, so an error after the sheet is
            // dismissed does not propagate out of the click handler.
            try {

                // This branch passes true and the circle branch passes false; that flag is the
                // only difference between the two calls.
                ShareUtils.shareToWeChat(shareInfo,true);
            }catch (Exception e){

                e.printStackTrace();
            }


        } else if (view.getId() == R.id.dialog_course_share_wx_circle) {

            if(getFragmentManager()!=null&&getFragmentManager().beginTransaction()!=null){
                dismiss();
            }

            try {

                ShareUtils.shareToWeChat(shareInfo,false);
            }catch (Exception e){

                e.printStackTrace();
            }

        }else if(view.getId() == R.id.share_tv_cancel){

            if(getFragmentManager()!=null&&getFragmentManager().beginTransaction()!=null){
                dismiss();
            }

        }else if(view.getId()==R.id.dialog_course_share_qq){

            if(getFragmentManager()!=null&&getFragmentManager().beginTransaction()!=null){
                dismiss();
            }

            try {

                // Unlike the WeChat calls, this one takes the fragment's Context as well as the
                // ShareInfo.
                ShareUtils.shareToQq(getContext(),shareInfo);
            }catch (Exception e){

                e.printStackTrace();
            }
        }
    }



}
