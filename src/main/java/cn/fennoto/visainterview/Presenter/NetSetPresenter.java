/*
 * Declares one save call that takes netip, serviceip and servicename strings.
 */
package cn.fennoto.visainterview.Presenter;

public interface NetSetPresenter {
    void save(String netip,String serviceip,String servicename);
}
