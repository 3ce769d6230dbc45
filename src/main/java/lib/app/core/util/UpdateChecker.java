package lib.app.core.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briletec.invoice.downloadfile.DownloadFileService;
import com.briletec.model.AppConfigInfo;

import app.common.base.core.util.ToastUtils;
import app.core.base.common.http.ApiCallback;
import app.dialog.DialogFactory;
import app.net.api.ServerApi;
import core.config.AppConfigManager;

/**
 * Version check: the server's config names a download only when a newer version is out. On the
 * user's go, DownloadFileService fetches it (checked against the config's MD5) and installs it.
 */
public class UpdateChecker {
    private final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        if (DownloadFileService.downloading) {
            ToastUtils.show("新版本正在下载中");
            return;
        }
        new ServerApi().getAppConfig(new ApiCallback<AppConfigInfo>() {
            @Override
            public void onFailure(int code, String response, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(AppConfigInfo config, String response, String msg) {
                if (config == null || TextUtils.isEmpty(config.getDOWNLOAD_URL())) {
                    ToastUtils.show("当前已是最新版本");
                    return;
                }
                // the download service reads the URL and MD5 from the stored config
                AppConfigManager.getInstance().setConfig(config);
                DialogFactory.showVersionUpdateDialog(context, "发现新版本", "新版本已发布，是否立即更新？", "立即更新",
                        (dialog, which) -> {
                            dialog.dismiss();
                            context.startService(new Intent(context, DownloadFileService.class));
                            ToastUtils.show("正在后台下载新版本");
                        }).setCloseVisible(true);
            }
        });
    }
}
