/*
 * Holds the reply to saving file information: a result string plus the FID and AddTime of the new
 * record. Gson fills each one by its exact field name.
 */
package cn.fennoto.visainterview.models.bean;

public class SaveFileInfo {

    //FID：记录编号；AddTime:添加时间
    private String FID;
    private String AddTime;
    private String FResult;

    public void setFResult(String FResult) {
        this.FResult = FResult;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getFResult() {
        return FResult;
    }

    public String getFID() {
        return FID;
    }

    public String getAddTime() {
        return AddTime;
    }
}
