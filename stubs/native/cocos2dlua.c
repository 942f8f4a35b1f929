/*
 * Stand-in for the game's native library (libcocos2dlua.so, the cocos2d-x Lua engine and game).
 * The engine is not rebuilt: each native method the Java layer declares only writes what it
 * received to the Android log under the tag "cocos2dlua", so results are visible and testable.
 */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "cocos2dlua");
    jstring msg = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticIntMethod(env, log, d, tag, msg);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

/* Logs "<name> <plugin> <code> <msg>"; a null string is logged as null. */
static void log_result(JNIEnv *env, const char *name, jstring plugin, jint code, jstring msg) {
    const char *p = plugin ? (*env)->GetStringUTFChars(env, plugin, NULL) : NULL;
    const char *m = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : NULL;
    char line[8192];
    snprintf(line, sizeof line, "%s %s %d %s", name, p ? p : "null", (int) code, m ? m : "null");
    log_line(env, line);
    if (p) (*env)->ReleaseStringUTFChars(env, plugin, p);
    if (m) (*env)->ReleaseStringUTFChars(env, msg, m);
}

JNIEXPORT void JNICALL Java_com_zenrezo_sdkbox_NativeInvoker_nativeOnUserResult(
        JNIEnv *env, jclass cls, jstring plugin, jint code, jstring msg) {
    log_result(env, "onUserResult", plugin, code, msg);
}

JNIEXPORT void JNICALL Java_com_zenrezo_sdkbox_NativeInvoker_nativeOnPayResult(
        JNIEnv *env, jclass cls, jstring plugin, jint code, jstring msg) {
    log_result(env, "onPayResult", plugin, code, msg);
}

JNIEXPORT void JNICALL Java_com_zenrezo_sdkbox_NativeInvoker_nativeOnShareResult(
        JNIEnv *env, jclass cls, jstring plugin, jint code, jstring msg) {
    log_result(env, "onShareResult", plugin, code, msg);
}

JNIEXPORT void JNICALL Java_com_zenrezo_sdkbox_NativeInvoker_nativeOnLoadAdsResult(
        JNIEnv *env, jclass cls, jstring plugin, jint code, jstring msg) {
    log_result(env, "onLoadAdsResult", plugin, code, msg);
}

JNIEXPORT void JNICALL Java_com_zenrezo_sdkbox_NativeInvoker_nativeOnPlayAdsResult(
        JNIEnv *env, jclass cls, jstring plugin, jint code, jstring msg) {
    log_result(env, "onPlayAdsResult", plugin, code, msg);
}

JNIEXPORT void JNICALL Java_com_zenrezo_utils_HttpDNSUtil_onHttpDnsResult(
        JNIEnv *env, jclass cls, jstring result) {
    const char *r = result ? (*env)->GetStringUTFChars(env, result, NULL) : NULL;
    char line[512];
    snprintf(line, sizeof line, "onHttpDnsResult %s", r ? r : "null");
    log_line(env, line);
    if (r) (*env)->ReleaseStringUTFChars(env, result, r);
}
