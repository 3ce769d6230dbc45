/*
 * Each row holder is built by reflection from holderClass and the one inflated row layout.
 * onBindViewHolder passes every position to onBindItem, which subclasses override. The row count
 * follows dataList directly.
 */
package app.base.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.common.listener.OnItemClickListener;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * RecyclerView adapter that inflates one row layout and builds the holder class from it (an
 * inner holder class gets the adapter as its outer instance).
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** No state set yet. */
    public static final int STATE_NONE = 0;
    /** Loaded, nothing to show. */
    public static final int STATE_EMPTY = 1;
    /** Loaded, rows shown. */
    public static final int STATE_CONTENT = 2;

    public List<T> dataList;
    public OnItemClickListener<T> itemClickListener;
    private final Class<VH> holderClass;
    private final int layoutRes;
    private int state = STATE_NONE;

    public BaseRecyclerAdapter(List<T> dataList, Class<VH> holderClass, int layoutRes) {
        this.dataList = dataList;
        this.holderClass = holderClass;
        this.layoutRes = layoutRes;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stored for getState; the row count and binding never read it.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        try {
            // A non-static inner class has a hidden first constructor parameter for its enclosing
            // instance. This adapter is passed as that instance, so the adapter must be an
            // instance of the holder's enclosing class.
            if (holderClass.getEnclosingClass() != null && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<VH> c = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                c.setAccessible(true);
                return c.newInstance(this, view);
            }
            // Static, nested or top-level holders need a constructor taking just the row View;
            // private ones work because of setAccessible.
            Constructor<VH> c = holderClass.getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return c.newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A missing or failing constructor becomes an unchecked error here, so row creation
            // fails loudly instead of returning null.
            throw new IllegalStateException("cannot create " + holderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItem(holder, position);
    }

    /**
     * Empty by default: rows are left as the layout inflated them unless a subclass fills them.
     */
    public void onBindItem(VH holder, int position) {
    }
}
