// Stands in for the data-binding base-adapters library's mapper: that library has no layouts, so it binds nothing.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import java.util.Collections;
import java.util.List;

import binding.AttachHolder;
import binding.SaveImageTask;

public class DataBinderMapperImpl extends SaveImageTask {
    @Override
    public List collectDependencies() {
        return Collections.emptyList();
    }

    @Override
    public AttachHolder getDataBinder(View view) {
        return null;
    }

    @Override
    public AttachHolder getDataBinderForViews(View[] views) {
        return null;
    }
}
