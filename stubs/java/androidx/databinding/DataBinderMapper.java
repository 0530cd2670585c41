// Stands in for AndroidX data binding's DataBinderMapper: finds the binding for a layout's root(s),
// asking this mapper first and then the mappers it depends on.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract List collectDependencies();

    public abstract ViewDataBinding getDataBinder(View view);

    public abstract ViewDataBinding getDataBinderForViews(View[] views);

    public ViewDataBinding b(View view) {
        ViewDataBinding binding = getDataBinder(view);
        for (Object dependency : collectDependencies()) {
            if (binding != null) break;
            binding = ((DataBinderMapper) dependency).b(view);
        }
        return binding;
    }

    public ViewDataBinding c(View[] views) {
        ViewDataBinding binding = getDataBinderForViews(views);
        for (Object dependency : collectDependencies()) {
            if (binding != null) break;
            binding = ((DataBinderMapper) dependency).c(views);
        }
        return binding;
    }
}
