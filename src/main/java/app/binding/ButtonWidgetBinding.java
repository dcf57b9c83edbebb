/*
 * Binds a ButtonWidget's start drawable, gravity and text onto a card-based button layout. Setting
 * the widget through setButtonWidget or setVariable marks a dirty bit and asks ViewDataBinding to
 * rebind. executeBindings later takes and clears the bits under a lock and pushes the widget's
 * values to the layout, container and title view. mDirtyFlags is the state shared between the
 * setters and the binding pass, which is why each access to it is synchronized.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.ButtonWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class ButtonWidgetBinding extends ButtonBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps button_card to slot 3 of the view array built by mapBindings. The constructor reads
     * slots 0 to 2 as the root layout, container and title, so the array size of 4 passed there
     * must cover all four.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final WidgetLayout layout;
    public final LinearLayout container;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.button_card, 3);
    }

    public ButtonWidgetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        Drawable drawable;
        int gravity;
        Spanned spanned;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter running after this
            // point sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ButtonWidget widget = this.buttonWidget;
        // bit 0: widget changed, bit 1: full rebind requested
        if ((dirtyFlags & 3) == 0 || widget == null) {
            // With a null widget every value falls back to null or 0, so the views are cleared
            // rather than left showing an earlier widget. For example, invalidateAll with no
            // widget writes gravity 0 and null text, which also feeds setVisibleIfNotEmpty a null
            // value.
            drawable = null;
            gravity = 0;
            spanned = null;
        }
        else {
            drawable = widget.getDrawableStart();
            gravity = widget.getGravity();
            spanned = widget.getText();
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdaptersKt.setLayoutWidget(this.layout, widget);
            this.container.setGravity(gravity);
            TextViewBindingAdapter.setDrawableStart(this.titleView, drawable);
            TextViewBindingAdapter.setText(this.titleView, spanned);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, spanned);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, replacing any pending bit. The value 2 still passes the
            // (flags & 3) check, so the next pass rewrites every view.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setButtonWidget(ButtonWidget buttonWidget) {
        this.buttonWidget = buttonWidget;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (55 == variableId) {
            this.setButtonWidget((ButtonWidget) variable);
            return true;
        }
        return false;
    }

    public ButtonWidgetBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, 0, (CardView) objectArray[3], (IOTextView) objectArray[2]);
        // Starts with every bit set, but the invalidateAll call at the end replaces that with 2
        // before the first pass runs.
        this.mDirtyFlags = -1L;
        WidgetLayout widgetLayout = (WidgetLayout) objectArray[0];
        this.layout = widgetLayout;
        widgetLayout.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) objectArray[1];
        this.container = linearLayout;
        linearLayout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
