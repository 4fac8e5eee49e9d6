// Stand-in for Google Maps (com.google.android.gms.maps.model): play-services-maps here is AndroidX-only; a marker placed on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
