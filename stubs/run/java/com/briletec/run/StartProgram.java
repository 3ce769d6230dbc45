package com.briletec.run;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.login.LoginActivity;
import com.briletec.invoice.ui.login.ServiceSettingActivity;
import com.briletec.invoice.ui.start.StartActivity;
import com.briletec.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.start.PermissionHelper;
import core.config.AppConfigManager;

import static org.robolectric.Shadows.shadowOf;

/*
 * Starts the program as a user would, for the README's start command (not part of `mvn test`):
 * the server stand-in on 127.0.0.1, then the app under Robolectric from StartActivity. The first
 * start leads to login, where the server address setting points the app at the stand-in; the
 * next start takes its config from there. Each screen reached is printed (activity and visible
 * texts) and the last one is saved as target/screens/last.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private Activity last;

    @Test
    public void run() throws IOException {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        try {
            StartActivity start = show(Robolectric.buildActivity(StartActivity.class).setup().get());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            start.onRequestPermissionsResult(PermissionHelper.REQUEST_STORAGE,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            LoginActivity login = show(next(LoginActivity.class));
            login.findViewById(R.id.login_tv_setting_service).performClick();
            ServiceSettingActivity setting = show(next(ServiceSettingActivity.class));
            ((TextView) setting.findViewById(R.id.serice_ed_ip)).setText(server.baseUrl());
            setting.findViewById(R.id.setting_service_tv_save).performClick();
            System.out.println("server address set to " + server.baseUrl());

            show(Robolectric.buildActivity(StartActivity.class).setup().get());
            long end = System.currentTimeMillis() + 10000;
            while (AppConfigManager.getInstance().getConfig() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            System.out.println("config from the stand-in, server time " + AppConfigManager.getInstance().getConfig().getTS());
            show(next(LoginActivity.class));
            screenshot(new File("target/screens/last.png"));
        } finally {
            server.stop();
        }
    }

    /** Lets the screen's timers run out, then builds the activity that was started last. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) intent = shadowOf(last).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T show(T activity) {
        last = activity;
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        return activity;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence h = ((TextView) view).getHint();
            if (t != null && t.length() > 0) texts.add(t.toString());
            else if (h != null && h.length() > 0) texts.add("[" + h + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void screenshot(File file) throws IOException {
        View root = last.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
