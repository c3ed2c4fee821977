/*
 * Converts between whole files and Base64 text using Android's Base64 with DEFAULT flags, which
 * wraps the encoded output into lines. Encoding reads the entire file into memory before encoding
 * it, and decoding writes the decoded bytes to the target path, replacing any file already there.
 */
package cn.fennoto.visainterview.util;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Describe: Base64编码解码
 */

public class Base64Helper {

    /**
     * 将文件转成base64 字符串
     *
     * @param path 文件路径
     * @return base64 字符串，出错时为 null
     */
    public static String encodeBase64File(String path) {
        try {
            File file = new File(path);
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            // 缓冲区至少 1 字节，否则空文件时 read 一直返回 0
            byte[] buffer = new byte[Math.max(bis.available(), 1)];
            // Reads until read returns -1; available() only sizes the buffer, so a file larger
            // than that estimate still arrives completely over several reads.
            while (true) {
                len = bis.read(buffer);
                if (len == -1)
                    break;
                baos.write(buffer, 0, len);
            }
            bis.close();
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, such as a missing path, is only logged here, so the caller sees null.
            Log.e("tag", "读取视频出现异常");
        }
        return null;
    }


    /**
     * 将base64字符转成文件
     *
     * @param base64 base64字符串
     * @param path   文件路径
     * @throws Exception
     */
    public static void decoderBase64File(String base64, String path) throws Exception {
        // Bad Base64 input and write failures are not caught and reach the caller.
        byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(path);
        out.write(buffer);
        out.close();
    }
}
