package events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import logging.Logger;

/**
 * The app's event bus, over its own {@link EventBus}. Any object may register: one without a
 * {@code @Subscribe} method (which EventBus refuses) is skipped.
 */
public class EventDispatcher {

    private final EventBus eventBus;

    public EventDispatcher() {
        this(EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build());
    }

    public EventDispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** Registers the subscriber; one already registered, or with nothing to hear, is skipped. */
    public void register(Object subscriber) {
        if (subscriber == null || eventBus.isRegistered(subscriber)) {
            return;
        }
        try {
            eventBus.register(subscriber);
        } catch (EventBusException e) {
            Logger.debug("Not registered for events: %s (%s)", subscriber.getClass().getName(), e.getMessage());
        }
    }

    /** Unregisters the subscriber if it is registered. */
    public void unregister(Object subscriber) {
        if (subscriber != null && eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        return subscriber != null && eventBus.isRegistered(subscriber);
    }

    /** Hands the event to every registered subscriber that hears its type. */
    public void post(Object event) {
        eventBus.post(event);
    }
}
