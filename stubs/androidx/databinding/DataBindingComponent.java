// Stand-in for androidx.databinding.DataBindingComponent (androidx data binding runtime, not served
// here).
package androidx.databinding;

/**
 * Marker for the object that supplies binding adapters to a binding. This app declares no
 * adapters, so callers pass null.
 */
public interface DataBindingComponent {
}
