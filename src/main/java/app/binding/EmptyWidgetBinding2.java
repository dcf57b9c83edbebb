/*
 * Shows an empty state in a WidgetLayout: an icon and a message taken from an EmptyWidget
 * variable. setEmptyWidget, or setVariable with id 55, stores the widget, sets dirty bit 0 and
 * requests a rebind, while invalidateAll sets bit 1. executeBindings snapshots and clears the
 * flags under the lock, then, if either bit was set, reads the icon and message and pushes them,
 * along with the widget itself, to the root, icon and message views through binding adapters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.EmptyWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class EmptyWidgetBinding2 extends EmptyWidgetBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final WidgetLayout root;
    public final ImageView icon;
    public final IOTextView message;

    public EmptyWidgetBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public EmptyWidgetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (WidgetLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.message = (IOTextView) bindings[2];
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 55 is accepted; any other id returns false, telling the caller the variable does
        // not belong to this layout.
        switch(variableId) {
            case 55 :
                setEmptyWidget((EmptyWidget) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setEmptyWidget(EmptyWidget EmptyWidget) {
        this.emptyWidget = EmptyWidget;
        synchronized(this) {
            // Sets bit 0 under the same lock that executeBindings uses to read and clear the mask,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmptyWidget emptyWidget = this.emptyWidget;
        Drawable emptyWidgetIcon = null;
        boolean emptyWidgetIconJavaLangObjectNull = false;
        String emptyWidgetMessage = null;

        // Mask 0x3 covers bit 0 (emptyWidget) and bit 1 (initial binding), so the first pass runs
        // even before any widget is set.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null widget both icon and message stay null, so
                // emptyWidgetIconJavaLangObjectNull becomes true.
                if (emptyWidget != null) {
                    emptyWidgetIcon = emptyWidget.getIcon();
                    emptyWidgetMessage = emptyWidget.getMessage();
                }

                emptyWidgetIconJavaLangObjectNull = (emptyWidgetIcon) == (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setLayoutWidget(this.root, emptyWidget);
            // The icon view's visibility call is driven by whether the icon is null: a widget with
            // no icon passes true here, and one with an icon passes false.
            ViewBindingAdaptersKt.setVisibilityInverted(this.icon, emptyWidgetIconJavaLangObjectNull);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.icon, emptyWidgetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, emptyWidgetMessage);
        }
    }

    // bit 0: emptyWidget, bit 1: initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
