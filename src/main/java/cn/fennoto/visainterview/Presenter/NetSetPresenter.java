package cn.fennoto.visainterview.Presenter;

public interface NetSetPresenter {
    void save(String un,String da,String url);
}
