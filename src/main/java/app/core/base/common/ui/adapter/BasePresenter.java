package app.core.base.common.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.base.core.common.listener.OnItemClickListener;
import app.base.lib.common.ui.holder.BaseViewHolder;

/**
 * List adapter whose rows are BaseViewHolders: the subclass binds one item into one holder. The
 * holder class is the first type argument, or, for lists of several kinds, the class registered
 * under the key getItemViewType gives for the item.
 */
public abstract class BasePresenter<VH extends BaseViewHolder, T> extends RecyclerView.Adapter<BasePresenter.Holder> {
    public Context context;
    public OnItemClickListener<T> listener;
    private List<T> dataSet = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();
    private final List<Class<? extends BaseViewHolder>> holders = new ArrayList<>();

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        this.context = context;
    }

    public abstract void bind(VH holder, T item, int position);

    /** Rows whose getItemViewType is key are shown by holderClass. */
    public void register(String key, Class<? extends BaseViewHolder> holderClass) {
        keys.add(key);
        holders.add(holderClass);
    }

    /** The registered key of the item's holder; null for the holder of the first type argument. */
    public String getItemViewType(T item, int position) {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /** Shows this list (kept, not copied). */
    public void setData(List<T> data) {
        dataSet = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataSet;
    }

    public T getItem(int position) {
        return dataSet.get(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return keys.indexOf(getItemViewType(dataSet.get(position), position));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<?> type = viewType >= 0 ? holders.get(viewType) : holderType();
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            BaseViewHolder holder = (BaseViewHolder) constructor.newInstance();
            return new Holder(holder.create(parent), holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make holder " + type, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind((VH) holder.holder, dataSet.get(position), position);
    }

    private Class<?> holderType() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BasePresenter.class) {
                Type vh = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (vh instanceof Class) return (Class<?>) vh;
            }
        }
        throw new IllegalStateException(getClass() + " names no holder class");
    }

    /** RecyclerView's holder around the row's BaseViewHolder. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final BaseViewHolder holder;

        Holder(android.view.View view, BaseViewHolder holder) {
            super(view);
            this.holder = holder;
        }
    }
}
