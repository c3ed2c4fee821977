/*
 * Declares an image upload that takes a Context, the file, fcustid, name and fid.
 */
package cn.fennoto.visainterview.Presenter;

import android.content.Context;

import java.io.File;

public interface UploadImagePresenter {
    void uploadImage(Context context,File imageFile, String fcustid, String name,String fid);
}
