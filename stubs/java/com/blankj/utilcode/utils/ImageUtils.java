package com.blankj.utilcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The picture in the file, or null when it can't be read. */
    public static Bitmap getBitmap(String filePath) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(filePath))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
