/*
 * Two-way binds an edit text to the MutableLiveData<String> returned by the item's getMessage.
 * executeBindings reads that live data, registers it as local field 0 and puts its value in the
 * edit text. Once it is registered, a value change reaches onFieldChange and onChangeData, which
 * mark bit 0x1 and request a rebind. In the other direction, mTextWatcher copies typed text into
 * the same live data. Bit 0x2 means the item was replaced and 0x4 a full invalidation; only 0x4
 * attaches the watcher.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import schedule.rostering.ItemModel;
import me.obteno.io.custom.view.IOEditText;

public class EditTextLiveDataBinding extends SearchEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // writes the edited text back into the item's live data
    public InverseBindingListener mTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String itemLiveDataValue = TextViewBindingAdapter.getTextString(EditTextLiveDataBinding.this.editText);
            ItemModel item = EditTextLiveDataBinding.this.mItem;
            if (item != null) {
                MutableLiveData<String> itemLiveData = item.getMessage();
                if (itemLiveData != null) {
                    itemLiveData.setValue(itemLiveDataValue);
                }
            }
        }
    };
    /**
     * Its initial value is replaced by invalidateAll at the end of the constructor; it is read and
     * written only under this binding's monitor.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public EditTextLiveDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public EditTextLiveDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the slot that executeBindings points at the
        // item's live data.
        super(bindingComponent, root, 1
            , (IOEditText) bindings[1]
            );
        this.editText.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, and it always holds the live data
                // registered in executeBindings, which is why the cast holds.
                return onChangeData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ItemModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public final boolean onChangeData(MutableLiveData<String> data, int fieldId) {
        // Field id 0 reports a change of the whole value, which is how a live data update arrives;
        // returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        ItemModel item = this.mItem;
        // Any of the three bits re-reads the live data, because a new item can bring a different
        // live data object.
        long itemChanged = dirtyFlags & 0x7L;
        String itemLiveDataValue;
        if (itemChanged != 0) {
            LiveData<String> itemLiveData;
            if (item != null) {
                itemLiveData = item.getMessage();
            } else {
                itemLiveData = null;
            }
            // Re-pointing slot 0 drops the observer on the previous item's live data; a null item
            // or null live data leaves nothing observed, and the text is then set to null.
            updateLiveDataRegistration(0, itemLiveData);
            if (itemLiveData != null) {
                itemLiveDataValue = itemLiveData.getValue();
            } else {
                itemLiveDataValue = null;
            }
        } else {
            itemLiveDataValue = null;
        }

        if (itemChanged != 0) {
            // Typed text comes back here through the live data; TextViewBindingAdapter.setText
            // skips text equal to what is already shown, so the round trip does not loop.
            TextViewBindingAdapter.setText(this.editText, itemLiveDataValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, mTextWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
