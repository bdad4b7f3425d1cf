/*
 * Exposes two native methods returning key strings, backed by a library loaded once at class
 * initialization.
 */
package kr.co.galnetra.imhero.jni;

import kr.co.galnetra.imhero.MyApplication;

public class GomsJNI {
    public native String encryptKey();

    public native String ivKey();

    private static MyApplication mApp;

    public GomsJNI(MyApplication app){
        mApp = app;
    }
    static {
        System.loadLibrary("native-lib");
    }

    public String getEncryptKey() {
        return encryptKey();
    }
}
