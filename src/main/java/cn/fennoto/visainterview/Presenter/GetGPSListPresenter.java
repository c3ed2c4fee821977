/*
 * Declares one call that fetches the GPS list for a user from a base URL.
 */
package cn.fennoto.visainterview.Presenter;

public interface GetGPSListPresenter {
    void getGPSList(String url, String userId);
}
