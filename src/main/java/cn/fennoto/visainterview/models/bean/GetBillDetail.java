/*
 * Holds one bill together with its attached files. The six header fields use the same JSON keys as
 * BillInfo, and the key "文件" fills a list of the nested FileDetail type. Gson writes the fields
 * directly, so the annotation strings decide what gets parsed. The getters and setters only serve
 * the code that reads or builds a detail.
 */
package cn.fennoto.visainterview.models.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBillDetail {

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

    @SerializedName("信贷专员")
    private String Credit;//信贷专员

    /**
     * Unlike the other fields, this one is package-private. If the JSON lacks the key, the list
     * stays null, so any caller that iterates it needs a null check first.
     */
    @SerializedName("文件")
    List<FileDetail> list;

    /**
     * This field has no annotation, so Gson fills it only from a JSON key literally named time.
     * Otherwise it stays null until setTime is called.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }

    public String getInput_time() {
        return input_time;
    }

    public void setInput_time(String input_time) {
        this.input_time = input_time;
    }

    public List<FileDetail> getList() {
        return list;
    }

    public void setList(List<FileDetail> list) {
        this.list = list;
    }

    /**
     * This static nested type repeats the top-level FileDetail with the same keys. Because it is a
     * distinct type, getList returns this class and not the top-level one.
     */
    public static class FileDetail {

        @SerializedName("照片名称")
        public String filename;//照片名称

        @SerializedName("照片说明")
        public String fileinstruction;//照片说明

        @SerializedName("文件种类")
        public String filetype;//文件种类

        @SerializedName("上传时间")
        public String uptime;//上传时间

        /**
         * FID and AddTime have no annotation, so their JSON keys must match these names exactly,
         * case included.
         */
        public String FID;

        public String AddTime;

        public String getFID() {
            return FID;
        }

        public void setFID(String FID) {
            this.FID = FID;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFileinstruction() {
            return fileinstruction;
        }

        public void setFileinstruction(String fileinstruction) {
            this.fileinstruction = fileinstruction;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }
    }
}
