/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry here serves.
 * Makes marker icons; only icons from a drawable resource are called.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
