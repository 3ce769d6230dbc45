/*
 * A list adapter whose presenter is an InvoiceItemAdapter; showInvoices hands a list of parsed
 * invoice fields to the inherited adapter.
 */
package app.invoice.detail;

import invoice.form.parse.InputItem;

import java.util.List;

import app.core.base.common.ui.adapter.BasePresenter;
import app.base.core.common.ui.adapter.BaseListAdapter;

public class InvoiceListFragment extends BaseListAdapter {
    @Override
    public BasePresenter createPresenter() {
        return new InvoiceItemAdapter();
    }

    public void showInvoices(List<InputItem> inputItems) {
        adapter.setData(inputItems);
    }
}
