/*
 * Renders department values as rows, marking one selected entry with a different icon. setSelected
 * stores the choice and refreshes the list.
 */
package invoice.department.ui;

import android.view.View;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.DepartmentHolder;
import com.briletec.model.invoice.ValueInfo;

import app.core.base.common.ui.adapter.BasePresenter;

public class DepartmentAdapter extends BasePresenter<DepartmentHolder,ValueInfo> {

    private ValueInfo selected;

    public void setSelected(ValueInfo valueInfo) {
        selected = valueInfo;
        refresh();
    }

    @Override
    public void bind(DepartmentHolder holder, final ValueInfo valueInfo, final int position) {
        holder.mTvName.setText(valueInfo.getValue());
        // Title and icon are reset on every bind so nothing an earlier bind set on this holder
        // remains.
        holder.mTvTitle.setText("");
        holder.mImgSelect.setImageResource(R.mipmap.icon_weixuanzhongbai);
        // Matches by id with equals, so a different ValueInfo with the same id counts as selected.
        if(selected != null && selected.getId().equals(valueInfo.getId()))
            holder.mImgSelect.setImageResource(R.mipmap.icon_xuanzhonglan);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, valueInfo, position);
            }
        });

    }

}
