/*
 * Specializes FileOperationFragment for photos; its one override reports "jpg" as the file type.
 */
package cn.fennoto.visainterview.ui.fragment;

/**
 * 照片上传
 */
public class PictureOperationFragment extends FileOperationFragment {
    /**
     * 无网络离线保存后返回业务页面时置为true，业务页面据此从本地数据重建
     */
    public static boolean isBack = false;

    @Override
    String fileType() {
        return "jpg";
    }
}
