/*
 * Takes one from the count stored under "dia_cnt" in QuizModule.mPreference, stops it at zero and
 * saves it. It then reports the new count to the callback in a Bundle. execute returns null, so
 * the report comes only from sendDiaUseData and never from Command.callback.
 */
package kr.co.galnetra.module.quiz.command;

import android.app.Activity;
import android.os.Bundle;

import kr.co.galnetra.module.common.util.GomsLog;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.quiz.util.StringUtil;

public class DiaUseCommand extends Command {

    private final String TAG = DiaUseCommand.class.getSimpleName();

    public DiaUseCommand(CommandCallBack mCommandCallBack) {
        this.mCommandCallBack = mCommandCallBack;
    }

    @Override
    public BaseBean execute(Activity activity, Object data) throws Exception {
        GomsLog.d(TAG, "DiaUseCommand() >>> execute() >>>> 오늘 다이아 사용하기");

        sendDiaUseData(activity, data);

        return null;
    }

    private void sendDiaUseData(Activity activity, Object data) {
        int dia_cnt = StringUtil.stringToInt(QuizModule.mPreference.get("dia_cnt"));

        dia_cnt = dia_cnt - 1;

        // Stops the count at zero, for example a stored 3 becomes 2, while a stored 0 becomes -1
        // and then 0 again.
        if (dia_cnt < 0) {
            dia_cnt = 0;
        }

        QuizModule.mPreference.put("dia_cnt", dia_cnt);

        Bundle param = new Bundle();

        GomsLog.d(TAG, "sendDiaUseData() >>> execute() >>>> 다이아 정상소진 완료 #1-1");

        param.putBoolean("DIA_USE_COMPLITE", true);
        param.putString("DIA_CNT", StringUtil.intToString(dia_cnt));

        BaseBean baseBean = new BaseBean();
        // The status stays null; receivers read the Bundle through getObject, with
        // "DIA_USE_COMPLITE" true and "DIA_CNT" holding the new count as a string.
        baseBean.setObject(param);

        mCommandCallBack.callback(baseBean);

    }
}
