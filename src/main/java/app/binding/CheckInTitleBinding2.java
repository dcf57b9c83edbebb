/*
 * Binds a CheckInTitleWidget to a WidgetLayout root holding two IOTextViews. The widget's count
 * label becomes titleView's text and also decides whether titleView is visible, the widget itself
 * is handed to the root layout, and a tap on titleView calls onClickCount. Dirty bit 0x1 marks a
 * new widget and 0x2 marks a full rebind. Setters only set bits and request a rebind;
 * executeBindings later reads the bits, clears them and applies the changes to the views.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.zallalin.CheckInTitleWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class CheckInTitleBinding2  extends CheckInTitleBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The label has an id but no expression, so it fills index 2 of the three mapped views and
        // is only passed to the superclass.
        sViewsWithIds.put(R.id.checkInTitleLabel, 2);
    }
    // views
    public final WidgetLayout widgetLayout;
    public final View.OnClickListener mCallback16;

    public long mDirtyFlags = -1L;

    public CheckInTitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CheckInTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[1]
            , (IOTextView) bindings[2]
            );
        // views
        this.titleView.setTag(null);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but the 0x3 mask in executeBindings covers it, so a full rebind
                // refreshes the label and also attaches the listener again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (55 == variableId) {
            setTitleWidget((CheckInTitleWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleWidget(CheckInTitleWidget Widget) {
        this.mTitleWidget = Widget;
        synchronized(this) {
            // Once the first bind has run, this leaves 0x1. That value passes the 0x3 test, so the
            // label is refreshed, but fails the 0x2 test, so the click listener is not set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // widget
        final CheckInTitleWidget widget = this.mTitleWidget;



        // The widget is read at tap time, so the latest widget set is the one notified; with no
        // widget the tap does nothing.
        if (widget != null) {
            widget.onClickCount();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this bind
            // is not lost: its bit stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String widgetCountLabel = null;
        // widget
        final CheckInTitleWidget widget = this.mTitleWidget;



        if ((dirtyFlags & 0x3L) != 0) {

                    if(widget != null) {
                        // read widget.countLabel
                        widgetCountLabel = widget.getCountLabel();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, widgetCountLabel);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, widgetCountLabel);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleView.setOnClickListener(mCallback16);
        }
    }
}
