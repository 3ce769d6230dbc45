/*
 * Builds the "me" tab: a profile header with avatar, name and three balance counters, two fixed
 * rows for purchase and expense history, and a generated menu list. onResume reloads the stored
 * UserInfo, asks the server for a fresh copy and repaints at once; a UserRefreshEvent from the
 * EventBus starts the same server refresh. Header and fixed-row clicks go to onViewClicked,
 * menu-row clicks to onClick, and both return early without a login. refreshUserInfo and
 * updateUserViews use the ServerApi and menu views that initView creates.
 */
package com.briletec.invoice.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.widget.viewloader.MyItemView;
import com.blankj.utilcode.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.SelectCompanyActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.ui.me.buy.BuyActivity;
import com.briletec.invoice.ui.me.order.BuyOrderActivity;
import com.briletec.invoice.ui.me.order.record.InvoiceRecordActivity;
import com.briletec.invoice.ui.me.setting.SettingActivity;
import com.briletec.invoice.ui.me.setting.feedback.FeedBackActivity;
import com.briletec.invoice.ui.message.NotificationActivity;
import com.briletec.invoice.ui.share.ShareFragment;
import com.briletec.model.CompanyInfo;
import com.briletec.model.ShareInfo;
import com.briletec.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.PermissionUtils;

import app.core.base.common.http.ApiCallback;
import shared.common.core.base.fragment.BaseFragment;
import shared.common.core.base.util.ImageLoader;
import shared.common.core.base.widget.item.ItemViewLoader;
import app.net.api.ServerApi;
import shared.common.data.account.user.UserManager;
import shared.invoice.app.ui.event.UserRefreshEvent;
import app.invoice.main.stat.ActionType;
import app.invoice.main.util.LoginUtils;
import lib.app.core.util.UpdateChecker;
import com.briletec.invoice.ui.invoice.pending_review.PendingReviewActivity;

public class MeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Order must match textIds and iconIds in initMenu, because rows are addressed by ordinal()
	 * and onClick maps a row's id back through values(); reordering constants without the arrays
	 * pairs rows with the wrong action.
	 */
	public enum MenuItem {
		ITEM_COMPANY,
		ITEM_FEADBACK,
		ITEM_PENDING_INVOICE,
		ITEM_NOTIFICATION,
		ITEM_INVITE,
		ITEM_SHARE,
		ITEM_VERSION,
	}

	@BindView(R.id.purchase_history)
	public MyItemView purchaseHistory;
	@BindView(R.id.expenses_record)
	public MyItemView expensesRecord;
	@BindView(R.id.me_sd_avatar)
	public SimpleDraweeView mImgAvatar;
	@BindView(R.id.me_name)
	public TextView mTvName;
	@BindView(R.id.check_number)
	public TextView mTvCheckCount;
	@BindView(R.id.identification_number)
	public TextView mTvDiscernCount;
	@BindView(R.id.risk_monitoring_number)
	public TextView mTvRiskCount;
	@BindView(R.id.item_layout)
	public LinearLayout itemLayout;

	private ItemViewLoader menuItems;

	private UserInfo userInfo;

	private ServerApi presenter;

	private UpdateChecker versionChecker;

	/**
	 * Creates one row per entry of textIds and passes this fragment as their click listener, so
	 * the two arrays must keep the same length and enum order.
	 */
	private void initMenu() {
		menuItems = new ItemViewLoader();
		menuItems.textIds = new int[]{
				R.string.me_change,
				R.string.me_feadback,
				R.string.me_pending_invoice,
				R.string.me_notification,
				R.string.me_invite_employees,
				R.string.me_share,
				R.string.me_version
		};
		menuItems.iconIds = new int[]{
				R.mipmap.me_change,
				R.mipmap.icon_yijianfankui,
				R.mipmap.icon_daishenhefapiao,
				R.mipmap.me_service,
				R.mipmap.icon_yaoqingyuangong,
				R.mipmap.me_share,
				R.mipmap.me_update,
		};
		menuItems.showNext = true;
		menuItems.load(getActivity(), itemLayout, menuItems.textIds.length, this);
		// divider on every item except the last one
		for (int i = 0; i < menuItems.itemViews.length - 1; i++) {
			menuItems.itemViews[i].showDivider(true);
		}
		// Version row shows the installed version name with a "v" prefix, e.g. version name 2.3
		// shows as v2.3.
		menuItems.itemViews[MenuItem.ITEM_VERSION.ordinal()].setRightText("v" + AppUtils.getAppVersionName(getContext()));
	}

	private void openSettings(View view) {
		SettingActivity.start(getContext());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so onRefreshEvent is delivered only while the
		// fragment exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflateLayout(container, R.layout.new_fragment_me);
	}

	public static MeFragment newInstance() {
		MeFragment view = new MeFragment();
		return view;
	}

	/**
	 * Returns early when no user is cached, so a logged-out screen sends no request. On success a
	 * non-null result replaces both the field and the stored copy; a null result keeps the old
	 * data but still repaints.
	 */
	public void refreshUserInfo() {
		if (userInfo == null) {
			return;
		}
		presenter.fetchUserInfo(new ApiCallback<UserInfo>() {
			@Override
			public void onFailure(int serverCode, String serverMsg, String clientMsg) {
				// Server code 500218 never produces a toast; any other failure shows the client
				// message while a user is still cached.
				if (userInfo != null && serverCode != 500218) {
					showToast(clientMsg);
				}
			}

			@Override
			public void onSuccess(UserInfo result, String serverMsg, String uniqueId) {
				if (result != null) {
					userInfo = result;
					UserManager.getInstance().saveUserInfo(userInfo);
				}
				updateUserViews();

				// The host may be gone by the time the response arrives; the cast assumes the host
				// is MainActivity.
				if (MeFragment.this.getActivity() != null) {
					((MainActivity) MeFragment.this.getActivity()).updateInvoiceBadge();
				}

			}
		});
	}

	@Subscribe
	public void onRefreshEvent(UserRefreshEvent event) {
		refreshUserInfo();
	}

	/**
	 * With a user, the header and counters come from the user and company; when the company is
	 * null the counters keep their previous text. Without a user, the header resets to the login
	 * prompt and zero counters.
	 */
	public void updateUserViews() {
		if (userInfo != null) {
			mTvName.setText(userInfo.getRealname());
			if (userInfo.getCompany() != null) {
				String name;
				name = userInfo.getCompany().getName();
				menuItems.itemViews[MenuItem.ITEM_COMPANY.ordinal()].setRightText(name);
			}
			ImageLoader.load(userInfo.getAvatar(), mImgAvatar);
			CompanyInfo companyInfo = userInfo.getCompany();

			if (companyInfo != null) {
				// A null balance string is shown as "0" instead of blank.
				mTvCheckCount.setText(companyInfo.getCheckCountBalance() != null ? companyInfo.getCheckCountBalance() :
						String.valueOf(0));
				mTvDiscernCount.setText(companyInfo.getDiscernCountBalance() != null ? companyInfo.getDiscernCountBalance() :
						String.valueOf(0));
				mTvRiskCount.setText(companyInfo.getBusinessRiskCountBalance() + "");
			}

			if (userInfo.getCompanyIllegalSetDTO() != null) {
				TextUtils.isEmpty(userInfo.getCompanyIllegalSetDTO().getMessage());
			}

			// Red dots appear only for counts above zero, e.g. 3 unread messages shows the
			// notification dot and 0 hides it.
			menuItems.itemViews[MenuItem.ITEM_NOTIFICATION.ordinal()].showRedDot(userInfo.getUnReadNum() > 0);
			menuItems.itemViews[MenuItem.ITEM_PENDING_INVOICE.ordinal()].showRedDot(
					userInfo.getSubmitInvoiceNum() > 0);
		} else {
			mTvName.setText("点击登录");
			// default avatar
			mImgAvatar.setImageURI("res:///2131558461");
			mTvCheckCount.setText("0");
			mTvDiscernCount.setText("0");
			mTvRiskCount.setText("0");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The settings hint is shown whenever any requested permission is denied, whatever the
		// request code.
		if (!PermissionUtils.verifyPermissions(grantResults)) {
			showToast("请到设置界面允许拨打电话操作");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the stored user on every resume so changes made elsewhere appear;
		// updateUserViews paints this cached copy right away while the server request is still
		// pending.
		userInfo = UserManager.getInstance().getUserInfo();
		refreshUserInfo();
		updateUserViews();
	}

	@Override
	public void initView() {
		initTitleBar();
		getTitleBar().setMainTitle("我的");
		getTitleBar().setMainTitleRightText("设置");
		getTitleBar().getRightBtn().setOnClickListener(view -> {
			openSettings(view);
		});
		versionChecker = new UpdateChecker(getContext());
		presenter = new ServerApi();
		expensesRecord.setLeftImage(R.mipmap.icon_xiaofeijilv);
		expensesRecord.setLeftText("消费记录");
		expensesRecord.setNext(true);

		expensesRecord.showDivider(true);

		purchaseHistory.setLeftImage(R.mipmap.icon_goumaijilv);
		purchaseHistory.setLeftText("购买记录");
		purchaseHistory.setNext(true);
		initMenu();
	}

	@Override
	public void onClick(View view) {
		// Clicks are dropped when checkLogin reports no login.
		if(!LoginUtils.checkLogin(getContext())){
			return;
		}
		// menu item views carry their menu position as view id
		MenuItem menuItem = MenuItem.values()[view.getId()];
		switch (menuItem) {
			case ITEM_COMPANY:
				trackEvent(ActionType.SWITCH_COMPANY);
				SelectCompanyActivity.start(getContext(), SelectCompanyActivity.switchMode);
				break;
			case ITEM_FEADBACK:
				trackEvent(ActionType.FEEDBACK);
				FeedBackActivity.start(getContext());
				break;
			case ITEM_PENDING_INVOICE:
				PendingReviewActivity.start(view.getContext());
				break;
			case ITEM_NOTIFICATION:
				NotificationActivity.start(view.getContext());
				break;
			case ITEM_INVITE:
				// Only a user with a non-empty invite code may open the invite screen; everyone
				// else gets the toast.
				if (userInfo == null || TextUtils.isEmpty(userInfo.getInviteCode())) {
					showToast("只有超管才能邀请员工！");
				} else {
					InviteEmployeesActivity.start(view.getContext());
				}
				break;
			case ITEM_SHARE:
				trackEvent(ActionType.SHARE);
				final ShareInfo info = new ShareInfo();
				info.setTitle("华票-企业发票查验");
				info.setContent("您的好友邀请您使用华票，快速查验发票真伪，电子发票查重，快来体验吧！");
				info.setUrl("https://sj.qq.com/myapp/detail.htm?apkName=com.briletec.invoice");

				final ShareFragment fragment = ShareFragment.newInstance(info);
				// The share link and text are fixed here, unlike the personalised invite link.
				fragment.show(getFragmentManager(), "samp");
				break;
			case ITEM_VERSION:
				trackEvent(ActionType.CHECK_VERSION);
				versionChecker.checkUpdate();
				break;
			default:
				break;
		}
	}

	/**
	 * Views bound here are outside the generated menu; tv_address text is used as the number to
	 * dial.
	 */
	@OnClick({R.id.purchase_history, R.id.expenses_record, R.id.me_sd_avatar, R.id.me_name, R.id.recharge_btn, R.id
			.tv_address})
	public void onViewClicked(View view) {
		if(!LoginUtils.checkLogin(getContext())){
			return;
		}
		switch (view.getId()) {
			case R.id.tv_address:
				trackEvent(ActionType.CALL_PHONE);
				TextView textView = (TextView) view;
				LoginUtils.callPhone(getContext(), textView.getText().toString());
				break;
			case R.id.recharge_btn:
				BuyActivity.start(view.getContext());
				break;
			case R.id.purchase_history:
				BuyOrderActivity.start(getContext());
				break;
			case R.id.expenses_record:
				InvoiceRecordActivity.start(getContext());
				break;
			case R.id.me_sd_avatar:
			case R.id.me_name:
				trackEvent(ActionType.MY_INFO);
				MyInformationActivity.start(getContext());
				break;
			default:
				break;
		}
	}

}
