/*
 * Binds an editable item two ways from a UserEmployeeNumber. Its title and the value in its
 * LiveData are shown, and edits in the text field are written back into that LiveData. setItemData
 * raises bit 0x2, a change of the observed LiveData raises bit 0x1 through onFieldChange, and
 * invalidateAll sets bit 0x4. executeBindings re-registers the observer on the current LiveData
 * and pushes its value into the edit text. On a full rebind it also installs the text watcher that
 * calls textWatcher.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.profile2.UserEmployeeNumber;

public class LiveDataEditTextBinding extends EditItemBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The label is mapped by view id into slot 3; slot 0 is the container, slot 1 the title
        // text and slot 2 the edit text.
        sViewsWithIds.put(R.id.editItemLabel, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView textView12;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.value
            //         is data.setValue((String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(editText);
            // data
            androidx.lifecycle.MutableLiveData data = null;
            // data
            UserEmployeeNumber data1 = itemData;

            if (data1 != null) {


                data = data1.getValueData();

                if (data != null) {




                    data.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public LiveDataEditTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LiveDataEditTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observed field, id 0, used for the value LiveData.
        super(bindingComponent, root, 1
            , (me.obteno.io.custom.view.IOEditText) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        // views
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView12 = (me.obteno.io.custom.view.IOTextView) bindings[1];
        this.textView12.setTag(null);
        this.editText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind and is the only bit that installs the text watcher.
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
        if (25 == variableId) {
            setItemData((UserEmployeeNumber) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable UserEmployeeNumber ItemData) {
        this.itemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Any change reported for field 0 sets bit 0x1 and returns true, which leads to a rebind that
     * rereads the LiveData value.
     */
    private boolean onChangeData(MutableLiveData Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataValue = null;
        UserEmployeeNumber data = this.itemData;
        java.lang.String dataTitle = null;

        // Mask 0x7 matches any of the three bits, so the LiveData is re-read on every pass that
        // has work.
        if ((dirtyFlags & 0x7L) != 0) {



                // data != null
                boolean dataJavaLangObjectNull = (data) != (null);


            // The title is recomputed only for an item change or a full rebind; a LiveData change
            // alone leaves it.
            if((dirtyFlags & 0x6L) != 0) {

                    if (dataJavaLangObjectNull) {
                            // data.title
                            dataTitle = data.getTitle();
                    }
            }
                // data.value
                androidx.lifecycle.LiveData dataValue1 = data != null ? data.getValueData() : null;
            // Re-registers id 0 on the current LiveData each pass: a new item data moves
            // observation to its LiveData, and a null one removes the observer.
            updateLiveDataRegistration(0, dataValue1);


                // A null LiveData or a null value leaves the text null.
                if (dataValue1 != null) {
                    // data.value.getValue()
                    dataValue = (java.lang.String) dataValue1.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.editText, dataValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full rebind; the three null callbacks leave only the
            // after-change inverse listener active.
            TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
        }
        // The title view is updated under the same mask that recomputed the title.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView12, dataTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData.valueData
        flag 1 (0x2L): itemData
        flag 2 (0x4L): null
    flag mapping end*/
}
