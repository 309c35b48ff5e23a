/*
 * Stand-in for the app's native-lib, which hides the privacy-policy address. This one hands back
 * the address from the POLICY_URL setting (an environment variable; empty when unset).
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_white_appfacelock_devils_apps_face_ui_activity_MainSplashActivity_stringFromJNIPolicy(JNIEnv *env, jclass cls) {
    const char *url = getenv("POLICY_URL");
    return (*env)->NewStringUTF(env, url ? url : "");
}
