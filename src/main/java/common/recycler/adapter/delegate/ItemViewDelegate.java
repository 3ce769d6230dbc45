package common.recycler.adapter.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One kind of row of a DelegationAdapter: it makes and fills the rows whose item is a T, the
 * first type argument of the subclass.
 */
public abstract class ItemViewDelegate<T, VH extends RecyclerView.ViewHolder> {
    private final Class<?> itemType;

    public ItemViewDelegate() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
        itemType = (Class<?>) (item instanceof ParameterizedType ? ((ParameterizedType) item).getRawType() : item);
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** Fills the row at position with its item. */
    public void convert(VH holder, int position, T item) {
    }

    public boolean isForViewType(Object item) {
        return itemType.isInstance(item);
    }
}
