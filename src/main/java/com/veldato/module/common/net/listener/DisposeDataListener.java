package com.veldato.module.common.net.listener;

/**
 * Receives the outcome of a request, on the main thread. onSuccess gets the reply's result as JSON
 * text (a string result arrives quoted); onFailure gets the server's error message or the network
 * error's message.
 */
public interface DisposeDataListener {

    void onSuccess(String response);

    void onFailure(String message);
}
