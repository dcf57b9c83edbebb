/*
 * Binds a widget layout with an image, a text and an icon to a NoWorkplaceWidget through the data
 * binding library. setWidget stores the widget, sets dirty bit 0x1, notifies property 55 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings swaps the flags to
 * zero under the lock and, when either bit is set, passes the root WidgetLayout and the current
 * widget to ViewBindingAdaptersKt.setLayoutWidget.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.NoWorkplaceWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class NoWorkplaceWidgetBinding2 extends NoWorkplaceWidgetBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.no_workplace_image, 1);
        sViewsWithIds.put(R.id.no_workplace_text, 2);
        sViewsWithIds.put(R.id.no_workplace_icon, 3);
    }

    /**
     * Root view of the layout at binding index 0, and the only view this binding updates.
     */
    public final WidgetLayout widgetLayout;

    public long mDirtyFlags = -1L;

    public NoWorkplaceWidgetBinding2(DataBindingComponent component, View rootView) {
        // Four slots: the root plus the three ids in sViewsWithIds.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, sIncludes, sViewsWithIds));
    }

    public NoWorkplaceWidgetBinding2(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (IOTextView) bindings[2]
        );
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setWidget call during this
            // pass marks the binding again rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoWorkplaceWidget widgetSpec = this.widget;
        // Mask 3 covers bit 0x1 from setWidget and bit 0x2 from invalidateAll; after the
        // constructor the flags are 2, and 2 & 3 is 2, so the layout is bound with whatever widget
        // holds at that point.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widgetSpec);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind, distinct from the 0x1 set by setWidget.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 55 is the only accepted variable id and is also the property id notified in setWidget.
        if (55 == variableId) {
            setWidget((NoWorkplaceWidget) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setWidget(NoWorkplaceWidget widget) {
        this.widget = widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
}
