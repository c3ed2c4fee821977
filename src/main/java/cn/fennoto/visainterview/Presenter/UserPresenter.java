/*
 * Declares a login call that takes a username and a password.
 */
package cn.fennoto.visainterview.Presenter;

public interface UserPresenter {
    public void login(String username, String password);
}
