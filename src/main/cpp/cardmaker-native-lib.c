/* libcardmaker-native-lib: kr.co.galnetra.module.cardmaker.jni.GomsJNI. Key and IV are build settings (pom.xml). */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_kr_co_galnetra_module_cardmaker_jni_GomsJNI_encryptKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ENCRYPT_KEY);
}

JNIEXPORT jstring JNICALL Java_kr_co_galnetra_module_cardmaker_jni_GomsJNI_ivKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, IV_KEY);
}
