package kr.co.galnetra.module.common.command;

import android.app.Activity;

import kr.co.galnetra.module.common.base.BaseBean;

/**
 * Base for commands. command() runs onCommand with a fresh bean; an exception from the command or
 * from the callback it calls is logged and not passed on.
 */
public abstract class Command {

    public void command(Activity activity, Object object) {
        try {
            onCommand(activity, object, new BaseBean());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract BaseBean onCommand(Activity activity, Object object, BaseBean baseBean) throws Exception;
}
