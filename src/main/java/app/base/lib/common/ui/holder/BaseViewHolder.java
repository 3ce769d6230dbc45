package app.base.lib.common.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * One row of a BasePresenter list: the subclass names its layout, whose views ButterKnife binds
 * into the subclass's fields; initView then runs once per row view.
 */
public abstract class BaseViewHolder {
    /** The row's view; rootView and contentView are the same view. */
    public View itemView;
    public View rootView;
    public View contentView;

    public abstract int getLayoutId();

    public void initView(Context context, View view) {
    }

    /** Inflates the row into parent's context and binds it. */
    public View create(ViewGroup parent) {
        itemView = rootView = contentView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        ButterKnife.bind(this, itemView);
        initView(parent.getContext(), itemView);
        return itemView;
    }
}
