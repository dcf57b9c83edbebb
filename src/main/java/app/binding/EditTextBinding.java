/*
 * Two-way binding between an IOEditText and the valueData MutableLiveData of a UserAddText item,
 * with the item's title shown in a label. User edits flow through textAttrChanged into the
 * LiveData. LiveData changes come back through onFieldChange, which sets bit 0x1, and
 * executeBindings then writes the value into the edit text. Bit 0x2 marks a new item and 0x4 a
 * full invalidation.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile2.UserAddText;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public class EditTextBinding extends EditItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;
    public final IOTextView labelView;
    /**
     * Runs on each text change once attached; it reads the current text and writes it into the
     * item's LiveData, skipping the write when the item or its valueData is null.
     */
    public androidx.databinding.InverseBindingListener textAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(EditTextBinding.this.editText);

            UserAddText item = EditTextBinding.this.mItem;

            if(item != null) {
                MutableLiveData viewModelTextValueData = item.getValueData();

                if(viewModelTextValueData != null) {
                    viewModelTextValueData.setValue(callbackArg_0);
                }
            }
        }
    };
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // text_description is found by id and fills slot 3 of the four-slot array.
        sViewsWithIds.put(R.id.text_description, 3);
    }

    public EditTextBinding(androidx.databinding.DataBindingComponent bindingComponent,View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    public EditTextBinding(androidx.databinding.DataBindingComponent bindingComponent,View root
            ,Object[] bindings) {
        // The 1 is the number of observed fields: slot 0 holds the registration of the item's
        // valueData.
        super(bindingComponent,root,1
                , (IOEditText) bindings[2]
                , (IOTextView) bindings[3]
        );
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (IOTextView) bindings[1];
        this.labelView.setTag(null);

        setRootTag(root);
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
            // Bit 0x4 alone covers every mask in executeBindings, so all views and the text
            // watcher are set up on the first pass.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the valueData registration made in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 25:
                setItem((UserAddText) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setItem(UserAddText UserAddText) {
        this.mItem = UserAddText;
        synchronized (this) {
            // Bit 0x2 sits in both the title mask 0x6 and the value mask 0x7, so a new item
            // refreshes both the label and the edit text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    private boolean onChangeViewModelText(MutableLiveData ViewModelText, int fieldId) {
        // Only field id 0 marks the value as dirty; any other id returns false and triggers no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String viewModelText1 = null;
        UserAddText item = this.mItem;
        LiveData viewModelText = null;
        long state1Long = dirtyFlags & 0x7L;
        if (state1Long != 0) {
            long parent2Long = dirtyFlags & 0x6L;
            if(parent2Long != 0) {
                if(item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            if(item != null) {
                // read item.valueData
                viewModelText = item.getValueData();
            }
            // Re-registering on every pass that touches the value moves observation to the current
            // item's LiveData; with a null item the registration is made with null.
            updateLiveDataRegistration(0, viewModelText);
            if(viewModelText != null) {
                // read item.valueData.value
                viewModelText1 = (java.lang.String) viewModelText.getValue();
            }
        }
        // Example: the user types "ab", the watcher sets the LiveData to "ab", its change sets bit
        // 0x1, and this pass writes "ab" back. The text-binding adapter leaves a view alone when
        // the text is unchanged, so the round trip does not loop.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelText1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on a full invalidation, so it is installed once rather
            // than on every value change.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, itemTitle);
        }
    }
}
