/*
 * Declares a no-argument call that fetches one news item's detail.
 */
package cn.fennoto.visainterview.Presenter;

public interface GetNewsDetailPresenter {
    void getNewsDetail();
}
