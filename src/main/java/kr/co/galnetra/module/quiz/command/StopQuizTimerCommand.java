/*
 * Cancels the queued posts of one Runnable on a Handler, which stops a timer driven by reposting
 * that Runnable; execute returns null, so no callback fires.
 */
package kr.co.galnetra.module.quiz.command;

import android.app.Activity;
import android.os.Handler;

import kr.co.galnetra.module.common.util.GomsLog;

public class StopQuizTimerCommand extends Command {

    private final String TAG = StopQuizTimerCommand.class.getSimpleName();

    private Handler mTimeHandler;
    Runnable mRunnable;

    public StopQuizTimerCommand(Handler timeHandler, Runnable runnable){
        this.mTimeHandler = timeHandler;
        this.mRunnable = runnable;
    }

    @Override
    public BaseBean execute(Activity activity, Object data) throws Exception {
        GomsLog.d(TAG, "StopQuizTimerCommand() >>> execute() >>>> 시간 중지");
        // Removes only queued posts of this exact Runnable instance; other Runnables on the
        // handler stay queued.
        mTimeHandler.removeCallbacks(mRunnable);

        return null;
    }
}
