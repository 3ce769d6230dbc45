/*
 * Hosts EditInvoiceFragment for one invoice. start sends the invoice as a Serializable extra along
 * with an enType code, and initView reads them back, builds the fragment and places it in
 * fragme_ly_content. The back key and the left title icon both go through confirmExit, which asks
 * before leaving an invoice still pending entry unless isSave is set. enType 1 or 2 adds a right
 * title action that onRightIconClickListener handles, and every activity result is passed on to
 * the fragment.
 */
package com.briletec.invoice.ui.invoice.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.camera.TakePictureActivity;
import com.briletec.invoice.ui.invoice.input.fragment.EditInvoiceFragment;
import com.briletec.model.UserInfo;
import com.briletec.model.invoice.InvoiceInfo;

import lib.common.business.app.config.AppFlags;
import app.invoice.main.widget.dialog.AlertDialogBuilder;

public class EditInvoiceActivity extends BaseActivity {


    /**
     * When true, leaving never asks first, even for a pending invoice.
     */
    private boolean isSave;
    /**
     * Intent extra keys shared by start and initView; KEY_IS_SAVE is read but start never writes
     * it.
     */
    private static String KEY_INVOICE_JSON = "JSONSTR";
    private static String KEY_IS_SAVE = "ISSAVE";
    private static String KEY_EN_TYPE = "ENTYPE";
    private EditInvoiceFragment editFragment;
    private InvoiceInfo invoiceInfo;
    private int enType;

    private UserInfo userInfo;

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onLeftIconClickListener(View view) {
        confirmExit();
    }

    private void confirmExit() {
        // The dialog appears only when all three hold: an invoice is present, its entry status
        // equals ENTRY_STATUS_PENDING, and isSave is false. A null invoice, a null status or any
        // other status finishes the screen at once.
        if (invoiceInfo != null && AppFlags.ENTRY_STATUS_PENDING.equals(invoiceInfo.getEntryStatus()) && !isSave) {
            new AlertDialogBuilder(this)
                    .builder()
                    .disableCancel()
                    .setMessage("退出数据将丢失,确定退出吗?")
                    .setPositiveButton("确定", view -> onExitConfirmed(view))
                    .setNegativeButton("取消")
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Only the positive button reaches this method; the negative button keeps the screen open.
     */
    private void onExitConfirmed(View view) {
        finish();
    }

    /**
     * initView reads the invoice back with getSerializableExtra under the same key. Because isSave
     * is not passed, a pending invoice always gets the exit prompt.
     */
    public static void start(Context context, InvoiceInfo invoiceInfo,int enType) {
        Intent intent = new Intent(context,EditInvoiceActivity.class);
        intent.putExtra(KEY_INVOICE_JSON,invoiceInfo);
        intent.putExtra(KEY_EN_TYPE,enType);
        context.startActivity(intent);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.common_fragment_layout);
    }

    @Override
    public void initView() {
        setTitleText("编辑发票");
        getTitleBar().setListener(this);
        // enType defaults to 0 when the extra is missing; only 1 and 2 get the right-hand title
        // action.
        enType = getIntent().getIntExtra(KEY_EN_TYPE,0);
        invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra(KEY_INVOICE_JSON);
        // Defaults to false when the extra is absent, so a pending invoice opened through start()
        // asks before its edits are discarded.
        isSave = getIntent().getBooleanExtra(KEY_IS_SAVE,false);
        // The fragment is built after the extras are read because it receives invoiceInfo and
        // enType.
        editFragment = EditInvoiceFragment.newInstance(invoiceInfo,enType);
        K()
                .beginTransaction()
                .replace(R.id.fragme_ly_content,editFragment).commit();
        if(enType == 1 || enType == 2) {
            getTitleBar().setMainTitleRightText("继续查验");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // editFragment is assigned in initView, so this forwarding depends on initView having run
        // before a result arrives.
        editFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRightIconClickListener(View view) {
        super.onRightIconClickListener(view);
        // enType 2 launches TakePictureActivity with 1 and then closes this screen, and enType 1
        // only closes it. Any other value leaves the screen open after the base handler runs.
        if(enType == 2) {
            TakePictureActivity.launch(mContext,1);
            finish();
        }else if(enType == 1){
            finish();
        }
    }

}
