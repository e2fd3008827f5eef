// Stand-in for androidx.databinding.ViewDataBinding (androidx data binding runtime, not served
// here). Written from what the generated binding classes in com.pelvolio.colorbook.databinding
// call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings: holds the root view, finds the layout's views for the
 * subclass ({@link #mapBindings}) and runs the subclass's {@link #executeBindings} when a rebind
 * is requested.
 *
 * <p>A rebind requested on the main thread runs at once; one requested on another thread is
 * posted to the main thread, since bindings touch views.
 */
public abstract class ViewDataBinding implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    /** Root views mapped to the binding made for them (see {@link #setRootTag}). */
    private static final Map<View, ViewDataBinding> BINDINGS_BY_ROOT = new WeakHashMap<>();

    private final View root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindTask = this::executePendingBindings;

    /** True while executeBindings runs, so a rebind requested from inside it runs afterwards. */
    private boolean executing;
    /** True while a rebind is posted to the main thread and has not run yet. */
    private boolean rebindPosted;

    /**
     * @param bindingComponent the {@link DataBindingComponent}; null here, as this app declares no
     *     binding adapters
     * @param root the root view of the bound layout
     * @param localFieldCount how many observable fields the layout watches; 0 in every layout of
     *     this app, so no field is watched
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /**
     * Places the layout's views into an array of {@code numBindings} slots: the root (tag
     * "layout/&lt;name&gt;_0") in slot 0, each view tagged "binding_N" in slot N, and each view
     * whose id is a key of {@code viewsWithIds} in the slot stored for that id. Slots no view
     * fills stay null.
     *
     * @param includes ignored: no layout of this app uses &lt;include&gt;
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int slot = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith(BINDING_TAG_PREFIX)) {
                slot = parseIndex(text, BINDING_TAG_PREFIX.length());
            } else if (text.startsWith(LAYOUT_TAG_PREFIX)) {
                slot = parseIndex(text, text.lastIndexOf('_') + 1);
            }
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.indexOfKey(view.getId());
            if (index >= 0) {
                slot = viewsWithIds.valueAt(index);
            }
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** The number after {@code start} in a tag, or -1 when there is none. */
    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Records this binding as the one of {@code view}, the layout's root. */
    protected void setRootTag(View view) {
        synchronized (BINDINGS_BY_ROOT) {
            BINDINGS_BY_ROOT.put(view, this);
        }
    }

    /** The binding made for the root view {@code view}, or null. */
    static ViewDataBinding getBinding(View view) {
        synchronized (BINDINGS_BY_ROOT) {
            return BINDINGS_BY_ROOT.get(view);
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Asks for {@link #executeBindings}: at once on the main thread (after the current pass if one
     * is running), otherwise posted to the main thread.
     */
    protected void requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            synchronized (this) {
                if (rebindPosted) {
                    return;
                }
                rebindPosted = true;
            }
            mainHandler.post(rebindTask);
        }
    }

    /**
     * Runs the pending bindings now. Does nothing when none are pending; called while bindings
     * run, it leaves them to the running pass, which repeats while changes keep arriving.
     */
    public void executePendingBindings() {
        synchronized (this) {
            rebindPosted = false;
        }
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (hasPendingBindings()) {
                executeBindings();
            }
        } finally {
            executing = false;
        }
    }

    /**
     * Tells the observers of property {@code fieldId} (a BR id) that it changed. Nothing in this
     * app observes a binding's properties, so there is no one to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Marks every binding expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /** True while some binding expression is dirty. */
    public abstract boolean hasPendingBindings();

    /**
     * Sets the layout variable with BR id {@code variableId}; false when the layout has none of
     * that id.
     */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Called when the observable in local field {@code localFieldId} changes. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Applies the dirty binding expressions to the views and clears them. */
    protected abstract void executeBindings();

    /**
     * The views of &lt;include&gt;d layouts. No layout of this app has any; the generated classes
     * pass null.
     */
    public static class IncludedLayouts {
    }
}
