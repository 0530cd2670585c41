// Stands in for AndroidX's DataBindingUtil (obfuscated name): its mapper (a) is the app's generated one.
package V;

import binding.SaveImageTask;

public final class b_2 {
    public static final SaveImageTask a = new com.lanvirel.menweddingdress.DataBinderMapperImpl();
}
