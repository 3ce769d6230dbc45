/*
 * Hands each item's row to a delegate: an item's view type is the index of the first delegate, in
 * the order added, whose isForViewType accepts it. That index later picks the delegate that
 * creates and binds the holder.
 */
package common.recycler.adapter.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of different kinds: each item is shown by the first delegate added that takes it.
 */
public class DelegationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ItemViewDelegate> delegates = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();

    public void addDelegate(ItemViewDelegate<?, ?> delegate) {
        delegates.add(delegate);
    }

    public void setDataItems(List<?> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items.get(position))) {
                return i;
            }
        }
        // An item that no delegate accepts cannot be shown, so it fails here rather than getting a
        // wrong row.
        throw new IllegalStateException("No delegate for " + items.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type, set when it was created, selects the delegate again.
        delegates.get(holder.getItemViewType()).convert(holder, position, items.get(position));
    }
}
