/*
 * Stand-in for Baidu's location SDK (com.baidu.location), written for this project.
 * It holds only the members the app calls. It is not the real SDK.
 */
package com.baidu.location;

/** Settings for a LocationClient. Only the time between fixes is kept. */
public class LocationClientOption {
    private int scanSpan;

    /** Milliseconds between fixes; 0 or less means as often as the device delivers them. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
