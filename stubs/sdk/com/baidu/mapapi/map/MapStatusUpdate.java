/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry here serves.
 * A change of map status, made by MapStatusUpdateFactory: a new centre.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
