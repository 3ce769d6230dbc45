/*
 * Shows the verification log of one invoice and lets the user delete its verification tip. start
 * packs the invoice and an audit flag into the Intent, and initData reads them back, builds the
 * list from the invoice's log entries and decides which tips are visible. Confirming the delete
 * dialog calls deleteInvoice, which asks InvoiceApi to delete the log; on success it closes the
 * screen and posts the returned invoice on EventBus. The right title text opens an
 * InvoiceVerifyAlertDialog.
 */
package com.briletec.invoice.ui.invoice.verify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.widget.dialog.InvoiceVerifyAlertDialog;
import com.briletec.model.invoice.InvoiceInfo;

import org.greenrobot.eventbus.EventBus;

import app.dialog.DialogFactory;
import app.invoice.verify.binding.InvoiceInfoHolder;
import app.net.api.InvoiceApi;
import app.core.base.common.http.ApiCallback;

public class VerifyCationDetailActivity extends BaseActivity {

	@BindView(R.id.recyclerview)
	public RecyclerView mRecyclerview;
	@BindView(R.id.verification_detail_tv_recheck)
	public TextView mTvRecheck;
	@BindView(R.id.verification_detail_tv_delete_tip)
    public TextView mTvDeleteTip;
	@BindView(R.id.ly_ocr_tip)
	public LinearLayout mLyOcrTip;

	private static final String AUDIT_EXTRA_KEY   = "AUDIT";
	private static final String INVOICE_INFO_EXTRA_KEY = "INVOICE_INFO";

	private InvoiceInfo invoiceInfo;
	private InvoiceApi presenter;
	private boolean isAudit;

	/**
	 * Forwards to the private deleteInvoice, so the dialog's listener can start the delete through
	 * the activity instance.
	 */
	public static void delete(VerifyCationDetailActivity activity) {
		activity.deleteInvoice();
	}

	/**
	 * Needs initData to have run first, since it uses presenter and invoiceInfo; the loading
	 * indicator is hidden on both outcomes.
	 */
	private void deleteInvoice(){
		showLoading();
		presenter.deleteVerifyLog(invoiceInfo.getId(), new ApiCallback<InvoiceInfo>() {
			@Override
			public void onFailure(int code, String response, String msg) {
				showToast(msg);
				hideLoading();
			}

			@Override
			public void onSuccess(InvoiceInfo data, String response, String msg) {
				hideLoading();
				showToast("删除成功");
				finish();
				// Subscribers receive the invoice returned by the delete call, not the one this
				// screen was opened with.
				EventBus.getDefault().post(new InvoiceInfoHolder(data));
			}
		});
	}

	public static void start(Context context, InvoiceInfo invoiceInfo, boolean isAudit) {
		Intent intent = new Intent(context, VerifyCationDetailActivity.class);
		intent.putExtra(INVOICE_INFO_EXTRA_KEY, invoiceInfo);
		intent.putExtra(AUDIT_EXTRA_KEY, isAudit);
		context.startActivity(intent);
	}

	@Override
	public void initData() {
		presenter = new InvoiceApi();
		// The audit flag falls back to false when it is missing. The invoice extra must be
		// present, as start puts it; without it invoiceInfo is null and reading its log list
		// throws.
		isAudit = getIntent().getBooleanExtra(AUDIT_EXTRA_KEY, false);
		invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra(INVOICE_INFO_EXTRA_KEY);
		setMainTitle("合规校验详情");
		getTitleBar().setMainTitleRightText("合规设置");
		mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerview.setAdapter(new VerifyAdapter(invoiceInfo.getVerifyLogDTOList()));

		//录入状态为NOT，不显示
		if("NOT".equals(invoiceInfo.getEntryStatus())){
			mTvDeleteTip.setVisibility(View.GONE);
		}

		//审计模式，显示
		if(isAudit) {
            mTvDeleteTip.setVisibility(View.VISIBLE);
        }

		//OCR录入，显示
		if("OCR".equals(invoiceInfo.getEntryMode())){
			mLyOcrTip.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.verification_detail_tv_delete_tip, R.id.verification_detail_tv_recheck})
	public void onClick(View view) {
		if(view.getId() == R.id.verification_detail_tv_delete_tip){
			DialogFactory.showConfirmDialog(
					mContext,
					"删除提示",
					"你确定要删除合规提示吗？\n删除后，将不再显示该发票的合规提示",
					"确认删除",
					new DialogInterface.OnClickListener() {
						// The delete starts only after the user confirms; the cancel button just
						// dismisses the dialog.
						@Override public void onClick(DialogInterface dialog, int i) {
							VerifyCationDetailActivity.delete(VerifyCationDetailActivity.this);
							dialog.dismiss();
						}
					},
					"取消", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int i) {
							dialog.dismiss();
						}
					});
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_verification_detail);
	}

	@Override
	public void onRightIconClickListener(View rightView) {
		super.onRightIconClickListener(rightView);
		InvoiceVerifyAlertDialog verifyDialog = new InvoiceVerifyAlertDialog(mContext);
		verifyDialog.show();
	}
}
