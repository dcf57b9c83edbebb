/*
 * Binds a MaternityItemWidget to a row of text, image, divider and WidgetLayout views, and sends
 * clicks on the ConstraintLayout to a ResultListener. Each setter stores its value, sets a dirty
 * bit under the instance lock and requests a rebind. executeBindings then takes and clears those
 * bits and refreshes only what they cover. The widget's labels and drawable resources reach the
 * views when the widget bit or the initial bit is set, while the click callback is attached only
 * on the initial pass. onClick reads the item and widget fields when the click happens, so a new
 * item needs no view update.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.maternity.MaternityItemWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;
import app.callbacks.ResultListener;

public class MaternityItemBinding2 extends MaternityItemBinding
        implements ClickListeners.ClickHandler {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id lookups, and it fills
     * all six slots from view tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final WidgetLayout widget;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Built once in the constructor with this binding as its handler, and attached to the
     * ConstraintLayout only during the initial binding pass.
     */
    public final View.OnClickListener callback;
    // bit 1: maternityWidget, bit 2: item, bit 4: initial binding
    public long dirtyFlags = -1L;

    public MaternityItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array, and the second constructor reads the views from that
        // array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MaternityItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable field is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
        , (IOTextView) bindings[5]
        , (ImageView) bindings[3]
        , (View) bindings[2]
        , (IOTextView) bindings[4]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.titleView.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.widget = (WidgetLayout) bindings[0];
        this.widget.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll requests the first pass, so executeBindings never attaches
        // a null listener.
        callback = new ClickListeners(this, 1);
        // Replaces the field's starting value of -1 with only the initial bit 0x4.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each known variable id to its typed setter and returns false for any other id,
        // without casting.
        if (55 == variableId) {
            setMaternityWidget((MaternityItemWidget) variable);
        } else if (27 == variableId) {
            setItem((ResultListener) variable);
        } else
            return false;
        return true;
    }

    @Override
    public void setItem(ResultListener item) {
        this.item = item;
        // executeBindings reads and clears the flags under this same lock, so a bit set here lands
        // in the current pass or the next one, never lost.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        // Bit 2 is in neither mask that executeBindings checks, so this rebind changes no view.
        super.requestRebind();
    }

    @Override
    public void setMaternityWidget(MaternityItemWidget maternityWidget) {
        this.maternityWidget = maternityWidget;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ResultListener item = this.item;
        MaternityItemWidget maternityWidget = this.maternityWidget;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // A null item makes the click do nothing, while a null widget is passed to onResult as it
        // is.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onResult(maternityWidget);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them in one locked step, so setters called during this pass
        // mark work for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MaternityItemWidget maternityWidget = this.maternityWidget;
        String maternityWidgetDateLabel = null;
        Drawable maternityWidgetIconDrawable;
        Drawable maternityWidgetIconBgDrawable;
        String maternityWidgetStatusLabel;

        // For example, flags 0x1 give 0x1 & 0x5 = 1 and the views refresh, while flags 0x2 alone
        // give 0 and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            int maternityWidgetIconBg;
            int maternityWidgetIcon;
            if (maternityWidget != null) {
                maternityWidgetIconBg = maternityWidget.getIconBg();
                maternityWidgetStatusLabel = maternityWidget.getStatusLabel();
                maternityWidgetIcon = maternityWidget.getIcon();
                maternityWidgetDateLabel = maternityWidget.getDateLabel();
            } else {
                maternityWidgetDateLabel = null;
                maternityWidgetIcon = 0;
                maternityWidgetStatusLabel = null;
                maternityWidgetIconBg = 0;
            }
            // A resource id of 0 counts as none and yields a null drawable, so a null widget
            // clears both backgrounds.
            maternityWidgetIconBgDrawable = maternityWidgetIconBg != 0 ? ContextCompat.getDrawable(getRoot().getContext(), maternityWidgetIconBg) : null;
            maternityWidgetIconDrawable = maternityWidgetIcon != 0 ? ContextCompat.getDrawable(getRoot().getContext(), maternityWidgetIcon) : null;
        } else {
            maternityWidgetIconBgDrawable = null;
            maternityWidgetIconDrawable = null;
            maternityWidgetStatusLabel = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, maternityWidgetDateLabel);
            ViewBindingAdapter.setBackground(this.icon, maternityWidgetIconDrawable);
            ViewBindingAdapter.setBackground(this.divider, maternityWidgetIconBgDrawable);
            // Receives the widget even when it is null.
            ViewBindingAdaptersKt.setLayoutWidget(this.widget, maternityWidget);
            TextViewBindingAdapter.setText(this.subtitleView, maternityWidgetStatusLabel);
        }
        // Only the initial bit reaches this step, so the listener is set once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.constraintLayout.setOnClickListener(callback);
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
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
