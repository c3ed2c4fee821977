/*
 * Holds one bill row for a list. Gson fills each field from the Chinese-labelled JSON key in its
 * SerializedName annotation and writes the fields directly, so the setters only serve code that
 * builds or edits a row itself. Renaming a Java field leaves parsing unchanged, but editing an
 * annotation string stops that field from being filled.
 */
package cn.fennoto.visainterview.models.bean;

import com.google.gson.annotations.SerializedName;

public class BillInfo {

    @SerializedName("客户内码")
    private String customer_code;//客户内码

    @SerializedName("送件序号")
    private String send_number;//送件序号

    @SerializedName("客户姓名")
    private String customer_name;//客户姓名

    @SerializedName("业务部门")
    private String department;//业务部门

    @SerializedName("录入时间")
    private String input_time;//录入时间

    /**
     * The field is capitalised and the setter parameter is lowercase, so the setter's bare
     * assignment reaches this field without needing this.
     */
    @SerializedName("信贷专员")
    private String Credit;//信贷专员

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getSend_number() {
        return send_number;
    }

    public void setSend_number(String send_number) {
        this.send_number = send_number;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getInput_time() {
        return input_time;
    }

    public void setInput_time(String input_time) {
        this.input_time = input_time;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }
}
