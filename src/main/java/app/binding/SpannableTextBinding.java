/*
 * Binds a presenter item whose title is a bold spannable built from a string resource. The title
 * is computed only on a full rebind (bit 0x2 from invalidateAll). setPresenter stores the callback
 * without raising a bit or requesting a rebind, so storing a presenter does not recompute the
 * title.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.custom.view.IOTextView;
import app.text.AppUtils;

public class SpannableTextBinding extends PresenterItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.presenter_container, 2);
    }

    public SpannableTextBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 2 is the presenter container, found by id, and slots 0 and 1 are the tagged root
        // and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    public SpannableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(LinearLayout) bindings[2]
            ,(IOTextView) bindings[1]
            );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.SpannableString stringBoldStringResIdstringDReasonAndClickHereToMatch = null;

        // For example, flags of 0x2 build the spannable and set it as the title text, while a pass
        // without bit 0x2 leaves the title unchanged.
        if ((dirtyFlags & 2L) != 0) {

                stringBoldStringResIdstringDReasonAndClickHereToMatch = AppUtils.boldStringRes(R.string.presenter_title);
        }
        if ((dirtyFlags & 2L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, stringBoldStringResIdstringDReasonAndClickHereToMatch);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(app.callbacks.ResultListener Presenter) {
        // Only the field is written: no dirty bit, notification or rebind follows.
        this.presenter = Presenter;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 27 routes to setPresenter, and a wrongly typed value fails the cast. Other ids return
        // false.
        if (27 == variableId) {
            setPresenter((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is no field change that could need a rebind.
        return false;
    }
}
