/*
 * Reply to a file upload, holding only the result type string.
 */
package cn.fennoto.visainterview.models.bean;

/**
 * 文件上传结果，Type 为 "1" 时上传成功
 */
public class UploadFile {
    private String Type;

    public String getType() {
        return Type;
    }
}
