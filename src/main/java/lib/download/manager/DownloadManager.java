/*
 * Downloads a URL into a file in the app's file cache and reports each step to one listener.
 * download posts PRE, then either finishes at once from an existing file or queues fetch on the
 * executor, which streams the body to disk while posting progress and then checks the MD5, ending
 * in FINISH or ERROR. Managers are shared per tag, so callers using one tag share its listener,
 * file name and executor.
 */
package lib.download.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.file.cache.FileCache;
import lib.download.model.DownloadInfo;

/**
 * Downloads files into the app's file cache on background threads, one manager per tag. A file
 * given an MD5 is kept only when its MD5 matches; the listener hears every step on the main thread.
 */
public class DownloadManager {
    /**
     * Managers are never removed, so each tag's manager lives as long as the process.
     */
    private static final Map<String, DownloadManager> MANAGERS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread by default, so one manager's downloads run one after another, in the order
     * they were queued.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private DownloadListener listener;
    private String fileName;

    public static synchronized DownloadManager getInstance(String tag) {
        DownloadManager manager = MANAGERS.get(tag);
        if (manager == null) {
            manager = new DownloadManager();
            MANAGERS.put(tag, manager);
        }
        return manager;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** How many downloads run at once. */
    public void setMaxDownloadCount(int count) {
        // shutdown does not cancel work already queued, so running and waiting downloads finish on
        // the old threads while new ones go to the new pool; a count below 1 becomes 1.
        executor.shutdown();
        executor = Executors.newFixedThreadPool(Math.max(1, count));
    }

    /** The name a download is saved under when download() is given none. */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Saves url as fileName. With useCache a file already there whose MD5 matches is taken as
     * downloaded; md5 may be empty, then any file is kept.
     */
    public DownloadInfo download(String url, String fileName, boolean useCache, String md5) {
        String name = TextUtils.isEmpty(fileName) ? this.fileName : fileName;
        final DownloadInfo task = new DownloadInfo(url, FileCache.getInstance().getFilePath(name), md5);
        final File file = new File(task.getFilePath());
        // The returned task may not show PRE yet, because the status is applied only when the main
        // thread runs the post.
        notifyStatus(task, DownloadInfo.Status.STATUS_DOWNLOAD_PRE);
        // The existing file is hashed on the calling thread; with an empty md5, any existing file
        // counts as downloaded.
        if (useCache && file.exists() && matches(file, md5)) {
            task.setProgress(100);
            notifyStatus(task, DownloadInfo.Status.STATUS_DOWNLOAD_FINISH);
            return task;
        }
        executor.execute(() -> {
            try {
                fetch(task, file);
                if (!matches(file, md5)) {
                    throw new IOException("MD5 mismatch: " + url);
                }
                notifyStatus(task, DownloadInfo.Status.STATUS_DOWNLOAD_FINISH);
            } catch (IOException e) {
                // A failed or mismatched download leaves no file behind, so a later cached call
                // cannot pick up a partial one.
                file.delete();
                notifyStatus(task, DownloadInfo.Status.STATUS_DOWNLOAD_ERROR);
            }
        });
        return task;
    }

    private void fetch(DownloadInfo task, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long length = connection.getContentLengthLong();
            notifyStatus(task, DownloadInfo.Status.STATUS_DOWNLOADING);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The percent is computed in long to avoid overflow; for example, a length of
                    // 200000 after 8192 bytes gives 819200/200000 = 4. An unknown length (-1)
                    // keeps the percent at 0.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // Progress is posted only when the whole percent changes, so a file causes
                    // about a hundred posts rather than one per buffer.
                    if (progress != task.getProgress()) {
                        task.setProgress(progress);
                        mainHandler.post(() -> {
                            // The listener is read when the post runs, so a listener set in
                            // between gets the call.
                            if (listener != null) listener.onProgress(task);
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The status is set on the main thread, so each listener call sees the status it is about. */
    private void notifyStatus(DownloadInfo task, DownloadInfo.Status status) {
        mainHandler.post(() -> {
            task.setStatus(status);
            if (listener != null) listener.onStatusChanged(task);
        });
    }

    private static boolean matches(File file, String md5) {
        // The comparison ignores case because md5Of yields lower-case hex; a file that can't be
        // hashed gives null and so never matches a given md5.
        return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(md5Of(file));
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
