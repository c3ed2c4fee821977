/*
 * Holds one day's attendance record: the sign date, morning and evening sign times, company
 * coordinates, distance, weekday and two signed flags. Every value is a String with no annotation,
 * so Gson maps JSON keys by exact field name. The flags are text, so callers test them with a form
 * like "1".equals(getFAMSigned()) rather than as booleans.
 */
package cn.fennoto.visainterview.models.bean;

public class GetSignInfo {

    //FSignDate:签到日期；FSignAMTime:上班签到时间；FSignPMTime:下班签到时间；
    // FSignCom_Jingdu:签到公司经度；FSignCom_Weidu:签到公司纬度；FSignWeek：周几
    // FSignDistance:签到坐标与公司坐标距离；FAMSigned：是否上班签到（1=已签到，0=未签到）；
    // FPMSigned：是否下班签到（1=已签到，0=未签到）

    private String FSignDate;
    private String FSignAMTime;
    private String FSignPMTime;
    private String FSignCom_Jingdu;
    private String FSignCom_Weidu;
    /**
     * The distance arrives as text, so comparing it needs parsing first. A null or empty value
     * makes Double.parseDouble throw.
     */
    private String FSignDistance;
    private String FSignWeek;
    /**
     * If this key is absent, the value is null, which matches neither flag value and so reads as
     * not signed in a string-equality test.
     */
    private String FAMSigned;
    private String FPMSigned;

    public void setFSignDate(String FSignDate) {
        this.FSignDate = FSignDate;
    }

    public String getFSignWeek() {
        return FSignWeek;
    }

    public void setFSignWeek(String FSignWeek) {
        this.FSignWeek = FSignWeek;
    }

    public void setFSignAMTime(String FSignAMTime) {
        this.FSignAMTime = FSignAMTime;
    }

    public void setFSignPMTime(String FSignPMTime) {
        this.FSignPMTime = FSignPMTime;
    }

    public void setFSignCom_Jingdu(String FSignCom_Jingdu) {
        this.FSignCom_Jingdu = FSignCom_Jingdu;
    }

    public void setFSignCom_Weidu(String FSignCom_Weidu) {
        this.FSignCom_Weidu = FSignCom_Weidu;
    }

    public void setFSignDistance(String FSignDistance) {
        this.FSignDistance = FSignDistance;
    }

    public void setFAMSigned(String FAMSigned) {
        this.FAMSigned = FAMSigned;
    }

    public void setFPMSigned(String FPMSigned) {
        this.FPMSigned = FPMSigned;
    }

    public String getFSignDate() {
        return FSignDate;
    }

    public String getFSignAMTime() {
        return FSignAMTime;
    }

    public String getFSignPMTime() {
        return FSignPMTime;
    }

    public String getFSignCom_Jingdu() {
        return FSignCom_Jingdu;
    }

    public String getFSignCom_Weidu() {
        return FSignCom_Weidu;
    }

    public String getFSignDistance() {
        return FSignDistance;
    }

    public String getFAMSigned() {
        return FAMSigned;
    }

    public String getFPMSigned() {
        return FPMSigned;
    }

}
