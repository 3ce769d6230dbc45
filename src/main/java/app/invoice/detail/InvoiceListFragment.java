package app.invoice.detail;

import invoice.form.parse.InputItem;

import java.util.List;

import base.adapter.BasePresenter;
import base.list.BaseListAdapter;

public class InvoiceListFragment extends BaseListAdapter {
    @Override
    public BasePresenter createAdapter() {
        return new InvoiceItemAdapter();
    }

    /**
     * Passes inputItems to the adapter that createAdapter built.
     */
    public void showInvoices(List<InputItem> inputItems) {
        adapter.setData(inputItems);
    }
}
