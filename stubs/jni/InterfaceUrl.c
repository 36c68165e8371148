/*
 * Stand-in for the missing native library libInterfaceUrl.so, which holds the backend's addresses
 * for XinXueTuLibraryApplication. This replacement points the app at the stub server instead:
 *   getRequestUrl() and getRequestImageUrl() return the Java system property "xinxuetu.server"
 *   (for example "http://127.0.0.1:PORT/"); getInterFace(flag) returns "api/<flag>".
 */
#include <jni.h>
#include <stdio.h>

static jstring server_property(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "xinxuetu.server");
    jstring fallback = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, key, fallback);
}

JNIEXPORT jstring JNICALL
Java_com_example_administrator_xinxuetulibrary_XinXueTuLibraryApplication_getRequestUrl(JNIEnv *env, jobject self) {
    return server_property(env);
}

JNIEXPORT jstring JNICALL
Java_com_example_administrator_xinxuetulibrary_XinXueTuLibraryApplication_getRequestImageUrl(JNIEnv *env, jobject self) {
    return server_property(env);
}

JNIEXPORT jstring JNICALL
Java_com_example_administrator_xinxuetulibrary_XinXueTuLibraryApplication_getInterFace(JNIEnv *env, jobject self, jint flag) {
    char path[32];
    snprintf(path, sizeof path, "api/%d", (int) flag);
    return (*env)->NewStringUTF(env, path);
}
