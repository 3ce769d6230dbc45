package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.briletec.model.BannerInfo;

import common.file.cache.FileCache;
import common.util.HashUtils;
import storage.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Prepares the splash ad of the next start: keeps the ad from the config and downloads its image
 * into the file cache, named by the hash of its URL.
 */
public class AdLauncher {

    public static void show(BannerInfo ad, Context context) {
        if (ad == null || TextUtils.isEmpty(ad.getIcon())) {
            CacheUtils.put("SplashScreen", null);
            return;
        }
        CacheUtils.put("SplashScreen", ad);
        final String url = ad.getIcon();
        final File target = new File(FileCache.getInstance().getFilePath(HashUtils.hash(url) + ".jpg"));
        if (target.exists()) return;
        new Thread(() -> download(url, target)).start();
    }

    private static void download(String url, File target) {
        File part = new File(target.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (Exception e) {
            part.delete();
            return;
        }
        part.renameTo(target);
    }

    /** The folder downloads are saved in, ending with a separator. */
    public static String getSaveDir() {
        return FileCache.getInstance().getDir().getAbsolutePath() + File.separator;
    }
}
