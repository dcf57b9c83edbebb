/*
 * Fills a labelled input row from a TemplateEditMemo: its title goes to mLabel and its value to
 * mInput. setViewModel sets bit 0x1 and requests a rebind. executeBindings takes and clears the
 * bits under the lock and writes both texts when the 0x5 mask matches. The presenter is only
 * stored; no dirty bit, notification or binding step reads it here.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.template.TemplateEditMemo;

public class InputFieldBinding extends AmountInputBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // No view is looked up by resource id; all three slots the constructor reads come from
        // mapBindings alone.
        viewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public InputFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOEditText) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        this.mInput.setTag(null);
        this.mLabel.setTag(null);
        // Slot 0 holds the root ConstraintLayout, which is kept in this class rather than passed
        // to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x4, so the first executeBindings passes the 0x5 mask and writes
        // both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment also drops a pending 0x1, which 0x4 covers anyway.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 25 casts to TemplateEditMemo and id 27 to ResultListener, so a wrong type throws
        // ClassCastException. Any other id returns false.
        if (25 == variableId) {
            setViewModel((TemplateEditMemo) variable);
        }
        else if (27 == variableId) {
            setPresenter((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TemplateEditMemo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable app.callbacks.ResultListener Presenter) {
        // Unlike setViewModel, this sets no dirty bit and requests no rebind, and executeBindings
        // never reads mPresenter.
        this.mPresenter = Presenter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setViewModel call made during binding schedule
            // another pass.
            mDirtyFlags = 0;
        }
        TemplateEditMemo viewModel = mViewModel;
        java.lang.CharSequence viewModelTitle = null;
        java.lang.String viewModelValue = null;

        // 0x5 is viewModel (0x1) plus invalidateAll (0x4). A null view model leaves both locals
        // null, so the label and input are set to null text.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each pass that matches the mask replaces the current text of mInput with the view
            // model's value whenever the two differ.
            TextViewBindingAdapter.setText(this.mInput, viewModelValue);
            TextViewBindingAdapter.setText(this.mLabel, viewModelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
