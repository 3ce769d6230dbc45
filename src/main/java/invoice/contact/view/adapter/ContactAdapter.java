/*
 * Shows contact entities in a RecyclerView, handing layout and binding to one shared
 * ContactItemViewController. onCreateViewHolder inflates that controller's layout, and the new
 * ContactViewHolder wires the clicks. onBindViewHolder points the same controller at each holder's
 * view and then binds that row's item. Call setItemController before any holder is created,
 * because both paths use the controller.
 */
package invoice.contact.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.ui.invoice.department.view.infinitefoldingview.view.InfiniteFoldingView;
import com.briletec.model.entity.BaseContactEntity;

import app.contact.callback.ContactItemListener;
import invoice.contact.view.controller.item.ContactItemViewController;

import java.util.List;

public class ContactAdapter<T extends BaseContactEntity> extends RecyclerView.Adapter {

    /**
     * One instance serves every row, so it holds the view of whichever holder was attached last.
     */
    private ContactItemViewController itemController;
    private List<T> items;
    private ContactItemListener clickListener;

    /**
     * This constructor leaves items null, so getItemCount() reports zero until setItems
     * runs.
     */
    public ContactAdapter(Context context) {
    }

    /**
     * Keeps the given list reference as it is and sends no change notification.
     */
    public ContactAdapter(Context context, List<T> contactItems) {
        this.items = contactItems;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public ContactAdapter setItemController(ContactItemViewController contactViewController) {
        this.itemController = contactViewController;

        return this;
    }


    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setClickListener(ContactItemListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // attachView must run before bindData, because the base bindData returns early when the
        // controller has no view.
        itemController.attachView(holder.itemView).bindData(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemController.getLayoutId(), parent, false);
        return new ContactViewHolder(view);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public ContactViewHolder(View itemView) {
            super(itemView);
            // Attaching here only fetches the optional extra view. A null result means only the
            // whole-row click is wired.
            View extraView = itemController.attachView(itemView).getExtraView();
            if (extraView != null)
                extraView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 while the holder is detached or its
                        // position is pending, so such clicks are dropped instead of indexing
                        // items with -1.
                        if (clickListener != null && getAdapterPosition() >= 0) {
                            clickListener.onItemAction(v, getAdapterPosition(), InfiniteFoldingView.FoldingRegion.RIGHT_BTN.name(), items.get(getAdapterPosition()));
                        }
                    }
                });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && getAdapterPosition() >= 0) {
                        // Reports the CONTENT region name, while the extra view reports RIGHT_BTN,
                        // so a listener can tell the two targets apart.
                        clickListener.onItemAction(v, getAdapterPosition(), InfiniteFoldingView.FoldingRegion.CONTENT.name(), items.get(getAdapterPosition()));
                    }
                }
            });
        }

    }

}
