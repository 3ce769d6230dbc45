/*
 * Shows the accept-invitation screen: start opens it with a plain intent, onCreate sets the
 * layout, initView sets the title, and tapping the accept button only shows a toast without
 * sending any request.
 */
package com.briletec.invoice.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;

import app.common.base.core.util.ToastUtils;

public class AcceptInvitationActivity extends BaseActivity {

	public static void start(Context context) {
		Intent starter = new Intent(context, AcceptInvitationActivity.class);
		context.startActivity(starter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.accept_invitation_layout);
	}

	@Override
	public void initView() {
		setTitleText("邀请员工");
	}

	/**
	 * Butter Knife routes only the accept button here, so the switch's default branch never runs.
	 */
	@OnClick(R.id.accept_invite_btn)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.accept_invite_btn:
				ToastUtils.show("接受邀请～");
				break;
			default:
				break;
		}
	}

}
