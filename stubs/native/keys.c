/*
 * Stand-in for the native library "keys" that com.priletor.common.CommonConstants loads.
 * The real library's strings are hidden on purpose; this one holds none. Each getter returns
 * null (no key, no plain value), so CommonConstants falls back as it is written. Nothing is
 * decoded. Built for the machine it runs on by build.sh.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_priletor_common_CommonConstants_getKey(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_priletor_common_CommonConstants_getDatabaseDbUrl(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_priletor_common_CommonConstants_getDatabaseProjectId(JNIEnv *env, jobject self) {
    return NULL;
}
