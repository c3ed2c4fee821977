package cn.fennoto.visainterview.Presenter;

import android.content.Context;

import java.io.File;

/**
 * The Context is passed with each call rather than held by the presenter.
 */
public interface UploadImagePresenter {
    void uploadImage(Context mContext,File file, String CustID, String Taskid,String nameid);
}
