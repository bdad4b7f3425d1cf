/*
 * Keeps process-wide static state: initialize stores the Application and a start class, then sets
 * the init flag, while setting can later replace only the start class that both getters read.
 */
package kr.co.galnetra.module.welcome;

import android.app.Application;
import android.util.Log;

public class WelcomeModule {
    static final String LOG_TAG = WelcomeModule.class.getSimpleName();

    /**
     * Defaults to false and becomes true only when initialize calls onInitCurvlet.
     */
    public static boolean isInitQuizServer;
    public static Application mAppliation = null;
    public static boolean isStart = false;
    public static Class mStartClass = null;

    public static void initialize(Application application, Class startClass){
        Log.d(LOG_TAG  , "WelcomeModule initialize()");
        mAppliation = application;
        mStartClass = startClass;

        onInitCurvlet();
    }

    protected static void onInitCurvlet(){
        Log.d(LOG_TAG  , "onInitCurvlet()");

        isInitQuizServer = true;
    }

    public static void setting(Class startClass){
        mStartClass = startClass;
    }

    public static Class getStartClass(){
        return mStartClass;
    }


    /**
     * Throws NullPointerException while no non-null class has been stored through initialize or
     * setting.
     */
    public static String getStartString(){
        return mStartClass.getSimpleName();
    }

}
