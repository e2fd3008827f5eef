// Stand-in for androidx.databinding.DataBindingUtil (androidx data binding runtime, not served
// here).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Inflates a binding layout and makes its binding through the app's
 * {@code com.pelvolio.colorbook.DataBinderMapperImpl} (and the mappers it depends on).
 */
public class DataBindingUtil {

    private static final DataBinderMapper MAPPER =
            new com.pelvolio.colorbook.DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates {@code layoutId} into {@code parent} (attached when {@code attachToParent}) and
     * returns its binding, or null when no mapper knows the layout.
     */
    @Nullable
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
            @LayoutRes int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // inflate returned the parent: the layout's root is the child just added
            return bindRoot(parent.getChildAt(parent.getChildCount() - 1), layoutId);
        }
        return bindRoot(inflated, layoutId);
    }

    /**
     * Sets {@code layoutId} as the activity's content view and returns its binding, or null when
     * no mapper knows the layout.
     */
    @Nullable
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity,
            @LayoutRes int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindRoot(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding of {@code root}: the one already made for it, else a new one. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindRoot(View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) getDataBinder(MAPPER, root, layoutId);
    }

    /** Asks {@code mapper}, then the mappers it depends on, for the binding of the layout. */
    private static ViewDataBinding getDataBinder(DataBinderMapper mapper, View root,
            int layoutId) {
        ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
        if (binding != null) {
            return binding;
        }
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            binding = getDataBinder(dependency, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
