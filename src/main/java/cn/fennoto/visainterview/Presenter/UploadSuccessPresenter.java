/*
 * Declares one uploadSuccess call with fid, fcustid and name, the same as
 * ReUploadSuccessPresenter.
 */
package cn.fennoto.visainterview.Presenter;

public interface UploadSuccessPresenter {
    void uploadSuccess(String fid,String fcustid,String name) ;
}
