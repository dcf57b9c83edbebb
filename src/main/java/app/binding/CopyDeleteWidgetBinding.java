/*
 * Binds a YNCheckCopyDeleteWidget to a row with a selection view, a copy button and a delete
 * button inside a WidgetLayout root. The copyable flag shows or hides both the selection view and
 * the copy button. The deletable flag picks the delete button's tint colour, and the widget is
 * also handed to the root layout. Taps come back through onClick: the delete button calls
 * deleteWork, and the copy button runs the widget's onCopyClick function with the widget as its
 * argument. Dirty bit 0x1 marks a new widget and 0x2 marks a full rebind, which is also when both
 * listeners are attached.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget;
import me.obteno.io.util.WidgetLayout;

public class CopyDeleteWidgetBinding extends CopyDeleteBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final WidgetLayout widgetLayout;
    public final View.OnClickListener deleteClickListener;
    public final View.OnClickListener copyClickListener;

    public long mDirtyFlags = -1L;

    public CopyDeleteWidgetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the root, indices 1 and 3 are the two image buttons and index 2 is the selection
     * view, four mapped views in all. The two ClickListeners get ids 2 and 1, the values onClick
     * switches on.
     */
    public CopyDeleteWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
        );
        // views
        this.selectionView.setTag(null);
        this.copyButton.setTag(null);
        this.deleteButton.setTag(null);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        setRootTag(root);
        // listeners
        deleteClickListener = new ClickListeners(this, 2);
        copyClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setWidget((YNCheckCopyDeleteWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWidget(YNCheckCopyDeleteWidget Widget) {
        this.mWidget = Widget;
        synchronized (this) {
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
    public final void onClick(int sourceId, View callbackArg_0) {
        // Case 2 is the id given to deleteClickListener and case 1 the id of copyClickListener;
        // any other id does nothing. Both cases read the current widget at tap time and do nothing
        // when it is null.
        switch (sourceId) {
            case 2: {
                // widget
                final YNCheckCopyDeleteWidget widget = this.mWidget;


                if (widget != null) {
                    widget.deleteWork();
                }
                break;
            }
            case 1: {
                // widget
                final YNCheckCopyDeleteWidget widget = this.mWidget;


                if (widget != null) {
                    // read widget.onCopyClick
                    final Function1 widgetOnCopyClick = widget.getOnCopyClick();

                    // When onCopyClick is null the copy tap is ignored, even though the copy
                    // button can be visible.
                    if ((widgetOnCopyClick) != (null)) {

                        // read widget.onCopyClick.invoke(widget)
                        widgetOnCopyClick.invoke(widget);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // widget
        final YNCheckCopyDeleteWidget widget = this.mWidget;
        // widget.deletable
        boolean widgetDeletable = false;
        // widget.copyable
        boolean widgetCopyable = false;
        int deleteButtonColor = 0;


        if ((dirtyFlags & 0x3L) != 0) {

            // With no widget both flags stay false, so the selection view and copy button are
            // hidden and the delete tint falls back to the disabled colour.
            if (widget != null) {
                // read widget.copyable
                widgetCopyable = widget.getCopyable();
                // read widget.deletable
                widgetDeletable = widget.getDeletable();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (widgetDeletable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read widget.deletable ? deleteEnabled : deleteDisabled
            deleteButtonColor = ViewDataBinding.getColorFromResource(deleteButton, widgetDeletable ? R.color.deleteEnabled : R.color.deleteDisabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.selectionView, widgetCopyable);
            ViewBindingAdaptersKt.setVisibleOrGone(this.copyButton, widgetCopyable);
            ViewBindingAdaptersKt.setImageColorFilter(this.deleteButton, deleteButtonColor);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
        }
        // Listeners are set only on a full rebind (bit 0x2), not each time the widget changes,
        // because onClick reads the widget when the tap arrives.
        if ((dirtyFlags & 0x2L) != 0) {

            this.copyButton.setOnClickListener(copyClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
        }
    }
}
