package cn.fennoto.visainterview.Presenter;

import android.content.Context;

import java.io.File;

/**
 * index is the file's position in the list, which UploadImagePresenter does not take.
 */
public interface ReUploadFilePresenter {
    void reuploadImage(Context context,File file, String fcustid, String picname,int index,String fid);
}
