/*
 * Static helpers. checkLogin asks UserManager and otherwise starts LoginActivity, isValidPassword
 * applies one regex, and the rest use the clipboard or start an intent. Each started intent
 * carries FLAG_ACTIVITY_NEW_TASK, so a Context that is not an Activity can be passed.
 */
package app.invoice.main.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.utils.AppUtils;
import com.briletec.invoice.ui.login.LoginActivity;

import app.common.base.core.util.ToastUtils;
import java.io.File;
import lib.download.model.DownloadInfo;
import shared.common.data.account.user.UserManager;

/**
 * Small app helpers: login checks, password rule, clipboard, phone, browser and installer.
 */
public class LoginUtils {

    public static boolean isLoggedIn(Context context) {
        return UserManager.getInstance().isLogin();
    }

    /** Opens the login screen when nobody is logged in. */
    public static boolean checkLogin(Context context) {
        // false means the login screen was just started; nothing here resumes the caller's action
        // after login.
        if (isLoggedIn(context)) return true;
        LoginActivity.start(context);
        return false;
    }

    /** 6 to 20 characters with at least one letter and one digit, nothing else. */
    public static boolean isValidPassword(String pwd) {
        // The lookaheads require a digit and a letter anywhere, and the character class then
        // allows only ASCII letters and digits, 6 to 20 of them. "abc123" passes, while "abcdef"
        // (no digit) and "abc_123" (underscore) fail.
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    }

    public static boolean isLetterAndDigit(String pwd) {
        return isValidPassword(pwd);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast shows on every copy, including copies made through copyText.
        ToastUtils.show("已复制到剪贴板");
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAlipayInstalled(Context context) {
        return AppUtils.isInstallApp(context, "com.eg.android.AlipayGphone");
    }

    /** Hands a downloaded package to the system installer (through the app's file provider). */
    public static void installApk(Context context, DownloadInfo task) {
        File file = new File(task.getFilePath());
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
