/*
 * Holds the reply to a password change, FResult and IsSuccessed. Both are strings that Gson
 * matches to keys of exactly those names.
 */
package cn.fennoto.visainterview.models.bean;

public class UpdatePassword {

    String FResult;
    String IsSuccessed;

    public String getIsSuccessed() {
        return IsSuccessed;
    }

    public void setIsSuccessed(String isSuccessed) {
        IsSuccessed = isSuccessed;
    }

    public String getFResult() {
        return FResult;
    }

    public void setFResult(String FResult) {
        this.FResult = FResult;
    }
}
