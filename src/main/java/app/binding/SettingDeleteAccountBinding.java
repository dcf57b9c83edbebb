/*
 * Binds a delete-account form to a SettingDeleteAccountViewModel in both directions. LiveData
 * values set the text of two input layouts, an error text, its visibility and the enabled state of
 * noteText, while two InverseBindingListener fields copy typed text back into MutableLiveData on
 * the view model. Changes to registered LiveData arrive through onFieldChange as dirty bits, and
 * executeBindings re-applies only the views those bits guard. Bit 0x20 (view model set) and bit
 * 0x40 (invalidate) are in every read mask, so either one refreshes everything. A click on
 * noteText goes through the single ClickListeners to onClick and calls confirmDeletion.
 */
package app.binding;

import callback.ClickListeners;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class SettingDeleteAccountBinding extends DeleteAccountBinding implements ClickListeners.ClickHandler {
    
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 to 10 of the bindings array; slots 0 to 4 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteAccountToolbar, 5);
        sViewsWithIds.put(R.id.deleteAccountTitle, 6);
        sViewsWithIds.put(R.id.deleteAccountDescription, 7);
        sViewsWithIds.put(R.id.deleteAccountNotice, 8);
        sViewsWithIds.put(R.id.deleteAccountDivider, 9);
        sViewsWithIds.put(R.id.deleteAccountHint, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener deleteClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener passwordInputAttrChanged = new androidx.databinding.InverseBindingListener() {

        // Stores the current text of passwordInput in getPassword(). That setValue fires local id
        // 4, setting 0x10, and the next pass writes the value back into passwordInput through
        // setInputEditText. When the view model or its getPassword() is null, the typed text stays
        // only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword().setValue(...)
            java.lang.String callbackArg_0 = me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.getInputEditText(passwordInput);
            // viewModel
            me.obteno.io.architecture.setting.SettingDeleteAccountViewModel viewModel = SettingDeleteAccountBinding.this.viewModel;
            // viewModel.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel.getPassword() != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener confirmInputAttrChanged = new androidx.databinding.InverseBindingListener() {

        // Same pattern for confirmInput, but the text goes into getPasswordError(), the LiveData
        // that executeBindings shows in confirmInput under 0x62, so that LiveData carries this
        // field's text in both directions.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPasswordError().setValue(...)
            java.lang.String callbackArg_0 = me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.getInputEditText(confirmInput);
            // viewModel.getPasswordError() != null
            boolean viewModelPasswordErrorJavaLangObjectNull = false;
            // viewModel.getPasswordError()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordError = null;
            // viewModel
            me.obteno.io.architecture.setting.SettingDeleteAccountViewModel viewModel = SettingDeleteAccountBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordError = viewModel.getPasswordError();

                viewModelPasswordErrorJavaLangObjectNull = (viewModelPasswordError) != (null);
                if (viewModelPasswordErrorJavaLangObjectNull) {




                    viewModelPasswordError.setValue(callbackArg_0);
                }
            }
        }
    };

    public SettingDeleteAccountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, covering slot indices 0 to 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SettingDeleteAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the base class's parameter order; a mismatched view
        // type fails with ClassCastException.
        super(bindingComponent, root, 5
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.architecture.common.view.IOTextInputLayout) bindings[1]
            , (me.obteno.io.architecture.common.view.IOTextInputLayout) bindings[2]
            , (android.view.View) bindings[9]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[5]
            );
        // Clears the tags mapBindings used to find these views before the root tag is set.
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noteText.setTag(null);
        this.buttonText.setTag(null);
        setRootTag(root);
        // listeners
        deleteClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 alone: every read mask (0x61 through 0x70) includes it, so the pass
                // re-reads all values and attaches both inverse listeners and the click listener.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false and the object is ignored.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.setting.SettingDeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable me.obteno.io.architecture.setting.SettingDeleteAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask, including 0x60 for getPasswordWatcher. That watcher
            // is not LiveData, so it is re-read only when the view model is set or bindings are
            // invalidated.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n sets bit 1 << n: id 0 (getErrorMessageData) sets 0x1 and id 4 (getPassword)
        // sets 0x10; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelWarning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.String> ViewModelEnabled, int fieldId) {
        // Only fieldId 0, a value change, sets a bit; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarning(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so changes during the pass set fresh bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelFailedDataGetValue = null;
        java.lang.Boolean viewModelConfirmEnabledGetValue = null;
        boolean viewModelConfirmEnabledUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordError = null;
        java.lang.String viewModelPasswordErrorGetValue = null;
        TextWatcher viewModelPasswordWatcher = null;
        java.lang.String viewModelPasswordGetValue = null;
        boolean viewModelFailedDataUnboxed = false;
        // Read once so the whole pass uses one view model.
        me.obteno.io.architecture.setting.SettingDeleteAccountViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFailedData = null;
        java.lang.String viewModelErrorMessageLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessageLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPassword = null;

        // 0x7f covers all seven bits; each block below adds 0x20 and 0x40 to its own bit, for
        // example 0x61 for getErrorMessageData.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorMessageData()
                        viewModelErrorMessageLiveData = viewModel.getErrorMessageData();
                    }
                    updateLiveDataRegistration(0, viewModelErrorMessageLiveData);


                    if (viewModelErrorMessageLiveData != null) {
                        viewModelErrorMessageLiveDataGetValue = viewModelErrorMessageLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordError()
                        viewModelPasswordError = viewModel.getPasswordError();
                    }
                    updateLiveDataRegistration(1, viewModelPasswordError);


                    if (viewModelPasswordError != null) {
                        viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getConfirmEnabled()
                        viewModelConfirmEnabled = viewModel.getConfirmEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelConfirmEnabled);


                    if (viewModelConfirmEnabled != null) {
                        viewModelConfirmEnabledGetValue = viewModelConfirmEnabled.getValue();
                    }


                    // A null LiveData or null value unboxes to false, so noteText stays disabled
                    // until getConfirmEnabled holds true.
                    viewModelConfirmEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmEnabledGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFailedData()
                        viewModelFailedData = viewModel.getFailedData();
                    }
                    updateLiveDataRegistration(3, viewModelFailedData);


                    if (viewModelFailedData != null) {
                        viewModelFailedDataGetValue = viewModelFailedData.getValue();
                    }


                    // A null failed flag unboxes to false, which hides buttonText through
                    // setVisibleOrGone.
                    viewModelFailedDataUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFailedDataGetValue);
            }
            // Not registered under a local id, so a later change inside the view model cannot
            // trigger this block.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordWatcher()
                        viewModelPasswordWatcher = viewModel.getPasswordWatcher();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(4, viewModelPassword);


                    if (viewModelPassword != null) {
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
        }
        // On the first pass this text is written before the inverse listeners are attached in the
        // 0x40 block below.
        if ((dirtyFlags & 0x70L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputEditText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only under 0x40, so the two inverse listeners and the noteText click listener
            // are attached on the first pass and after invalidateAll, not on data changes.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputTextInverseListener(this.passwordInput, passwordInputAttrChanged);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputTextInverseListener(this.confirmInput, confirmInputAttrChanged);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.noteText, deleteClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputEditText(this.confirmInput, viewModelPasswordErrorGetValue);
        }
        // Attached on every view model change or invalidate. Whether an earlier watcher is removed
        // depends on setRequiredTextWatcher.
        if ((dirtyFlags & 0x60L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRequiredTextWatcher(this.confirmInput, viewModelPasswordWatcher);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // setInputErrorStatus receives the raw Boolean, null included, while setVisibleOrGone
            // gets the unboxed value, where null becomes false.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputErrorStatus(this.confirmInput, viewModelFailedDataGetValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.buttonText, viewModelFailedDataUnboxed);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.noteText.setEnabled(viewModelConfirmEnabledUnboxed);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Sets buttonText even while it is hidden, so the message is already in place when
            // getFailedData turns true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, viewModelErrorMessageLiveDataGetValue);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        me.obteno.io.architecture.setting.SettingDeleteAccountViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.confirmDeletion();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getErrorMessageData()
        flag 1 (0x2L): viewModel.getPasswordError()
        flag 2 (0x4L): viewModel.getConfirmEnabled()
        flag 3 (0x8L): viewModel.getFailedData()
        flag 4 (0x10L): viewModel.getPassword()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): listeners
    flag mapping end*/
}
