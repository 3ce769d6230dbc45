/*
 * Shows the user's purchase records as a paged list on top of SBActivity. loadData fetches the
 * requested page with getOrderList and passes its content to pageView with a flag for whether more
 * pages follow; a failure shows the message through pageView.showError. Rows come from the
 * BuyOrderAdapter returned by createPresenter.
 */
package com.briletec.invoice.ui.me.order;

import android.content.Context;
import android.content.Intent;

import com.cyvoto.doctor.common.component.activity.SBActivity;
import com.briletec.model.ListResponse;
import com.briletec.model.order.OrderInfo;

import app.net.api.BusinessApi;
import app.core.base.common.ui.adapter.BasePresenter;
import app.core.base.common.http.ApiCallback;

public class BuyOrderActivity extends SBActivity<OrderInfo> {
    private BusinessApi orderPresenter = new BusinessApi();

    public static void start(Context context) {
        context.startActivity(new Intent(context, BuyOrderActivity.class));
    }

    @Override
    public void initTitle() {
        setToolbarTitle("购买记录");
    }

    @Override
    public BasePresenter createPresenter() {
        return new BuyOrderAdapter();
    }

    @Override
    public void loadData(final int page) {
        orderPresenter.getOrderList(page, new ApiCallback<ListResponse<OrderInfo>>() {
            @Override
            public void onFailure(int code, String res, String msg) {
                pageView.showError(msg);
            }

            @Override
            public void onSuccess(ListResponse<OrderInfo> data, String res, String msg) {
                // The more-pages flag is the inverse of isLast, so a page with isLast false lets
                // another page be requested.
                pageView.setPageData(page, data.getContent(), !data.isLast());
            }
        });
    }
}
