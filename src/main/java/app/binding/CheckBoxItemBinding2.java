/*
 * Binds a TemplateEditSelect item to a checkbox row with a title and a subtitle, and passes title
 * taps to a ResultListener. Each setter stores its variable, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object lock, so one pass
 * covers every setter call made since the last pass. The checked state adds further bits that
 * decide which hint string and start icon get loaded. The listener is not read while binding;
 * onClick reads it only when the title is tapped.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import app.template.TemplateEditSelect;

public class CheckBoxItemBinding2 extends CheckItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout mboundView0;
    // click listener for the title
    public final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to the all-bindings bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public CheckBoxItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The four-entry array holds the root layout in slot 0 and, in slots 1 to 3, the parent's
        // two text views and checkbox; no extra ids are mapped because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CheckBoxItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOCheckBox) bindings[3]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[1]
        );
        // Each mapped view has its tag cleared once it has been located.
        this.checkBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 1);
        // Runs last, after every view and the listener exist, because the first executeBindings
        // pass uses all of them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than ORing into them, because 0x4 alone makes
                // executeBindings refresh every view and reattach the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 25 or 27, so the caller learns this binding has no
        // such variable.
        boolean variableSet = true;
        if (25 == variableId) {
            setItemModel((TemplateEditSelect) variable);
        }
        else if (27 == variableId) {
            setViewModel((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(TemplateEditSelect ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread the item, and requestRebind asks for
            // that pass rather than running the binding here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.callbacks.ResultListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No view depends on bit 0x2, so a new listener triggers a pass that updates nothing;
            // onClick picks up the new value directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means setter calls made during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateEditSelect itemModel = this.itemModel;
        // Nonzero when the item changed (0x1) or everything was invalidated (0x4).
        long itemModelFlags = dirtyFlags & 0x5L;
        boolean itemModelChecked = false;
        Drawable noDrawable = null;
        String titleHint = null;
        String itemModelTypeLabel;
        CharSequence itemModelTitle;
        CharSequence itemModelValue;
        boolean itemModelUnchecked;
        if (itemModelFlags != 0) {
            // A null item leaves every text null and checked false.
            if (itemModel != null) {
                itemModelValue = itemModel.getValue();
                itemModelTypeLabel = itemModel.getTypeLabel();
                itemModelTitle = itemModel.getTitle();
                itemModelChecked = itemModel.isChecked();
            } else {
                itemModelValue = null;
                itemModelTypeLabel = null;
                itemModelTitle = null;
            }
            // A checked item ORs in 80, which is 0x50 (bits 0x40 and 0x10), so the checked hint is
            // loaded; an unchecked item ORs in 40, which is 0x28 (bits 0x20 and 0x8), so the
            // unchecked hint and icon are loaded.
            if (itemModelFlags != 0) {
                // choose which resources get loaded below for the checked state
                dirtyFlags |= itemModelChecked ? 80L : 40L;
            }
            // Inverted so that the title is passed true for enabled only while the item is
            // unchecked.
            itemModelUnchecked = !itemModelChecked;
        } else {
            itemModelUnchecked = false;
            itemModelValue = null;
            itemModelTypeLabel = null;
            itemModelTitle = null;
        }
        String checkedHint;
        // Each resource is looked up only when its bit was chosen above, so a pass loads only what
        // the current checked state needs.
        if ((0x40L & dirtyFlags) != 0) {
            int checkedHintRes = R.string.checkedHint;
            checkedHint = getRoot().getContext().getString(checkedHintRes);
        } else {
            checkedHint = null;
        }
        Drawable uncheckedIcon;
        if ((0x8L & dirtyFlags) != 0) {
            int uncheckedIconRes = R.drawable.uncheckedIcon;
            uncheckedIcon = ContextCompat.getDrawable(getRoot().getContext(), uncheckedIconRes);
        } else {
            uncheckedIcon = null;
        }
        String uncheckedHint;
        if ((0x20L & dirtyFlags) != 0) {
            int uncheckedHintRes = R.string.uncheckedHint;
            uncheckedHint = getRoot().getContext().getString(uncheckedHintRes);
        } else {
            uncheckedHint = null;
        }
        long bindFlags = dirtyFlags & 0x5L;
        Drawable titleDrawable;
        if (bindFlags != 0) {
            titleHint = itemModelChecked ? checkedHint : uncheckedHint;
            // A checked item gets no start icon, because noDrawable stays null; an unchecked item
            // shows uncheckedIcon.
            titleDrawable = !itemModelChecked ? uncheckedIcon : noDrawable;
        } else {
            titleDrawable = null;
        }
        if (bindFlags != 0) {
            TextViewBindingAdapter.setText(this.checkBox, itemModelTypeLabel);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemModelChecked);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.checkBox, itemModelTypeLabel);
            TextViewBindingAdapter.setText(this.title, itemModelTitle);
            this.title.setHint(titleHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.title, titleDrawable);
            ViewBindingAdaptersKt.setTextViewEnabled(this.title, itemModelUnchecked);
            TextViewBindingAdapter.setText(this.subtitle, itemModelValue);
        }
        // Attached only on full invalidation, since mCallback1 never changes after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.title.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        TemplateEditSelect itemModel = this.itemModel;
        app.callbacks.ResultListener viewModel = this.viewModel;
        // Without a listener the tap is ignored; the item passed is whatever is bound at tap time,
        // possibly null.
        if (viewModel != null) {
            viewModel.onResult(itemModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): unchecked icon
        flag 4 (0x10L): checked state
        flag 5 (0x20L): unchecked hint
        flag 6 (0x40L): checked hint
    flag mapping end*/
}
