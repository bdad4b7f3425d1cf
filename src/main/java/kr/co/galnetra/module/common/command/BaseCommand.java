package kr.co.galnetra.module.common.command;

import android.app.Activity;

import kr.co.galnetra.module.common.base.BaseBean;
import kr.co.galnetra.module.common.base.WaterCallBack;

/**
 * Command whose result is fixed when it is built: running it hands the preset bean to the callback.
 */
public class BaseCommand extends Command {

    private final BaseBean mBaseBean = new BaseBean();
    private final WaterCallBack mCommandCallBack;

    public BaseCommand(BaseBean.STATUS status, String data, WaterCallBack commandCallBack) {
        mBaseBean.setStatus(status, data);
        mCommandCallBack = commandCallBack;
    }

    @Override
    protected BaseBean onCommand(Activity activity, Object object, BaseBean baseBean) throws Exception {
        mCommandCallBack.callback(mBaseBean);
        return mBaseBean;
    }
}
