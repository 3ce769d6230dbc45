/*
 * Shows each PayableInfo in the given list as a row holding its company name. The adapter keeps
 * the list reference rather than a copy, so getCount and getView read its current contents. Rows
 * are recycled through a holder stored in the view tag.
 */
package ui.invoice.title.add.binding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briletec.invoice.R;
import com.briletec.model.invoice.PayableInfo;

import java.util.List;

public class PayableInfoAdapter extends BaseAdapter implements Filterable {

    private List<PayableInfo> payables;

    private Context context;

    public PayableInfoAdapter(List<PayableInfo> payables, Context context) {

        this.payables = payables;

        this.context = context;

    }

    @Override
    public Object getItem(int position) {

        return payables.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PayableViewHolder holder = null;

        // A null convertView means there is no row to recycle: inflate item_text, look up the name
        // view once and keep it in a new holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_text, null);
            holder = new PayableViewHolder();
            holder.nameView = convertView.findViewById(com.cyvoto.live.api.R.id.item_tv_name);
            convertView.setTag(holder);//通过setTag将ViewHolder储存在View中
        } else {
            holder = (PayableViewHolder) convertView.getTag(); //重获取Viewholder
        }
        // Runs for new and recycled rows alike, overwriting any name left over from the row's
        // previous position.
        holder.nameView.setText(payables.get(position).getCompanyName());

        return convertView;
    }

    @Override
    public int getCount() {
        return payables.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public static class PayableViewHolder {
        public TextView nameView;
    }
}
