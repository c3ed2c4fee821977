/*
 * Declares one call that fetches bills under a filter type and a filter value.
 */
package cn.fennoto.visainterview.Presenter;

public interface GetBillListPresenter {
    void getBillList(String filterftype,String filter);
}
