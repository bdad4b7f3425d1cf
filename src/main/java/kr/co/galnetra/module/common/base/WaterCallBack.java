package kr.co.galnetra.module.common.base;

/**
 * Receives a command's result.
 */
public interface WaterCallBack {
    void callback(BaseBean baseBean);
}
