package com.common.app.managers.interfaces;

/**
 * Outcome of a manager request: a response code on success, or a message on failure.
 */
public interface BaseCallback {
    void onResponse(int responseCode);
    void onFailure(String message);
}
