/*
 * Binds a TemplateEditTitle to a checkbox, an edit text and a bold label. setStateModel sets bit
 * 0x1, setClickHandler sets bit 0x2, and a full invalidation sets bit 0x4. executeBindings
 * refreshes the checkbox's state and visibility and the edit text's value and enabled state when
 * bit 0x1 or 0x4 is set. The label text and the checkbox listener are set only on a full
 * invalidation. No mask in executeBindings includes the handler bit, because onClick reads the
 * handler fresh on each click.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

import app.template.TemplateEditTitle;
import app.text.AppUtils;
import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

/**
 * Binds a checkbox, an edit text and a label to a StateModel. Clicks on the checkbox are forwarded
 * to the app.callbacks.ResultListener, which is read at click time.
 */
public class CheckBoxItemBinding3 extends CheckBoxEditTextBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    /**
     * Clicks on this listener reach onClick with callback id 1, which onClick does not check.
     */
    public final View.OnClickListener mCallback;
    public long mDirtyFlags = -1L;

    public CheckBoxItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CheckBoxItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOCheckBox) bindings[3], (IOEditText) bindings[2], (IOTextView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.editText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-rebind bit, which every block of executeBindings tests.
                mDirtyFlags = 4;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 25 sets the model and id 27 sets the handler. Any other id returns false and
            // stores nothing.
            if (25 == variableId) {
                setStateModel((TemplateEditTitle) variable);
            }
            else if (27 == variableId) {
                setClickHandler((app.callbacks.ResultListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setStateModel(TemplateEditTitle StateModel) {
        this.mStateModel = StateModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(app.callbacks.ResultListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Example: with the flags at 0x2 only, both 0x2 & 0x5 and 0x2 & 0x4 are 0, so the
            // following pass changes no views, and the new handler is used at the next click.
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
    public final void onClick(int callbackId, View arg) {
        // The model is passed to the handler even when it is null. Only a missing handler skips
        // the call.
        TemplateEditTitle model = mStateModel;
        app.callbacks.ResultListener handler = mClickHandler;
        if (handler != null) {
            handler.onResult(model);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateEditTitle model = mStateModel;
        java.lang.String item = null;
        SpannableString stringRes = null;
        boolean check = false;
        boolean check1 = false;
        boolean check2 = false;
        boolean check3 = false;

        // With no model, item stays null and check and check2 stay false. The checkbox is then
        // unchecked and gone, the text is empty, and check3 ends up true, so the edit text is
        // enabled.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    check = model.isWork();
                    item = model.getValue();
                    check2 = model.isChecked();
                }

                if((dirtyFlags & 0x5L) != 0) {
                    // check1 is true for an unchecked item, which on its own makes check3 true.
                    check1 = !check2;
                }

                if((dirtyFlags & 0x5L) != 0) {
                    if(check1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // the text stays editable unless the item is both checked and a work item
                if((dirtyFlags & 0x5L) != 0) {
                    if(check1) {
                            check3 = true;
                    }
                    else {
                            // Example: a checked work item gives check1 false and check3 = !true =
                            // false, so the edit text is disabled. A checked non-work item gives
                            // check3 true.
                            check3 = !check;
                    }
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The label depends on no variable, so it is built only on a full invalidation.
            stringRes = AppUtils.boldStringRes(R.string.textResId);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, check2);
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, check);
            TextViewBindingAdapter.setText(this.editText, item);
            ViewBindingAdaptersKt.setTextViewEnabled(this.editText, check3);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once. A later setClickHandler takes effect through onClick
            // without attaching it again.
            this.checkBox.setOnClickListener(mCallback);
            TextViewBindingAdapter.setText(this.textView, stringRes);
        }
    }
}
