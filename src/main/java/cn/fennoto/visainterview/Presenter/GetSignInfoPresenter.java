/*
 * Declares one no-argument getSignInfo call, so any inputs come from the implementing object.
 */
package cn.fennoto.visainterview.Presenter;

public interface GetSignInfoPresenter {
    void getSignInfo();
}
