/*
 * Binds a row that shows a UserAddField's label and value beside an icon, and reports clicks on
 * the value to a ResultListener. setItem and setListener each store their variable and set one
 * dirty bit, while invalidateAll sets bit 4. executeBindings reads the item when bit 1 or 4 is set
 * and attaches the click listener only when bit 4 is set, so the listener is attached on each full
 * rebind. Clicks come in through a ClickListeners instance built with id 1 that calls onClick on
 * this binding, and onClick reads the item and listener at click time, so later setter calls apply
 * without a rebind.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.profile2.UserAddField;

public class ClickableLabelBinding extends SelectableItemBinding implements ClickListeners.ClickHandler {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    public static final SparseIntArray viewsWithIds;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final View.OnClickListener clickListener;
    
    public long dirtyFlags;

    static {
        includedLayouts = null;
        // With no id table, all four views are located through their binding tags.
        viewsWithIds = null;
    }

    public ClickableLabelBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The four slots hold the root layout, the title, the value and the icon.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewsWithIds));
    }

    public ClickableLabelBinding(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 0, (IOTextView) objs[1], (ImageView) objs[3], (IOTextView) objs[2]);
        this.dirtyFlags = -1;
        this.selectableTitle.setTag(null);
        this.selectableIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.selectableValue.setTag(null);
        setRootTag(view);
        // Built with this binding as handler and id 1; it must exist before invalidateAll so the
        // first executeBindings pass can attach it.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both mask 5 and mask 4, so a full rebind writes the texts and attaches
            // the click listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Ids 25 and 27 route to the setters; any other id returns false.
        if (25 == variableId) {
            setItem((UserAddField) value);
        } else if (27 == variableId) {
            setListener((ResultListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override // app.binding.SelectableItemBinding
    public void setItem(@Nullable UserAddField userAddField) {
        this.item = userAddField;
        synchronized (this) {
            // Bit 1 marks the item; it alone passes mask 5 but not mask 4.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // app.binding.SelectableItemBinding
    public void setListener(@Nullable ResultListener resultListener) {
        this.listener = resultListener;
        synchronized (this) {
            // Bit 2 marks the listener; no view depends on it, because onClick reads the field
            // directly.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        boolean isEmpty;
        String label;
        String value;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserAddField userAddField = this.item;
        // Mask 5 is the item bit or the full-rebind bit; for example flags 2 (listener only) gives
        // 2 & 5 = 0, and a null item yields null texts and isEmpty false.
        if ((flags & 5) == 0 || userAddField == null) {
            isEmpty = false;
            label = null;
            value = null;
        } else {
            label = userAddField.getLabel();
            value = userAddField.getValue();
            isEmpty = userAddField.isValueEmpty();
        }
        if ((flags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectableTitle, label);
            // The icon's visibility follows the inverse of isValueEmpty, as interpreted by the
            // shared adapter.
            ViewBindingAdaptersKt.setVisibilityInverted(this.selectableIcon, isEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectableValue, value);
        }
        // The listener object never changes after construction, so attaching it on a full rebind
        // covers every later pass.
        if ((flags & 4) != 0) {
            this.selectableValue.setOnClickListener(this.clickListener);
        }
    }

    @Override // ClickListeners.ClickHandler
    public final void onClick(int i, View view) {
        UserAddField userAddField = this.item;
        ResultListener resultListener = this.listener;
        // With no listener the click is dropped; the item is passed as it stands, which may be
        // null.
        if (resultListener != null) {
            resultListener.onResult(userAddField);
        }
    }
}
