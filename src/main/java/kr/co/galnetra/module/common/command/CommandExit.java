package kr.co.galnetra.module.common.command;

import android.app.Activity;
import android.os.Process;

import kr.co.galnetra.module.common.base.BaseBean;

/**
 * Exits the app: finishes the activity's task and ends the process.
 */
public class CommandExit extends Command {

    @Override
    protected BaseBean onCommand(Activity activity, Object object, BaseBean baseBean) throws Exception {
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
        return baseBean;
    }
}
