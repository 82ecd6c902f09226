/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry here serves.
 * The map behind a MapView: it draws nothing and only keeps what it is given, the overlays
 * (markers), the zoom limits and the map status (its centre), for tests and screens to read back.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private float maxZoomLevel;
    private float minZoomLevel;

    BaiduMap() {
    }

    public void clear() {
        overlays.clear();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /**
     * Stand-in only: the overlays added since the last clear, in order.
     */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoomLevel = max;
        minZoomLevel = min;
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target);
    }

    /**
     * null until setMapStatus is called.
     */
    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
