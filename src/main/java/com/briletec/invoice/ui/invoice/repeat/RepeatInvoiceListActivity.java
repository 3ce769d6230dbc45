/*
 * Shows a read-only list of invoices that the caller passes in through the launching Intent. start
 * packs an ArrayList of InvoiceInfo into the Intent under invoiceListKey. initView reads it back,
 * copies it into invoiceList, and feeds that list to an InvoiceAdapter with error display switched
 * on. Tapping a row opens the invoice detail screen for that invoice's id. onCreate installs the
 * shared recycler layout, and initView needs it because it uses the bound mRecyclerView.
 */
package com.briletec.invoice.ui.invoice.repeat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.adpter.InvoiceAdapter;
import com.briletec.model.invoice.InvoiceInfo;

import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import lib.app.support.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RepeatInvoiceListActivity extends BaseActivity {
    /**
     * Intent extra key shared by start, which writes the list, and initView, which reads it back.
     */
    private static String invoiceListKey = "invoice_list";
    @BindView(R.id.common_recyclerview)
    public RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter. It is created up front, so the adapter gets an empty
     * list rather than null when the extra is missing.
     */
    private List<InvoiceInfo> invoiceList = new ArrayList<>();


    /**
     * Takes an ArrayList rather than a List because putExtra needs a Serializable value.
     */
    public static void start(Context context,ArrayList<InvoiceInfo> invoiceList) {
        Intent intent = new Intent(context, RepeatInvoiceListActivity.class);
        intent.putExtra(invoiceListKey,invoiceList);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMainTitle("重复发票");
        // The unchecked cast relies on start having stored an ArrayList of InvoiceInfo. A missing
        // extra yields null, which the emptiness check below skips.
        List<InvoiceInfo> invoiceInfoList = (List<InvoiceInfo>) getIntent().getSerializableExtra(invoiceListKey);
        if (!CollectionUtils.isEmpty(invoiceInfoList)){
            invoiceList.addAll(invoiceInfoList);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        InvoiceAdapter invoiceAdapter = new InvoiceAdapter(invoiceList);
        // Turns on the adapter's error display, since every row on this screen is a duplicate.
        invoiceAdapter.setShowError(true);
        mRecyclerView.setAdapter(invoiceAdapter);

        invoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns an untyped item, so it is cast back to InvoiceInfo to read the
                // id that the detail screen is opened with.
                InvoiceInfo invoiceInfo = (InvoiceInfo) adapter.getItem(position);
                InvoiceDetailActivity.startInvoiceDetailWithBottom(mContext,invoiceInfo.getId(),null,false,true);
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.common_recyclerview);
    }
}
