package com.briletec.invoice.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import b.a.i0;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briletec.invoice.R;

import app.base.ui.common.dialog.LoadingDialog;
import f.m.a.a.e.a_2;
import f.m.a.a.e.b_2;

/**
 * Bottom sheet fragment that holds a share layout and a LoadingDialog. The sheet is forced to
 * expanded in g1.
 */
public class DialogFragment extends b_2 {

    public static final String TAG = "DialogFragment";
    private BottomSheetBehavior behavior;
    private Unbinder unbinder;
    private LoadingDialog dialog;
    @BindView(R.id.share_ly_content)
    public LinearLayout mLyShareContent;
    @BindView(R.id.share_ly)
    public LinearLayout mlyContent;

    public static DialogFragment newInstance() {
        return new DialogFragment();
    }

    /**
     * 绑定view
     */
    @Override
    public Dialog D2(Bundle savedInstanceState) {
        // The cast assumes super.D2 returns an a_2. If it returns another type, this throws
        // ClassCastException.
        a_2 bottomDialog = (a_2) super.D2(savedInstanceState);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottommToTopAnim);
        bottomDialog.setCanceledOnTouchOutside(true);
        View layoutView = View.inflate(F(), R.layout.dialog_fragment, null);
        unbinder = ButterKnife.bind(this, layoutView);
        dialog = new LoadingDialog(F());
        bottomDialog.setContentView(layoutView);
        // This must come after setContentView, because layoutView has no parent before that. Both
        // behavior and dialog are set only here, so hideSheet and g1 depend on D2 having run.
        behavior = BottomSheetBehavior.from((View) layoutView.getParent());
        return bottomDialog;
    }

    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
    }

    @Override
    public void K0(@i0 Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        G2(-1, R.style.BottomDialog);
    }

    @OnClick({2131296528, 2131297124})
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 隐藏窗口
     */
    public void hideSheet(View view) {
        behavior.Z(BottomSheetBehavior.STATE_HIDDEN);
    }


    @Override
    public void P0() {
        super.P0();
        unbinder = null;
    }

    /**
     * 让弹框消失
     */
    public void dismissDialog() {
        // The guards make repeated calls harmless: dismiss only a showing dialog, and show only a
        // hidden one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void g1() {
        super.g1();
        behavior.Z(BottomSheetBehavior.STATE_EXPANDED);  //  展开 dialog
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
