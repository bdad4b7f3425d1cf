/*
 * Does no work of its own: execute returns the bean fixed at construction, so command delivers
 * that same bean instance to the callback on every run.
 */
package kr.co.galnetra.module.quiz.command;

import android.app.Activity;

public class CommandBase extends Command {

	public CommandBase(BaseBean.STATUS status, String data, CommandCallBack callback) {
		BaseBean baseBean = new BaseBean();
		baseBean.setStatus(status, data);
		setBaseBean(baseBean);
		setCommandCallback(callback);
	}

	@Override
	public BaseBean execute(Activity activity, Object data) throws Exception {
		return getBaseBean();
	}
}
