/*
 * Base for the quiz commands: command runs execute either on the calling thread or, after
 * setThreadFlag(true), on a new daemon thread. It then passes the returned BaseBean to the
 * registered CommandCallBack. Exceptions from execute are printed, and a null result means no
 * callback, so subclasses that report later call mCommandCallBack themselves.
 */
package kr.co.galnetra.module.quiz.command;

import android.app.Activity;
import android.util.Log;

public abstract class Command {

	static final String TAG = Command.class.getSimpleName();

	protected CommandCallBack mCommandCallBack = null;

	private boolean mThreadFlag = false;
	private BaseBean mBaseBean = null;

	public void setThreadFlag(boolean flag) {
		mThreadFlag = flag;
	}
	
	public void command(final Activity activity, final Object data) {
		if (mThreadFlag) {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					onProcess(activity, data);
				}
			});
			// A daemon thread does not keep the VM running; the callback then runs on this thread,
			// not on the caller's.
			thread.setDaemon(true);
			thread.start();
		} else {
			onProcess(activity, data);
		}
	}

	private void onProcess(Activity activity, Object data) {
		try {
			// If execute throws, mBaseBean keeps its earlier value, such as one set through
			// setBaseBean, and that bean is what gets passed on.
			mBaseBean = execute(activity, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		callback(mBaseBean);
	}

	protected void callback(BaseBean baseBean) {
		Log.d(TAG, "callback()");
		if (mCommandCallBack != null) {
			try {
				// A null bean is skipped, and exceptions thrown by the callback are printed
				// instead of passed to the caller.
				if (baseBean != null) {
					mCommandCallBack.callback(baseBean);
				} else {
					Log.d(TAG, "callback() >> baseBean null");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public abstract BaseBean execute(Activity activity, Object data) throws Exception;

	public void setCommandCallback(CommandCallBack callback) {
		mCommandCallBack = callback;
	}

	public BaseBean getBaseBean() {
		return mBaseBean;
	}

	public void setBaseBean(BaseBean baseBean) {
		mBaseBean = baseBean;
	}
}
