package app.common.event;

/**
 * Posted by the connectivity receiver when the network state changed; carries whether it is up.
 */
public class NetworkEvent {
    public boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
