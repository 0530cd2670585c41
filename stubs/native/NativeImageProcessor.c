/* Stand-in for the photo-filter library's native part, libNativeImageProcessor.so: StickerActivity loads it. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
