/*
 * Holds typed, non-null references to the views of an approval layout (title, date, map, address,
 * distance and status) together with a bindable approval record. How the record reaches those
 * views is left to a concrete subclass through the abstract setApproval.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;

public abstract class ApprovalBinding2 extends ViewDataBinding {
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView dateText;
    @NonNull
    public final IOMapViewV2 mapView;
    @NonNull
    public final IOTextView addressText;
    @NonNull
    public final IOTextView distanceText;
    @NonNull
    public final IOTextView statusText;

    /**
     * Public and nullable. setApproval accepts null, so any code that reads this field must handle
     * null.
     */
    @Bindable
    public ApprovalLegacy approval;

    /**
     * The three leading arguments go to ViewDataBinding unchanged. Each view is then stored in a
     * final field, so a binding keeps the same view instances for its whole life.
     */
    public ApprovalBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView dateText, IOMapViewV2 mapView, IOTextView addressText, IOTextView distanceText, IOTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.mapView = mapView;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.statusText = statusText;
    }

    public abstract void setApproval(@Nullable ApprovalLegacy approval);
}
