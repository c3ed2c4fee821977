/*
 * Declares one call that fetches the bill detail for an fcustid.
 */
package cn.fennoto.visainterview.Presenter;

public interface GetBillDetailPresenter {
    void getBillDetail(String fcustid);
}
