/*
 * Stand-in for Baidu's location SDK (com.baidu.location), written for this project.
 * It holds only the members the app calls. It is not the real SDK.
 */
package com.baidu.location;

/** Receives fixes from a LocationClient, on the main thread. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
