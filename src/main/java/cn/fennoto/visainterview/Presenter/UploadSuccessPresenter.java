package cn.fennoto.visainterview.Presenter;

public interface UploadSuccessPresenter {
    void uploadSuccess(String code,String CustID,String image) ;
}
