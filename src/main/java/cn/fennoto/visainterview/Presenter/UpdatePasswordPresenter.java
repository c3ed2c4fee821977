package cn.fennoto.visainterview.Presenter;

/**
 * The new password is passed as typed and as repeated, after the old one.
 */
public interface UpdatePasswordPresenter {
    void updatePwd(String OldPwd, String NewPwd, String RepeatPwd);
}
