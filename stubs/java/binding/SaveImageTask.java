// Stands in for AndroidX data binding's DataBinderMapper (renamed): finds the binding for a layout's root(s),
// asking this mapper first and then the mappers it depends on.
package binding;

import android.view.View;

import java.util.List;

public abstract class SaveImageTask {
    public abstract List collectDependencies();

    public abstract AttachHolder getDataBinder(View view);

    public abstract AttachHolder getDataBinderForViews(View[] views);

    public AttachHolder b(View view) {
        AttachHolder binding = getDataBinder(view);
        for (Object dependency : collectDependencies()) {
            if (binding != null) break;
            binding = ((SaveImageTask) dependency).b(view);
        }
        return binding;
    }

    public AttachHolder c(View[] views) {
        AttachHolder binding = getDataBinderForViews(views);
        for (Object dependency : collectDependencies()) {
            if (binding != null) break;
            binding = ((SaveImageTask) dependency).c(views);
        }
        return binding;
    }
}
