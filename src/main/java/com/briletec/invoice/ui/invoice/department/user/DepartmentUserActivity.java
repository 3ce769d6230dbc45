/*
 * Paged, searchable list for choosing a user, with the chosen user returned through the
 * SelectDataEvent given to start(). initListView reads the event, which may override the title and
 * preselect a UserInfo, and wires a search box. Edits in that box trigger a page refresh after a
 * 100 ms pause. loadData fetches each page from InvoiceApi with the current search text and hands
 * it to pageView. DepartmentUserAdapter serves as the presenter and marks the preselected user. A
 * row click posts the event with the clicked user and closes the screen.
 */
package com.briletec.invoice.ui.invoice.department.user;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoto.doctor.common.component.activity.SBActivity;
import com.briletec.invoice.R;
import com.briletec.model.ListResponse;
import com.briletec.model.SelectDataEvent;
import com.briletec.model.UserInfo;

import app.net.api.InvoiceApi;

import app.core.base.common.ui.adapter.BasePresenter;
import app.core.base.common.http.ApiCallback;
import com.base.framework.common.util.TaskUtils;
import shared.common.data.account.user.UserManager;

import invoice.department.user.ui.DepartmentUserAdapter;

import org.greenrobot.eventbus.EventBus;

public class DepartmentUserActivity extends SBActivity<UserInfo> {

    /**
     * Written by the text watcher on every edit and null until the first one. loadData passes it
     * to the request unchanged.
     */
    private String searchKey;
    private static String selectDataEventKey = "SelectDataEvent";
    private static String invoiceIdKey = "PARAM_INVOICE_ID";
    private SelectDataEvent selectEvent;
    private UserInfo selectedUser;
    private DepartmentUserAdapter userListAdapter = new DepartmentUserAdapter();
    private String invoiceId;
    /**
     * The pending delayed refresh. It is replaced on every keystroke, so at most one refresh is
     * waiting at a time.
     */
    private TaskUtils.ScheduledTask searchTask;

    private InvoiceApi userModel;

    @BindView(R.id.department_tv_company_name)
    public TextView mTvCompanyName;
    @BindView(R.id.department_ly_content)
    public LinearLayout mLyContent;
    @BindView(R.id.department_ed_search_key)
    public EditText mEdSearchKey;

    /**
     * The event travels as a Serializable extra and the invoice id as a String extra, read back
     * under the same keys in initListView.
     */
    public static void start(Context context, SelectDataEvent selectDataEvent, String invoiceId) {
        Intent intent = new Intent(context, DepartmentUserActivity.class);
        intent.putExtra(selectDataEventKey, selectDataEvent);
        intent.putExtra(invoiceIdKey, invoiceId);
        context.startActivity(intent);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initListView() {
        setTitleText("选择费用归属人");
        UserInfo user = UserManager.getInstance().getUserInfo();
        // The company name label is filled only when the current user has a company; otherwise it
        // keeps its layout default.
        if (user.getCompany() != null) {
            mTvCompanyName.setText(user.getCompany().getName());
        }
        userModel = new InvoiceApi();

        selectEvent = (SelectDataEvent) getIntent().getSerializableExtra(selectDataEventKey);
        if (selectEvent != null) {
            // The event's title replaces the default title only when it is non-empty.
            if (!TextUtils.isEmpty(selectEvent.title)) {
                setTitleText(selectEvent.title);
            }
            Object obj = selectEvent.data;
            // Event data preselects a row only when it is a UserInfo; any other type leaves
            // selectedUser null.
            if (obj != null && obj instanceof UserInfo) {
                selectedUser = (UserInfo) obj;
            }
        }
        invoiceId = getIntent().getStringExtra(invoiceIdKey);


        mEdSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                // loadData reads searchKey, so each refresh searches with the latest text.
                searchKey = charSequence.toString();
                // Cancelling the earlier task debounces typing. For example, if "a" and then "b"
                // are typed within 100 ms, only one refresh runs, and it searches "ab".
                if (searchTask != null) {
                    searchTask.cancel();
                }
                // The delay is 1000 / 10 = 100 ms after the latest keystroke.
                searchTask = TaskUtils.schedule(1000 / 10, new TaskUtils.TaskCallback() {
                    @Override
                    public boolean run() {
                        pageView.refresh();
                        return false;
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row clicks arrive in onItemClick below.
        userListAdapter.setOnItemClickListener(this);
        // This may pass null when no UserInfo came with the event.
        userListAdapter.setSelected(selectedUser);
    }

    /**
     * @param v        Item的View
     * @param data     Item的数据
     * @param position Item的索引
     */
    @Override
    public void onItemClick(View v, UserInfo data, int position) {
        // The chosen user replaces the event's data. The event is then posted on the EventBus before
        // finishing.
        if (selectEvent != null) {
            selectEvent.data = data;
            EventBus.getDefault().post(selectEvent);
        }
        // The screen closes even without an event, in which case nothing is posted.
        finish();
    }

    /**
     * 请求一页数据
     *
     * @param page 当前的页码
     */
    @Override
    public void loadData(final int page) {
        // The flag is true only when the event's keyName is exactly "recordedUserId"; a missing
        // event gives false.
        boolean depFlag = selectEvent != null && "recordedUserId".equals(selectEvent.keyName);
        userModel.getUserList(String.valueOf(page), searchKey, depFlag, new ApiCallback<ListResponse<UserInfo>>() {
            @Override
            public void onSuccess(ListResponse<UserInfo> userInfoListResponse, String unique, String msg) {
                // Another page is offered only while the response is not marked last.
                pageView.setPageData(page, userInfoListResponse.getContent(), !userInfoListResponse.isLast());
            }

            @Override
            public void onFailure(int code, String unique, String err) {
                // A failed request shows the error inside the page view instead of a toast.
                pageView.showError(err);
            }
        });
    }

    /**
     * @return 获取表现层Presenter
     */
    @Override
    public BasePresenter getPresenter() {
        // The list adapter also serves as the presenter the base activity drives.
        return userListAdapter;
    }

    /**
     * @return 放置视图的资源ID
     */
    @Override
    public int getContentViewId() {
        // The container in activity_department_user that receives the paged list view.
        return R.id.department_ly_content;
    }

    /**
     * @return 当前Activity的布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_department_user;
    }
}
