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
 * The cancel button only runs w2().
 */
public class ShareFragment extends BottomSheetDialogFragment {


    private Unbinder unbinder;

    private ShareDialog shareDialog;

    public static final String TAG = "ShareFragment";

    private ShareInfo shareInfo;

    private BottomSheetBehavior bottomSheetBehavior;

    @BindView(R.id.share_ly_content)
    public LinearLayout mLyShareContent;

    @BindView(R.id.share_ly)
    public LinearLayout mlyContent;

    private ShareInfo getShareInfo(){

        Bundle bundle= C();

        return (ShareInfo)bundle.getSerializable("share_info");
    }

    public static ShareFragment newInstance(ShareInfo shareInfo){

        ShareFragment shareFragment=new ShareFragment();

        Bundle bd=new Bundle();

        // The key "share_info" must match the reads in getShareInfo and K0, or shareInfo ends up
        // null.
        bd.putSerializable("share_info",shareInfo);

        shareFragment.T1(bd);

        return shareFragment;

    }

    @Override
    public Dialog D2(Bundle savedInstanceState) {
        // 指定 Dialog 布局

        BottomSheetDialog dialog = (BottomSheetDialog) super.D2(savedInstanceState);
        dialog.getWindow().setWindowAnimations(R.style.BottommToTopAnim);
        dialog.setCanceledOnTouchOutside(true);

        View customView = View.inflate(F(), R.layout.dialog_course_share, null);

        unbinder = ButterKnife.bind(this, customView);

        shareDialog = new ShareDialog(F());

        // 设置 Dialog 内容布局

        dialog.setContentView(customView);

        // The parent exists only after setContentView, so this must stay after it.
        // bottomSheetBehavior is assigned only here.
        bottomSheetBehavior = BottomSheetBehavior.from((View) customView.getParent());
        return dialog;
    }

    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
    }

    @Override
    public void K0(@Nullable Bundle savedInstanceState) {

        super.K0(savedInstanceState);

        G2(-1, R.style.BottomDialog);

        shareInfo = (ShareInfo)C().getSerializable("share_info");
    }

    public void hideSheet(View view){
        // Needs D2 to have run first, since bottomSheetBehavior is set only there.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void P0() {
        super.P0();

        unbinder = null;
    }

    public void dismissDialog() {

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void g1() {
        super.g1();

        // Relies on bottomSheetBehavior from D2 having been created before this runs.
        bottomSheetBehavior.setState(3);
    }

    public void showDialog() {
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @OnClick({R.id.dialog_course_share_wx, R.id.dialog_course_share_wx_circle, R.id.share_tv_cancel,R.id.dialog_course_share_qq})
    public void onClick(View view) {
        // Each share branch runs w2() before sharing, and only when K() and K().b() are both
        // non-null.
        if (view.getId() == R.id.dialog_course_share_wx) {

            if(K()!=null&&K().b()!=null){
                w2();
            }

            // Share failures are only printed, so the user gets no message when a share fails.
            try {

                // true is passed for the chat button and false for the circle button below.
                ShareUtils.shareToWeChat(shareInfo,true);
            }catch (Exception e){

                e.printStackTrace();
            }


        } else if (view.getId() == R.id.dialog_course_share_wx_circle) {

            if(K()!=null&&K().b()!=null){
                w2();
            }

            try {

                ShareUtils.shareToWeChat(shareInfo,false);
            }catch (Exception e){

                e.printStackTrace();
            }

        }else if(view.getId() == R.id.share_tv_cancel){

            if(K()!=null&&K().b()!=null){
                w2();
            }

        }else if(view.getId()==R.id.dialog_course_share_qq){

            if(K()!=null&&K().b()!=null){
                w2();
            }

            try {

                ShareUtils.shareToQq(F(),shareInfo);
            }catch (Exception e){

                e.printStackTrace();
            }
        }
    }



}
