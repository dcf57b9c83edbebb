/*
 * Binds a widget layout with an icon, a caption, a map card and a map view to a MapWidget model.
 * setWidget stores the model, sets dirty bit 0x1 and requests a rebind, while bit 0x2 marks the
 * first pass after construction or invalidateAll. executeBindings reads the widget's expand and
 * tip flags and pushes them into the views through adapter functions. It then passes the widget
 * itself to the layout.
 */
package app.binding;

import android.view.View;

public class MapWidgetBinding2 extends MapWidgetBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(me.obteno.io.R.id.map_card, 3);
        // The card and the map view are found by id into slots 3 and 4; the other three views are
        // found through binding tags.
        viewsWithIds.put(me.obteno.io.R.id.map_view, 4);
    }
    public long dirtyFlags = -1L;

    public MapWidgetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public MapWidgetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (me.obteno.io.architecture.common.view.IOMapViewV2) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.util.WidgetLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.caption.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set; because the 0x3 masks below include it, the first
                // pass refreshes all three bound views even before a widget exists.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 55 is the only id accepted; any other id returns false and nothing is stored.
        if (55 == variableId) {
            setWidget((me.obteno.io.architecture.widget.common.MapWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setWidget(me.obteno.io.architecture.widget.common.MapWidget Widget) {
        this.widget = Widget;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.obteno.io.architecture.widget.common.MapWidget widget = this.widget;
        boolean widgetVisibleExpand = false;
        boolean widgetVisibleTip = false;

        // 0x3 covers the widget bit and the initial bit. A null widget leaves both flags false, so
        // the icon and the caption each receive false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (widget != null) {
                    // read widget.visibleExpand
                    widgetVisibleExpand = widget.getVisibleExpand();
                    // read widget.visibleTip
                    widgetVisibleTip = widget.getVisibleTip();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.icon, widgetVisibleExpand);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.caption, widgetVisibleTip);
            // The layout gets the whole widget object, null included, on every pass that refreshes
            // the other two views.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.layout, widget);
        }
    }
}
