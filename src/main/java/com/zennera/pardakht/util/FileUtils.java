package com.zennera.pardakht.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage, isun/files, where the new version is downloaded.
 */
public class FileUtils {

    public static void init() {
        // mkdirs returns false when the folder already exists, and that result is ignored.
        new File(Environment.getExternalStorageDirectory(), "isun/files").mkdirs();
    }
}
