/*
 * Row holder for the item_department layout. getLayoutId names the layout, and ButterKnife fills
 * the three public fields with its selection icon, name text and title text.
 */
package com.briletec.invoice.ui.invoice.department;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;

public class DepartmentHolder extends BaseViewHolder {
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
