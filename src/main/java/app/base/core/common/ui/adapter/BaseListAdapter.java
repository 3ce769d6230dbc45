/*
 * A list row whose inner RecyclerView shows the presenter that the subclass builds.
 * BaseViewHolder.create inflates the layout, binds it and then calls initView. initView looks up
 * the title, divider and inner list and installs the presenter. The titleView and lineView fields
 * stay null until then.
 */
package app.base.core.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;
import app.core.base.common.ui.adapter.BasePresenter;

/**
 * A row of a list that is itself a titled list: the subclass's presenter shows the inner rows.
 */
public abstract class BaseListAdapter extends BaseViewHolder {
    public Context context;
    public TextView titleView;
    public View lineView;
    /** The inner list's presenter, under two names. */
    public BasePresenter adapter;
    public BasePresenter dataSet;

    public abstract BasePresenter createPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.common_list_holder;
    }

    @Override
    public void initView(Context context, View view) {
        this.context = context;
        titleView = view.findViewById(R.id.list_holder_tv_title);
        lineView = view.findViewById(R.id.list_holder_line);
        RecyclerView list = view.findViewById(R.id.list_holder_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the inner list scrolls with the outer list, not on its own.
        list.setNestedScrollingEnabled(false);
        // createPresenter runs once for each initView, so each row view gets its own presenter,
        // and both fields point at it.
        adapter = dataSet = createPresenter();
        list.setAdapter(adapter);
    }

    /**
     * Call only after initView has run; before that both views are null.
     */
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }
}
