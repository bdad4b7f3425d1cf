package kr.co.galnetra.module.common.util;

import java.io.File;

public class FileUtil {

    /**
     * The path itself when no file is there, else the same name with the first free " (n)" before
     * its extension.
     */
    public static String getNewFileName(String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String extension = dot < 0 ? "" : name.substring(dot);
        for (int i = 1; file.exists(); i++) {
            file = new File(file.getParentFile(), base + " (" + i + ")" + extension);
        }
        return file.getPath();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
