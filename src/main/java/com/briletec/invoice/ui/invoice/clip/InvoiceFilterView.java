/*
 * Builds a grouped option filter whose groups come from the invoice API, each shown as a titled
 * four-column grid of toggle buttons, with tapped items kept in selectedItems. Creation first
 * renders any groups cached under the class name plus "1", then requests fresh groups. On success
 * the rows are rebuilt, the current selection is carried over by item id, and the new list is
 * cached. The all button stays highlighted only while nothing is selected. The all and reset
 * buttons clear the selection, and OK sends the selected items to the filter listener as an
 * invoice filter state.
 */
package com.briletec.invoice.ui.invoice.clip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;
import com.briletec.model.invoice.filter.FilterContentInfo;
import com.briletec.model.invoice.filter.FilterInfos;
import com.briletec.model.invoice.filter.FilterItemInfo;
import com.briletec.model.invoice.filter.FilterStateInfo;

import app.base.core.common.listener.OnItemClickListener;
import lib.base.common.core.filter.FilterListener;
import app.core.base.common.http.ApiCallback;
import app.base.common.core.util.DensityUtils;
import app.net.api.InvoiceApi;
import lib.app.invoice.util.LocalCache;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFilterView {

    private Context context;

    private View rootView;

    @BindView(R.id.invoice_filter_tv_restting)
    public TextView mTvRestting;

    @BindView(R.id.inoice_filter_ly_content)
    public LinearLayout mLyContent;

    @BindView(R.id.invoice_filter_tv_all)
    public TextView mTvAll;

    @BindView(R.id.invoice_filter_tv_ok)
    public TextView mTvOk;

    /**
     * Groups currently rendered; after buildContentViews the adapter at index i in stateAdapters
     * shows group i.
     */
    private List<FilterContentInfo> contentList = new ArrayList<>();

    /**
     * Holds the same item objects that sit in the groups, so an item's select flag and its
     * presence here are kept in step.
     */
    private List<FilterItemInfo> selectedItems = new ArrayList<>();

    private List<StateBtnAdapter> stateAdapters = new ArrayList<>();

    private FilterListener<FilterStateInfo> filterListener;

    private InvoiceApi filterService;





    public InvoiceFilterView(Context context) {
        this.context = context;

        // Created before initView because initView ends by calling loadFilterInfos, which uses it.
        filterService = new InvoiceApi();

        initView();
    }

    /**
     * Drops all rows and adapters, then builds one titled four-column grid per group in
     * contentList order. Each adapter is given the group's own item list, so toggles flip flags on
     * the shared items.
     */
    private void buildContentViews()
    {
        mLyContent.removeAllViews();
        stateAdapters.clear();
        for (int i = 0; i < contentList.size(); i++) {

            FilterContentInfo content = contentList.get(i);

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_invoice_filter, null);
            RecyclerView recyclerViewState = (RecyclerView) itemView.findViewById(R.id.invoice_filter_recylerview);
            recyclerViewState.setLayoutManager(new GridLayoutManager(context, 4));
            StateBtnAdapter stateAdapter = new StateBtnAdapter(context, content.getList());
            recyclerViewState.setAdapter(stateAdapter);

            stateAdapters.add(stateAdapter);

            TextView itemTitle = (TextView) itemView.findViewById(R.id.item_invoice_tv_title);

            itemTitle.setText(content.getTitle());

            mLyContent.addView(itemView);

            // toggle the tapped item and keep the selection list in sync
            stateAdapter.setListener(new OnItemClickListener<FilterItemInfo>() {
                @Override
                public void onItemClick(View view, FilterItemInfo data, int position) {
                    // The flag is flipped first, so its new value decides whether the item joins
                    // or leaves selectedItems.
                    data.setSelect(!data.isSelect());

                    if (data.isSelect())
                        selectedItems.add(data);
                    else
                        selectedItems.remove(data);

                    stateAdapter.notifyDataSetChanged();

                    refreshAllButton();
                }
            });
        }
    }

    /**
     * Only items listed in selectedItems lose their flag; every adapter is then told to redraw and
     * the all button is restyled.
     */
    private void resetSelection() {
        for (FilterItemInfo item : selectedItems) {
            item.setSelect(false);
        }

        selectedItems.clear();

        for (StateBtnAdapter stateAdapter : stateAdapters) {
            stateAdapter.notifyDataSetChanged();
        }

        refreshAllButton();
    }

    /**
     * Highlights the all button in blue with white text while selectedItems is empty, and greys it
     * as soon as any item is selected; the 6dp padding is reapplied after each colour change.
     */
    private void refreshAllButton() {
        if (selectedItems.isEmpty()) {
            mTvAll.setBackgroundColor(context.getResources().getColor(R.color.common_bg_blue));
            mTvAll.setTextColor(context.getResources().getColor(R.color.white));
        }
        else {
            mTvAll.setBackgroundColor(context.getResources().getColor(R.color.common_bg_line));
            mTvAll.setTextColor(context.getResources().getColor(R.color.common_font_dark_black));
        }

        int padding = DensityUtils.dp2px(context, 6.0F);
        mTvAll.setPadding(padding, padding, padding, padding);
    }

    public void loadFilterInfos() {
        // A failed request is ignored, leaving whatever groups are already shown.
        filterService.getFilterParameters("ALL", new ApiCallback<FilterInfos>() {
            @Override
            public void onFailure(int resultCode, String operate, String msg) {

            }

            @Override
            public void onSuccess(FilterInfos requestResult, String filterType, String msg) {
                // A null content keeps the previous groups, but the rows are still rebuilt from
                // them.
                if(requestResult.getContent()!=null)
                {
                    contentList.clear();
                    contentList.addAll(requestResult.getContent());
                }
                buildContentViews();

                FilterStateInfo kept = new FilterStateInfo();
                // Copies the current selection first because applyFilterState clears selectedItems
                // before reading the list. The fresh items are then selected by id, so an item
                // with id X that was picked stays picked in the new objects.
                kept.setListType(new ArrayList<>(selectedItems));
                applyFilterState(kept);

                // Caches the groups under the class name plus "1", the same key initView reads on
                // the next creation.
                LocalCache.getInstance().put(InvoiceFilterView.class.getSimpleName() + "1",contentList);
            }
        });
    }

    public View getRootView() {
        return this.rootView;
    }

    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.invoice_filter, null);

        ButterKnife.bind(this, rootView);

        // Shows cached groups at once so the panel is not empty while the request runs; the
        // request is sent either way.
        List<FilterContentInfo> content= (List<FilterContentInfo>) LocalCache.getInstance().get(InvoiceFilterView.class.getSimpleName() + "1");
        if(content!=null && !content.isEmpty()){
            contentList.clear();
            contentList.addAll(content);
            buildContentViews();
            refreshAllButton();
        }
        loadFilterInfos();
    }

    public void setFilterListener(FilterListener<FilterStateInfo> listener) {
        this.filterListener = listener;
    }

    public void applyFilterState(FilterStateInfo filterState) {
        // With a null state this only empties selectedItems and restyles the all button, leaving
        // item flags as they are.
        selectedItems.clear();

        if (filterState != null) {
            List<FilterItemInfo> restored = new ArrayList<>();
            if (filterState.getListType() != null)
                restored.addAll(filterState.getListType());

            for (int i = 0; i < contentList.size(); i++) {
                List<FilterItemInfo> list = contentList.get(i).getList();

                for (FilterItemInfo item : list) {
                    item.setSelect(false);
                    // Each item's flag is recomputed by comparing ids with every restored item, so
                    // restored ids must be non-null or the equals call throws.
                    for (FilterItemInfo selectedItem : restored) {
                        if (selectedItem.getId().equals(item.getId()))
                            item.setSelect(true);
                    }
                    if (item.isSelect())
                        selectedItems.add(item);
                }

                // Indexes stateAdapters by group index. This holds only while there is one adapter
                // per group in contentList order, as buildContentViews leaves it.
                stateAdapters.get(i).setItems(list);
            }
        }

        refreshAllButton();
    }

    @OnClick({R.id.invoice_filter_tv_restting, R.id.invoice_filter_tv_ok, R.id.invoice_filter_tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_filter_tv_all:
            case R.id.invoice_filter_tv_restting:
                resetSelection();
                break;
            case R.id.invoice_filter_tv_ok:
                if (filterListener != null) {
                    FilterStateInfo stateInfo = new FilterStateInfo();
                    // Passes the live selectedItems list rather than a copy, so later taps change
                    // the list the listener received.
                    stateInfo.setListType(selectedItems);
                    stateInfo.setType(FilterStateInfo.TYPE_INVOICE_FILTER);
                    filterListener.onFilterChanged(view, stateInfo,0);
                }
                break;
        }
    }
}
