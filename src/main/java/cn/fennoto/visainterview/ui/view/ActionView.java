package cn.fennoto.visainterview.ui.view;

/**
 * Shared by every view interface here: dialog display, closing the screen and error messages.
 */
public interface ActionView {

	/**
	 * 显示对话框
	 * @param msg
	 */
	void showDialog(String msg);

	/**
	 * 隐藏对话框
	 */
	void hideDialog();

	/**
	 * Activity 结束
	 */
	void activityFinish();

	/**
	 * Toast异常
	 * @param msg
	 */
	void showError(String msg);
}
