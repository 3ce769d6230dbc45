/*
 * Builds a single-choice sort list from a fixed JSON string of options and shows it as a vertical
 * RecyclerView. The constructor inflates the layout, binds views, parses the options and selects
 * the first one by default; the adapter then reads items and sortInfo at bind time. Rows are drawn
 * with a selected icon when their id matches sortInfo and an unselected icon otherwise. A tap
 * makes that row the selection and reports it to the listener as a sort-type FilterStateInfo.
 * applyStateInfo lets the owner restore a choice from outside.
 */
package com.briletec.invoice.ui.invoice.clip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletec.invoice.R;
import com.briletec.model.invoice.filter.FilterItemInfo;
import com.briletec.model.invoice.filter.FilterStateInfo;

import lib.base.common.core.filter.FilterListener;
import app.common.base.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SortFilterView {

    @BindView(R.id.common_recyclerview)
    public RecyclerView mRecyclerview;


    private Context context;
    /**
     * The current choice; rows are matched to it by id only, so an instance passed to
     * applyStateInfo need not be one of the parsed items.
     */
    private FilterItemInfo sortInfo;
    private List<FilterItemInfo> items = new ArrayList<>();

    private SortAdapter adapter;
    private FilterListener<FilterStateInfo> listener;

    private View rootView;

    /**
     * Four options as a JSON array of id/value pairs: ids decide the selection and values are the
     * row text. Keys are unquoted, which Gson.fromJson accepts because it reads JSON leniently.
     */
    public static final String sortOptions = "[{ id: \"ENTRY_DESC\", value: \"录入日期降序\" },{id: \"ENTRY_ASC\", value: \"录入日期升序\" },{id: \"BILLING_DESC\", value: \"开票日期降序\" },{id: \"BILLING_ASC\", value: \"开票日期升序\" }]";

    public SortFilterView(Context context) {
        this.context = context;

        initView();
    }

    public View getView() {
        return rootView;
    }

    /**
     * Runs from the constructor; ButterKnife.bind must come before any use of mRecyclerview, which
     * is null until bound.
     */
    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.common_recyclerview, null);
        ButterKnife.bind(this, rootView);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        loadItems(sortOptions);

        adapter = new SortAdapter();
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Refills the shared list in place and resets the choice to the first option; an empty result
     * keeps the previous sortInfo. It does not notify the adapter, so a later call needs a redraw
     * to show.
     */
    public void loadItems(String items) {
        this.items.clear();
        this.items.addAll(parseFilterItems(items));

        if (!this.items.isEmpty()) {
            sortInfo = this.items.get(0);
        }
    }

    public void setListener(FilterListener<FilterStateInfo> listener) {
        this.listener = listener;
    }

    /**
     * A null info, or one without a sort choice, keeps the current selection and only redraws; the
     * adapter is created in the constructor, so it is always present here.
     */
    public void applyStateInfo(FilterStateInfo info) {
        if (info != null && info.getSortInfo() != null) {
            sortInfo = info.getSortInfo();
        }

        adapter.notifyDataSetChanged();
    }

    public class SortAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            SortViewHolder holder = (SortViewHolder) viewHolder;
            // Each bind first sets the unselected icon, because a recycled holder may still show
            // the selected icon from another row.
            ViewUtils.setDrawable(context, holder.mTvContent, R.mipmap.icon_weixuanzhongbai);

            final FilterItemInfo item = items.get(position);
            holder.mTvContent.setText(item.getValue());
            if (sortInfo != null) {
                // sortInfo.getId() must be non-null, since equals is called on it.
                if (sortInfo.getId().equals(item.getId())) {
                    ViewUtils.setDrawable(context, holder.mTvContent, R.mipmap.icon_xuanzhonglan);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap neither changes the selection nor redraws.
                    if (listener != null) {
                        sortInfo = item;
                        FilterStateInfo info = new FilterStateInfo();
                        info.setType(FilterStateInfo.TYPE_SORT_FILTER);
                        info.setSortInfo(item);
                        listener.onFilterChanged(v, info, position);

                        // Redraws every row so that the previous choice loses its selected icon.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_textview, viewGroup, false);

            return new SortViewHolder(view);
        }

        public class SortViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_content)
            public TextView mTvContent;

            public SortViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * A TypeToken keeps the generic element type that List.class alone would lose, so Gson builds
     * FilterItemInfo objects and not maps.
     */
    public static List<FilterItemInfo> parseFilterItems(String items) {
        Gson gson = new Gson();
        List<FilterItemInfo> filterItemInfos = gson.fromJson(items, new TypeToken<List<FilterItemInfo>>() {
        }.getType());
        return filterItemInfos;
    }
}
