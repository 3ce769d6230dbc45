/*
 * Shows the user's own receiving mailbox and a list of bound mailboxes, and polls the server while
 * any bound mailbox is in a nonzero state. loadMailboxData fills the header views and the adapter.
 * It also rebuilds the shared emails list from every bound mailbox whose state is not 0.
 * startPolling then runs a single Timer task that sends that list to queryMails each second, drops
 * addresses reported with state 0, and reloads when any were dropped. Starting a mailbox from a
 * row adds its address to the same list and starts polling. The screen reloads on each resume,
 * after a delete and on an IntHolder event, and onDestroy cancels the timer.
 */
package com.briletec.invoice.ui.mailbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.viewloader.BNCountView;
import com.blankj.utilcode.utils.ClipboardUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.ocr.MailOcrActivity;
import com.briletec.model.email.MailQueryInfo;
import com.briletec.model.email.MailboxDataInfo;
import com.briletec.model.email.MailboxDataInfo.MyMailBean;

import app.mailbox.binding.IntHolder;
import app.net.api.BusinessApi;
import app.invoice.main.widget.dialog.AlertDialogBuilder;
import app.core.base.common.http.ApiCallback;
import shared.common.core.base.util.ImageLoader;
import app.common.base.core.util.ToastUtils;
import lib.app.support.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收票邮箱
 */
public class MailboxActivity extends BaseActivity {


    @BindView(R.id.other_mailboxes_title)
    public View mMailboxesTitle;

    @BindView(R.id.amx_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.item_tv_Count)
    public BNCountView mTextCount;

    @BindView(R.id.amx_email_img)
    public SimpleDraweeView mImg;
    @BindView(R.id.amx_email)
    public TextView mEmail;
    @BindView(R.id.amx_amount)
    public TextView mAmount;
    @BindView(R.id.amx_number)
    public TextView mNumber;
    @BindView(R.id.amx_waring_group)
    public RelativeLayout mWaringGroup;
    /**
     * Created in initView; every list row and its click handlers go through it, and the polling
     * callback redraws it with notifyDataSetChanged.
     */
    private BaseQuickAdapter adapter;
    /**
     * Assigned at the end of initView rather than at declaration; every network call in this
     * screen goes through it.
     */
    private BusinessApi presenter;

    /**
     * Addresses still being polled, kept free of duplicates by addEmail. loadMailboxData rebuilds
     * it, a row's start action adds to it and the polling callback removes from it. The running
     * task reads this field on each tick, so changes apply to the next query.
     */
    private List<String> emails = new ArrayList<>();
    /**
     * startPolling refuses to start while either the timer or the task is non-null, and
     * stopPolling cancels and clears both together.
     */
    private Timer pollTimer;
    private TimerTask pollTask;
    /**
     * Last successful summary response; it stays null until the first load succeeds, which
     * clickView checks before opening the own-mailbox list.
     */
    private MailboxDataInfo mailbox;
    /**
     * The bound list last handed to the adapter; it is replaced by reference on each load that
     * returns a non-empty list.
     */
    private List<MyMailBean> mailboxes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mailbox);
    }


    /**
     * Opens this screen with no extras; everything it shows comes from loadMailboxData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MailboxActivity.class);
        context.startActivity(intent);
    }


    /**
     * Keeps emails free of duplicates, so an address that is both started from a row and found by
     * a reload is queried once per tick.
     */
    private void addEmail(String email){
        if (!emails.contains(email)) {
            emails.add(email);
        }
    }

    /**
     * Deletes one bound mailbox behind a loading indicator. On success it reloads the whole
     * summary so the removed row and the counts update; on failure it only shows the server
     * message.
     */
    private void deleteMailbox(String mailboxId) {
        showLoading();
        presenter.deleteMail(mailboxId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String o, String url, String message) {
                hideLoading();
                showToast("删除成功");
                loadMailboxData();

            }

            @Override
            public void onFailure(int code, String url, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Runs on the main thread for any posted IntHolder; the holder's value is ignored and the
     * screen simply reloads. The subscription starts with registerEventBus in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(IntHolder holder){
        loadMailboxData();
    }

    /**
     * Fetches the summary and the bound mailboxes and redraws the screen. The isFinishing checks
     * drop responses that arrive after the activity began finishing, so no views are touched then.
     */
    private void loadMailboxData(){
        presenter.getMyMailList(new ApiCallback<MailboxDataInfo>() {

            @Override
            public void onSuccess(MailboxDataInfo dataInfo, String url, String message) {
                if (isFinishing()) {
                    return;
                }

                mailbox = dataInfo;

                ImageLoader.load(dataInfo.getMyMail().getIcon(),mImg);
                mEmail.setText(dataInfo.getMyMail().getMailAccount());
                mAmount.setText("￥" + dataInfo.getMyMail().getTotalAmount());
                mNumber.setText(dataInfo.getMyMail().getTotalCount()+"");

                // The badge is hidden first and shown only for a positive read count. Counts above
                // 99 are capped, so 150 shows as 99+ and 5 shows as 5.
                mTextCount.setVisibility(View.GONE);
                if (dataInfo.getMyMail().getReadCount()>0){
                    String countStr = dataInfo.getMyMail().getReadCount()+"";
                    if (dataInfo.getMyMail().getReadCount()>99) {
                        countStr = "99+";
                    }
                    mTextCount.setText(countStr);
                    mTextCount.setVisibility(View.VISIBLE);
                }

                // The warning group shows when checkCount is zero or negative and hides for any
                // positive count.
                if (dataInfo.getCheckCount() <= 0) {
                    mWaringGroup.setVisibility(View.VISIBLE);
                } else {
                    mWaringGroup.setVisibility(View.GONE);
                }

                // With no bound mailboxes the title and list are hidden and the adapter is
                // emptied; emails is left as it was and polling is not started.
                if (!CollectionUtils.isEmpty(dataInfo.getMyBindMailList())) {
                    mailboxes = dataInfo.getMyBindMailList();
                    mMailboxesTitle.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(mailboxes);
                    // Cleared before refilling so that addresses of mailboxes that returned to
                    // state 0, or were removed, stop being queried.
                    emails.clear();
                    // 收集状态不为 0 的邮箱地址，用于轮询查询
                    for (MyMailBean mailBean : dataInfo.getMyBindMailList()) {
                        if (mailBean.getState() != 0) {
                            addEmail(mailBean.getMailAccount());
                        }
                    }
                    // Does nothing if emails stayed empty or a timer already exists; an existing
                    // task keeps polling the refilled list.
                    startPolling();
                }else {
                    mMailboxesTitle.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    adapter.setNewData(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int code, String url, String message) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including after adding a mailbox or coming back
        // from a mailbox list.
        loadMailboxData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no further ticks run after the activity is destroyed; the fields
        // themselves are not cleared here.
        if (pollTimer!=null) {
            pollTimer.cancel();
        }
    }

    /**
     * Starts at most one repeating query. It returns early when nothing needs polling or when a
     * timer or task already exists, so repeated calls from reloads and row actions do not stack
     * schedules.
     */
    private void startPolling() {

        if (CollectionUtils.isEmpty(emails) || (pollTimer != null || pollTask != null)) {
            return;
        }
        if (pollTimer == null) {
            pollTimer = new Timer();
        }

        if (pollTask == null) {
            pollTask = new TimerTask() {
                @Override
                public void run() {
                    // Skips the request on any tick where the list is empty.
                    if (!CollectionUtils.isEmpty(emails)) {
                        presenter.queryMails(emails, new ApiCallback<List<MailQueryInfo>>() {
                            @Override
                            public void onSuccess(List<MailQueryInfo> list, String url, String message) {
                                if (!CollectionUtils.isEmpty(list)) {
                                    boolean isChange = false;
                                    // Each address reported with state 0 is removed from the list.
                                    // For example, polling a and b where only a reports 0 leaves
                                    // b, triggers one reload and keeps the timer running.
                                    for (MailQueryInfo queryInfo : list) {
                                        if (queryInfo.getState()==0) {
                                            isChange = true;
                                            emails.remove(queryInfo.getEmail());
                                        }
                                    }
                                    if (isChange) {
                                        loadMailboxData();
                                    }
                                    // Cancels only when the list is now empty; otherwise the same
                                    // schedule keeps querying the remaining addresses.
                                    stopPolling();
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(int code, String url, String message) {

                            }
                        });
                    }
                }
            };
        }
        // The first query runs 100 ms after scheduling, then one runs every 1000 ms until
        // stopPolling or onDestroy cancels the timer.
        pollTimer.schedule(pollTask, 100, 1000);

    }

    /**
     * Cancels and clears both the timer and the task only once no addresses remain, which lets a
     * later startPolling create a fresh pair.
     */
    private void stopPolling() {
        if (CollectionUtils.isEmpty(emails)) {
            if (pollTimer!=null) {
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
                if (pollTask != null) {
                    pollTask.cancel();
                    pollTask = null;
                }
            }
        }
    }

    /**
     * Handles the four header controls: the own-mailbox entry opens its message list, add opens
     * the add screen, copy puts the shown address on the clipboard, and the OCR entry opens the
     * OCR screen.
     */
    @OnClick({R.id.amx_exclusive_emial, R.id.amx_add, R.id.amx_copy, R.id.tv_ocr_invoice})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.amx_exclusive_emial:
                // mailbox is null until the first load succeeds, so taps before then do nothing.
                if (mailbox == null) return;
                MailboxListActivity.start(this,mailbox.getMyMail().getMailAccount());
                break;
            case R.id.amx_add:
                AddMailboxActivity.start(this);
                break;
            case R.id.amx_copy:
                // Copies whatever mEmail currently displays, so before the first load it copies
                // the layout's initial text.
                ClipboardUtils.copyText(mEmail.getText().toString());
                ToastUtils.show("邮箱复制成功");
                break;
            case R.id.tv_ocr_invoice: {
                MailOcrActivity.start(mContext);
                break;
            }
        }
    }

    @Override
    public void initView() {
        setMainTitle("收票邮箱");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds each MyMailBean to a row; the adapter starts with no data and is filled by
        // loadMailboxData.
        mRecyclerView.setAdapter(adapter = new BaseQuickAdapter<MyMailBean, BaseViewHolder>
                (R.layout.item_mailbox_list_layout, null) {
            @Override
            public void convert(BaseViewHolder helper, MyMailBean item) {
                ImageLoader.load(item.getIcon(), (SimpleDraweeView) helper.getView(R.id.imll_email_img));

                helper.setText(R.id.imll_email,item.getMailAccount());
                // lastExportTime is a millisecond timestamp held as a string. An empty or
                // unparsable value shows a dash instead of breaking the binding.
                if (StringUtils.isEmpty(item.getLastExportTime())) {
                    helper.setText(R.id.imll_date,"最近导入时间：-" );
                }else {
                    try {
                        helper.setText(R.id.imll_date, "最近导入时间：" + TimeUtils.millis2String(Long.parseLong(item.getLastExportTime()),"yyyy-MM-dd HH:mm"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.setText(R.id.imll_date,"最近导入时间：-" );
                    }
                }

                // The count is parsed to an int before display, so a non-numeric value shows a
                // dash rather than the raw string.
                if (StringUtils.isEmpty(item.getLastExportCount())) {
                    helper.setText(R.id.imll_number, "最近导入：-");
                }else {
                    try {
                        helper.setText(R.id.imll_number,"最近导入："+ Integer.parseInt(item.getLastExportCount())+"张");
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.setText(R.id.imll_number,"最近导入：-" );
                    }
                }

                if (StringUtils.isEmpty(item.getLastExportStatus())) {
                    helper.setText(R.id.imll_status,"导入状态：-");
                }else {
                    try {
                        // Status 3 shows the message as plain text, and any other numeric status
                        // wraps it in a font tag colored #F46274 through Html.fromHtml. A
                        // non-numeric status shows a dash.
                        if (Integer.parseInt(item.getLastExportStatus()) == 3) {
                            helper.setText(R.id.imll_status,"导入状态：" + item.getLastExportMessage());
                        }else {
                            helper.setText(R.id.imll_status, Html.fromHtml("导入状态：<font color= '#F46274'>" + item.getLastExportMessage() + "</font>"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.setText(R.id.imll_status,"导入状态：-" );
                    }
                }

                // setGone receives opposite flags for the state view and the copy control, so
                // their visibility always differs. State 0 passes true for the copy control, which
                // is the child view wired to onItemChildClick below.
                if (item.getState()==0) {
                    helper.setGone(R.id.imll_state,false);
                    helper.setGone(R.id.imll_copy,true);
                }else {
                    helper.setGone(R.id.imll_state,true);
                    helper.setGone(R.id.imll_copy,false);
                }
                helper.addOnClickListener(R.id.imll_copy);

                // Uses the same cap as the header badge: a count above 99 shows 99+, and the badge
                // gets false for a count of 0 or less.
                String countStr = item.getReadCount()+"";
                if (item.getReadCount()>0 && item.getReadCount()>99) {
                    countStr = "99+";
                }
                helper.setText(R.id.item_tv_Count, countStr)
                        .setGone(R.id.item_tv_Count, item.getReadCount()>0?true:false);

            }
        });

        // A tap on a row's copy control starts that mailbox on the server, unless its address is
        // already in the polled list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyMailBean item = (MyMailBean) adapter.getItem(position);
                // 已经启动邮箱
                if (emails.contains(item.getMailAccount())) {
                    return;
                }
                // On success the row takes the returned state and is redrawn, and the returned
                // address joins the polled list so startPolling has something to query.
                presenter.startMail(item.getId(), new ApiCallback<MailQueryInfo>() {
                    @Override
                    public void onSuccess(MailQueryInfo mailQueryInfo, String url, String message) {
                        item.setState(mailQueryInfo.getState());
                        addEmail(mailQueryInfo.getEmail());
                        MailboxActivity.this.adapter.notifyItemChanged(position);
                        startPolling();
                    }

                    @Override
                    public void onFailure(int code, String url, String message) {
                        showToast(message);
                    }
                });
            }
        });

        // A row tap opens the message list for that row's account.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMailBean item = (MyMailBean) adapter.getItem(position);
                MailboxListActivity.start(MailboxActivity.this,item.getMailAccount());
            }
        });

        // A long press asks for confirmation and deletes only on the positive button; returning
        // true consumes the long press.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MyMailBean item = (MyMailBean) adapter.getItem(position);
                AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
                builder.create().hideTitle()
                        .setMessage("是否确认删除此邮箱,删除后将无法导入该邮箱的发票")
                        .setPositiveButton("确定", view1 -> confirmDelete(item,view1))
                        .setNegativeButton("取消").show();
                return true;
            }

            private void confirmDelete(MyMailBean item , View v) {
                    deleteMailbox(item.getId());
            }

        });

        showBack();
        registerEventBus();
        // loadMailboxData, deleteMailbox and the row actions all call presenter, so they rely on
        // this assignment having run.
        presenter = new BusinessApi();

    }
}
