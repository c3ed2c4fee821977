package cn.fennoto.visainterview.Presenter;

/**
 * The old password is passed together with the new one for the given user.
 */
public interface UpdatePasswordPresenter {
    void updatePwd(String UserID, String OldPwd, String NewPwd);
}
