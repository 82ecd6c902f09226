/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry here serves.
 * What a BaiduMap shows: only its centre is kept.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
