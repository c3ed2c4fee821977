/*
 * Declares one uploadSuccess call with fid, fcustid and name, the same as UploadSuccessPresenter.
 */
package cn.fennoto.visainterview.Presenter;

public interface ReUploadSuccessPresenter {
    void uploadSuccess(String fid,String fcustid,String name) ;
}
