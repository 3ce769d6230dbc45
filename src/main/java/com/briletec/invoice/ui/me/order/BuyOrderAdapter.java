/*
 * Fills one purchase order row with the trade number, total, pay time, payment status and package
 * title, adding the buyer's name only for admin users.
 */
package com.briletec.invoice.ui.me.order;

import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.UserInfo;
import com.briletec.model.order.OrderInfo;

import app.core.base.common.ui.adapter.BasePresenter;
import shared.common.data.account.user.UserManager;

public class BuyOrderAdapter extends BasePresenter<BuyOrderHolder, OrderInfo> {
    @Override
    public void bind(BuyOrderHolder buyOrderHolder, OrderInfo item, int pos) {
        buyOrderHolder.mTvOrderNum.setText(new StringBuilder().append("订单编号:").append(item.getOutTradeNo()).toString());
        // The total is appended as is after the yuan sign, with no rounding or formatting.
        buyOrderHolder.mTvAmount.setText(new StringBuilder().append("￥").append(item.getTotal()).toString());
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The name is cleared first so it stays blank unless the current user is an admin.
        buyOrderHolder.mTvName.setText("");
        if(userInfo.isAdmin()) {
            buyOrderHolder.mTvName.setText(new StringBuilder().append("购买人:").append(item.getUserName()).toString());
        }

        // payAt is unboxed, so it must be non-null for the row to bind.
        buyOrderHolder.mTvTime.setText(new StringBuilder().append("订单时间:").append(TimeUtils.millis2String(item.getPayAt().longValue(), "yyyy-MM-dd HH:mm")).toString());
        buyOrderHolder.mTvState.setText(item.getPayStatusStr());
        buyOrderHolder.mTvTitle.setText(item.getRechargePackageTitle());
    }
}
