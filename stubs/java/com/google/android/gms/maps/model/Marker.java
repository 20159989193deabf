// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: play-services-maps is not
// served here; a marker is only its position (nothing is drawn).
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
