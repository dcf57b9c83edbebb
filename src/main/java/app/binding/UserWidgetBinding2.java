/*
 * Binds a profile widget, made of a profile view, two text views and the enclosing WidgetLayout,
 * to a single UserWidget. setWidget stores the widget and sets bit 0, and invalidateAll sets bit
 * 1. executeBindings reads the group, name and user from the widget and pushes them into the views
 * when either bit is set. A debounced click listener on the profile view passes taps to the
 * widget's onProfileClick, looking the widget up at tap time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserWidgetBinding2 extends UserWidgetBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final me.obteno.io.util.WidgetLayout widgetLayout;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public UserWidgetBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public UserWidgetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the parent's parameter order these are the profile view (slot 1), name view (slot 3)
        // and info view (slot 2); slot 0, the widget layout, is kept as a field here.
        super(bindingComponent, root, 0
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            );
        this.profileView.setTag(null);
        this.widgetLayout = (me.obteno.io.util.WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListeners(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // Id 55 is the only variable accepted.
        if (55 == variableId) {
            setWidget((me.obteno.io.architecture.widget.common.UserWidget) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWidget(@Nullable me.obteno.io.architecture.widget.common.UserWidget widget) {
        this.mWidget = widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // If the widget is null, the tap does nothing.
        me.obteno.io.architecture.widget.common.UserWidget widget = mWidget;
        if (widget != null) {
            widget.onProfileClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence widgetGroup = null;
        me.obteno.io.architecture.widget.common.UserWidget widget = mWidget;
        java.lang.CharSequence widgetName = null;
        me.obteno.io.shared.user.User widgetUser = null;

        // Example: after setWidget the flags are 0x1. Since 0x1 & 0x3 is 1, the getters run and
        // the views refresh; since 0x1 & 0x2 is 0, the listener is not attached again. With a null
        // widget, all three values stay null.
        if ((dirtyFlags & 0x3L) != 0 && widget != null) {
                widgetGroup = widget.getGroup();
                widgetName = widget.getName();
                widgetUser = widget.getUser();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener instance is fixed after construction, so it only needs attaching on a
            // full rebind.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.profileView, clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUser(this.profileView, widgetUser);
            // The whole widget, which may be null, is passed to setLayoutWidget.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
            // nameView shows the widget's group text, and setVisibleIfNotEmpty is given that same
            // value; infoView shows the widget's name.
            TextViewBindingAdapter.setText(this.nameView, widgetGroup);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameView, widgetGroup);
            TextViewBindingAdapter.setText(this.infoView, widgetName);
        }
    }

    // bit 0: widget changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
