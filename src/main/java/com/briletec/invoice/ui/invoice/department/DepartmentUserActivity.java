/*
 * Lets the user pick the person a cost belongs to from a paged, searchable user list. initView
 * reads the preselected user and the invoice id from the launching intent. It wires a search box
 * whose edits reschedule a list refresh, and it hands the preselected user to
 * DepartmentUserPresenter. Each page request goes through loadPage to ApiService.getUserList with
 * the current keyword, and its result is reported to listPresenter. Tapping a user posts a
 * UserSelectedEvent with that user and the invoice id on the default EventBus and closes the
 * screen, so the caller learns the choice through the event rather than through an activity
 * result.
 */
package com.briletec.invoice.ui.invoice.department;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.invoice.ui.invoice.department.DepartmentUserPresenter;
import com.app.invoice.ui.invoice.department.UserSelectedEvent;
import com.cyvoto.doctor.common.component.activity.SBActivity;
import com.base.business.data.account.AccountManager;
import com.base.business.data.api.ApiService;
import com.base.framework.common.component.presenter.BasePresenter;
import com.base.framework.common.network.ResponseCallback;
import com.base.framework.common.util.TaskUtils;
import com.briletec.invoice.R;
import com.briletec.model.ListResponse;
import com.briletec.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class DepartmentUserActivity extends SBActivity<UserInfo> {
    /**
     * Intent keys written by start and read back in initView; both sides must use these same
     * constants.
     */
    public static String EXTRA_INVOICE_ID = "PARAM_INVOICE_ID";
    public static String EXTRA_USER_INFO = "USERINFO";
    public String invoiceId;
    @BindView(R.id.department_ed_search_key)
    public EditText mEdSearchKey;
    @BindView(R.id.department_ly_content)
    public LinearLayout mLyContent;
    @BindView(R.id.department_tv_company_name)
    public TextView mTvCompanyName;
    public String searchKeyword;
    public TaskUtils.ScheduledTask searchTask;
    public UserInfo selectedUser;
    public ApiService userService;
    /**
     * Created with the activity and attached to it in initView; getPresenter returns this same
     * instance.
     */
    public DepartmentUserPresenter presenter = new DepartmentUserPresenter();

    @Override
    public int getContentId() {
        return R.id.department_ly_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    public void initView() {
        setTitleText("选择费用归属人");
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // The stored account may have no company; the name view then keeps whatever text the
        // layout gives it.
        if (userInfo.getCompany() != null) {
            this.mTvCompanyName.setText(userInfo.getCompany().getName());
        }
        this.userService = new ApiService();
        // Null when the launching intent carries no user; the value is passed unchanged to the
        // presenter.
        this.selectedUser = (UserInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        this.invoiceId = getIntent().getStringExtra(EXTRA_INVOICE_ID);
        this.mEdSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                DepartmentUserActivity.this.searchKeyword = charSequence.toString();
                // debounce: cancel the pending search and schedule a new one
                if (DepartmentUserActivity.this.searchTask != null) {
                    DepartmentUserActivity.this.searchTask.cancel();
                }
                // Each edit cancels the earlier task first, so only the last edit within 100 ms
                // triggers listPresenter.refresh; typing "a" then "b" quickly gives one refresh
                // with the keyword "ab".
                DepartmentUserActivity.this.searchTask = TaskUtils.schedule(100, new TaskUtils.TaskCallback() {
                    @Override
                    public boolean run() {
                        DepartmentUserActivity.this.listPresenter.refresh();
                        return false;
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.presenter.attachView(this);
        this.presenter.setSelectedUser(this.selectedUser);
    }

    @Override
    public void onItemClick(View view, UserInfo userInfo, int i) {
        // The event carries invoiceId from the intent so a receiver can match the chosen user to
        // its invoice.
        EventBus.getDefault().post(new UserSelectedEvent(userInfo, this.invoiceId));
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void loadPage(final int i) {
        // The page index goes out as a string; searchKeyword stays null until the first edit, so
        // loads before any typing send no keyword.
        this.userService.getUserList(String.valueOf(i), this.searchKeyword, new ResponseCallback<ListResponse<UserInfo>>() {
            @Override
            public void onSuccess(ListResponse<UserInfo> listResponse, String str, String str2) {
                // More pages are reported as available exactly when the response is not marked as
                // the last one.
                DepartmentUserActivity.this.listPresenter.onLoadSuccess(i, listResponse.getContent(), !listResponse.isLast());
            }

            @Override
            public void onFailure(int i2, String str, String str2) {
                // Only the third string of the failure callback is forwarded as the error text;
                // the numeric code is dropped.
                DepartmentUserActivity.this.listPresenter.onLoadFailed(str2);
            }
        });
    }

    /**
     * Launches the picker; userInfo becomes the preselected user and str the invoice id that is
     * echoed in UserSelectedEvent.
     */
    public static void start(Context context, UserInfo userInfo, String str) {
        Intent intent = new Intent(context, DepartmentUserActivity.class);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        intent.putExtra(EXTRA_INVOICE_ID, str);
        context.startActivity(intent);
    }
}
