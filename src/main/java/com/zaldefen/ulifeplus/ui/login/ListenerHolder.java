/*
 * Declares a package-private callback interface for reporting a host name, message, connection and
 * enabled state, and for checking a port.
 */
package com.zaldefen.ulifeplus.ui.login;

public class ListenerHolder {
    interface StatusListener {
        void setMessage(String message);

        void setHostName(String hostName);

        void setConnected(boolean connected);

        void setEnabled(boolean enabled);

        boolean isConnected();

        boolean checkPort(int port);
    }
}
