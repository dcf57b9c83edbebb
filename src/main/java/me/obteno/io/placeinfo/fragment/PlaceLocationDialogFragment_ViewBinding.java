/*
 * Binds the location dialog's views to the fragment's fields and wires the close icon to the
 * fragment's onClick; unbind undoes both and may run only once. The text views, location row and
 * map are looked up as optional, so any that the layout lacks leaves its field null. The close
 * icon is looked up as required, and if it is missing the constructor throws.
 */
package me.obteno.io.placeinfo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.cps.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaceLocationDialogFragment_ViewBinding implements Unbinder {
    public PlaceLocationDialogFragment target;

    /**
     * Kept so unbind can detach the close listener; cleared there.
     */
    public View toolbarCloseView;

    @UiThread
    public PlaceLocationDialogFragment_ViewBinding(final PlaceLocationDialogFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.layerLocation = Utils.findOptionalViewAsType(source, R.id.layer_location, "field 'layerLocation'", LinearLayout.class);
        target.workplaceName = Utils.findOptionalViewAsType(source, R.id.workplace_name, "field 'workplaceName'", TextView.class);
        target.workplaceAddress = Utils.findOptionalViewAsType(source, R.id.workplace_address, "field 'workplaceAddress'", TextView.class);

        target.mapView = Utils.findOptionalViewAsType(source, R.id.mapview, "field 'mapView'", IOMapViewV2.class);

        view = Utils.findRequiredView(source, R.id.toolbar_close_img, "method 'onClick'");
        toolbarCloseView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceLocationDialogFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarTitle = null;
        target.layerLocation = null;
        target.workplaceName = null;
        target.workplaceAddress = null;
        target.mapView = null;

        // Removing the listener drops the anonymous listener, which captures the fragment.
        toolbarCloseView.setOnClickListener(null);
        toolbarCloseView = null;
    }
}
