/*
 * Binds a divider widget to a layout that holds one line view. The widget configures the enclosing
 * layout, its color resource fills the line's background and its line height sets the line's
 * height. setDivider marks bit 1 and invalidateAll sets bit 2, and executeBindings reapplies all
 * three updates whenever either bit is present (mask 3).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.DividerWidget;

public class DividerBinding6 extends DividerBinding5 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final me.obteno.io.util.WidgetLayout dividerLayout;
    public final View dividerView;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll replaces the
     * value with 2.
     */
    public long mDirtyFlags = -1L;

    public DividerBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DividerBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dividerLayout = (me.obteno.io.util.WidgetLayout) bindings[0];
        this.dividerLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field declarations
        me.obteno.io.architecture.widget.common.DividerWidget divider = this.divider;

        // variable declarations
        int dividerColor = 0;
        int dividerLineHeight = 0;
        int dividerColorJavaLangObjectNull = 0;

        // getColor supplies a color resource id, which ContextCompat.getColor resolves to an ARGB
        // value using the root view's context and theme.
        if ((dirtyFlags & ((long) 3 )) != 0) {
            // data binding
            if (divider != null) {
                dividerColor = divider.getColor();
                dividerLineHeight = divider.getLineHeight();
            }
            dividerColorJavaLangObjectNull = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), dividerColor);
        }
        // The same mask guards the view updates, so the widget layout, background and height are
        // applied together in one pass.
        if ((dirtyFlags & ((long) 3 )) != 0) {
            // layout widget
            ViewBindingAdaptersKt.setLayoutWidget(this.dividerLayout, divider);
            // backgroundColor color
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerColorJavaLangObjectNull));
            // height height
            ViewBindingAdaptersKt.setLayoutHeight(this.dividerView, dividerLineHeight);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is this class's full-invalidation bit, and mask 3 covers it together with the
            // divider bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 55 is accepted; any other id returns false.
        switch (variableId) {
            case 55: {
                setDivider((DividerWidget) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDivider(me.obteno.io.architecture.widget.common.DividerWidget dividerModel) {
        this.divider = dividerModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
