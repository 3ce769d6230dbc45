/*
 * Lists recognized mail invoices page by page and lets the user pick some of them to check. Each
 * page comes from loadData() into mPageView, and syncSelection() then marks items whose ids are
 * already in selectedInvoices, so selections survive reloads. Item taps and the select-all
 * checkbox keep each item's select flag and selectedInvoices in step, and each change refreshes
 * the count and the tax-included total. Submitting sends the selected ids for checking, opens
 * OcrResultListActivity with the results and closes this screen.
 */
package com.briletec.invoice.ui.mailbox.ocr;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.component.activity.SBActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.ocr.OcrResultListActivity;
import com.briletec.model.ListResponse;
import com.briletec.model.invoice.InvoiceInfo;

import app.net.api.InvoiceApi;

import app.mailbox.ocr.binding.InvoiceItemDelegate;

import app.core.base.common.ui.adapter.BasePresenter;
import app.core.base.common.http.ApiCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 依据邮件ocr发票
 */
public class MailOcrActivity extends SBActivity<InvoiceInfo> {

    @BindView(R.id.mail_ly_content)
    public LinearLayout mLyContent;
    @BindView(R.id.item_mail_tv_all_select)
    public CheckBox mBoxAllSelect;
    @BindView(R.id.item_mail_tv_total_cash)
    public TextView mTvTotalCash;
    @BindView(R.id.item_mail_tv_ok)
    public TextView mTvOk;

    private static final String ENTYPE_KEY = "ENTYPE";
    private final static String USER_INFO_KEY = "USERINFO";
    private final static String ADD_COST_INFO_KEY = "ADDCOSTINFO";

    /**
     * Selected invoices, matched to list items by getId() rather than object identity, because
     * reloaded pages bring new objects.
     */
    private List<InvoiceInfo> selectedInvoices = new ArrayList<>();

    private InvoiceApi invoicePresenter = new InvoiceApi();
    private InvoiceItemDelegate ocrPresenter = new InvoiceItemDelegate();

    @Override
    public int getContentViewId() {
        // Returns a view id, unlike getLayoutId(), which returns the layout resource.
        return R.id.mail_ly_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mail_ocr;
    }

    @Override
    public BasePresenter getPresenter() {
        return ocrPresenter;
    }

    /**
     * Sums getAmountTax() of every selected invoice; Double.parseDouble throws on a null or
     * non-numeric amount, which would stop the total from updating.
     */
    private void updateTotalCash() {
        double sum = 0;
        for (InvoiceInfo invoiceInfo : selectedInvoices) {
            sum += Double.parseDouble(invoiceInfo.getAmountTax());
        }
        // "0.00" always gives two decimals, e.g. 12.3 + 0.45 = 12.75 shows "12.75". A zero sum
        // is shown as a plain "0" by the separate branch.
        DecimalFormat df = new DecimalFormat("0.00");
        if (sum != 0) {
            mTvTotalCash.setText("共选中" + selectedInvoices.size() + "张，合计 ￥" + df.format(sum) + " 元");
        } else {
            mTvTotalCash.setText("共选中" + selectedInvoices.size() + "张，合计 ￥" + "0 元");
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MailOcrActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.item_mail_tv_ok)
    public void onClick() {
        submitForRecognition();
    }

    private void submitForRecognition() {
        // An empty selection shows a hint and sends no request.
        if (selectedInvoices.isEmpty()) {
            showToast("请至少选择一张发票");
        } else {
            // Ids are sent in selection order, which follows the order of taps or, after
            // select-all, the list order.
            final List<String> ids = new ArrayList<>();
            for (InvoiceInfo item : selectedInvoices) {
                ids.add(item.getId());
            }
            showLoadingDialog(false, "查验中");
            invoicePresenter.checkMailInvoices(ids, new ApiCallback<List<InvoiceInfo>>() {
                @Override
                public void onFailure(int i, String s, String message) {
                    hideLoading();
                    showToast(message);
                }

                @Override
                public void onSuccess(List<InvoiceInfo> list, String s, String message) {
                    if (isFinishing())
                        return;

                    hideLoading();
                    // The cast needs the callback to deliver an ArrayList; the screen then
                    // finishes so Back skips it.
                    OcrResultListActivity.start(mContext, (ArrayList<InvoiceInfo>) list,
                            null);
                    finish();
                }
            });
        }
    }

    /**
     * Only sets flags to true and never clears them, so items deselected elsewhere must already
     * carry false; runs over every selected item against every loaded item.
     */
    private void syncSelection() {
        List<InvoiceInfo> mailInvoices = mPageView.getData();
        for (InvoiceInfo item : selectedInvoices) {
            for (InvoiceInfo mailItem : mailInvoices) {
                if (item.getId().equals(mailItem.getId()))
                    mailItem.setSelect(true);
            }
        }
        mPageView.notifyDataChanged();
        updateTotalCash();
    }

    @Override
    public void initListView() {
        setTitleText("邮箱发票");
        // Routes row taps to this activity's onItemClick override.
        mPageView.setOnItemClickListener(this);
        mBoxAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking selects every loaded item and makes selectedInvoices exactly the loaded
                // list, so pages not yet loaded are not included; unchecking clears all flags and
                // the selection.
                if (isChecked) {
                    List<InvoiceInfo> mailInvoices = mPageView.getData();
                    for (InvoiceInfo item : mailInvoices) {
                        item.setSelect(true);
                    }
                    selectedInvoices.clear();
                    selectedInvoices.addAll(mailInvoices);
                } else {
                    List<InvoiceInfo> mailInvoices = mPageView.getData();
                    for (InvoiceInfo item : mailInvoices) {
                        item.setSelect(false);
                    }
                    selectedInvoices.clear();
                }
                mPageView.notifyDataChanged();
                updateTotalCash();
            }
        });
    }

    @Override
    public void onItemClick(View v, final InvoiceInfo item, int position) {
        super.onItemClick(v, item, position);
        // Removes the first selected entry with the same id; the break ends the loop right after
        // the remove, before the iterator can throw ConcurrentModificationException.
        if (item.isSelect()) {
            for (InvoiceInfo selectedItem : selectedInvoices) {
                if (item.getId().equals(selectedItem.getId())) {
                    selectedInvoices.remove(selectedItem);
                    break;
                }
            }
        } else {
            selectedInvoices.add(item);
        }
        // The flag is flipped only after the list update, because the branch above reads the old
        // value.
        item.setSelect(!item.isSelect());
        mPageView.notifyDataChanged();

        // Unchecking fires the checkbox listener, which clears every loaded flag; this changes
        // nothing here because the selection is already empty.
        if (selectedInvoices.isEmpty())
            mBoxAllSelect.setChecked(false);

        updateTotalCash();
    }

    @Override
    public void loadData(final int page) {
        invoicePresenter.getOcrMailVoucherList(page, new ApiCallback<ListResponse<InvoiceInfo>>() {
            @Override
            public void onFailure(int i, String s, String message) {
                // A failed page load is reported inside the list view; selections are left as they
                // were.
                mPageView.showError(message);
            }

            @Override
            public void onSuccess(ListResponse<InvoiceInfo> infoListResponse, String s, String message) {
                // The third argument tells the list whether more pages exist, true until the
                // response reports the last page.
                mPageView.setPageData(page, infoListResponse.getContent(), !infoListResponse.isLast());

                //数据加载完成后，同步选中标记并更新合计
                syncSelection();
            }
        });
    }
}
