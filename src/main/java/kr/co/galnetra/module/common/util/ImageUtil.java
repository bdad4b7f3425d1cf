package kr.co.galnetra.module.common.util;

import android.os.Environment;

import java.io.File;

public class ImageUtil {

    /**
     * Makes the folder at this path under external storage, with its parents, if it is missing.
     */
    public static File createFolder(String relativePath) {
        File folder = new File(Environment.getExternalStorageDirectory(), relativePath);
        folder.mkdirs();
        return folder;
    }
}
