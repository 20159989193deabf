// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings: play-services-maps is not
// served here; the flag is kept but no controls are drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
