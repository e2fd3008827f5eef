package event;

/** Posted when the connectivity changes: whether the device is now online. */
public class NetworkEvent {

    private final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "NetworkEvent{connected=" + connected + "}";
    }
}
