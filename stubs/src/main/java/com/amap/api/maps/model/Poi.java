// Stand-in for AMap's map SDK: a named point that the navigation page is given.
package com.amap.api.maps.model;

public class Poi {
    public Poi(String name, LatLng coordinate, String poiId) {
    }
}
