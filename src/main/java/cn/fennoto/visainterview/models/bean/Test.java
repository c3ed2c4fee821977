/*
 * Holds a single string read from the JSON key named GetBillList.
 */
package cn.fennoto.visainterview.models.bean;

public class Test {
    String GetBillList;

    public String getGetBillList() {
        return GetBillList;
    }

    public void setGetBillList(String getBillList) {
        GetBillList = getBillList;
    }
}
