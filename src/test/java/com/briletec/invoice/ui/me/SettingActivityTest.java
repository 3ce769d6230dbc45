package com.briletec.invoice.ui.me;

import android.content.Intent;

import com.briletec.invoice.R;
import com.briletec.invoice.downloadfile.DownloadFileService;
import com.briletec.invoice.ui.common.CommonWebViewActivity;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.ui.me.setting.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.login.binding.KeyValuePair;
import common.file.cache.FileCache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends MeTestSupport {
    private static final byte[] PACKAGE = "PK\u0003\u0004 new version".getBytes();

    private SettingActivity open() {
        return open(SettingActivity.class, null);
    }

    /** Taps the version row, agrees to update and runs the download service it starts. */
    private void updateFromSettings() {
        SettingActivity activity = open();
        click(activity.findViewById(R.id.setting_ly_version));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dia_update_tv_ok));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadFileService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void helpAndAboutPagesOpen() {
        SettingActivity activity = open();
        click(activity.findViewById(R.id.setting_tv_help));
        assertTrue(nextStarted().getStringExtra(CommonWebViewActivity.EXTRA_URL).endsWith("/help.html"));
        click(activity.findViewById(R.id.setting_tv_up_about));
        assertTrue(nextStarted().getStringExtra(CommonWebViewActivity.EXTRA_URL).endsWith("/about.html"));
    }

    @Test
    public void logoutAfterConfirmRestartsMainForLogin() {
        SettingActivity activity = open();
        click(activity.findViewById(R.id.setting_tv_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(MainActivity.JUMP_TYPE_RELOGIN, main.getIntExtra(MainActivity.MAIN_JUMP_TYPE, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatIsBound() {
        SettingActivity activity = open();
        KeyValuePair auth = new KeyValuePair();
        auth.key = "wx-code-2";
        EventBus.getDefault().post(auth);
        waitFor(() -> "已绑定".equals(activity.mTvBindwx.getText().toString()));
        assertTrue(user.unionid.startsWith("u"));
    }

    @Test
    public void newVersionIsDownloadedCheckedAndInstalled() throws Exception {
        click(open().findViewById(R.id.setting_ly_version));
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.state().update = PACKAGE;
        updateFromSettings();
        Intent[] installer = new Intent[1];
        waitFor(() -> (installer[0] = nextStarted()) != null);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertTrue(installer[0].getData().getPath().endsWith("huapiao.apk"));
        assertArrayEquals(PACKAGE, Files.readAllBytes(new File(FileCache.getInstance().getFilePath("huapiao.apk")).toPath()));
        assertFalse(DownloadFileService.downloading);
    }

    @Test
    public void packageNotMatchingItsMd5IsNotInstalled() {
        server.state().update = PACKAGE;
        server.state().updateMd5 = "00000000000000000000000000000000";
        updateFromSettings();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
        assertNull(nextStarted());
        assertFalse(new File(FileCache.getInstance().getFilePath("huapiao.apk")).exists());
    }
}
