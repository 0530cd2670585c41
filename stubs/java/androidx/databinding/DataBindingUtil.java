// Stands in for AndroidX's DataBindingUtil: its mapper (sMapper) is the app's generated one.
package androidx.databinding;

public final class DataBindingUtil {
    public static final DataBinderMapper sMapper = new com.lanvirel.menweddingdress.DataBinderMapperImpl();
}
