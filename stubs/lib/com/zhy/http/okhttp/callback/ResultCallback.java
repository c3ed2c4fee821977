/*
 * Stand-in for the okhttp-utils library (com.zhy.http.okhttp), written for this project.
 * It holds only the members the app calls. It is not the real library.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * Receives the result of a request. All methods are called on the Android main thread.
 */
public abstract class ResultCallback<T> {

    /** Called before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Called last, after onResponse or onError. */
    public void onAfter() {
    }

    /** Upload progress as a fraction from 0 to 1. */
    public void inProgress(float progress) {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
