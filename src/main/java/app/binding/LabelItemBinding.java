/*
 * Binds a Label to a card, an icon and a title. setItem or setVariable stores the item, marks it
 * dirty and asks for a rebind, and executeBindings later writes the label's colour string, name
 * and selection state to the views. Pending work lives in the dirtyFlags bit set, which is touched
 * only under synchronized(this), so a change made during a pass is kept for the next one.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.Label;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class LabelItemBinding extends LabelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction. The
     * constructor's invalidateAll then narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    public LabelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LabelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card, slot 2 the icon and slot 1 the title. The local field count of 0
        // means no observable fields are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[2]
            , (IOTextView) bindings[1]
        );
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        // The mapped views' tags are cleared, and the root is tagged with this binding so the
        // binding can be recovered from the view.
        setRootTag(root);

        // Sets bit 0x4, which the 0x5 mask in executeBindings matches, so the first pass writes
        // every view even before any item is set.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for either id throws ClassCastException. Unknown ids return
        // false, so the caller knows the variable was not taken.
        if (25 == variableId) {
            setItem((Label) variable);
            return true;
        }
        if (30 == variableId) {
            setPosition((java.lang.Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable Label Label) {
        this.mItem = Label;
        synchronized (this) {
            // Bit 0x1 is the item bit. Because executeBindings tests 0x5, either this bit or the
            // 0x4 bit from invalidateAll is enough to refresh the views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        // Stores the position only; unlike setItem, it neither marks anything dirty nor rebinds.
        this.mBackgroundColor = Position;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setItem that arrives mid-pass sets a
            // fresh bit and a new rebind instead of being cleared with the old bits.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String labelColor = null;
        java.lang.String labelName = null;
        Label label = this.mItem;
        int androidValue = 0;

        Label.LabelState state = null;
        boolean stateMeObtenoIoArchitectureDataLabelLabelStateUNSELECTED = false;
        boolean stateMeObtenoIoArchitectureDataLabelLabelStateSELECTED = false;

        // For example, after setItem alone the flags are 0x1, and 0x1 & 0x5 = 0x1, so the views
        // are updated. With flags 0 the pass writes nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item, the name, colour and state all stay null, so both state tests are
            // false: the icon is not activated and the title takes the default colour.
            if (label != null) {
                labelName = label.getLabelName();
                labelColor = label.getLabelColor();
                state = label.getState();
            }

            stateMeObtenoIoArchitectureDataLabelLabelStateUNSELECTED = state == Label.LabelState.UNSELECTED;
            stateMeObtenoIoArchitectureDataLabelLabelStateSELECTED = state == Label.LabelState.SELECTED;

            if ((dirtyFlags & 0x5L) != 0) {
                if (stateMeObtenoIoArchitectureDataLabelLabelStateUNSELECTED) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (stateMeObtenoIoArchitectureDataLabelLabelStateSELECTED) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // unselected labels get their own text color
            androidValue = getColorFromResource(this.titleText, stateMeObtenoIoArchitectureDataLabelLabelStateUNSELECTED
                    ? R.color.label_text_unselected : R.color.label_text_default);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.setCardBackgroundColorString(this.cardView, labelColor);
            ViewBindingAdaptersKt.setActivatedState(this.imageView, stateMeObtenoIoArchitectureDataLabelLabelStateSELECTED);
            this.titleText.setTextColor(androidValue);
            TextViewBindingAdapter.setText(this.titleText, labelName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x4, which the 0x5 mask
            // still matches.
            this.dirtyFlags = 0x4L;
        }

        requestRebind();
    }
}
