package kr.co.galnetra.module.cardmaker.jni;

public class GomsJNI {

    // used to load the 'cardmaker-native-lib' library on application startup.
    static {
        // Runs on first use of this class; a missing library fails here with UnsatisfiedLinkError.
        System.loadLibrary("cardmaker-native-lib");
    }

    public String getEncryptKey() {
        return encryptKey();
    }


    /**
     * A native method that is implemented by the 'cardmaker-native-lib' native library,
     * which is packaged with this application.
     */
    public native String encryptKey();
    public native String ivKey();
}
