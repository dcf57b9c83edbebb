/*
 * Binds a RadioButtonWidget to a widget layout, a radio button and a trailing icon, and follows
 * the widget's checked LiveData. Setters and the LiveData observer only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, then
 * updates just the views each bit covers. Icon clicks arrive in onClick and are forwarded to the
 * widget. The radioButton, widget and option fields are inherited.
 */
package app.binding;

import callback.ClickListeners;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.RadioButtonWidget;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.util.WidgetLayout;

public class RadioButtonWidgetBinding extends RadioButtonBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so no view is looked up by id; all three views are found through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final WidgetLayout widgetLayout;

    public final ImageView icon;

    public final View.OnClickListener clickListener;

    /**
     * Pending-work bits: 0x1 means the checked LiveData changed, 0x2 a new widget, 0x8 a full
     * invalidation. 0x10 and 0x20 exist only in executeBindings' local copy.
     */
    public long mDirtyFlags;

    public RadioButtonWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 the widget layout, 1 the radio button, 2 the icon, matching
        // the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
            sViewsWithIds));
    }

    public RadioButtonWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (IORadioButton) bindings[1]);
        this.mDirtyFlags = -1;
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        // Replaces the -1 above with 8, which lies inside the 0xb, 0xa and 0x8 masks, so the first
        // pass runs every branch.
        invalidateAll();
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
            // Assigns rather than ORs, because 0x8 alone already makes executeBindings refresh
            // everything.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the checked LiveData registered in executeBindings, is observed; returning
        // true makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChecked((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChecked(MutableLiveData<Boolean> checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 falls inside 0xb but not 0xa, so only the checked state is re-applied.
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches numeric variable ids; any other id returns false, meaning the variable was not
        // accepted.
        if (55 == variableId) {
            setWidget((RadioButtonWidget) variable);
        } else if (11 == variableId) {
            setOption((RadioButtonWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWidget(RadioButtonWidget widget) {
        // Bit 0x2 re-reads every widget property and re-registers its checked LiveData on the next
        // pass.
        this.widget = widget;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setOption(RadioButtonWidget labelWidget) {
        this.option = labelWidget;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset under the lock, so changes arriving mid-binding set fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // widget
        RadioButtonWidget widget = this.widget;
        // widget.getLabelColor()
        int widgetGetLabelColor = 0;
        // widget.getEnabled()
        boolean widgetGetEnabled = false;
        // widget.getLabel()
        String widgetGetLabel = null;
        // widget.isChecked()
        LiveData<Boolean> widgetIsChecked = null;
        // widget.getDrawableEnd()
        int widgetGetDrawableEnd = 0;
        // widget.getDrawableEnd() > 0
        boolean widgetGetDrawableEndInt0 = false;
        // widget.isChecked() == null ? false : widget.isChecked().getValue()
        boolean widgetIsCheckedNullWidgetIsCheckedGetValue = false;
        // ContextCompat.getColorStateList(root.getContext(), widget.getLabelColor())
        ColorStateList labelColorStateList = null;
        // drawableEnd
        Drawable drawableEnd = null;

        // 0xb is 0x8, 0x2 and 0x1 together: a full invalidation, a new widget or a LiveData change
        // recomputes the checked state.
        if ((dirtyFlags & 0xbL) != 0) {
            if (widget != null) {
                widgetIsChecked = widget.isChecked();
            }
            // Moves the slot-0 observer to the current LiveData, or drops it when the widget or
            // its LiveData is null.
            updateLiveDataRegistration(0, widgetIsChecked);

            Boolean widgetIsCheckedGetValue = widgetIsChecked != null ? widgetIsChecked.getValue() : null;
            // A null LiveData or null value both become false.
            widgetIsCheckedNullWidgetIsCheckedGetValue = ViewDataBinding.safeUnbox(widgetIsCheckedGetValue);

            if ((dirtyFlags & 0xaL) != 0) {
                if (widget != null) {
                    widgetGetLabelColor = widget.getLabelColor();
                    widgetGetEnabled = widget.getEnabled();
                    widgetGetLabel = widget.getLabel();
                    widgetGetDrawableEnd = widget.getDrawableEnd();
                }

                // With a null widget the colour id stays 0 and no resource lookup is made.
                labelColorStateList = widgetGetLabelColor != 0
                    ? ContextCompat.getColorStateList(getRoot().getContext(), widgetGetLabelColor) : null;

                // Example: getDrawableEnd() = 0 adds 0x10 and leaves 0x20 clear, so no drawable is
                // loaded; any positive id adds 0x20.
                widgetGetDrawableEndInt0 = (widgetGetDrawableEnd) > (0);
                if (widgetGetDrawableEndInt0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        // widget.getDrawableEnd() > 0 ? ContextCompat.getDrawable(root.getContext(), widget.getDrawableEnd()) : null
        Drawable widgetDrawableEnd = (dirtyFlags & 0x20L) != 0
                                     ? ContextCompat.getDrawable(getRoot().getContext(), widgetGetDrawableEnd) : null;
        if ((dirtyFlags & 0xaL) != 0 && widgetGetDrawableEndInt0) {
            drawableEnd = widgetDrawableEnd;
        }

        // With a null widget these still run, with label null, enabled false and drawable id 0.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawableEnd);
            ViewBindingAdaptersKt.setVisibleIfNonZero(this.icon, widgetGetDrawableEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, widgetGetLabel);
            // A colour id of 0 keeps the radio button's current text colour.
            if (labelColorStateList != null) {
                this.radioButton.setTextColor(labelColorStateList);
            }
            this.radioButton.setEnabled(widgetGetEnabled);
        }
        // Attached only on full invalidation, since the final listener never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.icon.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, widgetIsCheckedNullWidgetIsCheckedGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // widget
        RadioButtonWidget widget = this.widget;
        // Read once into a local so the null check and the call see the same widget.
        if (widget != null) {
            widget.onClickDrawableEnd();
        }
    }
}
