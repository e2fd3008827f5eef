package lifecycle;

import android.app.Activity;

import events.EventDispatcher;

/** Registers a started activity for events and unregisters it once stopped. */
public class LifecycleTracker {

    private final EventDispatcher eventDispatcher;

    public LifecycleTracker(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public void onActivityStarted(Activity activity) {
        eventDispatcher.register(activity);
    }

    public void onActivityStopped(Activity activity) {
        eventDispatcher.unregister(activity);
    }
}
