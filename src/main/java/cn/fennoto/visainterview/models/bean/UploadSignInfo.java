/*
 * Holds the reply to a sign-in upload: a result string and the recorded sign time. Both are
 * matched to JSON keys by exact field name.
 */
package cn.fennoto.visainterview.models.bean;

public class UploadSignInfo {

    //FSignTime:签到时间
    private String FResult;
    private String FSignTime;

    public void setFResult(String FResult) {
        this.FResult = FResult;
    }

    public void setFSignTime(String FSignTime) {
        this.FSignTime = FSignTime;
    }

    public String getFResult() {
        return FResult;
    }

    public String getFSignTime() {
        return FSignTime;
    }
}
