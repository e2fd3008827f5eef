/*
 * Turns each connectivity broadcast into a NetworkEvent posted through the shared EventDispatcher,
 * so listeners learn whether the device is online now.
 */
package services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import event.NetworkEvent;
import events.EventDispatcher;
import network.NetworkManager;

/** Hears connectivity changes and posts a {@link NetworkEvent} with the current state. */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final NetworkManager networkManager;
    private final EventDispatcher eventDispatcher;

    public ConnectivityReceiver(NetworkManager networkManager, EventDispatcher eventDispatcher) {
        this.networkManager = networkManager;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read: NetworkManager is asked at receipt, so the event carries the
        // connection as it is now.
        eventDispatcher.post(new NetworkEvent(networkManager.isConnected()));
    }
}
