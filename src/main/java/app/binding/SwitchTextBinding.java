/*
 * Binds a title string and a nullable checked flag to a row with a switch, an icon and a text
 * view. setVariable sends id 48 to setItem and id 19 to setKeyValue. Each setter stores its value,
 * sets its own dirty bit and requests a rebind, while invalidateAll sets bit 4. executeBindings
 * clears the flags under the lock and then uses masks to update only the affected views. All
 * access to mDirtyFlags is synchronized on this binding.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class SwitchTextBinding extends SettingSwitchBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Bit 1 marks a new title, bit 2 a new checked value and bit 4 a full invalidation.
     */
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The switch_layout view is found by id and placed in slot 4, which becomes the first view
        // argument to the superclass.
        sViewsWithIds.put(R.id.switch_layout, 4);
    }

    public SwitchTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: four views are found through layout tags and one through the id entry above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public SwitchTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root layout, slot 1 the text, slot 2 the switch and slot 3 the image. The
        // superclass takes them in a different order, so the casts must match that order.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[4], (Switch) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (IOTextView) bindings[1]);
        // Starts with every bit set, then invalidateAll below narrows the flags to 4.
        this.mDirtyFlags = -1;
        this.iconImage.setTag(null);
        this.imageView.setTag(null);
        this.editLayout.setTag(null);
        this.textCompoundtype.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int index, Object value) {
        // Id 48 expects a String and id 19 a Boolean. Any other id returns false, so it is not
        // handled here.
        if (48 == index) {
            setItem((String) value);
            return true;
        } else if (19 != index) {
            return false;
        } else {
            setKeyValue((Boolean) value);
            return true;
        }
    }

    @Override
    public void setKeyValue(@Nullable Boolean keyValue) {
        // The value is stored before bit 2 is raised, so the pending pass reads it.
        this.mKeyValue = keyValue;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable String title) {
        // Only bit 1 is set, so the next pass updates the text alone and leaves the switch and
        // colours untouched.
        this.mItem = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String itemTitle;
        Boolean keyValue;
        synchronized (this) {
            // Taking and zeroing the flags together means that calls arriving during the pass
            // queue a fresh one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        itemTitle = this.mItem;
        keyValue = this.mKeyValue;
        boolean isChecked = false;
        int iconColor = 0;
        int textColor = 0;
        // dirty bits: 1 = title, 2 = checked
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null flag into false, so an unset value shows the unchecked state
            // and colours.
            isChecked = ViewDataBinding.safeUnbox(keyValue);
            if ((dirtyFlags & 6) != 0) {
                if (isChecked) {
                    dirtyFlags |= 80L;
                } else {
                    dirtyFlags |= 40L;
                }
            }
            // Colours are resolved against the views' own resources, with the checked or unchecked
            // pair chosen by isChecked.
            textColor = ViewDataBinding.getColorFromResource(this.textCompoundtype, isChecked ? R.color.checked_text : R.color.unchecked_text);

            iconColor = ViewDataBinding.getColorFromResource(this.imageView, isChecked ? R.color.checked_icon : R.color.unchecked_icon);
        }
        // Mask 6 is bit 2 plus bit 4. Example: setKeyValue(true) gives flags 2, so this block runs
        // and the text-only block below is skipped.
        if ((6 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.iconImage, isChecked);

            ViewBindingAdaptersKt.setImageColorFilter(this.imageView, iconColor);
            this.textCompoundtype.setTextColor(textColor);
        }
        // Mask 5 is bit 1 plus bit 4, so the title is set after setItem or after invalidateAll.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.textCompoundtype, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks, so a full invalidation refreshes the switch, the
            // colours and the text.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
