/*
 * Declares a single upload operation that sends a local image file, tagged with two ids, and
 * reports a String result through the callback.
 */
package cn.fennoto.visainterview.models;

import android.content.Context;

import cn.fennoto.visainterview.util.OkHttpClientManager;

import java.io.File;

public interface UploadModel {
    void uploadImage(
            Context cContext,
            File mFile,
            String UserID,
            String UID,
            final OkHttpClientManager.ResultCallback<String> callback);
}
