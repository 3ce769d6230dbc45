/*
 * Renders ValueInfo rows into DepartmentUserHolder views, marks the one whose id equals the stored
 * selection, and forwards row clicks to the inherited listener.
 */
package app.invoice.select;

import android.view.View;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.user.DepartmentUserHolder;
import com.briletec.model.invoice.ValueInfo;

import app.core.base.common.ui.adapter.BasePresenter;

public class ValueSelectAdapter  extends BasePresenter<DepartmentUserHolder, ValueInfo> {
    private ValueInfo selectedValue;

    @Override
    public void bind(DepartmentUserHolder holder, final ValueInfo item, final int position) {
        holder.mTvName.setText(item.getValue());
        holder.mTvTitle.setText("");
        // The unselected icon is set on every bind because holders are reused; without it a
        // recycled row could keep another row's mark.
        holder.mImgSelect.setImageResource(R.mipmap.icon_weixuanzhongbai);
        // Matching is by id rather than by object, and a null selection leaves every row
        // unselected.
        if (selectedValue != null && selectedValue.getId().equals(item.getId())) {
            holder.mImgSelect.setImageResource(R.mipmap.icon_xuanzhonglan);
        }
        holder.contentView.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      if (listener != null) {
                                                          listener.onItemClick(v, item, position);
                                                      }
                                                  }
                                              }
        );
    }

    /**
     * Stores the value before calling the inherited refresh, so rows redrawn by it compare against
     * the new selection.
     */
    public void setSelectedValue(ValueInfo selectedValue) {
        this.selectedValue = selectedValue;
        refresh();
    }

}
