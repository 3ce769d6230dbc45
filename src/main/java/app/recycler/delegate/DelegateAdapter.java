package app.recycler.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of different kinds: each item is shown by the first delegate added that takes it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ItemDelegate> delegates = new ArrayList<>();
    private List data = new ArrayList();

    public void addDelegate(ItemDelegate delegate) {
        delegates.add(delegate);
    }

    /** Shows this list (kept, not copied); null shows nothing. */
    public void setData(List data) {
        this.data = data != null ? data : new ArrayList();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(data.get(position), position)) return i;
        }
        throw new IllegalStateException("No delegate for item " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(holder, position, data.get(position));
    }
}
