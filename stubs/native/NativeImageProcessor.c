/* Stand-in for the photo-filter library's native part, libNativeImageProcessor.so: StickerActivity loads it.
   The filters (stubs/java/filters) do their pixel work in Java, so it only has to load. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
