/*
 * Provides a bottom-sheet fragment that inflates dialog_fragment, binds its views and owns a
 * LoadingDialog, which callers show and hide through showDialog and dismissDialog. onCreate sets
 * the style, then onCreateDialog builds the sheet and captures its BottomSheetBehavior. onStart
 * expands the sheet. Both onStart and hideSheet use behavior, so they depend on onCreateDialog
 * having run first.
 */
package com.briletec.invoice.widget;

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

import common.base.core.app.view.LoadingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogFragment extends BottomSheetDialogFragment {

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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog bottomDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottommToTopAnim);
        bottomDialog.setCanceledOnTouchOutside(true);
        View layoutView = View.inflate(getContext(), R.layout.dialog_fragment, null);
        unbinder = ButterKnife.bind(this, layoutView);
        dialog = new LoadingDialog(getContext());
        bottomDialog.setContentView(layoutView);
        // This must follow setContentView, since the parent it reads is the sheet container the
        // dialog wraps the layout in, and before that call the layout has no parent.
        behavior = BottomSheetBehavior.from((View) layoutView.getParent());
        return bottomDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, so it is set in onCreate.
        setStyle(-1, R.style.BottomDialog);
    }

    @OnClick({2131296528, 2131297124})
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 隐藏窗口
     */
    public void hideSheet(View view) {
        // The view argument is ignored. This needs behavior, which onCreateDialog sets.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder = null;
    }

    /**
     * 让弹框消失
     */
    public void dismissDialog() {
        // The null and showing checks make repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // behavior is non-null here because onCreateDialog runs before onStart, and the sheet
        // opens fully on every start.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);  //  展开 dialog
    }

    public void showDialog() {
        // Does nothing if the loading dialog is already showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
