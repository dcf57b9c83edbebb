/*
 * Binding for the map_widget layout: an icon, a card, a map view, a caption and the surrounding
 * WidgetLayout. These sit alongside the MapWidget the layout binds to. The inflate methods return
 * the subclass that ViewDataBinding builds for that layout. Data reaches the views through
 * setWidget, which the subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.widget.common.MapWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public abstract class MapWidgetBinding extends ViewDataBinding {

    public final ImageView icon;

    public final CardView card;

    public final IOMapViewV2 mapView;

    public final IOTextView caption;

    public final WidgetLayout layout;

    /**
     * Holds the widget last supplied; the abstract setWidget is the entry point for changing it.
     */
    public MapWidget widget;

    public MapWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, CardView card, IOMapViewV2 mapView, IOTextView caption,
        WidgetLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.mapView = mapView;
        this.caption = caption;
        this.layout = layout;
    }

    public abstract void setWidget(MapWidget widget);

    public static MapWidgetBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component, so the default component is not passed along.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MapWidgetBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates map_widget; attachToRoot decides whether the new view is added to root or root
        // only provides layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.map_widget, root, attachToRoot,
            component);
    }
}
