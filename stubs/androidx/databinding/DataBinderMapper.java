// Stand-in for androidx.databinding.DataBinderMapper (androidx data binding runtime, not served
// here).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and its inflated root into the binding generated for that layout. A module's
 * mapper answers for its own layouts and lists the mappers of the modules it depends on.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for the layout whose root is {@code view}, or null when this mapper does
     * not know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * Same for a layout whose root is a merge of several views; null when not handled.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/activity_main_0", or 0 when unknown.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Returns the name of a bindable property id, or null when unknown.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers to ask when this one does not know a layout. None by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
