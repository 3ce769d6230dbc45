/*
 * Holds the views of one row in the mail invoice list: title, company name, amount, time, content
 * area and a select image with its container. The fields are filled through
 * MailOcrHolder_ViewBinder, and getLayoutId() names the row layout the base holder inflates.
 */
package com.briletec.invoice.ui.mailbox.ocr;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briletec.invoice.R;

import app.base.lib.common.ui.holder.BaseViewHolder;

public class MailOcrHolder extends BaseViewHolder {

    @BindView(R.id.mail_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.mail_tv_company_name)
    public TextView mTvCompanyName;
    @BindView(R.id.mail_tv_amount)
    public TextView mTvAmount;
    @BindView(R.id.ly_content)
    public LinearLayout mLyContent;
    @BindView(R.id.mail_tv_time)
    public TextView mTvTime;
    @BindView(R.id.mail_img_select)
    public ImageView mImgSelect;
    @BindView(R.id.mail_ly_select)
    public LinearLayout mLySelect;

    @Override
    public int getLayoutId() {
        return R.layout.item_mail_orc;
    }
}
