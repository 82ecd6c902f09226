/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry here serves.
 * A marker icon: only the drawable resource it names is kept, nothing is decoded.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
