/*
 * Collects a company name, tax number and optional person name, and creates the company through
 * ServerApi. Typing two or more characters into the company field triggers a delayed search
 * through InvoiceApi; results fill payableList and show in an AutoEditPopwindow above the field. A
 * pick from that popup arrives as an EventBus event, which fills the name and tax fields while
 * skipSearch stops the resulting text change from starting another search. On successful creation
 * the returned user is saved, the success screen opens and this screen closes.
 */
package com.briletec.invoice.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.LogUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.widget.AutoEditPopwindow;
import com.briletec.model.UserInfo;
import com.briletec.model.invoice.PayableInfo;

import app.core.base.common.http.ApiCallback;
import com.base.framework.common.util.TaskUtils;
import shared.common.data.account.user.UserManager;
import app.net.api.InvoiceApi;
import app.net.api.ServerApi;
import ui.invoice.title.binding.PayableInfoEntry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateCompanyActivity extends BaseActivity {
    @BindView(R.id.create_company_ed_name)
    public EditText mEdName;
    @BindView(R.id.create_company_ed_code)
    public EditText mEdCode;
    @BindView(R.id.create_company_ed_company_name)
    public AutoCompleteTextView mEdCompanyName;
    @BindView(R.id.create_tv_create)
    public TextView mTvCreate;
    private ServerApi companyService;
    private ArrayAdapter<String> suggestionAdapter;


    private List<PayableInfo> payableList = new ArrayList<>();
    private AutoEditPopwindow companyPopWindow;
    private InvoiceApi payableApi;
    /**
     * Pending delayed search; each new qualifying keystroke cancels it and schedules a fresh one.
     */
    private TaskUtils.ScheduledTask loopHandle;
    // Set when the text is filled from a picked suggestion, so that change does not start another search.
    private boolean skipSearch = false;
    private PayableInfo selectedPayable;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CreateCompanyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows a toast and stops if the company name or tax number is empty; the person name is
     * optional.
     */
    @OnClick(R.id.create_tv_create)
    public void onViewClicked() {
        String companyName = mEdCompanyName.getText().toString();
        String taxNum = mEdCode.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(taxNum)) {
            showToast("请输入纳税识别号");
            return;
        }
        createCompany(companyName, taxNum, mEdName.getText().toString());
    }

    /**
     * Loading is hidden on both outcomes; failures show the server message and leave the form in
     * place to retry.
     */
    public void createCompany(final String companyName, String code, String corporateName) {
        showLoading();
        companyService.createCompany(companyName, code, corporateName, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo model, String response, String msg) {
                hideLoading();
                // Skips saving and navigation when the screen is already closing by the time the
                // response arrives.
                if (isFinishing()) {
                    return;
                }
                UserManager.getInstance().saveUserInfo(model);
                CreateCompanySuccessActivity.launch(mContext);
                finish();
            }

            @Override
            public void onFailure(int code, String response, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }


    @Override
    public void initView() {
        payableApi = new InvoiceApi();
        setToolbarTitle("创建企业");
        companyService = new ServerApi();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Hides the person-name field when the stored user already has a real name; onViewClicked
        // still sends that field's text.
        if (!TextUtils.isEmpty(userInfo.getRealname())) {
            mEdName.setVisibility(View.GONE);
        }
        mEdCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Under two characters no search runs, and any open suggestion popup is closed.
                if (s == null || s.length() < 2) {
                    if (companyPopWindow.isShowing()) {
                        companyPopWindow.dismiss();
                    }
                    return;
                }
                if (loopHandle != null) {
                    loopHandle.cancel();
                }
                // Debounce: only the last change inside the 100 delay reaches the task. For
                // example, typing "ab" then "abc" quickly cancels the "ab" task, so only "abc" is
                // searched.
                loopHandle = TaskUtils.schedule(100, new TaskUtils.TaskCallback() {
                    @Override
                    public boolean run() {
                        String key = s.toString();
                        LogUtils.e("xxxx-:loopHandler" + skipSearch + "------>" + s);
                        // A change caused by fillForm finds the flag set, clears it, and sends no
                        // request.
                        if (!skipSearch) {
                            requestPayables(key);
                        } else {
                            skipSearch = false;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the field shows the earlier results again, provided the text still has two or
        // more characters and results exist.
        mEdCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = mEdCompanyName.getText().toString();
                if (TextUtils.isEmpty(key) || key.length() < 2) {
                    return;
                }
                if (payableList.size() <= 0 || companyPopWindow.isShowing()) {
                    return;
                }
                companyPopWindow.showAboveAnchor(mEdCompanyName);
            }
        });
        // The watcher and click listener above use this popup, so it must be created before any of
        // them runs.
        companyPopWindow = new AutoEditPopwindow(mContext);
    }


    private void requestPayables(String key) {
        payableApi.searchCompany(key, new ApiCallback<List<PayableInfo>>() {
            @Override
            public void onSuccess(List<PayableInfo> model, String response, String msg) {
                // An empty or null result leaves the earlier list and the popup unchanged.
                if (model == null || model.isEmpty()) {
                    return;
                }
                // The list's contents are replaced, not the list itself, and that list is what the
                // popup receives.
                payableList.clear();
                payableList.addAll(model);
                if (!companyPopWindow.isShowing()) {
                    companyPopWindow.showAboveAnchor(mEdCompanyName);
                }
                companyPopWindow.setPayables(payableList);
            }

            @Override
            public void onFailure(int code, String response, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_create_company);
        // Registration is what lets onPayableEvent receive picks from the popup.
        registerEventBus();
    }

    private void fillForm(PayableInfo info) {
        if (info == null) return;
        // Must be set before setText, because setText fires the text watcher that reads this flag.
        skipSearch = true;
        mEdCompanyName.setText(info.getCompanyName());
        // Cleared first so a pick without a tax code does not keep the previous company's code.
        mEdCode.setText("");
        if (!TextUtils.isEmpty(info.getTaxCode())) {
            mEdCode.setText(info.getTaxCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayableEvent(PayableInfoEntry event) {
        if (event.info == null) return;
        // Only events tagged with the popup's simple class name fill the form.
        if (AutoEditPopwindow.class.getSimpleName().equals(event.className)) {
            selectedPayable = event.info;
            fillForm(selectedPayable);
        }

    }
}
