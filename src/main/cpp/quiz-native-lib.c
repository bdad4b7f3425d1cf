/* libquiz-native-lib: kr.co.galnetra.module.quiz.jni.GomsJNI. Key, IV and the server's base URL are build settings
   (pom.xml); requestURL gives the server URL of a request code, the base URL for a code it does not know. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_kr_co_galnetra_module_quiz_jni_GomsJNI_encryptKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ENCRYPT_KEY);
}

JNIEXPORT jstring JNICALL Java_kr_co_galnetra_module_quiz_jni_GomsJNI_ivKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, IV_KEY);
}

JNIEXPORT jstring JNICALL Java_kr_co_galnetra_module_quiz_jni_GomsJNI_requestURL(JNIEnv *env, jobject thiz, jstring code) {
    const char *c = code ? (*env)->GetStringUTFChars(env, code, NULL) : NULL;
    const char *path = !c ? "" : !strcmp(c, "301") ? "quiz/list" : !strcmp(c, "302") ? "quiz/insert" : "";
    char url[512];
    snprintf(url, sizeof url, "%s%s", SERVER_BASE_URL, path);
    if (c) (*env)->ReleaseStringUTFChars(env, code, c);
    return (*env)->NewStringUTF(env, url);
}
