package app.binding;

import android.view.View;


/**
 * Binding of the overtime detail dialog; the dialog reaches its sub toolbar (title and close),
 * the rest of the layout is bound from the OTDetailViewModel.
 */
public abstract class OtDetailBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;

    public OtDetailBinding(Object bindingComponent, View root, int localFieldCount
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
