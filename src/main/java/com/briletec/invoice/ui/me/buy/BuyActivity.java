/*
 * Lets the user pick a recharge package, choose the payable company for the invoice and pay for
 * the package through WeChat. initView registers for bus events, builds a one-column list over
 * rechargeList and starts loading packages; the first loaded package becomes the default
 * selection, and list taps replace it. Tapping buy saves an order with the selected package id and
 * the current payableInfo, then hands the returned PayInfo to WechatPayHelper tagged with this
 * class's simple name. The payment outcome comes back as a PayEvent, and only events carrying that
 * same tag show a toast. payableInfo is set only by a PayableInfoHolder event.
 */
package com.briletec.invoice.ui.me.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.title.add.AddTitleActivity;
import com.briletec.invoice.ui.me.buy.adapter.BuyAdapter;
import com.briletec.model.PayInfo;
import com.briletec.model.RechargeInfo;
import com.briletec.model.invoice.PayableInfo;

import app.net.api.BusinessApi;
import app.pay.WechatPayHelper;
import app.base.core.common.listener.OnItemClickListener;
import app.core.base.common.http.ApiCallback;
import shared.app.base.bus.PayEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyActivity extends BaseActivity {
    @BindView(R.id.tv_buy)
    public TextView mTvBuy;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.ly_address)
    public LinearLayout mLyAddress;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;

    private BuyAdapter adapter;
    /**
     * Stays null until onPayableEvent receives a non-null value, and is passed as it stands to
     * saveOrder and AddTitleActivity.
     */
    private PayableInfo payableInfo;
    /**
     * Package bought when tv_buy is tapped; it defaults to the first loaded package and is
     * replaced by list taps, and it is null until the list has at least one entry.
     */
    private RechargeInfo selectedRecharge;
    /**
     * The same instance is handed to BuyAdapter, so it is cleared and refilled in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<RechargeInfo> rechargeList = new ArrayList<>();
    private BusinessApi rechargePresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BuyActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_buy);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayEvent info) {
        // Pay results reach every subscriber, so results whose caller tag differs from the name
        // passed to wx.pay in pay() are ignored.
        if (!BuyActivity.class.getSimpleName().equals(info.callerClassName)) {
            return;
        }
        // errCode 0 shows the success toast and any other code shows the failure toast.
        if (info.errCode == 0) {
            showToast("支付成功");
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void initView() {
        // Needed before any event arrives, otherwise onPayResult and onPayableEvent never run.
        registerEventBus();
        initToolbar();
        setToolbarTitle("立即充值");
        rechargePresenter = new BusinessApi();
        // A span count of 1 lays the packages out in a single column.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new BuyAdapter(rechargeList);
        mRecyclerview.setAdapter(adapter);
        loadRechargeList();
        // Only records the chosen package here; the adapter moves the highlight itself.
        adapter.setOnItemClickListener(new OnItemClickListener<RechargeInfo>() {
            @Override
            public void onItemClick(View view, RechargeInfo rechargeInfo, int pos) {
                selectedRecharge = rechargeInfo;
            }
        });
    }

    private void loadRechargeList() {
        rechargePresenter.getRechargePackageList(new ApiCallback<List<RechargeInfo>>() {
            @Override
            public void onFailure(int code, String res, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(List<RechargeInfo> data, String res, String msg) {
                // An empty response clears the list but leaves any earlier selectedRecharge
                // unchanged.
                rechargeList.clear();
                rechargeList.addAll(data);
                adapter.notifyDataSetChanged();
                if (!rechargeList.isEmpty()) {
                    // BuyAdapter highlights position 0 by default, so this default matches the
                    // highlighted first card.
                    selectedRecharge = rechargeList.get(0);
                }
            }
        });
    }

    private void pay(String id, PayableInfo tile) {
        // Each callback calls hideLoading, so the indicator is cleared on success and on failure.
        showLoading();

        rechargePresenter.saveOrder(id, tile, new ApiCallback<PayInfo>() {
            @Override
            public void onFailure(int code, String res, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(PayInfo payInfo, String res, String msg) {
                hideLoading();
                WechatPayHelper wx = new WechatPayHelper(mContext);
                // The class-name tag is what lets onPayResult recognise the PayEvent for this
                // payment.
                wx.pay(payInfo, null, BuyActivity.class.getSimpleName(), 1);
            }
        });
    }

    @OnClick({R.id.ly_address, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_address:
                //修改地址
                AddTitleActivity.start(mContext, payableInfo);
                break;
            case R.id.tv_buy:
                //立即充值
                if (selectedRecharge != null) {
                    pay(selectedRecharge.getId(), this.payableInfo);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayableEvent(PayableInfoHolder evt) {
        PayableInfo payableInfo1 = evt.payableInfo;
        // Null payloads are ignored so the previously chosen payable is kept; the address row
        // shows its company name.
        if (payableInfo1 != null) {
            payableInfo = payableInfo1;
            mTvAddress.setText(payableInfo1.getCompanyName());
        }
    }
}
