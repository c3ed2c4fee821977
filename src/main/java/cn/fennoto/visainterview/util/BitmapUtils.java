/*
 * A single-instance helper that reports whether a path is non-null and names an existing file.
 */
package cn.fennoto.visainterview.util;

import java.io.File;

/**
 * Describe: 文件工具
 */
public enum BitmapUtils {
    INSTANCE;

    public boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
