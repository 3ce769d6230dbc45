/*
 * Shows the current user's invite code and lets them share an invitation link. initView reads the
 * stored UserInfo and puts its invite code in mTvNumber. The invite button reads the same stored
 * user, builds a ShareInfo whose title carries the user's name and whose URL carries code, name
 * and company, and opens ShareFragment as a dialog.
 */
package com.briletec.invoice.ui.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.share.ShareFragment;
import com.briletec.model.ShareInfo;
import com.briletec.model.UserInfo;

import shared.common.data.account.user.UserManager;

public class InviteEmployeesActivity extends BaseActivity {

    @BindView(R.id.invite_number)
    public TextView mTvNumber;
    @BindView(R.id.invite_btn)
    public TextView inviteBtn;

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteEmployeesActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.invite_employees_layout);
    }

    @Override
    public void initView() {
        setTitleText("邀请员工");
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        mTvNumber.setText(userInfo.getInviteCode());
    }

    @OnClick(R.id.invite_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_btn:
                // The user is read again at click time instead of kept from initView, so the link
                // reflects the stored user at the moment of sharing.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                ShareInfo info = new ShareInfo();
                info.setTitle(userInfo.getRealname() + "发给您的邀请函");
                info.setContent("华票-企业发票查验");
                // Each query value goes through Uri.encode so spaces, ampersands or Chinese
                // characters cannot break the query; for example a company name "A&B" becomes
                // "A%26B". The base invite URL is used as stored, with "?code=" appended directly.
                info.setUrl(userInfo.getInviteUrl() + "?code=" + Uri.encode(userInfo.getInviteCode()) + "&userName=" +
                        Uri.encode(userInfo.getRealname()) + "&companyName=" + Uri.encode(userInfo.getCompany().getName()));
                final ShareFragment fragment = ShareFragment.newInstance(info);
                fragment.show(getSupportFragmentManager(), "samp");
                break;
            default:
                break;
        }

    }
}
