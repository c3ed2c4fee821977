/*
 * Describes one photo record. Four fields take their values from Chinese-labelled JSON keys. FID
 * and AddTime carry no annotation, so Gson matches them only by their exact field names, case
 * included.
 */
package cn.fennoto.visainterview.models.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 文件明细表
 */
public class FileDetail {

    @SerializedName("照片名称")
    public String filename;//照片名称

    @SerializedName("照片说明")
    public String fileinstruction;//照片说明

    @SerializedName("文件种类")
    public String filetype;//文件种类

    @SerializedName("上传时间")
    public String uptime;//上传时间

    /**
     * GetBillDetail.FileDetail has the same shape but is a separate type, so a list of one cannot
     * be passed where a list of the other is expected.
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

    /**
     * The parameter differs from the field only in case, so the bare assignment sets the field.
     */
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }
}
