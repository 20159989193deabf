// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate: play-services-maps is not
// served here; a new target and/or zoom level (null where unchanged), made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
