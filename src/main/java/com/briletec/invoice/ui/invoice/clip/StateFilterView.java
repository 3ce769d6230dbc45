/*
 * Multi-select filter panel over invoice statuses or types. The constructor inflates and binds the
 * layout, shows any FilterInfos cached under a key that includes the type, and then requests fresh
 * ones from InvoiceApi, caching each success. The status list is shown for TYPE_INPUT_STATE and
 * the type list for any other type; an item with a null id acts as the "all" entry, which is
 * prepended after each load. allItems, selectedItems and each item's select flag are kept in step
 * by the click handler, applyFilterInfos, restoreState and clearSelection, and the adapter shares
 * allItems by reference. The OK button reports selectedItems to the listener, and reset goes back
 * to the "all" entry.
 */
package com.briletec.invoice.ui.invoice.clip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;
import com.briletec.model.invoice.filter.FilterInfos;
import com.briletec.model.invoice.filter.FilterItemInfo;
import com.briletec.model.invoice.filter.FilterStateInfo;

import app.base.core.common.listener.OnItemClickListener;
import app.core.base.common.http.ApiCallback;
import lib.base.common.core.filter.FilterListener;
import app.net.api.InvoiceApi;
import lib.app.invoice.util.LocalCache;

import java.util.ArrayList;
import java.util.List;

public class StateFilterView {

    /**
     * Values for the type argument: TYPE_INPUT_STATE picks the status list, TYPE_PASSENGER
     * switches the request to PASSENGER, and any other value uses the type list with the INPUT
     * request.
     */
    public static String typeInput = "TYPE_INPUT";
    public static String typeInputState = "TYPE_INPUT_STATE";
    public static String typePassenger = "TYPE_PASSENGER";

    @BindView(R.id.invoice_filter_tv_ok)
    public TextView mTvOk;
    @BindView(R.id.invoice_filter_tv_restting)
    public TextView mTvRestting;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    private View rootView;

    private InvoiceApi presenter;

    private Context context;
    private List<FilterItemInfo> allItems = new ArrayList<>();
    /**
     * Empty means the "all" entry is in effect.
     */
    private List<FilterItemInfo> selectedItems = new ArrayList<>();//已经选择了的列表
    /**
     * Reassigned in initView to append the type, so each kind of panel reads and writes its own
     * cache entry.
     */
    private String cacheKey = StateFilterView.class.getSimpleName();
    private FilterInfos filterInfos;
    private StateBtnAdapter adapter;
    private FilterListener<FilterStateInfo> listener;

    /**
     * 查询类型
     */
    private String type;

    public StateFilterView(Context context, String type) {
        this.context = context;
        presenter = new InvoiceApi();
        this.type = type;
        initView();
    }

    /**
     * The request type is PASSENGER only for TYPE_PASSENGER and INPUT otherwise; failures are
     * ignored, which leaves whatever the cache supplied.
     */
    public void loadFilterInfos() {
        String fType = "INPUT";
        if (typePassenger.equals(type)) {
            fType = "PASSENGER";
        }
        presenter.getFilterParameters(fType, new ApiCallback<FilterInfos>() {
            @Override
            public void onSuccess(FilterInfos info, String string, String s) {
                filterInfos = info;

                // One shared item with no id is put first in both lists; the click handler finds
                // it by its null id, and the fallback code selects index 0.
                FilterItemInfo item = new FilterItemInfo();
                item.setValue("全部");
                item.setSelect(true);
                filterInfos.getStatuses().add(0, item);
                filterInfos.getTypes().add(0, item);

                applyFilterInfos(filterInfos);
                // Cached after applying, so the next panel built with the same type shows these
                // lists before its own request returns.
                LocalCache.getInstance().put(cacheKey, filterInfos);
            }

            @Override
            public void onFailure(int i, String string, String msg) {

            }
        });
    }

    /**
     * A null info, as on first use with nothing cached, leaves the list and the selection
     * untouched.
     */
    public void applyFilterInfos(FilterInfos info) {
        if (info == null) {
            return;
        }

        this.allItems.clear();
        if (typeInputState.equals(type)) {
            this.allItems.addAll(info.getStatuses());
        } else {
            this.allItems.addAll(info.getTypes());
        }
        // Keep the current choices, matched by id against the new items.
        List<FilterItemInfo> previous = new ArrayList<>(selectedItems);
        selectedItems.clear();
        // Every new item starts unselected and is reselected if a previous choice has the same
        // non-null id, so "all" is never carried over; for example, previous {A} and new [all, A,
        // B] give selectedItems = [new A].
        for (FilterItemInfo item : this.allItems) {
            item.setSelect(false);
            for (FilterItemInfo each : previous) {
                if (item.getId() != null && item.getId().equals(each.getId())) {
                    item.setSelect(true);
                    selectedItems.add(item);
                    break;
                }
            }
        }
        // Nothing matched, so index 0, the prepended "all" entry for loaded data, becomes the
        // selection.
        if (selectedItems.isEmpty() && !this.allItems.isEmpty()) {
            this.allItems.get(0).setSelect(true);
        }
        adapter.setItems(this.allItems);
    }

    public View getView() {
        return rootView;
    }

    public void initView() {
        // The cache key must include the type before the cache read below.
        cacheKey = StateFilterView.class.getSimpleName() + type;

        rootView = LayoutInflater.from(context).inflate(R.layout.state_filter, null);
        ButterKnife.bind(this, rootView);
        // This local hides the field, so the field stays null until a request succeeds.
        FilterInfos filterInfos = (FilterInfos) LocalCache.getInstance().get(cacheKey);


        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        // The adapter is given allItems itself, so clearing and refilling it in applyFilterInfos
        // changes the adapter's data directly.
        adapter = new StateBtnAdapter(context, allItems);
        mRecyclerView.setAdapter(adapter);

        // applyFilterInfos needs the adapter, so it runs after setAdapter; a successful request
        // applies the fresh lists again.
        applyFilterInfos(filterInfos);
        loadFilterInfos();


        adapter.setListener(new OnItemClickListener<FilterItemInfo>() {
            @Override
            public void onItemClick(View view, final FilterItemInfo info, int position) {
                // Toggling comes first; for the "all" entry, clearSelection then forces it back
                // on, so tapping "all" never deselects it.
                info.setSelect(!info.isSelect());
                //规则，如果点击了全部，则清除其他选择，然后选中全部
                if (info.getId() == null) {
                    clearSelection();
                    return;
                }

                //非全部
                for (FilterItemInfo each : allItems) {
                    // Any tap on a concrete item turns off the first null-id entry.
                    if (each.getId() == null) {
                        each.setSelect(false);
                        break;
                    }
                }


                if (info.isSelect()) {
                    selectedItems.add(info);
                } else {
                    selectedItems.remove(info);
                }

                //如果什么都没有选择，则选择第一个全部
                if (selectedItems.isEmpty() && !allItems.isEmpty()) {
                    allItems.get(0).setSelect(true);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setListener(FilterListener<FilterStateInfo> listener) {
        this.listener = listener;
    }

    /**
     * Selects every null-id entry, deselects all the others, empties selectedItems and redraws; it
     * serves both a tap on "all" and the reset button.
     */
    private void clearSelection() {
        for (FilterItemInfo item : allItems) {
            if (item.getId() == null) {
                item.setSelect(true);

                //default
                continue;
            }

            item.setSelect(false);
        }

        selectedItems.clear();

        adapter.notifyDataSetChanged();
    }

    /**
     * A null info changes no flags and does not redraw, though selectedItems has already been
     * emptied.
     */
    public void restoreState(FilterStateInfo info) {
        selectedItems.clear();

        if (info != null) {
            if (typeInputState.equals(type)) {
                if (info.getListState() != null) {
                    // selectedItems takes the stored items themselves, not the matching entries of
                    // allItems; the flags on allItems are then set by id.
                    selectedItems.addAll(info.getListState());
                }
            } else {
                if (info.getListType() != null) {
                    selectedItems.addAll(info.getListType());
                }
            }

            for (int i = 0; i < allItems.size(); i++) {
                FilterItemInfo item = allItems.get(i);
                item.setSelect(false);
                for (FilterItemInfo each : selectedItems) {
                    // Each stored item needs a non-null id, since equals is called on it.
                    if (each.getId().equals(item.getId())) {
                        item.setSelect(true);
                    }
                }
            }

            //如果什么都没有选择，则选择第一个全部
            if (selectedItems.isEmpty() && !allItems.isEmpty()) {
                allItems.get(0).setSelect(true);
            }

            adapter.setItems(allItems);
        }
    }


    @OnClick({R.id.invoice_filter_tv_ok, R.id.invoice_filter_tv_restting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The status panel reports a state list with the input-state type; any other panel
            // reports a type list with the invoice filter type.
            case R.id.invoice_filter_tv_ok:
                if (listener != null) {
                    FilterStateInfo info = new FilterStateInfo();
                    if (typeInputState.equals(type)) {
                        info.setListState(selectedItems);

                        info.setType(FilterStateInfo.TYPE_INVOICE_INPUT_STATE_FILTER);
                    } else {
                        info.setListType(selectedItems);

                        info.setType(FilterStateInfo.TYPE_INVOICE_FILTER);
                    }
                    // Position 0 is passed because the whole panel is being confirmed, not one
                    // row.
                    listener.onFilterChanged(view, info, 0);
                }
                break;
            case R.id.invoice_filter_tv_restting:
                clearSelection();
                break;
        }
    }
}
