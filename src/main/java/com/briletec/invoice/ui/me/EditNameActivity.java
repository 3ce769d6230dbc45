/*
 * Lets the user change their real name. initView fills the field from the stored user info. The
 * title-bar right button checks the text and opens a two-choice dialog asking whether the change
 * applies to all vouchers or only from the next one. updateName then sends the name to the server;
 * on success the returned UserInfo replaces the stored one and the app relaunches MainActivity,
 * and on failure the client message is shown. initView creates the ServerApi that updateName
 * needs, so a save can only follow it.
 */
package com.briletec.invoice.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.UserInfo;

import app.core.base.common.http.ApiCallback;
import app.net.api.ServerApi;
import shared.common.data.account.user.UserManager;
import app.dialog.DialogFactory;

public class EditNameActivity extends BaseActivity {

	@BindView(R.id.edit_tv_name)
	public EditText mTvName;

	private ServerApi presenter;

	/**
	 * Static bridge the dialog listeners call; renewAll arrives as "1" for all vouchers or null
	 * for the next voucher only, and is passed on unchanged.
	 */
	public static void saveName(EditNameActivity activity, String realname, String renewAll) {
		activity.updateName(realname, renewAll);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_edit_name);
	}

	@Override
	public void initView() {
		presenter = new ServerApi();
		setTitleText("修改昵称");
		getTitleBar().setMainTitleRightText("保存");

		mTvName.setText(UserManager.getInstance().getUserInfo().getRealname());
	}

	@Override
	public void onRightIconClickListener(View rightView) {
		super.onRightIconClickListener(rightView);
		String name = mTvName.getText().toString();
		// Only an empty string is rejected here; text made only of spaces is not empty and still
		// goes to the confirm dialog.
		if (TextUtils.isEmpty(name)) {
			showToast("请输入姓名");
		} else {
			showConfirmDialog(name);
		}
	}

	private void showConfirmDialog(final String name) {
		DialogFactory.showConfirmDialog(mContext,
				"提示",
				"修改制单人姓名是从下一张凭证生效还是所有凭证生效？",
				"所有凭证生效", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						saveName(EditNameActivity.this, name, "1");
					}
				}, "下一张凭证生效", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						saveName(EditNameActivity.this, name, null);
					}
				});
	}


	/**
	 * showLoading is matched by hideLoading in both callbacks, so the spinner clears whether the
	 * request fails or succeeds.
	 */
	private void updateName(String realname, String renewAll) {
		showLoading();
		presenter.updateRealname(realname, renewAll, new ApiCallback<UserInfo>() {
			@Override
			public void onFailure(int serverCode, String serverMsg, String clientMsg) {
				hideLoading();
				showError(clientMsg);
			}

			@Override
			public void onSuccess(UserInfo result, String serverMsg, String uniqueId) {
				hideLoading();
				showToast("修改成功");
				// The stored copy is replaced before MainActivity is relaunched, so the relaunched
				// screens read the new name.
				UserManager.getInstance().saveUserInfo(result);
				MainActivity.launch(mContext);
				finish();
			}
		});
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, EditNameActivity.class);
		context.startActivity(starter);
	}
}
