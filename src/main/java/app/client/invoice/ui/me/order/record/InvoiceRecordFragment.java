/*
 * Shows a paged list of invoice records loaded from one of two endpoints, chosen by a type string
 * passed in through the fragment arguments. newInstance stores the type, onCreate reads it back,
 * initViews creates the API client, and each loadData call fetches one page and hands the items or
 * the error to the inherited page view. Rows are rendered by InvoiceRecordAdapter, which
 * createPresenter supplies.
 */
package app.client.invoice.ui.me.order.record;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletec.model.ListResponse;
import com.briletec.model.order.InvoiceRecordInfo;

import app.core.base.common.http.ApiCallback;
import app.core.base.common.ui.adapter.BasePresenter;
import lib.base.common.core.ui.fragment.BaseListFragment;
import app.net.api.InvoiceApi;

public class InvoiceRecordFragment extends BaseListFragment<InvoiceRecordInfo> {
    private static String TYPE_ARG = "TYPE";
    private InvoiceApi presenter;
    private String recordType;
    public static final String INVOICE_RECORD_TYPE = "INVOICE_RECORD";
    public static final String COMPANY_ILLEGAL_TYPE = "COMPANYILLEGAL";

    @Override
    public void initViews() {
        this.presenter = new InvoiceApi();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are assumed present, which holds when the fragment is built through
        // newInstance.
        this.recordType = this.getArguments().getString(TYPE_ARG);
    }

    @Override
    public void loadData(final int page) {
        // the record type decides which endpoint is queried
        String url = "COMPANYILLEGAL".equals(this.recordType) ? "consume/log/CompanyIllegal" : "invoice/invoiceRecord";
        this.presenter.getInvoiceRecords(page, url, new ApiCallback<ListResponse<InvoiceRecordInfo>>() {
            @Override
            public void onFailure(int code, String call, String errorMsg) {
                // Failures surface the server's message through the page view.
                InvoiceRecordFragment.this.pageView.showError(errorMsg);
            }

            @Override
            public void onSuccess(ListResponse<InvoiceRecordInfo> content, String call, String msg) {
                // The requested page is passed back with its items, and hasMore is the negation of
                // isLast, so paging stops once the server marks the last page.
                InvoiceRecordFragment.this.pageView.setPageData(page, content.getContent(), !content.isLast());
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return new InvoiceRecordAdapter();
    }

    public static InvoiceRecordFragment newInstance(String recordType) {
        InvoiceRecordFragment fragment = new InvoiceRecordFragment();
        Bundle args = new Bundle();
        args.putString(InvoiceRecordFragment.TYPE_ARG, recordType);
        fragment.setArguments(args);
        return fragment;
    }
}
