package com.briletec.invoice.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.briletec.invoice.R;
import com.cyvoto.doctor.common.base.BaseActivity;

import app.core.base.common.config.AppConstants;
import core.config.BaseUrlProvider;
import storage.CacheUtils;

/**
 * Server address setting: a saved address replaces the built-in server for every request, and
 * is kept across starts; reset goes back to the built-in one.
 */
public class ServiceSettingActivity extends BaseActivity {
    public EditText mEdIp;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ServiceSettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_service_setting);
    }

    @Override
    public void initView() {
        setTitleText("服务器设置");
        // The field opens with the value currently in AppConstants.customBaseUrl.
        mEdIp.setText(AppConstants.customBaseUrl);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_service_tv_save:
                String url = mEdIp.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    showToast("请输入服务器地址");
                    return;
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                if (!url.endsWith("/")) {
                    url += "/";
                }
                saveAddress(url);
                showToast("保存成功");
                finish();
                break;
            case R.id.setting_service_tv_resetting:
                // Reset writes an empty string to both places and stays on the screen with the
                // field cleared.
                saveAddress("");
                mEdIp.setText("");
                showToast("已恢复默认服务器");
                break;
            default:
                break;
        }
    }

    private void saveAddress(String url) {
        // The in-memory field and the cached copy are always written together, so the running app
        // and the stored value agree.
        AppConstants.customBaseUrl = url;
        CacheUtils.put(BaseUrlProvider.CUSTOM_BASE_URL_KEY, url);
    }
}
