package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class TodoReworkBinding2 extends TodoReworkBinding {

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout containerLayout;

    /**
     * Starts at -1, so bindings count as pending until the constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 4 and 5 are located by id; the rest of the six slots are found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(
            R.id.divider,
            4);
        sViewsWithIds.put(
            R.id.imageAttach,
            5);
    }

    public TodoReworkBinding2(
            final androidx.databinding.DataBindingComponent component,
            final View root) {

        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public TodoReworkBinding2(
            final androidx.databinding.DataBindingComponent component,
            final View root,
            final Object[] objects) {

        // One LiveData registration slot (id 0); slots 5, 4, 3 and 2 are cast and handed to the
        // superclass.
        super(component,
            root,
            1,
            (me.obteno.io.architecture.common.view.image.JaldeRiaAttachView) objects[5],
            (android.view.View) objects[4],
            (android.widget.LinearLayout) objects[3],
            (me.obteno.io.custom.view.IOEditText) objects[2]);
        this.buttons.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) objects[1];
        this.containerLayout.setTag(null);
        this.comment.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the only bit that installs textAttrChanged, so only a full invalidation, including
     * the one in the constructor, attaches the inverse listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 0x4L;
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
    public boolean setVariable(final int variableId, final Object object) {
        boolean variableSet = true;

        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkViewModel) object);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 0x2 re-reads the reason text and passes the model's watcher again. textAttrChanged is
     * not reinstalled; it reads the current model each time it fires.
     */
    public void setViewModel(final me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {

        // Only slot 0 is observed, and its object is cast to MutableLiveData; every other slot
        // returns false.
        return localFieldId == 0 ? onReasonChanged((MutableLiveData) object, fieldId) : false;
    }

    public final boolean onReasonChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The text block runs for any set bit. The watcher block needs 0x2 or 0x4, so a reason change
     * alone does not call addEditTextWatcher again.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkViewModel viewModel = this.viewModel;
        android.text.TextWatcher comment = null;
        java.lang.String value = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.String> value__bind = viewModel != null ? viewModel.getReasonText() : null;
                updateLiveDataRegistration(0, value__bind);


                if (value__bind != null) {
                    value = (java.lang.String) value__bind.getValue();
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {

                    comment = viewModel != null ? viewModel.getReasonWatcher() : null;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, value);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.addEditTextWatcher(this.comment, comment);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Passes null for the before- and on-change listeners and textAttrChanged as the
            // after-change hook.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.comment, null, null, null, textAttrChanged);
        }
    }
    // Writes the edited comment text back into the view model's reason text
    public androidx.databinding.InverseBindingListener textAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Here, comment is the inherited edit field, not the local watcher in executeBindings.
        // With no model or a null LiveData, the edit is dropped.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(comment);

            me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkViewModel viewModel = TodoReworkBinding2.this.viewModel;

            if(viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> reasonText = viewModel.getReasonText();

                if(reasonText != null) {
                    // This sets bit 0x1 through onReasonChanged, so the next pass writes the same
                    // string back into the field.
                    reasonText.setValue(callbackArg_0);
                }
            }
        }
    };

}
