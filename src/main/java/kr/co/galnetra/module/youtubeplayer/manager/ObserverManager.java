/*
 * Holds at most one Observer in a static slot that callers fill, read or clear through the single
 * ObserverManager instance. Registering replaces whatever was held, and both register and
 * unregister ignore a null argument. Because the slot is static, it outlives D, which only drops
 * the instance.
 */
package kr.co.galnetra.module.youtubeplayer.manager;

import android.content.Context;
import android.util.Log;

public class ObserverManager {
    static final String LOG_TAG = "ObserverManager";
    static ObserverManager instance;
    static Observer observer;

    //자바 기본 생성자 접근 제한
    protected ObserverManager() {
    }
    public static ObserverManager I(Context context) {
        if(instance == null) {
            instance = new ObserverManager();
        }
        return instance;
    }
    public static void D() {
        if(instance != null) {
            instance.onDestroy();
            instance = null;
        }
    }

    //================================================================
    //  Override, Listener, Callback 함수
    //---------------------------------------------------------------
    protected void onDestroy() {
    }

    //================================================================
    //  Public 함수
    //---------------------------------------------------------------
    public void registerObserver(final Observer observer) {
        Log.d(LOG_TAG, "registerObserver()");
        if (observer == null) return;
        ObserverManager.observer = observer;
    }

    public void unRegisterObserver(final Observer observer) {
        Log.d(LOG_TAG, "registerObserver()");
        if (observer == null) return;
        // Clears the held observer only when it is the one passed, so a later registration stays.
        if (ObserverManager.observer == observer) ObserverManager.observer = null;
    }

    /**
     * Returns null when nothing is registered or the held observer was unregistered, so callers
     * must check before calling update.
     */
    public Observer getObserver() {
        return observer;
    }

    public interface Observer {
        void update();
    }
}
