/*
 * Shows the company-created result screen. Tapping tv_index opens MainActivity and closes this
 * screen; tapping the view bound by a raw id copies that view's text to the clipboard.
 */
package com.briletec.invoice.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;

import app.invoice.main.util.LoginUtils;

public class CreateCompanySuccessActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, CreateCompanySuccessActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_index)
    public void onViewClicked() {
        MainActivity.launch(mContext);
        finish();
    }

    /**
     * The clicked view is cast to TextView, so the view with this id must be a TextView or the
     * cast throws.
     */
    @OnClick(2131297234)
    public void onHViewClicked(View view) {
        TextView v = (TextView) view;
        LoginUtils.copyToClipboard(mContext, v.getText().toString());
    }

    @Override
    public void initView() {
        setToolbarTitle("创建成功");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_company_result);
    }
}
