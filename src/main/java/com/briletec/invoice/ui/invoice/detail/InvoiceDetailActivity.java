/*
 * Shows one invoice's details and lets the user edit, delete, re-verify, check, send or audit it,
 * depending on its state. The static starters pack extras that initViews reads back; initViews
 * binds any invoice passed in at once, and loadData later fetches a fresh copy by id from the mail
 * or the regular endpoint. Every bind goes through bindInvoice, which rebuilds the form rows for
 * the page view and then calls showInvoiceInfo. showInvoiceInfo stores the invoice in mInvoiceInfo
 * and decides which buttons and layouts are visible. Event-bus handlers and the result of each
 * server action either rebind new data or ask the page view to refresh.
 */
package com.briletec.invoice.ui.invoice.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.component.activity.SBActivity;
import com.blankj.utilcode.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.detail.adapter.LogAdapter;
import com.briletec.invoice.ui.invoice.input.EditInvoiceActivity;
import com.briletec.invoice.ui.invoice.input.fragment.OptSelectView;
import com.briletec.invoice.ui.invoice.ocr.OcrResultListActivity;
import com.briletec.invoice.ui.invoice.verify.VerifyCationDetailActivity;
import com.briletec.invoice.ui.mailbox.detail.MailDetailActivity;
import com.briletec.invoice.widget.InvoiceAuditDialog;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.email.MailVoucherInfo;
import com.briletec.model.invoice.InvoiceErrorInfo;
import com.briletec.model.invoice.InvoiceInfo;

import app.common.base.core.component.page.PageView;
import app.core.base.common.ui.adapter.BasePresenter;
import app.core.base.common.http.ApiCallback;
import app.common.base.core.util.ToastUtils;
import app.net.api.InvoiceApi;
import lib.common.business.app.config.AppFlags;
import shared.common.data.account.user.UserManager;
import app.invoice.dialog.InvoiceItem;
import app.invoice.detail.InvoiceItemAdapter;
import app.invoice.detail.InvoiceItemWrapper;
import invoice.form.parse.InputItem;
import invoice.form.parse.InvoiceFormBuilder;
import app.invoice.attribution.DocumentsHelper;
import app.invoice.verify.binding.InvoiceInfoHolder;
import app.invoice.main.stat.ActionType;
import lib.app.support.util.CollectionUtils;
import app.dialog.DialogFactory;
import app.invoice.main.widget.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票详情、查阅、重新编辑
 */
public class InvoiceDetailActivity extends SBActivity {

    /**
     * Intent extra keys shared by the static starters and initViews; renaming a value here breaks
     * reading back extras from intents built elsewhere with the same literal.
     */
    private static final String KEY_INVOICE_ID = "invoice_id";
    private static final String KEY_JSON_INFO = "JSON_INFO";
    private static final String KEY_IS_DETAIL = "ISDETAIL";
    private static final String KEY_MAIL_VOUCHER_INFO = "param_mailvoucherinfo";
    private static final String KEY_AUDIT = "AUDIT";
    private static final String KEY_BOTTOM_BTN = "BOTTOM_BTN";



    @BindView(R.id.invoice_detail_ly_content)
    public LinearLayout mLyContent;
    @BindView(R.id.invoice_detail_ly_head)
    public LinearLayout mLyHead;
    @BindView(R.id.invoice_detail_ly_error)
    public LinearLayout mLyError;
    @BindView(R.id.invoice_detail_tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.invoice_detail_tv_error)
    public TextView mTvError;
    @BindView(R.id.invoice_detail_ly_frament)
    public LinearLayout mLyFrament;
    @BindView(R.id.invoice_detail_ly_foot)
    public LinearLayout mLyFoot;
    @BindView(R.id.invoice_detail_tv_delete)
    public TextView mTvDelete;
    @BindView(R.id.invoice_detail_tv_commit)
    public TextView mTvCommit;
    @BindView(R.id.invoice_detail_tv_more)
    public TextView mTvMore;
    @BindView(R.id.invoice_detail_ly_root)
    public LinearLayout mLyRoot;
    @BindView(R.id.invoice_detail_ly_commit)
    public LinearLayout mLyCommit;
    @BindView(R.id.invoice_detail_ly_logcat)
    public LinearLayout mLyLogcat;
    @BindView(R.id.invoice_detail_recyclerview_logcat)
    public RecyclerView mRecyclerviewLogcat;
    @BindView(R.id.invoice_detail_img_fapiao)
    public ImageView mImgFapiao;
    @BindView(R.id.invoice_detail_img_flag)
    public ImageView mImgFlag;
    @BindView(R.id.show_mailbox_btn)
    public TextView mTvShowMailbox;
    @BindView(R.id.check_invoice_btn)
    public TextView mTvCheckInvoiceBtn;
    @BindView(R.id.check_invoice_send)
    public TextView mTvInvoiceSend;

    @BindView(R.id.tv_ocr_tip)
    public TextView mTvOcrTip;

    // 审核布局
    @BindView(R.id.invoice_detail_ly_audit)
    public LinearLayout mLyAudit;
    @BindView(R.id.tv_audit_states)
    public TextView mTvAuditState;
    @BindView(R.id.tv_invoice_status)
    public TextView mTvInvoiceState;

    @BindView(R.id.tv_time)
    public TextView mTvTime;



    /**
     * Form view added into mLyFrament; it holds the invoice's form rows, attachments and report
     * amount, and must be unregistered in onDestroy.
     */
    private OptSelectView mOptSelectView;
    private String mInvoiceId;
    /**
     * Untyped key/value copy of the last bound invoice, produced by a Gson round trip in
     * bindInvoice and handed to the form builder.
     */
    private Map mInvoiceMap;
    private List<InputItem> mFormDataList;
    /**
     * Last invoice shown; replaced only by showInvoiceInfo, so it lags behind until a non-null
     * result has been bound.
     */
    private InvoiceInfo mInvoiceInfo;
    /**
     * Non-null only when started from a mail; it switches loadData to the mail endpoint and shows
     * the mailbox button.
     */
    private MailVoucherInfo mMailVoucherInfo;
    /**
     * When true and the invoice's audit state is submitted, the audit agree/reject layout replaces
     * the commit bar.
     */
    private boolean mIsAudit;
    /**
     * When true, showInvoiceInfo finally hides the title right button, the commit bar and the
     * audit bar, overriding every earlier visibility rule.
     */
    private boolean mShowBottomBtn;

    private InvoiceApi mInvoiceApi;

    /**
     * Plain viewing entry point; same as the audit starter with audit set to false.
     */
    public static void startInvoiceDetail(Context context, String invoiceId, InvoiceInfo info) {
        startInvoiceDetailForAudit(context, invoiceId, info, false);
    }

    /**
     * The invoice object travels as a Serializable extra, so initViews can show it before any
     * network call returns.
     */
    public static void startInvoiceDetailForAudit(Context context, String invoiceId, InvoiceInfo info, boolean audit) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(KEY_INVOICE_ID, invoiceId);
        intent.putExtra(KEY_JSON_INFO, info);
        intent.putExtra(KEY_AUDIT, audit);
        context.startActivity(intent);
    }
    /**
     * Same as the audit starter plus the bottom-button flag read into mShowBottomBtn.
     */
    public static void startInvoiceDetailWithBottom(Context context, String invoiceId, InvoiceInfo info, boolean audit, boolean showBottomBtn) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(KEY_INVOICE_ID, invoiceId);
        intent.putExtra(KEY_JSON_INFO, info);
        intent.putExtra(KEY_AUDIT, audit);
        intent.putExtra(KEY_BOTTOM_BTN, showBottomBtn);
        context.startActivity(intent);
    }


    /**
     * Mail entry point; the mail voucher extra is what later makes loadData call the mail invoice
     * endpoint instead of the regular one.
     */
    public static void startInvoiceDetailFromMail(Context context, String invoiceId, InvoiceInfo info, MailVoucherInfo mailVoucherInfo) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra(KEY_MAIL_VOUCHER_INFO, mailVoucherInfo);
        intent.putExtra(KEY_INVOICE_ID, invoiceId);
        intent.putExtra(KEY_IS_DETAIL, true);
        intent.putExtra(KEY_JSON_INFO, info);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public int getContentViewId() {
        return R.id.invoice_detail_ly_content;
    }

    @Override
    public BasePresenter createPresenter() {
        return new InvoiceItemAdapter();
    }

    /**
     * Reads the launch extras, creates the form view and API client, and wires headers and footers
     * into the page view before attach.
     */
    @Override
    public void initViews() {
        setMainTitle("发票详情");
        getTitleBar().setMainTitleRightText("重新查验");
        getTitleBar().getRightBtn().setVisibility(View.GONE);
        // The root stays hidden until bindInvoice receives a non-null invoice, so an empty screen
        // is never shown half-filled.
        mLyRoot.setVisibility(View.GONE);
        mInvoiceId = getIntent().getStringExtra(KEY_INVOICE_ID);
        mIsAudit = getIntent().getBooleanExtra(KEY_AUDIT, false);
        mInvoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra(KEY_JSON_INFO);
        mOptSelectView = new OptSelectView(mContext, new ArrayList<FormDataJsonBean>());
        mMailVoucherInfo = (MailVoucherInfo) getIntent().getSerializableExtra(KEY_MAIL_VOUCHER_INFO);
        mShowBottomBtn = getIntent().getBooleanExtra(KEY_BOTTOM_BTN, false);

        // Binds the passed invoice immediately; bindInvoice returns at once when none was passed,
        // leaving the page to be filled by loadData.
        bindInvoice(mInvoiceInfo);
        if (mInvoiceInfo != null && mMailVoucherInfo != null) {
            showContentView();
        }
        // The raw List from the invoice is cast to ArrayList for refresh; this holds only if the
        // deserialized list is an ArrayList.
        if (mInvoiceInfo != null && mInvoiceInfo.getFormDTOList() != null) {
            mOptSelectView.refresh((ArrayList) mInvoiceInfo.getFormDTOList(), mInvoiceInfo.getReportAmount());
        }

        // Single-page screen: no paging and no empty placeholder, since exactly one invoice is
        // shown.
        mPageView.setLoadMoreEnabled(false);
        mPageView.setEmptyView(null);

        mInvoiceApi = new InvoiceApi();
        // Both lists sit inside the same scrolling page, so their own nested scrolling is turned
        // off.
        mPageView.recyclerView.setNestedScrollingEnabled(false);
        mRecyclerviewLogcat.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerviewLogcat.setNestedScrollingEnabled(false);

        mOptSelectView.setInvoiceInfo(mInvoiceInfo);
        // Head and foot layouts must be added before attach so the page view lays them out around
        // the form rows.
        mLyFrament.addView(mOptSelectView);
        mPageView.addHeaderView(mLyHead);
        mPageView.addFooterView(mLyFoot);
        mPageView.attach(this);

    }

    /**
     * Opens the verification detail only when the current invoice has at least one verify log;
     * with none, the tap does nothing.
     */
    @OnClick(R.id.invoice_detail_img_flag)
    public void onClick() {
        if (mInvoiceInfo.getVerifyLogDTOList() == null || mInvoiceInfo.getVerifyLogDTOList().isEmpty()) {
            return;
        }

        VerifyCationDetailActivity.start(mContext, mInvoiceInfo, mIsAudit);
    }

    /**
     * One handler for the bottom-bar, audit, mailbox and log buttons, dispatched on the clicked
     * view's id.
     */
    @OnClick({R.id.invoice_detail_tv_delete,
            R.id.invoice_detail_tv_commit,
            R.id.tv_logcat_more,
            R.id.show_mailbox_btn,
            R.id.check_invoice_btn,
            R.id.check_invoice_send,
            R.id.check_invoice_agree,
            R.id.check_invoice_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_invoice_reject:
                // Rejecting goes through a dialog fragment that receives the current invoice;
                // agreeing submits straight away with no reason.
                InvoiceAuditDialog.newInstance(mInvoiceInfo, null).show(getSupportFragmentManager(), "samp");
                break;
            case R.id.check_invoice_agree:
                submitAudit(true, null);
                break;
            case R.id.check_invoice_btn:
                checkInvoice();
                break;
            case R.id.check_invoice_send:
                //发送到企业发票夹
                sendInvoice();
                break;
            case R.id.show_mailbox_btn:
                //查看邮件详情
                MailDetailActivity.start(mContext, mMailVoucherInfo);
                break;
            case R.id.invoice_detail_tv_delete:
                //删除发票
                trackEvent(ActionType.DELETE_INVOICE);

                // Deletion runs only after the user confirms; cancelling just dismisses the
                // dialog.
                DialogFactory.showConfirmDialog(mContext, "提示", "是否删除发票",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteInvoice();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.invoice_detail_tv_commit:
                //编辑发票
                if (mInvoiceInfo == null) {
                    return;
                }

                // Edit and save open the same edit screen with the current invoice; the click is
                // ignored while no invoice is bound.
                EditInvoiceActivity.start(mContext, mInvoiceInfo, 3);
                break;
            case R.id.tv_logcat_more:
                //查阅操作日志
                if (mRecyclerviewLogcat.getVisibility() == View.VISIBLE) {
                    mRecyclerviewLogcat.setVisibility(View.GONE);
                } else {
                    mRecyclerviewLogcat.setVisibility(View.VISIBLE);
                }

                break;
        }
    }




    /**
     * Ignores the page number and fetches the single invoice by mInvoiceId, which bindInvoice and
     * the event handlers keep updated.
     */
    @Override
    public void loadData(int page) {
        //判断是否是邮箱发票
        if (mMailVoucherInfo != null) {
            mInvoiceApi.getMailInvoice(mInvoiceId, new ApiCallback<InvoiceInfo>() {
                @Override
                public void onFailure(int code, String response, String message) {
                    mPageView.showError(message);
                }

                @Override
                public void onSuccess(InvoiceInfo data, String response, String message) {
                    // A result arriving after the screen began finishing is dropped so no views
                    // are touched on a closing activity.
                    if (isFinishing()) {
                        return;
                    }
                    bindInvoice(data);
                }
            });
            return;
        }

        mInvoiceApi.getInvoice(mInvoiceId, new ApiCallback<InvoiceInfo>() {
            @Override
            public void onFailure(int code, String response, String message) {
                mPageView.showError(message);
            }

            @Override
            public void onSuccess(InvoiceInfo data, String response, String message) {
                if (isFinishing()) {
                    return;
                }
                bindInvoice(data);
            }
        });
    }

    /**
     * Rebinds when another screen, or this one after re-verifying, posts an updated invoice; null
     * payloads are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceUpdatedEvent(InvoiceInfoHolder event) {
        InvoiceInfo info = event.invoiceInfo;
        if (info != null) {
            bindInvoice(info);
        }
    }

    /**
     * Takes the new id when the event carries an invoice, then refreshes; an event without an
     * invoice, such as those this screen posts, keeps the current id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceRefreshEvent(InvoiceItem event) {
        if (mPageView != null) {
            if (event.invoice != null) {
                mInvoiceId = event.invoice.getId();
            }
            mPageView.refresh();
        }
    }

    /**
     * Common bind path for the initial extra, loads, re-verify and update events; null results
     * leave the screen unchanged.
     */
    private void bindInvoice(InvoiceInfo result) {
        if (result == null) {
            return;
        }
        mLyRoot.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        mInvoiceId = result.getId();
        // Serializing to JSON and parsing back into a LinkedTreeMap turns the typed invoice into a
        // key/value map that the form builder reads by field name.
        mInvoiceMap = gson.fromJson(gson.toJson(result), LinkedTreeMap.class);
        // The field list depends on the invoice type; the page view shows these rows between the
        // head and foot layouts.
        mFormDataList = InvoiceFormBuilder.buildOutputFields(result.getType(), mInvoiceMap);
        //获取字段
        mPageView.setData(mFormDataList);

        showInvoiceInfo(result);
    }

    /**
     * Deletes the single current id; on success notifies listeners and closes the screen.
     */
    private void deleteInvoice() {
        ArrayList<String> voucherIds = new ArrayList<>();
        voucherIds.add(mInvoiceId);

        showLoading();
        mInvoiceApi.deleteInvoices(voucherIds, new ApiCallback<String>() {
            @Override
            public void onFailure(int code, String response, String message) {
                showToast(message);
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String response, String message) {
                hideLoading();
                showToast("删除成功");

                // A bare InvoiceItem tells list screens to refresh; the wrapper carries the
                // deleted invoice itself for listeners that need it.
                EventBus.getDefault().post(new InvoiceItem());
                EventBus.getDefault().post(new InvoiceItemWrapper(InvoiceDetailActivity.this.mInvoiceInfo));

                finish();
            }
        });
    }

    /**
     * Forwards results so the form view can handle pickers it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mOptSelectView.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the form view's registration; it runs after super so the activity's own teardown
     * happens first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mOptSelectView.unregister();
    }

    /**
     * Calls finish after the default back handling so the screen closes in this path too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    public void onLeftIconClickListener(View view) {
        super.onLeftIconClickListener(view);
        finish();
    }

    /**
     * The title's right button re-verifies; the dialog warns that this uses up verification quota,
     * so the request is sent only after confirmation.
     */
    @Override
    public void onRightIconClickListener(View view) {
        super.onRightIconClickListener(view);

        DialogFactory.showConfirmDialog(mContext, "重新查验",
                "你确定要重新查验吗？\n确认后，将扣除相应的查验额度！",
                "立即查验", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reVerify(mInvoiceId);
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server to re-verify the invoice and rebinds with the returned result.
     */
    private void reVerify(String invoiceId) {
        showLoading();
        mInvoiceApi.reCheckInvoice(invoiceId, new ApiCallback<InvoiceInfo>() {
            @Override
            public void onFailure(int code, String response, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(InvoiceInfo data, String response, String message) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                // bindInvoice sets mInvoiceInfo through showInvoiceInfo, so the toast below shows
                // the new status; if data were null, the old invoice's status would be shown.
                bindInvoice(data);

                showToast("重新查验成功，发票状态：" + mInvoiceInfo.getStatusStr());

                //发送发票状态变更事件
                EventBus.getDefault().post(new InvoiceInfoHolder(data));
            }
        });
    }

    // 发送到企业发票夹
    private void sendInvoice() {
        // Sends the current invoice to the company invoice folder as a one-item list.
        List<String> list = new ArrayList<>();
        list.add(mInvoiceId);

        showLoading();
        mInvoiceApi.sendInvoices(list, new ApiCallback<InvoiceErrorInfo>() {
            @Override
            public void onFailure(int code, String response, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(InvoiceErrorInfo data, String response, String message) {
                hideLoading();
                // Listeners are told to refresh whether or not the send found duplicates.
                EventBus.getDefault().post(new InvoiceItem());
                // A positive repeat count means the invoice already exists in the folder; the
                // dialog shows the first repeat entry's reason, or a default message when the list
                // or the reason is empty.
                if (data.getRepeatNum() > 0) {
                    String reason = null;
                    if (!CollectionUtils.isEmpty(data.getRepeatList())) {
                        reason = ((InvoiceInfo) data.getRepeatList().get(0)).getReason();
                    }
                    reason = TextUtils.isEmpty(reason) ? "企业票夹中存在相同的发票\n请勿重复导入" : reason;
                    new AlertDialogBuilder(mContext).builder().setSingleButton().setTitle("发票重复").setMessage(reason).setPositiveButton("确定").show();
                } else {
                    showToast("发送成功");
                    EventBus.getDefault().post(new InvoiceItem());
                }
            }
        });
    }

    /**
     * Checks this mail invoice with the non-cancellable "checking" loading dialog shown, then
     * moves on to the result list.
     */
    private void checkInvoice() {
        List<String> voucherIds = new ArrayList<>();
        voucherIds.add(mInvoiceId);
        showLoadingDialog(false, "查验中");

        mInvoiceApi.checkMailInvoices(voucherIds, new ApiCallback<List<InvoiceInfo>>() {
            @Override
            public void onFailure(int code, String response, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(List<InvoiceInfo> data, String response, String message) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                // The result list replaces this screen: the returned list is passed on (cast to
                // ArrayList) and this activity finishes.
                OcrResultListActivity.start(mContext, (ArrayList<InvoiceInfo>) data, null);
                finish();
            }
        });
    }

    //提交审核
    private void submitAudit(boolean agree, String reason) {
        // Submits the audit decision for the current invoice; a rejection reason is only passed
        // from the reject dialog's path.
        mInvoiceApi.auditInvoice(mInvoiceInfo.getId(), agree, reason, new ApiCallback<InvoiceInfo>() {
            @Override
            public void onFailure(int code, String response, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(InvoiceInfo data, String response, String message) {
                if (data != null) {
                    mInvoiceId = data.getId();
                    // Only the info section is refreshed with the returned invoice; the form rows
                    // built by bindInvoice are left as they were.
                    showInvoiceInfo(data);
                }
                ToastUtils.show("提交成功");
                EventBus.getDefault().post(new InvoiceItem());
            }
        });
    }

    /**
     * Applies the invoice to the head, error, log and footer views; later rules deliberately
     * override earlier ones, so their order decides which buttons end up visible.
     */
    private void showInvoiceInfo(InvoiceInfo result) {
        if (result == null) {
            return;
        }
        mInvoiceInfo = result;
        // The error bar shows only when a reason is set, and takes the server colour only when
        // both entry status and colour are present; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        mLyError.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(result.getReason())) {
            mLyError.setVisibility(View.VISIBLE);
            mTvError.setText(result.getReason());
            if (result.getEntryStatus() != null && result.getColour() != null) {
                mLyError.setBackgroundColor(Color.parseColor(result.getColour()));
            }
        }

        // The "more" view is shown only when verify logs exist, matching the guard in the flag
        // click handler.
        mTvMore.setVisibility(View.GONE);
        if (mInvoiceInfo.getVerifyLogDTOList() != null && !mInvoiceInfo.getVerifyLogDTOList().isEmpty()) {
            mTvMore.setVisibility(View.VISIBLE);
        }
        mTvDesc.setText(result.getTitle());
        mLyLogcat.setVisibility(View.GONE);
        if (result.getLogs() != null && !result.getLogs().isEmpty()) {
            mLyLogcat.setVisibility(View.VISIBLE);
            mRecyclerviewLogcat.setAdapter(new LogAdapter(result.getLogs()));
        }
        // The commit bar starts visible; the booked, audit, ownership and bottom-button rules
        // below may hide it again.
        mLyCommit.setVisibility(View.VISIBLE);

        //新建只能提交和编辑，根据入账状态
        if (AppFlags.ENTRY_STATUS_NEW.equals(result.getEntryStatus())) {
            // New invoices get a create-mode form with a "save" button; every other entry status
            // gets approve mode with "edit" and "delete".
            mLyFrament.setVisibility(View.VISIBLE);
            mLyCommit.setVisibility(View.VISIBLE);
            mTvCommit.setText("保存");
            mOptSelectView.setPageType(DocumentsHelper.MODE_CREATE);
        } else {
            mOptSelectView.setPageType(DocumentsHelper.MODE_APPROVE);
            mTvCommit.setText("编辑");
            mTvDelete.setText("删除");
        }

        //判断是否是从邮箱过来，看邮件凭证是否为空
        mTvShowMailbox.setVisibility(mMailVoucherInfo == null ? View.GONE : View.VISIBLE);
        getTitleBar().getRightBtn().setVisibility(View.GONE);
        mImgFapiao.setImageResource(R.mipmap.fapiao_icon);
        mImgFlag.setVisibility(View.GONE);

        // An unchecked invoice of kind VAT that still needs checking shows only the check button;
        // in every other case the edit, delete and send buttons are shown instead.
        if (result.getCheckStatus() != 1 && result.isNeedCheck() && "VAT".equals(result.getKind())) {   //未查验且可查验
            mTvCheckInvoiceBtn.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
            mTvInvoiceSend.setVisibility(View.GONE);
        } else {
            mTvCheckInvoiceBtn.setVisibility(View.GONE);
            mTvCommit.setVisibility(View.VISIBLE);
            mTvDelete.setVisibility(View.VISIBLE);
            mTvInvoiceSend.setVisibility(View.VISIBLE);
        }

        // For these VAT-like types the header icon changes, and once checked (status 1) the verify
        // flag appears and re-verify is offered unless the entry is booked or the type is the
        // without-reverify type.
        if (AppFlags.TYPE_VAT_NORMAL.equals(result.getType()) || AppFlags.TYPE_VAT_SPECIAL.equals(result.getType())
                || AppFlags.TYPE_VAT_ELECTRONIC.equals(result.getType()) || AppFlags.TYPE_VAT_ROLL.equals(result.getType())
                || AppFlags.TYPE_VEHICLE_SALES.equals(result.getType()) || AppFlags.TYPE_USED_CAR.equals(result.getType())
                || AppFlags.TYPE_VAT_TOLL.equals(result.getType()) || AppFlags.TYPE_VAT_ELECTRONIC_SPECIAL.equals(result.getType())) {
            if (result.getCheckStatus() == 1) {
                mImgFlag.setVisibility(View.VISIBLE);
                if (!AppFlags.ENTRY_STATUS_BOOKED.equals(result.getEntryStatus()) && !AppFlags.TYPE_WITHOUT_REVERIFY.equals(result.getType())) {
                    getTitleBar().getRightBtn().setVisibility(View.VISIBLE);
                }
                mTvOcrTip.setText("以下发票信息来自税局的真伪查验结果");
            }
            mImgFapiao.setImageResource(R.mipmap.fapiao_title);
        }

        if (result.getFormDTOList() != null) {
            mOptSelectView.refresh((ArrayList) result.getFormDTOList(),
                    mInvoiceInfo.getReportAmount());
        }

        if (result.getAttachments() != null) {
            mOptSelectView.setListImage(result.getAttachments());
        }

        if (result.getReportAmount() != null) {
            mOptSelectView.setReportAmount(mInvoiceInfo.getReportAmount());
        }

        //已入账的发票不可编辑
        if (AppFlags.ENTRY_STATUS_BOOKED.equals(result.getEntryStatus())) {
            // Booked invoices lose the commit bar, though a rejected audit state below shows it
            // again.
            mLyCommit.setVisibility(View.GONE);
        }

        //根据审核状态，底部显示和审核功能显示
        if (!TextUtils.isEmpty(result.getAuditState())) {
            // Example: a booked invoice whose audit was rejected first has its commit bar hidden
            // here, then shown again for rejection, then hidden again if another user entered it.
            if (AppFlags.AUDIT_STATE_UNSUBMITTED.equals(result.getAuditState())) {
                //未提交，点击提交
                mTvAuditState.setVisibility(View.GONE);
                mLyCommit.setVisibility(View.VISIBLE);
            } else {
                mTvAuditState.setVisibility(View.VISIBLE);
                mLyCommit.setVisibility(View.GONE);
                mTvAuditState.setText(result.getAuditStateStr());
                if (AppFlags.AUDIT_STATE_SUBMITTED.equals(result.getAuditState())) {
                    mTvAuditState.setTextColor(getResources().getColor(R.color.invoice_submit));
                    mTvAuditState.setBackgroundResource(R.drawable.btn_round_submit_bg);
                } else if (AppFlags.AUDIT_STATE_APPROVED.equals(result.getAuditState())) {
                    mTvAuditState.setTextColor(getResources().getColor(R.color.invoice_audit));
                    mTvAuditState.setBackgroundResource(R.drawable.btn_round_audit_bg);
                } else if (AppFlags.AUDIT_STATE_REJECTED.equals(result.getAuditState())) {
                    mTvAuditState.setTextColor(getResources().getColor(R.color.invoice_reject));
                    mTvAuditState.setBackgroundResource(R.drawable.btn_round_reject_bg);

                    // 审核拒绝的，底部提交再次编辑修改
                    mLyCommit.setVisibility(View.VISIBLE);
                }
            }

            // Auditors see the agree/reject bar only for submitted invoices, and it replaces the
            // commit bar.
            mLyAudit.setVisibility(View.GONE);
            if (mIsAudit && AppFlags.AUDIT_STATE_SUBMITTED.equals(result.getAuditState())) {
                //底部提交隐藏，显示审核
                mLyCommit.setVisibility(View.GONE);
                mLyAudit.setVisibility(View.VISIBLE);
            }
        }

        // 已提交或审核通过的发票，不可以重新查验
        if(AppFlags.AUDIT_STATE_SUBMITTED.equals(result.getAuditState()) || AppFlags.AUDIT_STATE_APPROVED.equals(result.getAuditState())) {
            // This also hides a re-verify button that the VAT-type rule above had just shown.
            getTitleBar().getRightBtn().setVisibility(View.GONE);
        }

        // 如果发票不是当前用户录入的，不用编辑和重新查验
        if (!UserManager.getInstance().getUserInfo().getId().equals(result.getEntryId())) {
            // Compares the logged-in user's id with the invoice's entry id; for any other user
            // both editing and re-verifying are hidden.
            mLyCommit.setVisibility(View.GONE);
            getTitleBar().getRightBtn().setVisibility(View.GONE);
        }

        // status：0作废、2红冲
        if (result.getStatus() == 0) {
            // Only statuses 0 and 2 write text here; any other status leaves the view's previous
            // text in place.
            mTvInvoiceState.setText("作废");
        } else if (result.getStatus() == 2) {
            mTvInvoiceState.setText("红冲");
        }

        //设置发票录入方式（文言）和发票录入时间
        mTvTime.setText(result.getEntryModeStr() + " | " + TimeUtils.millis2String(Long.parseLong(result.getEntryTime())));

        // This override runs last, so with the flag set no earlier rule can leave the title
        // button, commit bar or audit bar visible.
        if(mShowBottomBtn) {
            getTitleBar().getRightBtn().setVisibility(View.GONE);
            mLyCommit.setVisibility(View.GONE);
            mLyAudit.setVisibility(View.GONE);
        }
    }

}
