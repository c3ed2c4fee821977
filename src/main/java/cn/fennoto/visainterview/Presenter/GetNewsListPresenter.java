/*
 * Declares a no-argument call that fetches the news list.
 */
package cn.fennoto.visainterview.Presenter;

public interface GetNewsListPresenter {
    void getNewsList();
}
