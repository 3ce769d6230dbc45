/*
 * Hosts the invoice list fragment in enterprise mode inside a plain container screen. onCreate
 * installs a layout holding the fragme_ly_content container. initView then sets the title and
 * swaps in InvoiceFragment built for ENTERPRISE_TYPE.
 */
package com.briletec.invoice.ui.invoice.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.InvoiceFragment;

public class InvoiceSendActivity extends BaseActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceSendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMainTitle("票夹");

        InvoiceFragment invoiceFragment = InvoiceFragment.newInstanceOfType(InvoiceFragment.ENTERPRISE_TYPE);

        // replace rather than add, so the container only ever holds this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragme_ly_content, invoiceFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.common_fragment_layout);
    }
}
