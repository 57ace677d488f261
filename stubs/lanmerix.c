/*
 * Stand-in for liblanmerix, the game's native engine, which is not rebuilt here.
 * It defines every native method of WC3Activity and ecRender; each call reports itself with its
 * arguments as one line on Java's System.out ("lanmerix: <method> <arguments>"). nativeRender,
 * called every frame, stays quiet. It does nothing more.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void report(JNIEnv *env, const char *format, ...) {
	char line[1024] = "lanmerix: ";
	va_list args;
	va_start(args, format);
	vsnprintf(line + strlen(line), sizeof line - strlen(line), format, args);
	va_end(args);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

/* Java's text of a string, "null" for none; the caller frees it. */
static char *text(JNIEnv *env, jstring value) {
	if (value == NULL) return strdup("null");
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	char *copy = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	return copy;
}

/* A float as Java prints it in its usual range: the fewest decimals, at least one, that read back the same. */
static const char *number(char *buffer, float value) {
	for (int decimals = 1; decimals <= 9; decimals++) {
		snprintf(buffer, 64, "%.*f", decimals, value);
		if (strtof(buffer, NULL) == value) break;
	}
	return buffer;
}

#define ACTIVITY(name) JNIEXPORT void JNICALL Java_com_lanmerix_WC3_uc_WC3Activity_##name
#define RENDER(name) JNIEXPORT void JNICALL Java_com_lanmerix_WC3_uc_ecRender_##name

ACTIVITY(EditBoxChanged)(JNIEnv *env, jclass cls, jstring editString) {
	char *edit = text(env, editString);
	report(env, "EditBoxChanged %s", edit);
	free(edit);
}

ACTIVITY(PurchaseSuccess)(JNIEnv *env, jclass cls, jint purchaseSuccess, jstring svID) {
	char *order = text(env, svID);
	report(env, "PurchaseSuccess %d %s", purchaseSuccess, order);
	free(order);
}

ACTIVITY(MouseScrollWheel)(JNIEnv *env, jclass cls, jfloat wheel) {
	char buffer[64];
	report(env, "MouseScrollWheel %s", number(buffer, wheel));
}

ACTIVITY(nativePause)(JNIEnv *env, jclass cls) { report(env, "nativePause"); }

ACTIVITY(nativeResume)(JNIEnv *env, jclass cls) { report(env, "nativeResume"); }

ACTIVITY(nativeSetPaths)(JNIEnv *env, jclass cls, jobject ctx, jobject asset, jstring dataPath, jstring dataDir, jstring mnc) {
	char *path = text(env, dataPath), *dir = text(env, dataDir), *serial = text(env, mnc);
	report(env, "nativeSetPaths %s %s %s", path, dir, serial);
	free(path);
	free(dir);
	free(serial);
}

ACTIVITY(DeviceBackKey)(JNIEnv *env, jclass cls) { report(env, "DeviceBackKey"); }

ACTIVITY(nativeDone)(JNIEnv *env, jclass cls) { report(env, "nativeDone"); }

ACTIVITY(IsLoginSuccess)(JNIEnv *env, jclass cls, jint isLoginSuccess) {
	report(env, "IsLoginSuccess %d", isLoginSuccess);
}

ACTIVITY(SetDeviceInfo)(JNIEnv *env, jclass cls, jstring shopName, jstring shopCatalog) {
	char *name = text(env, shopName), *catalog = text(env, shopCatalog);
	report(env, "SetDeviceInfo %s %s", name, catalog);
	free(name);
	free(catalog);
}

RENDER(nativeInit)(JNIEnv *env, jclass cls, jint width, jint height, jint hd, jstring name) {
	char *version = text(env, name);
	report(env, "nativeInit %d %d %d %s", width, height, hd, version);
	free(version);
}

RENDER(nativeResize)(JNIEnv *env, jclass cls, jint width, jint height) {
	report(env, "nativeResize %d %d", width, height);
}

RENDER(nativeRender)(JNIEnv *env, jclass cls) {}

RENDER(nativeTouch)(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y, jint clear_key) {
	char bx[64], by[64];
	report(env, "nativeTouch %d %s %s %d", action, number(bx, x), number(by, y), clear_key);
}
