/*
 * Mutable key/value pair of strings for one row of business data.
 */
package cn.fennoto.visainterview.models.bean;

/**
 * 业务数据的一项：键和带标签的值
 */
public class ListBill {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
