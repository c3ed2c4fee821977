package cn.fennoto.visainterview.Presenter;

import android.content.Context;

import java.io.File;

/**
 * Key is an int here, whereas UploadImagePresenter takes a String nameid.
 */
public interface ReUploadFilePresenter {
    void reuploadImage(Context mContext,File file, String CustID, String Taskid,int Key,String fname);
}
