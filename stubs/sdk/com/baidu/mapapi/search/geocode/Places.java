/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry here serves.
 * The small list of places the stand-in GeoCoder knows, with the address it gives for each.
 * A location gets the address of the nearest place no more than MAX_DISTANCE_METERS away.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

class Places {

    static final double MAX_DISTANCE_METERS = 5000;

    /**
     * latitude, longitude, address.
     */
    private static final Object[][] PLACES = {
            {39.9087, 116.3975, "北京市东城区天安门广场"},
            {31.2304, 121.4737, "上海市黄浦区人民广场"},
            {30.2590, 120.1480, "浙江省杭州市西湖区西湖风景名胜区"},
            {24.4475, 118.0670, "福建省厦门市思明区鼓浪屿"},
            {30.6570, 104.0800, "四川省成都市锦江区春熙路"},
            {25.0480, 102.7040, "云南省昆明市五华区翠湖公园"},
            {25.6946, 100.1635, "云南省大理白族自治州大理市大理古城"},
            {26.8721, 100.2339, "云南省丽江市古城区大研古城"},
            {22.0094, 100.7977, "云南省西双版纳傣族自治州景洪市"},
            {24.7786, 110.4963, "广西壮族自治区桂林市阳朔县西街"},
            {20.0440, 110.3417, "海南省海口市美兰区"},
            {18.2528, 109.5119, "海南省三亚市天涯区三亚湾"},
            {18.2299, 109.6376, "海南省三亚市吉阳区亚龙湾"},
    };

    /**
     * The address of the nearest place within MAX_DISTANCE_METERS, or null.
     */
    static String nearest(LatLng location) {
        String address = null;
        double best = MAX_DISTANCE_METERS;
        for (Object[] place : PLACES) {
            double d = distanceMeters(location.latitude, location.longitude,
                    (Double) place[0], (Double) place[1]);
            if (d <= best) {
                best = d;
                address = (String) place[2];
            }
        }
        return address;
    }

    /**
     * Great-circle distance (haversine) on a sphere of the Earth's mean radius.
     */
    private static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
