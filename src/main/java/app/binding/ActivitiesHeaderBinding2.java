/*
 * Binds a header widget to a WidgetLayout and routes taps on the title text to the widget's
 * more-button callback. setHeader stores the widget, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the pending bits under the lock and applies the layout
 * when bit 0x1 or 0x4 is set. It attaches the click listener only on bit 0x4, which invalidateAll
 * sets. The listener is a ClickListeners built with this binding as handler, and onClick reads the
 * current header at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.ActivitiesHeaderWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class ActivitiesHeaderBinding2 extends ActivitiesHeaderBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts nullStatic = null;
    public static final SparseIntArray nullSparse = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass.
     */
    public long dirtyFlags = -1L;
    public final WidgetLayout widgetLayout;
    public final IOTextView titleView;
    public final View.OnClickListener moreClickListener;

    public ActivitiesHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the WidgetLayout root and index 1 the title view, with no
        // includes and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, nullStatic, nullSparse));
    }

    public ActivitiesHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.widgetLayout = ((WidgetLayout) bindings[0]);
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.widgetLayout.setTag(null);
        this.titleView = ((IOTextView) bindings[1]);
        this.titleView.setTag(null);

        setRootTag(root);
        // Created before invalidateAll so the first pass, which sees bit 0x4, attaches a non-null
        // listener.
        this.moreClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. Id 27 only stores the item and marks nothing dirty, so it
        // triggers no rebind.
        if (55 == variableId) {
            setHeader((ActivitiesHeaderWidget) variable);
        } else if (27 == variableId) {
            setViewModel((ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(ActivitiesHeaderWidget Header) {
        this.header = Header;
        // Locked because executeBindings reads and clears the same flags under this monitor.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setViewModel(ResultListener viewModel) {
        this.item = viewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ActivitiesHeaderWidget header = this.header;
        // Mask 0x5 covers a header change (0x1) or a full invalidation (0x4). After setHeader
        // alone the flags are 0x1, so the layout updates but the click listener is not set again.
        if ((dirtyFlags & (0x5L)) != 0) {
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, header);
        }
        if ((dirtyFlags & (0x4L)) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.titleView, moreClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 still matches the 0x5 mask, so the layout is applied as
            // well.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    /**
     * The id is ignored. Nothing happens when the header or its more-button callback is null.
     */
    @Override
    public final void onClick(int id, View view) {
        ActivitiesHeaderWidget header = this.header;
        if (header != null) {
            Function0 moreAct = header.getOnClickMoreButton();
            if (moreAct != null) {
                moreAct.invoke();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
