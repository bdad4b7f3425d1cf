package kr.co.galnetra.module.quiz.jni;

public class GomsJNI {
    // Loads the 'quiz-native-lib' library when the class is first used.
    static {
        System.loadLibrary("quiz-native-lib");
    }

    /**
     * 네이티브 암호화 키를 반환
     */
    public String getEncryptKey() {
        return encryptKey();
    }

    /**
     * encryptKey, ivKey and requestURL are implemented in the native library loaded in the static
     * block above.
     */
    public native String encryptKey();

    public native String ivKey();
    public native String requestURL(String requestCode);
}
