package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.naver.maps.map.LocationSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import me.obteno.domain.ext.me.obteno.io.shared.map.IOMapInfoviewType;
import me.obteno.io.cps.R;
import me.obteno.io.data.G;
import me.obteno.io.shared.map.WorkplaceMapLegacy;
import me.obteno.io.shared.workplace.TraceData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * The map behind IOMapViewV2, whatever SDK draws it (GoogleMapView, NaverMapAdapter; MapFactory
 * picks one). It keeps what both map types share: the markers they added, the draggable marker and
 * its trace, the radius circle, the listeners the host sets, the info window's view and the marker
 * icons loaded from URLs. The SDK-specific drawing is left to the subclasses.
 */
public abstract class MapInfoViewBase {

    private final Context context;

    /** Guards the map reference of the subclass and the one-shot ready callback together. */
    private final Object lock = new Object();

    /** Every marker (or other overlay) the map added, so clearMarkers can take them off again. */
    private final ArrayList<Object> cachedItems = new ArrayList<>();

    /** The draggable marker, of the SDK's marker type. */
    private Object extra;

    /** The radius circle, of the SDK's circle type. */
    private Object content;

    /** The trace of the draggable marker; its coordinates follow the marker. */
    private TraceData traceData;

    private boolean destroyed;
    private boolean enabled;
    private boolean selected;
    private IOMapInfoviewType infoViewType = IOMapInfoviewType.BASIC;

    /** Custom marker views of setJPCustomMarker: the title is drawn into the root view's bitmap. */
    private final View rootView;
    private final TextView titleView;

    private Function0<Unit> mapReadyCallback;
    private Function1<Integer, Unit> cameraChangeListener;
    private Function0<Unit> dismissCallback;
    private Function2<Double, Double, Unit> viewCallback;
    private Function2<Double, Double, Unit> mapClickCallback;
    private Function3<Double, Double, Object, Unit> markerClickCallback;

    public MapInfoViewBase(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.text_marker, null);
        titleView = rootView.findViewById(R.id.markerText);
    }

    // region [the map]

    public abstract G.MAP.TYPE getMapType();

    /** The SDK's map view, created with the map's first camera; the host adds it to its layout. */
    public abstract FrameLayout createContainer(Context context);

    /** Asks the SDK for its map; onMapReady of the subclass receives it. */
    public abstract void setupMap();

    public abstract boolean isReady();

    /**
     * Runs the callback once the map is ready: at once when it already is, otherwise when the
     * subclass's onMapReady consumes it.
     */
    public void setMapReady(Function0<Unit> callback) {
        synchronized (lock) {
            if (isReady()) {
                callback.invoke();
            } else {
                mapReadyCallback = callback;
            }
        }
    }

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onLowMemory();

    /** Markers loaded after this are dropped, and the marker calls do nothing. */
    public void onDestroy() {
        destroyed = true;
    }

    /**
     * The padding the host asks for. Map types that take padding on the map itself override this;
     * the others are padded through the host view.
     */
    public void onBoundsChanged(int left, int top, int right, int bottom) {
    }

    // endregion

    // region [markers]

    public abstract void setMarker(List<TraceData> traces);

    public abstract void setMarkerWithoutMoveMap(List<TraceData> traces);

    /** Clustered markers; the camera fits them when fitBounds is set. */
    public abstract void setMarkers(List<TraceData> traces, boolean fitBounds);

    public abstract void setCircle(List<TraceData> traces);

    /** Draws the radius circle of a trace. */
    public abstract void updateTrace(TraceData trace);

    public abstract void setJPCustomMarker(ArrayList<TraceData> traces);

    public abstract void setPlaceMarkerWithoutMoveMap(ArrayList<WorkplaceMapLegacy> places);

    public abstract void setMyLocation(TraceData location);

    public abstract TraceData getMyLocation();

    /** Moves the draggable marker (and its circle) to a point. */
    public abstract void setCameraPosition(double lat, double lng);

    /** The latitude of the draggable marker. */
    public abstract double getLat();

    /** The longitude of the draggable marker. */
    public abstract double getLng();

    /** A line through the traces in the given colour. */
    public abstract void drawPolyline(ArrayList<TraceData> traces, int color);

    public abstract void setClusteringMode(boolean clustering);

    public abstract void setDraggable(boolean draggable);

    public abstract void setDebug(boolean debug);

    /** Forgets the markers, the draggable marker and the circle; subclasses first take them off the map. */
    public void clearMarkers() {
        cachedItems.clear();
        extra = null;
        content = null;
        traceData = null;
    }

    // endregion

    // region [camera]

    /** Moves the camera to a point at zoom 16. */
    public abstract void moveCameraPosition(double lat, double lng);

    /** Moves the camera by a distance in screen pixels. */
    public abstract void moveCameraBy(float x, float y);

    public abstract void setZoomLevel(double zoomLevel);

    public abstract void setZoomEnable(boolean enable);

    public abstract void setZoomControllerEnable(boolean enable);

    /** A control the host lays over the map (top start), or null when the map has its own. */
    @Nullable
    public abstract ViewGroup createOverlayLayout();

    // endregion

    // region [location]

    public abstract void setLocationSource(LocationSource locationSource);

    /** Receives the user's location as the map follows it. */
    public abstract void setTrackLocationListener(Function2<Double, Double, Unit> listener);

    // endregion

    // region [info window]

    /** The info window of a marker, shown by infoViewType; a click reports the marker's tag. */
    public abstract void setInfoWindowListener(Context context, @Nullable Function1<Object, Unit> callback);

    /** Closes the open info windows. */
    public abstract void refreshMap();

    public void setInfoViewType(IOMapInfoviewType type) {
        infoViewType = type;
    }

    public IOMapInfoviewType getInfoViewType() {
        return infoViewType;
    }

    /**
     * The info window of a marker's tag: a workplace shows its name and address (and the profile
     * image of a map workplace, loaded with the listener so the window can be drawn again), any
     * other trace its title and message.
     */
    protected View inflateView(Context context, @Nullable Object tag, @Nullable RequestListener<Drawable> listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.map_info_window, null);
        TextView title = view.findViewById(R.id.infoWindowTitle);
        TextView message = view.findViewById(R.id.infoWindowMessage);
        ImageView icon = view.findViewById(R.id.infoWindowIcon);
        String titleText = null;
        String messageText = null;
        String imageUrl = null;
        if (tag instanceof TraceData) {
            TraceData trace = (TraceData) tag;
            if (infoViewType == IOMapInfoviewType.WORKPLACE) {
                titleText = trace.WORKPLACE_NAME;
                messageText = tag instanceof WorkplaceLegacy ? ((WorkplaceLegacy) tag).WORKPLACE_ADDR : trace.message;
                if (tag instanceof WorkplaceMapLegacy) {
                    imageUrl = ((WorkplaceMapLegacy) tag).userProfile;
                }
            } else {
                titleText = TextUtils.isEmpty(trace.Title) ? trace.WORKPLACE_NAME : trace.Title;
                messageText = trace.message;
            }
        }
        bindText(title, titleText);
        bindText(message, messageText);
        if (TextUtils.isEmpty(imageUrl)) {
            icon.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(imageUrl).listener(listener).into(icon);
        }
        return view;
    }

    /** The info window of a cluster's marker: its title only. */
    protected View inflateBasicView(Context context, @Nullable String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.map_info_window, null);
        bindText(view.findViewById(R.id.infoWindowTitle), title);
        bindText(view.findViewById(R.id.infoWindowMessage), null);
        view.findViewById(R.id.infoWindowIcon).setVisibility(View.GONE);
        return view;
    }

    private static void bindText(TextView view, @Nullable String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    // endregion

    // region [listeners]

    public void setOnCameraChangeListener(@Nullable Function1<Integer, Unit> listener) {
        cameraChangeListener = listener;
    }

    public Function1<Integer, Unit> getCameraChangeListener() {
        return cameraChangeListener;
    }

    public void setOnMapClick(Function2<Double, Double, Unit> callback) {
        mapClickCallback = callback;
    }

    public Function2<Double, Double, Unit> getMapClickCallback() {
        return mapClickCallback;
    }

    /** Reports a marker click: its position and tag (a list of traces for a stacked cluster). */
    public void setOnMarkerClick(Function3<Double, Double, Object, Unit> callback) {
        markerClickCallback = callback;
    }

    public Function3<Double, Double, Object, Unit> getMarkerClickCallback() {
        return markerClickCallback;
    }

    public abstract void setOnMarkerDragStart(Function0<Unit> callback);

    /** Reports where the draggable marker was dropped. */
    public void setViewCallback(Function2<Double, Double, Unit> callback) {
        viewCallback = callback;
    }

    public Function2<Double, Double, Unit> getViewCallback() {
        return viewCallback;
    }

    public Function0<Unit> getDismissCallback() {
        return dismissCallback;
    }

    public void setDismissCallback(Function0<Unit> callback) {
        dismissCallback = callback;
    }

    public Function0<Unit> getMapReadyCallback() {
        return mapReadyCallback;
    }

    public void setMapReadyCallback(Function0<Unit> callback) {
        mapReadyCallback = callback;
    }

    // endregion

    // region [marker icons]

    /** Loads the trace's marker image; onTraceIconLoaded gets it with the marker. */
    protected void loadTraceMarker(Object marker, TraceData trace) {
        loadMarkerImage(trace, bitmap -> onTraceIconLoaded(marker, bitmap, trace));
    }

    /** Loads the trace's marker image; onWorkplaceIconLoaded gets it with the cluster item. */
    protected void loadWorkplaceMarker(Object item, TraceData trace) {
        loadMarkerImage(trace, bitmap -> onWorkplaceIconLoaded(item, bitmap, trace));
    }

    private interface IconReady {
        void onIcon(Bitmap bitmap);
    }

    private void loadMarkerImage(TraceData trace, IconReady ready) {
        Glide.with(context).asBitmap().load(trace.markerUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A map destroyed meanwhile has no markers left to change.
                if (!destroyed) {
                    ready.onIcon(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public abstract void onTraceIconLoaded(Object marker, Bitmap bitmap, TraceData trace);

    public abstract void onWorkplaceIconLoaded(Object item, Bitmap bitmap, TraceData trace);

    /**
     * A drawable resource as a bitmap that can be drawn on (a copy for bitmap drawables, a fresh
     * bitmap of the drawable's own size for the others); null when there is no such drawable.
     */
    @Nullable
    protected Bitmap loadDrawableBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A view drawn into a bitmap at its measured size. */
    protected Bitmap viewToBitmap(Context context, View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // endregion

    // region [state]

    public Context getContext() {
        return context;
    }

    public Object getLock() {
        return lock;
    }

    public ArrayList<Object> getCachedItems() {
        return cachedItems;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public TraceData getTraceData() {
        return traceData;
    }

    public void setTraceData(TraceData traceData) {
        this.traceData = traceData;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** When set, the map keeps its content below the status bar. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** When set, dragging the marker vibrates. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getRootView() {
        return rootView;
    }

    // endregion
}
