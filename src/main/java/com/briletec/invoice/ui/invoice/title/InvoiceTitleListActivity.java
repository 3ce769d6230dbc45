/*
 * Lists the user's invoice titles (payable entries). Each title can be deleted by swiping it or,
 * in edit mode, by multi-select. Titles load through InvoiceApi into the titles list, which the
 * adapter, swipe menu, selection logic and event handlers all read and change. A PageHelper drives
 * pull-to-refresh and calls back into loadData, which reloads the whole list. Deletions go to the
 * server first and touch the local list only on success. EventBus events from the add or edit
 * screen patch the list in place or trigger a reload.
 */
package com.briletec.invoice.ui.invoice.title;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.widget.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.InvoiceTitleAdapter;
import com.briletec.invoice.ui.invoice.title.add.AddTitleActivity;
import com.briletec.model.ListResponse;
import com.briletec.model.invoice.PayableInfo;

import app.base.common.core.util.DensityUtils;
import app.core.base.common.http.ApiCallback;
import app.base.core.common.listener.OnItemClickListener;
import app.common.base.core.page.PageHelper;
import app.net.api.InvoiceApi;
import app.dialog.DialogFactory;
import app.invoice.dialog.InvoiceItem;
import ui.invoice.title.binding.EmptyBinder;
import ui.invoice.title.binding.PayableInfoEntry;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceTitleListActivity extends BaseActivity implements PageHelper.PageCallback {

    @BindView(R.id.common_recyclerview)
    public SwipeMenuRecyclerView mRecyclerview;
    @BindView(R.id.invoice_list_tv_all_select)
    public TextView mTvAllSelect;
    @BindView(R.id.invoice_list_tv_delete)
    public TextView mTvDelete;
    @BindView(R.id.invoice_list_ly_edit)
    public LinearLayout mLyEdit;
    @BindView(R.id.invoice_list_ly_add)
    public LinearLayout mLyAdd;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.invoice_list_tv_add)
    public TextView mTvAdd;

    /**
     * Owns refresh handling. It calls loadData through the PageCallback this activity implements
     * and receives loaded content through fillData.
     */
    private PageHelper pager;
    private InvoiceTitleAdapter adapter;
    /**
     * Shared by the adapter, the swipe-menu handler (indexed by position) and the event handlers,
     * so its order must match what the adapter shows.
     */
    private List<PayableInfo> titles = new ArrayList<>();
    /**
     * Toggled by the title bar's right item. When true, row taps toggle selection and swipe menus
     * are disabled.
     */
    private boolean editMode = false;
    private InvoiceApi titleApi;
    /**
     * Holds the same PayableInfo objects as titles whose select flag is set. It is filled by row
     * taps or select-all and emptied after a bulk delete.
     */
    private List<PayableInfo> selectedTitles = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceTitleListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Removes the entry from titles only after the server confirms. A failed delete leaves the
     * list unchanged and shows the server message. hideLoading runs before the isFinishing check
     * so the loading indicator ends either way. On success it also posts an InvoiceItem event for
     * other subscribers.
     */
    private void requestDelete(PayableInfo titleInfo) {
        showLoading();
        titleApi.deletePayable(titleInfo.getId(), new ApiCallback<String>() {
            @Override
            public void onFailure(int code, String raw, String msg) {
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String result, String raw, String msg) {
                hideLoading();
                if (isFinishing()) {
                    return;
                }
                showToast("删除成功");
                // Removal goes by object equality, so it works whether the call came from a swipe
                // or from selectedTitles, which both hold the same instances.
                titles.remove(titleInfo);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new InvoiceItem());
            }
        });
    }

    /**
     * Asks for confirmation, naming the company. Only the delete button calls requestDelete, and
     * it closes the dialog first.
     */
    private void showDeleteConfirm(PayableInfo titleInfo) {
        DialogFactory.showConfirmDialog(mContext, "提示", "是否删除[" + titleInfo.getCompanyName() + "]发票抬头?", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestDelete(titleInfo);
            }
        });
    }

    /**
     * Builds one red delete item on the right side of every row: 70dp converted to pixels wide and
     * full row height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = DensityUtils.dp2px(mContext, 70.0F);
            swipeRightMenu.addMenuItem(new SwipeMenuItem(mContext)
                    .setBackground(R.color.red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge closeable, int position) {
            // Closes the swipe menu before acting, so the row does not stay slid open behind the
            // dialog.
            closeable.closeMenu();
            int direction = closeable.getDirection();
            closeable.getPosition();
            // 右侧菜单：删除
            if (direction == -1) {
                // The position is used as an index into titles directly, which holds only while
                // the adapter shows titles in the same order.
                PayableInfo info = titles.get(position);
                if (info != null) {
                    showDeleteConfirm(info);
                }
            }

        }
    };

    /**
     * Fetches the complete title list in one call, with no page argument. Success passes the
     * content and the titles list to the pager. Failure ends the pager's refresh and shows the
     * message.
     */
    private void loadTitles() {
        titleApi.getPayableList(new ApiCallback<ListResponse<PayableInfo>>() {
            @Override
            public void onFailure(int code, String raw, String msg) {
                pager.finishRefresh();
                showToast(msg);
            }

            @Override
            public void onSuccess(ListResponse<PayableInfo> response, String raw, String msg) {
                pager.fillData(titles, response.getContent());
            }
        });
    }

    /**
     * Handles saves from AddTitleActivity only. An edit copies six fields onto every entry with
     * the same id and keeps the entry's position. A new title is inserted at index 0, so it shows
     * at the top without a reload. Events with a null info or another className are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleSaved(PayableInfoEntry event) {
        if (event.info != null && event.className.equals(AddTitleActivity.class.getSimpleName())) {
            if (event.info.isEdit()) {
                for (PayableInfo item : titles) {
                    if (item.getId().equals(event.info.getId())) {
                        item.setCompanyName(event.info.getCompanyName());
                        item.setTaxCode(event.info.getTaxCode());
                        item.setPhone(event.info.getPhone());
                        item.setAddress(event.info.getAddress());
                        item.setBankAccount(event.info.getBankAccount());
                        item.setBank(event.info.getBank());
                    }
                }
            } else {
                titles.add(0, event.info);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets other screens force a full reload by posting an EmptyBinder event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EmptyBinder event) {
        loadTitles();
    }

    @Override
    public void initView() {
        setMainTitle("发票抬头");
        mTvAdd.setText("添加发票抬头");
        // titleApi and adapter are created before the pager below, because the pager's refresh
        // goes through loadData into loadTitles, which uses both.
        titleApi = new InvoiceApi();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceTitleAdapter(titles);
        mRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerview.setOnItemMenuClickListener(menuClickListener);
        mRecyclerview.setAdapter(adapter);
        pager = new PageHelper(this, mRecyclerview, mRefreshLayout, adapter);
        pager.setCallback(this);
        pager.refresh();
        // Load-more is off because loadTitles ignores the page and always returns the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        // Needed for the two @Subscribe handlers to receive events.
        registerEventBus();
        adapter.setListener(new OnItemClickListener<PayableInfo>() {
            @Override
            public void onItemClick(View view, PayableInfo data, int position) {
                // Outside edit mode a row tap does nothing. In edit mode each tap flips the flag
                // and keeps selectedTitles in step: a second tap on the same row removes it again.
                if (editMode) {
                    data.setSelect(!data.isSelect());
                    if (data.isSelect()) {
                        selectedTitles.add(data);
                    } else {
                        selectedTitles.remove(data);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(View view, PayableInfo data, int position) {

            }
        });
    }

    /**
     * Switches between browse and edit mode. Entering edit mode closes any open swipe menu and
     * disables swiping, so swipe-delete and multi-select are never active together. The adapter is
     * told the new mode and redrawn either way.
     */
    @Override
    public void onRightIconClickListener(View right) {
        super.onRightIconClickListener(right);
        editMode = !editMode;
        if (editMode) {
            getTitleBar().setMainTitleRightText("取消");
            mLyAdd.setVisibility(View.GONE);
            mLyEdit.setVisibility(View.VISIBLE);
            mRecyclerview.smoothCloseMenu();
            mRecyclerview.setSwipeItemMenuEnabled(false);

        } else {
            getTitleBar().setMainTitleRightText("编辑");
            mLyAdd.setVisibility(View.VISIBLE);
            mLyEdit.setVisibility(View.GONE);
            mRecyclerview.setSwipeItemMenuEnabled(true);
        }
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_invoice_list);
        // Enables the title bar's right item that onRightIconClickListener handles.
        enableTitleRight();
    }

    /**
     * The page number is ignored, since the server call has no paging.
     */
    @Override
    public void loadData(int page) {
        loadTitles();
    }

    @OnClick({R.id.invoice_list_ly_add, R.id.invoice_list_tv_all_select, R.id.invoice_list_tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_list_ly_add:
                // Passing null opens the add screen for a new title rather than an edit.
                AddTitleActivity.start(mContext, null);
                break;
            case R.id.invoice_list_tv_all_select:
                // Clearing first means repeated select-all taps never add the same title twice.
                selectedTitles.clear();
                for (int i = 0; i < titles.size(); i++) {
                    PayableInfo title = titles.get(i);
                    title.setSelect(true);
                    selectedTitles.add(title);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.invoice_list_tv_delete:
                // Sends one delete request per selected title, for example three requests for
                // three selected rows. Each successful one removes its own row later, when its
                // callback arrives. The selection is cleared at once, without waiting for the
                // results.
                for (PayableInfo info : selectedTitles) {
                    info.setSelect(false);
                    requestDelete(info);
                }
                selectedTitles.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
