/*
 * Row holder that uses the same item_department layout and view ids as DepartmentHolder.
 * ButterKnife fills its selection icon, name and title fields.
 */
package com.briletec.invoice.ui.invoice.department.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;

public class DepartmentUserHolder extends BaseViewHolder {
    @BindView(R.id.img_select)
    public ImageView mImgSelect;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return  R.layout.item_department;
    }
}
