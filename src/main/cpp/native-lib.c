/* libnative-lib: kr.co.galnetra.imhero.jni.GomsJNI. Key and IV are build settings (pom.xml: app.encrypt.key, app.encrypt.iv). */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_kr_co_galnetra_imhero_jni_GomsJNI_encryptKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ENCRYPT_KEY);
}

JNIEXPORT jstring JNICALL Java_kr_co_galnetra_imhero_jni_GomsJNI_ivKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, IV_KEY);
}
