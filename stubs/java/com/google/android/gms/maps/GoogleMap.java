// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: play-services-maps is not
// served here; no tiles or markers are drawn. The map keeps a camera target and zoom; a tap
// (or long press) on the map's view is turned into the LatLng under the finger, reckoned from
// the camera target at the view's centre and the zoom level (256 dp for 360 degrees at zoom 0,
// latitude taken as linear), and reported to the click (or long click) listener.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private float touchX = Float.NaN;
    private float touchY = Float.NaN;

    @SuppressLint("ClickableViewAccessibility")
    GoogleMap(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getX();
                    touchY = event.getY();
                }
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMapClickListener != null) {
                    onMapClickListener.onMapClick(pointAt(v));
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onMapLongClickListener == null) {
                    return false;
                }
                onMapLongClickListener.onMapLongClick(pointAt(v));
                return true;
            }
        });
    }

    /** The point under the last touch, or the camera target when the view was clicked without one. */
    private LatLng pointAt(View view) {
        if (Float.isNaN(touchX)) {
            return target;
        }
        float density = view.getResources().getDisplayMetrics().density;
        double degreesPerPixel = 360.0 / (256.0 * density * Math.pow(2, zoom));
        double lat = target.latitude - (touchY - view.getHeight() / 2f) * degreesPerPixel;
        double lng = target.longitude + (touchX - view.getWidth() / 2f) * degreesPerPixel;
        lat = Math.max(-85, Math.min(85, lat));
        lng = ((lng + 180) % 360 + 360) % 360 - 180;
        touchX = Float.NaN;
        touchY = Float.NaN;
        return new LatLng(lat, lng);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    /** Moves at once; there is nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
