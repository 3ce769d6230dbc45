/*
 * Shows a paged invoice list with a three-column drop-down filter bar, an edit mode for picking
 * invoices and a bottom bar that sends the picked invoices by email or to the enterprise folder.
 * Filter panels report changes to onFilterChanged, which merges the changed part into the shared
 * filterState and refreshes the page view; loadData then queries the API with that state, the
 * folder type and the page number. Item clicks either toggle a selection, kept both in
 * selectedInvoices and in each row's select flag, or open the detail screen. The nested presenter
 * draws each row from an InvoiceInfo, and both EventBus subscribers clear and reload the list. The
 * folder type is read from the arguments in initViews, so it must be set through newInstanceOfType
 * before the fragment is shown.
 */
package com.briletec.invoice.ui.invoice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.clip.InvoiceFilterView;
import com.briletec.invoice.ui.invoice.clip.SearchFilterView;
import com.briletec.invoice.ui.invoice.clip.SortFilterView;
import com.briletec.invoice.ui.invoice.clip.StateFilterView;
import com.briletec.invoice.ui.invoice.repeat.RepeatInvoiceListActivity;
import com.briletec.invoice.ui.invoice.send.InvoiceSendActivity;
import com.briletec.model.invoice.InvoiceErrorInfo;
import com.briletec.model.invoice.InvoiceInfo;
import com.briletec.model.invoice.InvoiceListInfo;
import com.briletec.model.invoice.filter.FilterItemInfo;
import com.briletec.model.invoice.filter.FilterStateInfo;
import com.yyydjk.library.DropDownMenu;

import app.invoice.dialog.InvoiceItem;
import app.invoice.verify.binding.InvoiceInfoHolder;
import app.invoice.main.stat.ActionType;
import lib.app.support.util.CollectionUtils;
import lib.app.invoice.util.LocalCache;
import app.invoice.main.widget.dialog.AlertDialogBuilder;
import lib.base.common.core.filter.FilterListener;
import app.core.base.common.http.ApiCallback;
import lib.base.common.core.ui.fragment.BaseListFragment;
import app.base.lib.common.ui.holder.BaseViewHolder;
import app.core.base.common.ui.adapter.BasePresenter;
import lib.base.common.core.util.DateFormatUtils;
import app.common.base.core.util.ViewUtils;
import app.net.api.InvoiceApi;
import com.briletec.invoice.ui.invoice.detail.InvoiceDetailActivity;
import lib.common.business.app.config.AppFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceFragment extends BaseListFragment<InvoiceInfo> implements FilterListener<FilterStateInfo> {
    /**
     * Folder type values stored under TYPE_KEY and sent with every list query; ENTERPRISE_TYPE
     * also starts the fragment in edit mode with the title bar hidden.
     */
    public static int DEFAULT_TYPE = 0;
    public static int ENTERPRISE_TYPE = 1;
    /**
     * Bundle key written by newInstanceOfType and read in initViews.
     */
    private static String TYPE_KEY = "TYPE";


    @BindView(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;
    @BindView(R.id.fragment_invoice_checkbox)
    public CheckBox mCheckbox;
    @BindView(R.id.ly_send_mail)
    public LinearLayout mLySendMail;
    @BindView(R.id.fragment_ly_content)
    public LinearLayout mLyContent;
    @BindView(R.id.tv_send_mail)
    public TextView mTvSendMail;
    @BindView(R.id.tv_select_count)
    public TextView mTvSelectCount;
    @BindView(R.id.fragmen_invoice_tv_bottom)
    public TextView mTvBottom;

    /**
     * Labels for the three drop-down columns, in the same order as filterViews; index 0 is
     * replaced with the default sort label in initViews.
     */
    public String[] tabTitles;
    private SearchFilterView searchFilterView;

    /**
     * LocalCache key for the totals HTML from the last page-0 load, which lets initViews show the
     * previous bottom text before the first query returns.
     */
    private String bottomTextKey = "AMOUNT";

    private InvoiceFilterView invoiceFilterView;
    private StateFilterView stateFilterView;
    private StateFilterView inputStateFilterView;
    /**
     * Drop-down panels, added in the same order as tabTitles: sort, invoice type, then search.
     */
    private List<View> filterViews = new ArrayList<>();

    /**
     * Applied query state. onFilterChanged copies only the fields of the panel that reported, so
     * the other panels' choices carry over between refreshes, and loadData sends this object as it
     * is.
     */
    private FilterStateInfo filterState = new FilterStateInfo();

    private InvoiceAdapter2 invoiceAdapter;
    private InvoiceApi invoiceRepository = new InvoiceApi();

    /**
     * Invoices picked in edit mode, kept in step with each row's select flag. Entries are matched
     * to rows by id, so a selection survives when a reload brings new InvoiceInfo objects.
     */
    private List<InvoiceInfo> selectedInvoices = new ArrayList<>();

    //invoiceType: 0=普通票夹 1=企业票夹;
    public boolean editMode = false;
    /**
     * Stays DEFAULT_TYPE when there are no arguments, as with newInstance.
     */
    private int invoiceType = DEFAULT_TYPE;
    public static String PASSENGER_KEY = "PASSENGER";//乘车人
    public static String ALL_KEY = "ALL";

    private void reserveTitle(String title) {
    }

    @Override
    public void initViews() {
        showTitleBar();

        // Lets the anonymous listeners below call this fragment's methods and pass the fragment
        // itself as a listener.
        InvoiceFragment that = this;
        getTitleBar().setMainTitle("票夹");
        TextView tvLeftIcon = getTitleBar().getLeftText();
        tvLeftIcon.setTextSize(13);
        tvLeftIcon.setText("导出");
        tvLeftIcon.setVisibility(View.VISIBLE);
        TextView tvRight = getTitleBar().getRightBtn();
        tvRight.setTextSize(13);
        tvRight.setText("发送给企业");
        tvRight.setVisibility(View.VISIBLE);
        // Paired with the unregister in onDestroy. This fragment also receives the InvoiceItem event it
        // posts itself after sending.
        EventBus.getDefault().register(that);
        // getPresenter returns this adapter to the base list fragment.
        invoiceAdapter = new InvoiceAdapter2();
        if (getArguments() != null) {
            invoiceType = getArguments().getInt(TYPE_KEY, DEFAULT_TYPE);
        }
        // The enterprise folder hides the title bar, so the export and send buttons are not shown,
        // and opens straight into edit mode with the send bar visible.
        if (invoiceType == ENTERPRISE_TYPE) {//企业票夹,弹出编辑模式;
            hideTitleBar();
            editMode = true;
            refreshBottomBar();
        } else {
            // Restores the rows that loadData cached under the class's simple name, so the default
            // folder shows the previous list while the first query is still running.
            List<InvoiceInfo> datas = (List<InvoiceInfo>) LocalCache.getInstance().get(InvoiceFragment.class.getSimpleName());
            if (datas != null && !datas.isEmpty()) {
                pageView.setData(datas);

                // The bottom totals are restored only together with the cached rows, never on
                // their own.
                String billText = (String) LocalCache.getInstance().get(bottomTextKey);
                if (!TextUtils.isEmpty(billText)) {
                    mTvBottom.setText(Html.fromHtml(billText));
                }
            }

        }

        invoiceAdapter.setOnItemClickListener(that);
        // Index 2 is a fixed label; index 0 is overwritten just below with the chosen sort label.
        tabTitles = new String[]{getString(R.string.nolimit), "全部类型", "筛选"};
        //初始化 排序
        FilterItemInfo filterSord = SortFilterView.parseFilterItems("[{ id: \"ENTRY_DESC\", value: \"录入日期降序\" }," +
                "{id: \"ENTRY_ASC\", value: \"录入日期升序\" }," +
                "{id: \"BILLING_DESC\", value: \"开票日期降序\" }," +
                "{id: \"BILLING_ASC\", value: \"开票日期升序\" }" +
                "]").get(0);
        // The first parsed option, with id ENTRY_DESC, becomes the default sort. It is stored in
        // filterState and shown as the first tab title.
        filterState.setSortInfo(filterSord);
        tabTitles[0] = filterSord.getValue();
        SortFilterView sortFilterView = new SortFilterView(requireContext());
        sortFilterView.setListener(that);
        // The panel order here must match tabTitles, since the menu pairs each title with the view
        // at the same index.
        filterViews.add(sortFilterView.getView());


        invoiceFilterView = new InvoiceFilterView(requireContext());
        invoiceFilterView.setFilterListener(that);
        filterViews.add(invoiceFilterView.getRootView());

        searchFilterView = new SearchFilterView(requireContext(), invoiceType);
        searchFilterView.setFilterListener(that);
        filterViews.add(searchFilterView.getRootView());

        mDropDownMenu.setOnclickMenu(new DropDownMenu.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                that.trackEvent(ActionType.FILTER_MENU_CLICK);
                // While the menu is closed, pushes the applied filterState back into the type and
                // search panels so that they show the current filter when they open.
                if(!mDropDownMenu.isShowing()){
                    searchFilterView.applyFilterState(filterState);
                    invoiceFilterView.applyFilterState(filterState);
                }
            }
        });
        if (tabTitles != null) {
            // The menu takes mLyContent as its own content view, and Android will not add a view
            // that still has a parent, so the view is detached first.
            ViewUtils.removeFromParent(mLyContent);
            mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), filterViews, mLyContent);
        }

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select all marks every row loaded so far and replaces selectedInvoices with that
                // list, so rows from pages not yet loaded are left out. Unchecking clears every
                // selection.
                if (isChecked) {

                    List<InvoiceInfo> invoiceInfos = pageView.getData();
                    for (InvoiceInfo item : invoiceInfos) {
                        item.setSelect(true);
                    }
                    selectedInvoices.clear();
                    selectedInvoices.addAll(invoiceInfos);
                } else {
                    clearSelection();
                }
                pageView.notifyDataChanged();
                mTvSelectCount.setText("已选择(" + selectedInvoices.size() + ")");
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showRepeatDialog(InvoiceErrorInfo errorInfo) {
        StringBuilder sb = new StringBuilder();
        // Example: 3 sent and 2 repeated gives the success line, the duplicate sentence and a
        // link. Without duplicates the message is only the success line.
        String cont1 = errorInfo.getSuccessNum() + "张发票发送成功!\n";
        String cont2 = errorInfo.getRepeatNum() + " 张发票与企业票夹中的发票存在重复导致无法发送,请";
        sb.append(cont1);
        if (errorInfo.getRepeatNum() > 0) {
            sb.append(cont2).append("点击查看");
            SpannableString ss = new SpannableString(sb.toString());
            ClickableSpan cs = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {

                    // Opens the duplicate list only when the server returned one, then finishes
                    // the host activity.
                    if (!CollectionUtils.isEmpty(errorInfo.getRepeatList())) {
                        RepeatInvoiceListActivity.start(requireContext(), (ArrayList) errorInfo.getRepeatList());
                        requireActivity().finish();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(requireContext().getResources().getColor(R.color.common_bg_blue));
                    ds.setUnderlineText(false);
                }
            };
            // The span starts right after cont1 and cont2 and covers the 4 characters appended as
            // the link text, so changing that text means changing the 4.
            ss.setSpan(cs, cont1.length() + cont2.length(), cont1.length() + cont2.length() + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            new AlertDialogBuilder(requireContext()).builder().setSingleButton().setTitle("发票重复").setMessage(ss).setCancelable(false).setPositiveButton("确定").show();
        } else {
            new AlertDialogBuilder(requireContext()).builder().setSingleButton().setTitle("发票重复").setMessage(sb).setCancelable(false).setPositiveButton("确定").show();
        }
    }

    private void sendInvoices() {
        List<String> ids = new ArrayList<>();
        // Only the ids of the picked invoices are sent. The response gives the success count and
        // the duplicates that were rejected.
        for (InvoiceInfo item : selectedInvoices) {
            ids.add(item.getId());
        }
        showLoading();
        invoiceRepository.sendInvoices(ids, new ApiCallback<InvoiceErrorInfo>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(InvoiceErrorInfo invoiceErrorInfo, String response, String msg) {
                hideLoading();
                // This fragment is also subscribed to InvoiceItem, so the post runs
                // onSelectionResetEvent, which clears the rows and reloads them.
                EventBus.getDefault().post(new InvoiceItem());
                if (invoiceErrorInfo.getRepeatNum() > 0) {//重复发票处理;
                    showRepeatDialog(invoiceErrorInfo);
                } else {
                    showToast("发送成功");
                }
                // Empties the selection after sending. Unchecking the box also runs clearSelection
                // through its listener if it was checked, and applySelection then redraws and
                // shows a count of zero.
                selectedInvoices.clear();
                mCheckbox.setChecked(false);
                applySelection();
                EventBus.getDefault().post(new InvoiceItem());
            }
        });
    }

    /**
     * Re-marks the loaded rows whose id matches a picked invoice. It only sets flags and never
     * clears them, and it compares every picked invoice with every loaded row.
     */
    private void applySelection() {
        List<InvoiceInfo> datas = pageView.getData();
        for (InvoiceInfo item : selectedInvoices) {
            for (InvoiceInfo data : datas) {
                if (item.getId().equals(data.getId())) {
                    data.setSelect(true);
                }
            }
        }
        pageView.notifyDataChanged();

        String selectText = "已选择(" + selectedInvoices.size() + ")";
        mTvSelectCount.setText(selectText);
    }

    /**
     * Unmarks every loaded row and empties the selection, then redraws and resets the count label
     * to zero.
     */
    private void clearSelection() {
        List<InvoiceInfo> datas = pageView.getData();
        for (InvoiceInfo data : datas) {
            data.setSelect(false);
        }
        selectedInvoices.clear();
        pageView.notifyDataChanged();

        String selectText = "已选择(" + selectedInvoices.size() + ")";
        mTvSelectCount.setText(selectText);
    }


    @Override
    public void onFilterChanged(View view, FilterStateInfo filterState, int positon) {

        String tab = "";

        if (FilterStateInfo.TYPE_INVOICE_FILTER == filterState.getType()) {
            // Copied into a new list so that later edits to the panel's own list do not change the
            // applied filter.
            List<FilterItemInfo> items = new ArrayList<>();
            items.addAll(filterState.getListType());
            this.filterState.setListType(items);

            // Example: picking types A and B gives the tab label "A B " with a trailing space;
            // picking none gives the all-types label.
            if (!items.isEmpty()) {//用户是否有选择发票类型;
                for (FilterItemInfo filter : items) {
                    tab += filter.getValue() + " ";
                }
            } else {
                tab = "全部类型";
            }
        } else if (FilterStateInfo.TYPE_SORT_FILTER == filterState.getType()) {
            this.filterState.setSortInfo(filterState.getSortInfo());
            String title = filterState.getSortInfo().getValue();

            tab = title;
        } else if (FilterStateInfo.TYPE_DATA_FILTER == filterState.getType()) {
            // The search panel's key, billing and entry date ranges, status and state list replace
            // the stored values together; the sort and type choices are kept.
            this.filterState.setSearchKey(filterState.getSearchKey());
            this.filterState.setBillingStart(filterState.getBillingStart());
            this.filterState.setBillingEnd(filterState.getBillingEnd());
            this.filterState.setEntryStart(filterState.getEntryStart());

            this.filterState.setEntryEnd(filterState.getEntryEnd());
            this.filterState.setStatus(filterState.getStatus());

            List<FilterItemInfo> items = new ArrayList<>();
            items.addAll(filterState.getListState());
            this.filterState.setListState(items);
            tab = "全部";
        } else if (FilterStateInfo.TYPE_INVOICE_INPUT_STATE_FILTER == filterState.getType()) {
            List<FilterItemInfo> items = new ArrayList<>();
            items.addAll(filterState.getListState());
            this.filterState.setListState(items);

            if (!items.isEmpty()) {
                for (FilterItemInfo filter : items) {
                    tab += filter.getValue() + " ";
                }
            } else {
                tab = "全部状态";
            }

        } else if (FilterStateInfo.TYPE_INVOICE_SIGN_TIME == filterState.getType()) {
            // signDate holds epoch milliseconds as a string, parsed with Long.parseLong and shown
            // as year and month; an empty value shows the all-dates label.
            tab = !TextUtils.isEmpty(filterState.getSignDate()) ?
                    TimeUtils.millis2String(Long.parseLong(filterState.getSignDate()), "yyyy年MM月") : "全部日期";

            this.filterState.setSignDate(filterState.getSignDate());

        } else {
            tab = "全部";
        }

        mDropDownMenu.setTabText(tab);
        mDropDownMenu.closeMenu();

        // Reloads with the merged filter, since loadData reads filterState when the query runs.
        pageView.refresh();

    }

    @Override
    public void onItemClick(View view, InvoiceInfo item, int position) {
        trackEvent(ActionType.INVOICE_ITEM_CLICK);
        if (editMode) {

            // In edit mode this flips the row's flag and mirrors it in selectedInvoices. Removal
            // matches by id and breaks right after removing, so the for-each loop never goes on
            // over the changed list.
            item.setSelect(!item.isSelect());
            if (!item.isSelect()) {
                for (InvoiceInfo invoice : selectedInvoices) {
                    if (item.getId().equals(invoice.getId())) {
                        selectedInvoices.remove(invoice);

                        break;
                    }
                }
            } else {
                selectedInvoices.add(item);
            }

            // Unchecks select all only once nothing is left selected; the checkbox listener's
            // clearSelection then runs on a list that is already empty.
            if (selectedInvoices.isEmpty()) {

                mCheckbox.setChecked(false);
            }

            String selectText = "已选择(" + selectedInvoices.size() + ")";
            mTvSelectCount.setText(selectText);

            pageView.notifyDataChanged();
        } else {
            // Outside edit mode, opens the detail screen for this invoice id.
            InvoiceDetailActivity.startInvoiceDetail(requireContext(), item.getId(), null);
        }

    }

    @Override
    public void loadData(final int page) {
        LogUtils.e("123", "123456----->" + page);
        // Queries one page with the current filterState and folder type. On success, setPageData
        // gets the page number, its content and whether more pages follow (!isLast), and the whole
        // loaded list is cached for the next initViews.
        invoiceRepository.queryInvoiceList(filterState, invoiceType, page, new ApiCallback<InvoiceListInfo<InvoiceInfo>>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                pageView.showError(msg);
            }

            @Override
            public void onSuccess(InvoiceListInfo<InvoiceInfo> invoiceInfoListResponse, String response, String msg) {
                pageView.setPageData(page, invoiceInfoListResponse.getContent(),
                        !invoiceInfoListResponse.isLast());
                LocalCache.getInstance().put(InvoiceFragment.class.getSimpleName(), pageView.getData());

                // Totals are only taken from page 0. Any missing field becomes "0" before the
                // values go into the HTML resource string, which is cached and shown. The
                // selection is then applied again so that reloaded rows still in selectedInvoices
                // show as picked.
                if (page == 0) {
                    String total = "0", amount = "0", tax = "0", amountTax = "0";
                    if (!TextUtils.isEmpty(invoiceInfoListResponse.getTotal())) {
                        total = invoiceInfoListResponse.getTotal();
                    }
                    if (!TextUtils.isEmpty(invoiceInfoListResponse.getAmount())) {
                        amount = invoiceInfoListResponse.getAmount();
                    }
                    if (!TextUtils.isEmpty(invoiceInfoListResponse.getAmountTax())) {
                        amountTax = invoiceInfoListResponse.getAmountTax();
                    }
                    if (!TextUtils.isEmpty(invoiceInfoListResponse.getTax())) {
                        tax = invoiceInfoListResponse.getTax();
                    }

                    String billText = getString(R.string.invoice_bottom_total, total, amount, tax, amountTax);
                    LocalCache.getInstance().put(bottomTextKey, billText);
                    mTvBottom.setText(Html.fromHtml(billText));
                    applySelection();
                }
            }
        });
    }


    @Override
    public BasePresenter getPresenter() {
        return invoiceAdapter;
    }


    public static InvoiceFragment newInstance() {
        InvoiceFragment invoiceFragment = new InvoiceFragment();
        return invoiceFragment;
    }

    /**
     * The only factory that sets a folder type; newInstance leaves the arguments empty, so the
     * type falls back to DEFAULT_TYPE.
     */
    public static InvoiceFragment newInstanceOfType(int type) {
        InvoiceFragment invoiceFragment = new InvoiceFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        invoiceFragment.setArguments(args);
        return invoiceFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResetEvent(InvoiceInfoHolder event) {
        // Returns without doing anything if the page view has not been set.
        if (pageView == null) {
            return;
        }
        pageView.getData().clear();
        pageView.notifyDataChanged();
        pageView.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionResetEvent(InvoiceItem event) {

        if (pageView == null) {
            return;
        }
        pageView.getData().clear();
        pageView.notifyDataChanged();
        pageView.refresh();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getContentViewId() {
        // The same id that mLyContent is bound to, the view that initViews moves into the
        // drop-down menu.
        return R.id.fragment_ly_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    public void onLeftIconClickListener(View view) {
        invoiceType = DEFAULT_TYPE;
        editMode = !editMode;
        getTitleBar().setMainTitleLeftText("导出");
        getTitleBar().getRightBtn().setVisibility(View.VISIBLE);
        if (editMode) {
            getTitleBar().getRightBtn().setVisibility(View.GONE);
            getTitleBar().setMainTitleLeftText("取消");
            //进入编辑状态;
        }
        refreshBottomBar();
    }

    public void refreshBottomBar() {
        // Redraws the rows because their select icons depend on editMode, hides the send bar and
        // unchecks select all. In edit mode it also clears any selection and shows the bar,
        // labelled for email or, in the enterprise folder, for sending to the enterprise.
        pageView.notifyDataChanged();
        mLySendMail.setVisibility(View.GONE);
        mCheckbox.setChecked(false);
        if (editMode) {
            clearSelection();
            mLySendMail.setVisibility(View.VISIBLE);
            mTvSendMail.setText("发送至邮箱");
            if (invoiceType == ENTERPRISE_TYPE) {
                mTvSendMail.setText("发送给企业");
            }

        }
    }

    @Override
    public void onRightIconClickListener(View view) {
        // Opens the send screen without passing the current selection.
        InvoiceSendActivity.start(requireContext());
    }

    @OnClick({R.id.tv_send_mail})
    public void onViewClicked() {
        // Needs at least one picked invoice. The enterprise folder sends straight away; the
        // default folder passes the selection to an email dialog, and the raw cast holds because
        // the field is created as an ArrayList.
        if (selectedInvoices.isEmpty()) {
            showToast("请至少选择一张发票");
            return;
        }

        if (invoiceType == ENTERPRISE_TYPE) {
            sendInvoices();
        } else {
            SendEmailDialog dialog = SendEmailDialog.newInstance((ArrayList) selectedInvoices);
            dialog.show(getParentFragmentManager(), "SendEmailDialog");
        }

    }


    /**
     * Inner, not static, because bind reads the fragment's editMode and item click listener, so
     * rows show a change in edit mode only after notifyDataChanged.
     */
    public class InvoiceAdapter2 extends BasePresenter<InvoiceViewHolder, InvoiceInfo> {

        @Override
        public void bind(final InvoiceViewHolder holder, final InvoiceInfo invoice, final int position) {

            // An empty amount is shown as zero.
            if (!TextUtils.isEmpty(invoice.getAmountTax())) {
                holder.mTvAmountTax.setText("￥ " + invoice.getAmountTax());
            } else {
                holder.mTvAmountTax.setText("￥ 0");

            }
            // Row views are reused, so each state is reset before it is set: the select icon
            // starts hidden and unselected, and it is shown, and switched to selected only for
            // picked rows, in edit mode.
            holder.mImgSelect.setVisibility(View.GONE);
            holder.mImgSelect.setImageResource(R.mipmap.icon_weixuanzhongbai);
            if (editMode) {
                holder.mImgSelect.setVisibility(View.VISIBLE);
                if (invoice.isSelect()) {
                    holder.mImgSelect.setImageResource(R.mipmap.icon_xuanzhonglan);
                }
            }
            holder.mTvBillingDate.setText("开票日期:/");
            if (!TextUtils.isEmpty(invoice.getBillingDate())) {
                holder.mTvBillingDate.setText("开票日期:" + DateFormatUtils.format(invoice.getBillingDate(), "yyyy-MM-dd"));
            }

            holder.mTvEntryTime.setText("录入日期:" + DateFormatUtils.format(invoice.getEntryTime(), "yyyy-MM-dd"));


            holder.mTvSource.setText("来源:" + invoice.getEntryModeStr());
            // Kept INVISIBLE rather than GONE when there is no entry mode text, so the label still
            // takes its space.
            holder.mTvSource.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(invoice.getEntryModeStr())) {
                holder.mTvSource.setVisibility(View.VISIBLE);
            }

            holder.mTvSalesName.setText(invoice.getSubject());

            String content = invoice.getSubject();
            if (!TextUtils.isEmpty(invoice.getReason())) {
                // When a reason exists, appends an img tag whose src is the warning icon's
                // resource id written as a decimal number; the ImageGetter below turns that number
                // back into a drawable.
                content = content + String.format("  <img src='%1$s'> ", R.mipmap.icon_warning);
            }

            holder.mTvSalesName.setText(Html.fromHtml(TextUtils.isEmpty(content) ? "" : content, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // Only integer src values, as written above, are loaded as resource ids.
                    int id;
                    try {
                        id = Integer.valueOf(source);//根据id从资源文件中获取图片对象
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    Drawable d = Utils.getContext().getResources().getDrawable(id);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());//设置图片区域大小
                    return d;//返回加载好的图片
                }
            }, null));

            holder.mTvTag.setText(invoice.getTypeText());
            ViewUtils.setRoundBackground(holder.mTvTag, 2, 6, invoice.getTypeColor(), invoice.getTypeColor());

            // Bound again on each bind with this row's invoice and position, so a reused view
            // reports the data it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, invoice, position);
                    }
                }
            });

            holder.mTvReviewState.setVisibility(View.GONE);

            Context context = holder.mTvReviewState.getContext();

            // The audit badge is shown for any state other than CREATE; the three known states
            // each set their own text, colour and background.
            if (!"CREATE".equals(invoice.getAuditState())) {
                holder.mTvReviewState.setVisibility(View.VISIBLE);
                if (AppFlags.INVOICE_STATUS_SUBMIT.equals(invoice.getAuditState())) {
                    holder.mTvReviewState.setText("待审核");
                    holder.mTvReviewState.setTextColor(context.getResources().getColor(R.color.invoice_submit));
                    holder.mTvReviewState.setBackgroundResource(R.drawable.audit_submit_bg);

                } else if (AppFlags.INVOICE_STATUS_AUDIT.equals(invoice.getAuditState())) {
                    holder.mTvReviewState.setText("已审核");
                    holder.mTvReviewState.setTextColor(context.getResources().getColor(R.color.invoice_audit));
                    holder.mTvReviewState.setBackgroundResource(R.drawable.audit_audit_bg);


                } else if (AppFlags.INVOICE_STATUS_REJECT.equals(invoice.getAuditState())) {
                    holder.mTvReviewState.setText("已拒绝");
                    holder.mTvReviewState.setTextColor(context.getResources().getColor(R.color.invoice_reject));
                    holder.mTvReviewState.setBackgroundResource(R.drawable.audit_reject_bg);

                }
            }
            // The check-state icon is shown only for VAT invoices whose type is not the electronic
            // one.
            holder.mImgCheckState.setVisibility(View.INVISIBLE);
            if ("VAT".equals(invoice.getKind())) {
                if (!AppFlags.INVOICE_TYPE_ELECTRON.equals(invoice.getType())) {
                    holder.mImgCheckState.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Row view holder whose fields are filled by InvoiceFragment$InvoiceViewHolder_ViewBinder
     * through InvoiceViewHolderBinding.
     */
    public static class InvoiceViewHolder extends BaseViewHolder {
        @BindView(R.id.item_price)
        public TextView mTvAmountTax;
        @BindView(R.id.item_billing_date)
        public TextView mTvBillingDate;
        @BindView(R.id.item_company)
        public TextView mTvSalesName;
        @BindView(R.id.item_time)
        public TextView mTvEntryTime;

        @BindView(R.id.invoice_item_check)
        public ImageView mImgSelect;
        @BindView(R.id.item_source)
        public TextView mTvSource;

        @BindView(R.id.item_review_state)
        public TextView mTvReviewState;

        @BindView(R.id.item_check_state)
        public ImageView mImgCheckState;

        @BindView(R.id.item_invoice_tv_tag)
        public TextView mTvTag;

        @Override
        public int getLayoutId() {
            return R.layout.invoice_item;
        }
    }


}
