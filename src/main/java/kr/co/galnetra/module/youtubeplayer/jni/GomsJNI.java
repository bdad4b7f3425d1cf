package kr.co.galnetra.module.youtubeplayer.jni;

public class GomsJNI {
    // Used to load the 'youtube-native-lib' library on application startup.
    static {
        System.loadLibrary("youtube-native-lib");
    }

    public native String requestURL(String requestCode);
    public native String encryptKey();
    public native String ivKey();
    
    public String getEncryptKey() {
        return encryptKey();
    }
}
