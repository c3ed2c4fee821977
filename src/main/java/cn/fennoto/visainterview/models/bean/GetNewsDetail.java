/*
 * Read-only detail of one message; the private fields have no setters, so only reflection-based
 * parsing fills them.
 */
package cn.fennoto.visainterview.models.bean;

/**
 * 消息详情
 */
public class GetNewsDetail {
    private String FType;
    private String FSubject;
    private String FReleaseTime;
    private String FContent;

    public String getFType() {
        return FType;
    }

    public String getFSubject() {
        return FSubject;
    }

    public String getFReleaseTime() {
        return FReleaseTime;
    }

    public String getFContent() {
        return FContent;
    }
}
