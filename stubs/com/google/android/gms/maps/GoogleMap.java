// Stand-in for Google Maps (com.google.android.gms.maps): play-services-maps here is AndroidX-only; a plain view keeping markers and camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Markers are drawn at their place on a whole-world plate (longitude across, latitude down);
 * tapping one shows the adapter's info window above it, and tapping that calls the listener.
 * The camera is only kept.
 */
public final class GoogleMap {
    final MapView view;
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget;
    private float cameraZoom;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private View infoWindow;
    private Marker infoWindowMarker;

    GoogleMap(Context context) {
        view = new MapView(context);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options.getPosition());
        ImageView image = new ImageView(view.getContext());
        // With no icon the image stays empty, so the marker shows nothing; Google Maps draws its
        // default pin.
        if (options.getIcon() != null) image.setImageBitmap(options.getIcon().getBitmap());
        image.setTag(marker);
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInfoWindow(marker);
            }
        });
        markers.put(marker, image);
        view.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void clear() {
        for (View image : markers.values()) view.removeView(image);
        markers.clear();
        hideInfoWindow();
    }

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    private void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        // Without an adapter nothing opens here; Google Maps shows its default window when the
        // marker has a title.
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        // The contents view is shown bare here; Google Maps places it inside its default window
        // frame.
        if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null) return;
        // The live view is added, so its own children take touches; Google Maps shows an info
        // window as a rendered image.
        if (window.getParent() != null) ((ViewGroup) window.getParent()).removeView(window);
        window.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow = window;
        infoWindowMarker = marker;
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow);
        infoWindow = null;
        infoWindowMarker = null;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    final class MapView extends FrameLayout {
        MapView(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Marker marker = child == infoWindow ? infoWindowMarker
                        : child.getTag() instanceof Marker ? (Marker) child.getTag() : null;
                View image = marker == null ? null : markers.get(marker);
                if (image == null) continue;
                // A fixed equirectangular plate that ignores camera and zoom; Google Maps projects
                // with Web Mercator around the camera.
                int x = (int) ((marker.getPosition().longitude + 180) / 360 * (right - left));
                int y = (int) ((90 - marker.getPosition().latitude) / 180 * (bottom - top));
                if (child != image) y -= image.getMeasuredHeight();
                int w = child.getMeasuredWidth();
                child.layout(x - w / 2, y - child.getMeasuredHeight(), x + w - w / 2, y);
            }
        }
    }
}
