// Stand-in for Google Maps (com.google.android.gms.maps): play-services-maps here is AndroidX-only; the ready-map callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
