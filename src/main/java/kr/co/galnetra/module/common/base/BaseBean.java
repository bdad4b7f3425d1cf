package kr.co.galnetra.module.common.base;

/**
 * Result passed to a WaterCallBack: a status with its text, and an optional object payload.
 */
public class BaseBean {

    public enum STATUS {
        SUCCESS, FAIL
    }

    private STATUS mStatus;
    private String mData;
    private Object mObject;

    public void setStatus(STATUS status, String data) {
        mStatus = status;
        mData = data;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }
}
