/*
 * Holds the reply after an upload is confirmed: a result string and the stored upload time. Both
 * are matched to JSON keys by exact field name.
 */
package cn.fennoto.visainterview.models.bean;

public class UploadSuccess {

    private String FResult;
    private String UploadTime;

    public void setFResult(String FResult) {
        this.FResult = FResult;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public String getFResult() {
        return FResult;
    }

    public String getUploadTime() {
        return UploadTime;
    }
}
