/*
 * Tests the server-address setting reached from the login screen: saving an address changes the
 * base URL the app uses and keeps it, reset clears it, and a blank entry is refused. Two pieces of
 * shared state carry the address: the static AppConstants.customBaseUrl and the cached entry under
 * BaseUrlProvider.CUSTOM_BASE_URL_KEY. BaseUrlProvider.init reads the cached entry back into the
 * static.
 */
package com.briletec.invoice.ui.login;

import android.widget.TextView;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.base.common.config.AppConstants;
import core.config.AppConfigManager;
import core.config.BaseUrlProvider;
import storage.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceSettingActivityTest extends AppTestSupport {

    @Test
    public void loginLinkOpensTheSettingWhoseAddressTheAppThenUses() {
        // Both the static and the cached value are blanked so the test starts with no custom
        // address.
        AppConstants.customBaseUrl = "";
        CacheUtils.put(BaseUrlProvider.CUSTOM_BASE_URL_KEY, "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_setting_service).performClick();
        assertEquals(ServiceSettingActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ServiceSettingActivity setting = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        String address = "127.0.0.1:" + server.port();
        ((TextView) setting.findViewById(R.id.serice_ed_ip)).setText(address);
        setting.findViewById(R.id.setting_service_tv_save).performClick();
        assertEquals("http://" + address + "/", AppConstants.customBaseUrl);
        assertTrue(setting.isFinishing());

        // kept across starts: the next start reads it back and fetches the config from that server
        AppConstants.customBaseUrl = "";
        BaseUrlProvider.init();
        assertEquals(server.baseUrl(), AppConstants.customBaseUrl);
        Robolectric.buildActivity(StartActivity.class).setup();
        // StartActivity loads the config from the saved address, the stub server, and the wait
        // ends once a config is present.
        waitFor(() -> AppConfigManager.getInstance().getConfig() != null);
        assertNotNull(AppConfigManager.getInstance().getConfig().getTS());
    }

    @Test
    public void resetGoesBackToTheBuiltInServer() {
        ActivityController<ServiceSettingActivity> controller = Robolectric.buildActivity(ServiceSettingActivity.class).setup();
        TextView field = controller.get().findViewById(R.id.serice_ed_ip);
        // Before reset the field shows the stub server's base URL, the address in effect for this
        // test.
        assertEquals(server.baseUrl(), field.getText().toString());
        controller.get().findViewById(R.id.setting_service_tv_resetting).performClick();
        // Reset clears all three places: the static, the cached entry and the field.
        assertEquals("", AppConstants.customBaseUrl);
        assertEquals("", CacheUtils.get(BaseUrlProvider.CUSTOM_BASE_URL_KEY));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void emptyAddressIsRefused() {
        ServiceSettingActivity setting = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        ((TextView) setting.findViewById(R.id.serice_ed_ip)).setText(" ");
        setting.findViewById(R.id.setting_service_tv_save).performClick();
        assertEquals(server.baseUrl(), AppConstants.customBaseUrl);
        assertEquals("请输入服务器地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
