/*
 * Declares a client that reports a version, takes an account name, registers result listeners,
 * disconnects, and reports connection state.
 */
package gms.tasks;

import callbacks.ResultListener;

import java.util.Set;

/**
 * This interface describes an API client.
 */
public interface ApiClient {
    int getVersion();

    void setAccountName(String str);

    void addCallbacks(ResultListener listener, Set listeners);

    void disconnect();

    boolean isConnected();

    Set getListeners();
}
