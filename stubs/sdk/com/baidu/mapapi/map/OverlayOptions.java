/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry here serves.
 * What BaiduMap.addOverlay takes; MarkerOptions is the only kind.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
