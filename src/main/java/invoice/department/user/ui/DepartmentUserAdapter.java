/*
 * Renders users as rows showing the real name, the department name in parentheses and a selection
 * icon. setSelected stores one chosen user and refreshes.
 */
package invoice.department.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.user.DepartmentUserHolder;
import com.briletec.model.UserInfo;

import app.core.base.common.ui.adapter.BasePresenter;

public class DepartmentUserAdapter extends BasePresenter<DepartmentUserHolder,UserInfo> {

    private UserInfo selected;

    public void setSelected(UserInfo userInfo) {
        selected = userInfo;
        refresh();
    }

    @Override
    public void bind(DepartmentUserHolder holder, final UserInfo userInfo, final int position) {
        holder.mTvName.setText(userInfo.getRealname());
        holder.mTvTitle.setText("");
        // A department of Sales shows as (Sales). A null or empty name leaves the title blank,
        // since TextUtils.isEmpty treats both as empty.
        if(!TextUtils.isEmpty(userInfo.getDepartmentName()))
            holder.mTvTitle.setText("("+userInfo.getDepartmentName()+")");
        holder.mImgSelect.setImageResource(R.mipmap.icon_weixuanzhongbai);
        // Matches by user id, calling equals on the row's id, so that id must not be null.
        if(selected != null && userInfo.getUserId().equals(selected.getUserId()))
            holder.mImgSelect.setImageResource(R.mipmap.icon_xuanzhonglan);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, userInfo, position);
            }
        });

    }

}
