/*
 * Runs an invoice import in two server calls and then lists the result. initView picks the path
 * from the source extra. SOURCE_ALIPAY sends the payload to syncAlipayInvoice; any other source,
 * including none, parses the payload as a JSON list of WechatCardInfo and sends it to
 * importWechatInvoices. Each first call answers with an id, which a second call uses to fetch the
 * imported invoices, and both paths share resultCallback to show them. A failure at either step
 * hides loading and shows the server message as both the hint and a toast.
 */
package com.briletec.invoice.ui.invoice.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.adpter.InvoiceAdapter;
import com.briletec.model.SignInvoiceInfo;
import com.briletec.model.invoice.InvoiceInfo;
import com.briletec.model.invoice.WechatCardInfo;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.core.base.common.http.ApiCallback;
import app.net.api.InvoiceApi;

/**
 * Imports the invoices chosen in the WeChat card package (source "WECHT", payload: the SDK's card
 * list JSON) or authorised in Alipay (source "ALIPAY", payload: the auth token), then lists the
 * invoices the server imported.
 */
public class WechatCarInvoiceListActivity extends BaseActivity {
    public static final String SOURCE_ALIPAY = "ALIPAY";
    /**
     * Extra keys written by start and read back in initView.
     */
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_PAYLOAD = "payload";

    public TextView mTvHint;
    public RecyclerView mRecyclerView;
    private final List<InvoiceInfo> invoices = new ArrayList<>();
    private InvoiceAdapter adapter;
    private final InvoiceApi invoiceApi = new InvoiceApi();

    public static void start(Context context, String source, String payload) {
        Intent intent = new Intent(context, WechatCarInvoiceListActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_wechat_car_invoice_list);
    }

    @Override
    public void initView() {
        String source = getIntent().getStringExtra(EXTRA_SOURCE);
        String payload = getIntent().getStringExtra(EXTRA_PAYLOAD);
        setToolbarTitle(SOURCE_ALIPAY.equals(source) ? "支付宝发票导入" : "微信卡包发票导入");
        // The hint view must be found before any callback writes to it.
        mTvHint = findViewById(R.id.tv_hint);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceAdapter(invoices);
        mRecyclerView.setAdapter(adapter);
        // Loading stays shown until resultCallback or onImportFailed hides it.
        showLoading();
        if (SOURCE_ALIPAY.equals(source)) {
            invoiceApi.syncAlipayInvoice(payload, new ApiCallback<SignInvoiceInfo>() {
                @Override
                public void onSuccess(SignInvoiceInfo data, String response, String msg) {
                    // The id for the result call comes from the returned SignInvoiceInfo.
                    invoiceApi.getAlipayInvoiceResult(data.getUuid(), resultCallback);
                }

                @Override
                public void onFailure(int code, String response, String msg) {
                    onImportFailed(msg);
                }
            });
        } else {
            // The TypeToken carries the generic List type, so Gson builds WechatCardInfo elements
            // rather than maps.
            List<WechatCardInfo> cards = new Gson().fromJson(payload, new TypeToken<List<WechatCardInfo>>() {
            }.getType());
            invoiceApi.importWechatInvoices(cards, new ApiCallback<String>() {
                @Override
                public void onSuccess(String uuid, String response, String msg) {
                    // The import itself answers only with an id; the invoices come from
                    // importInvoiceResult.
                    invoiceApi.importInvoiceResult(uuid, resultCallback);
                }

                @Override
                public void onFailure(int code, String response, String msg) {
                    onImportFailed(msg);
                }
            });
        }
    }

    /** A failed step ends the import with the server's message. */
    private void onImportFailed(String msg) {
        hideLoading();
        mTvHint.setText(msg);
        showToast(msg);
    }

    /**
     * This is a field initializer, so the callback exists before initView runs and either branch
     * can pass it.
     */
    private final ApiCallback<ArrayList<InvoiceInfo>> resultCallback = new ApiCallback<ArrayList<InvoiceInfo>>() {
        @Override
        public void onSuccess(ArrayList<InvoiceInfo> data, String response, String msg) {
            hideLoading();
            // Clears and refills the list in place, because the adapter holds this same list
            // object.
            invoices.clear();
            if (data != null) {
                invoices.addAll(data);
            }
            adapter.notifyDataSetChanged();
            // Shows the empty-result text when nothing came back, or otherwise the count; three
            // invoices show 3.
            mTvHint.setText(invoices.isEmpty() ? "没有可导入的发票" : "已导入" + invoices.size() + "张发票");
        }

        @Override
        public void onFailure(int code, String response, String msg) {
            onImportFailed(msg);
        }
    };
}
