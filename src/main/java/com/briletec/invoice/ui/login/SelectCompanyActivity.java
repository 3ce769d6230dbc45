/*
 * Lets a signed-in user pick the company to work in, from the company list held by UserManager. In
 * default mode it is a required step, with back ignored and a create-company option shown. In
 * switch mode back is allowed and creation is hidden. Tapping a row records selectedCompany
 * through the adapter listener. The enter button sends that company's id to
 * ServerApi.selectCompany and saves the returned user. It then opens MainActivity or posts an
 * InvoiceItem event, according to mode, and finishes.
 */
package com.briletec.invoice.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.CompanyInfo;
import com.briletec.model.UserInfo;

import app.base.core.common.listener.OnItemClickListener;
import app.core.base.common.http.ApiCallback;
import shared.common.data.account.user.UserManager;
import app.net.api.ServerApi;
import app.invoice.dialog.InvoiceItem;
import lib.app.invoice.util.LocalCache;
import app.dialog.DialogFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择或切换企业
 */
public class SelectCompanyActivity extends BaseActivity {
    /**
     * 默认模式
     */
    public static int defaultMode = 0;

    /**
     * 切换模式
     */
    public static int switchMode = 1;

    /**
     * Intent extra key for the mode; a missing extra reads as defaultMode.
     */
    private static String typeExtraKey = "TYPE";

    @BindView(R.id.not_data)
    public TextView mTvNotData;
    @BindView(R.id.company_tv_create)
    public TextView mTvCreate;
    @BindView(R.id.company_tv_enter)
    public TextView mTvEnter;
    @BindView(R.id.company_recyclerview)
    public RecyclerView mRecyclerview;
    private ServerApi userService;
    private CompanyAdapter companyAdapter;
    /**
     * Starts as the user's current company in initView and follows each row tap; enter does
     * nothing while it is null.
     */
    private CompanyInfo selectedCompany;
    /**
     * Either defaultMode (0) or switchMode (1), read from the intent in initView.
     */
    private int mode;


    private void enterCompany(String companyId) {
        showLoading();
        userService.selectCompany(companyId, new ApiCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                hideLoading();
                // Code 500508 shows a dismiss-only warning dialog with the server message; other
                // codes get a toast.
                if (code == 500508) {
                    DialogFactory.showAlertWithIcon(mContext, R.mipmap.tipicon_warning, msg, "我知道了", new
                            DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                } else {
                    SelectCompanyActivity.this.showToast(msg);
                }
            }

            @Override
            public void onSuccess(UserInfo data, String response, String msg) {
                hideLoading();
                if (isFinishing()) {
                    return;
                }
                // Saving the returned user makes the chosen company the one later reads from
                // UserManager see.
                UserManager.getInstance().saveUserInfo(data);
                // Default mode opens the main screen; switch mode instead posts InvoiceItem for
                // whatever subscribes to it.
                if (mode == defaultMode) {
                    MainActivity.launch(mContext);
                } else {
                    EventBus.getDefault().post(new InvoiceItem());
                }
                // AttributionActivity's simple name, spelled out so this screen builds alone.
                LocalCache.getInstance().put("AttributionActivity" + "1");
                finish();
            }
        });
    }

    /**
     * 启动Activity
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, SelectCompanyActivity.class);
        intent.putExtra(typeExtraKey, mode);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Without a call to super, back is ignored in default mode, so the user must enter a
        // company; in switch mode back just closes the screen.
        if (mode != defaultMode) {
            finish();
        }
    }

    @Override
    public void onLeftIconClickListener(View view) {
        // The title bar's left icon follows the same rule as back.
        if (mode != defaultMode) {
            finish();
        }
    }

    @Override
    public void initView() {
        setTitleText("选择企业");
        mode = getIntent().getIntExtra(typeExtraKey, defaultMode);
        // The left text is hidden by default and shown only in switch mode, matching when leaving
        // is allowed.
        getTitleBar().getLeftText().setVisibility(View.GONE);
        if (mode == switchMode) {
            getTitleBar().getLeftText().setVisibility(View.VISIBLE);
            setTitleText("切换企业");
            mTvCreate.setVisibility(View.GONE);
        }
        userService = new ServerApi();
        UserInfo user = UserManager.getInstance().getUserInfo();
        // Starts in the empty state; without a user or a company list the method returns here,
        // leaving no list and no enter button.
        mTvNotData.setVisibility(View.VISIBLE);
        mTvEnter.setVisibility(View.GONE);
        if (user == null || user.getCompanyList() == null) {
            return;
        }
        selectedCompany = user.getCompany();
        // The flat adapter is set first and is replaced below when any company has children.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter(user.getCompanyList());
        companyAdapter.setSelectedCompany(user.getCompany());
        mRecyclerview.setAdapter(companyAdapter);
        companyAdapter.setListener(new OnItemClickListener<CompanyInfo>() {
            @Override
            public void onItemClick(View v, CompanyInfo item, int position) {
                companyAdapter.setSelectedCompany(item);
                selectedCompany = item;
                companyAdapter.notifyDataSetChanged();
            }
        });
        // Companies that come in groups (a group lists its companies as childCompany) are shown
        // by group, with the same selection.
        boolean grouped = false;
        // Every company is checked, and one non-null childCompany is enough: a list of two where
        // only the second has children still gets the grouped view.
        for (CompanyInfo company : user.getCompanyList()) {
            grouped |= company.getChildCompany() != null;
        }
        if (grouped) {
            // The group adapter gets the same list and current selection, and its tap handler sets
            // selectedCompany the same way, so enter works with either view.
            final GroupCompanyAdapter groupAdapter = new GroupCompanyAdapter(user.getCompanyList());
            groupAdapter.setSelectedCompany(user.getCompany());
            groupAdapter.setListener(new OnItemClickListener<CompanyInfo>() {
                @Override
                public void onItemClick(View v, CompanyInfo item, int position) {
                    groupAdapter.setSelectedCompany(item);
                    selectedCompany = item;
                    groupAdapter.notifyDataSetChanged();
                }
            });
            mRecyclerview.setAdapter(groupAdapter);
        }


        // An empty list keeps the empty state; only a non-empty list swaps it for the enter
        // button.
        if (user == null || user.getCompanyList() == null || user.getCompanyList().isEmpty()) {
            return;
        }
        mTvNotData.setVisibility(View.GONE);
        mTvEnter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_company);
    }

    @OnClick({R.id.company_tv_enter, R.id.company_tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //进入公司
            case R.id.company_tv_enter:
                // With nothing selected, for example a user without a current company who has not
                // tapped a row, enter does nothing.
                if (selectedCompany != null) {
                    enterCompany(selectedCompany.getId());
                }
                break;
            //创建新公司
            case R.id.company_tv_create:
                // Reachable only in default mode, since initView hides this button in switch mode.
                CreateCompanyActivity.launch(mContext);
                break;
            default:
                break;
        }
    }

}
