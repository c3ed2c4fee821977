/*
 * Holds a single nested abstract callback that subclasses the com.zhy okhttp ResultCallback
 * without adding anything.
 */
package cn.fennoto.visainterview.util;

/**
 * Describe: 上传回调类型，UploadModel 使用
 */
public class OkHttpClientManager {
    public static abstract class ResultCallback<T> extends com.zhy.http.okhttp.callback.ResultCallback<T> {
    }
}
