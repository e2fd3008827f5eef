package di;

import android.os.Handler;
import android.os.Looper;

import events.EventDispatcher;
import network.NetworkManager;
import services.ConnectivityReceiver;

/**
 * What each activity gets for itself: a main-thread handler and its own connectivity receiver.
 */
public class ActivityModule {

  public Handler provideHandler() {
    return new Handler(Looper.getMainLooper());
  }

  public ConnectivityReceiver provideConnectivityReceiver(NetworkManager networkManager,
      EventDispatcher eventDispatcher) {
    return new ConnectivityReceiver(networkManager, eventDispatcher);
  }
}
