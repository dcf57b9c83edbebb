/*
 * Binds a BoxWidget to a single WidgetLayout root through Android Data Binding's dirty-flag cycle.
 * setWidget stores the widget, marks a bit and requests a rebind. executeBindings later hands the
 * stored widget to ViewBindingAdaptersKt.setLayoutWidget. mDirtyFlags, guarded by
 * synchronized(this), is the state that the setter, invalidateAll, hasPendingBindings and
 * executeBindings share.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.BoxWidget;
import me.obteno.io.util.WidgetLayout;

public class BoxWidgetBinding2 extends BoxWidgetBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;
    public final WidgetLayout mboundView0;
    public long mDirtyFlags;

    public BoxWidgetBinding2(DataBindingComponent bindingComponent, View root) {
        // With no include or id tables, mapBindings fills a one-slot array that the next
        // constructor reads back as bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BoxWidgetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.mboundView0 = (WidgetLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass runs; the -1 set above is replaced here by
        // 2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 2 & 3 is nonzero, so the next executeBindings calls
            // the adapter even when no widget was ever set, passing null.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 55 is accepted and routed to setWidget; any other id returns false so
        // the caller can try elsewhere.
        if (55 != variableId) {
            return false;
        }
        setWidget((BoxWidget) variable);
        return true;
    }

    @Override
    public void setWidget(BoxWidget widget) {
        this.widget = widget;
        synchronized (this) {
            // ORs in bit 1, so a widget set right after construction leaves the flags at 2 | 1 =
            // 3; either bit satisfies the mask of 3 in executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared together under the lock, so a setWidget that races with
            // this pass re-marks its bit for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        BoxWidget boxWidget = this.widget;
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdaptersKt.setLayoutWidget(this.mboundView0, boxWidget);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
