/*
 * Native codec behind com.business.so.ClassUnits (library "blackcar").
 * encode XORs each byte with a fixed key; decode takes the upper-case hex text that
 * ClassUnits.encode(String) makes, turns it into bytes with ClassUnits.hex2byte and XORs back.
 */
#include <jni.h>
#include <string.h>

static const unsigned char KEY[] = {0x3A, 0x7C, 0x15, 0xE2, 0x9B, 0x48, 0xD6, 0x61};
#define KEY_LEN sizeof(KEY)

static jbyteArray xor_key(JNIEnv *env, jbyteArray data) {
    jsize len = (*env)->GetArrayLength(env, data);
    jbyteArray out = (*env)->NewByteArray(env, len);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyte *buf = (*env)->GetByteArrayElements(env, out, NULL);
    for (jsize i = 0; i < len; i++) {
        buf[i] = (jbyte) (in[i] ^ KEY[i % KEY_LEN]);
    }
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, buf, 0);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_business_so_ClassUnits_encode___3B(JNIEnv *env, jclass cls, jbyteArray data) {
    return xor_key(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_business_so_ClassUnits_decode___3B(JNIEnv *env, jclass cls, jbyteArray data) {
    jmethodID hex2byte = (*env)->GetStaticMethodID(env, cls, "hex2byte", "([B)[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, hex2byte, data);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    return xor_key(env, bytes);
}
