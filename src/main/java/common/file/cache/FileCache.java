package common.file.cache;

import com.blankj.utilcode.utils.Utils;

import java.io.File;

/**
 * Files the app downloads for later (ad covers), in its own cache folder.
 */
public class FileCache {
    private static final FileCache INSTANCE = new FileCache();

    public static FileCache getInstance() {
        return INSTANCE;
    }

    public File getDir() {
        File dir = new File(Utils.getContext().getCacheDir(), "files");
        dir.mkdirs();
        return dir;
    }

    public String getFilePath(String name) {
        return new File(getDir(), name).getAbsolutePath();
    }
}
