/*
 * Receives a command's BaseBean; Command.callback skips it when that bean is null.
 */
package kr.co.galnetra.module.quiz.command;

public interface CommandCallBack {
	public void callback(BaseBean baseBean);
}
