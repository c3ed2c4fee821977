/*
 * Read-only login reply; with no setters, its fields can only be filled by reflection, such as a
 * JSON parser.
 */
package cn.fennoto.visainterview.models.bean;

/**
 * 登录结果，IsMatch 与 IsUnable 为 "是" 或 "否"
 */
public class GetLoginResult {
    private String IsMatch;
    private String IsUnable;
    private String UserID;

    public String getIsMatch() {
        return IsMatch;
    }

    public String getIsUnable() {
        return IsUnable;
    }

    public String getUserID() {
        return UserID;
    }
}
