/*
 * Mutable message entry; MessageCenterAdapter shows its subject, type, release time and read flag
 * in one row.
 */
package cn.fennoto.visainterview.models.bean;

/**
 * 消息列表的一条消息，FRead 为 "1" 时已读
 */
public class NewsInfo {
    private String FID;
    private String FContent;
    private String FSubject;
    private String FType;
    private String FReleaseTime;
    /**
     * Compared against "1" with the constant first, so null reads as not yet read.
     */
    private String FRead;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public void setFContent(String FContent) {
        this.FContent = FContent;
    }

    public String getFSubject() {
        return FSubject;
    }

    public void setFSubject(String FSubject) {
        this.FSubject = FSubject;
    }

    public String getFType() {
        return FType;
    }

    public void setFType(String FType) {
        this.FType = FType;
    }

    public String getFReleaseTime() {
        return FReleaseTime;
    }

    public void setFReleaseTime(String FReleaseTime) {
        this.FReleaseTime = FReleaseTime;
    }

    public String getFRead() {
        return FRead;
    }

    public void setFRead(String FRead) {
        this.FRead = FRead;
    }
}
