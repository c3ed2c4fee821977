/*
 * Declares one no-argument submitBill call, with no inputs passed and no result returned.
 */
package cn.fennoto.visainterview.Presenter;

public interface SubmitBillPresenter {
    void submitBill();
}
