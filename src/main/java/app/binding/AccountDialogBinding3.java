/*
 * Binds a dialog layout to a TryDemoViewModel. Three LiveData values (the email error text, the
 * password error text and the password-visible flag) drive the two edit texts, their icons, the
 * card and the action text. Text typed into either edit text is written back into the matching
 * LiveData. onFieldChange, setViewModel and invalidateAll record changes as bits in mDirtyFlags,
 * and executeBindings later reads and clears those bits to pick which views to refresh. Clicks on
 * five views reach onClick with a source id, which picks the view-model method to call, and the
 * constructor's invalidateAll makes the first pass attach every listener and fill every view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.account.dialog.TryDemoViewModel;

/**
 * Takes inputAccount, ivIcon, card, inputCode and the viewModel field from AccountDialogBinding2,
 * and adds the remaining views, the click listeners and the dirty-bit bookkeeping.
 */
public class AccountDialogBinding3 extends AccountDialogBinding2 implements ClickListeners.ClickHandler {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings puts the toolbar into slot 9,
     * and the constructor hands that slot to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogToolbar, 9);
    }

    // Inverse Binding Event Handlers
    public InverseBindingListener nameTextListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when inputAccount's text changes, through the watcher installed in
            // executeBindings, and copies the text into getEmailError(); nothing happens if the
            // view model or that LiveData is null. The new value sets bit 0x1 through
            // onFieldChange, and the next pass writes the same text back, which
            // TextViewBindingAdapter.setText skips when the text is unchanged, so the round trip
            // stops there.
            String value = TextViewBindingAdapter.getTextString(inputAccount);
            TryDemoViewModel viewModel = AccountDialogBinding3.this.viewModel;
            // viewModel.getEmailError()
            if (viewModel != null) {
                MutableLiveData<String> emailError = viewModel.getEmailError();
                if (emailError != null) {
                    emailError.setValue(value);
                }
            }
        }
    };
    public InverseBindingListener addressTextListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip for inputCode, writing into getPasswordError(), which sets bit 0x2.
            String value = TextViewBindingAdapter.getTextString(inputCode);
            TryDemoViewModel viewModel = AccountDialogBinding3.this.viewModel;
            // viewModel.getPasswordError()
            if (viewModel != null) {
                MutableLiveData<String> passwordError = viewModel.getPasswordError();
                if (passwordError != null) {
                    passwordError.setValue(value);
                }
            }
        }
    };
    // listeners
    public final View.OnClickListener titleClickListener;
    /**
     * Each listener carries the source id given in the constructor, and onClick switches on those
     * same ids.
     */
    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener trailingClickListener;
    public final View.OnClickListener leadingClickListener;
    public final View.OnClickListener rootClickListener;
    /**
     * Pending-change bits: 0x1 email error LiveData, 0x2 password error LiveData, 0x4
     * password-visible LiveData, 0x8 view model replaced, 0x10 full refresh. The field starts with
     * every bit set, but the constructor's invalidateAll replaces that with 0x10 before any pass
     * runs. Bits 0x20, 0x40, 0x200 and 0x400 are set only on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final me.obteno.io.custom.view.IOTextView titleView;
    public final android.widget.ImageView leadingIcon;
    public final android.widget.ImageView trailingIcon;
    public final me.obteno.io.custom.view.IOTextView actionView;

    public AccountDialogBinding3(DataBindingComponent bindingComponent, View root) {
        // Ten slots: indexes 0 to 8 hold bound views and index 9 holds the toolbar from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AccountDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange;
        // the other arguments give the superclass its views by slot index.
        super(bindingComponent, root, 3
                , (me.obteno.io.custom.view.IOEditText) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (me.obteno.io.custom.view.IOEditText) bindings[4]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[9]
        );
        // Clears each bound view's tag once its slot has been read from the bindings array.
        this.inputAccount.setTag(null);
        this.ivIcon.setTag(null);
        this.card.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (me.obteno.io.custom.view.IOTextView) bindings[1];
        this.titleView.setTag(null);
        this.leadingIcon = (android.widget.ImageView) bindings[3];
        this.leadingIcon.setTag(null);
        this.trailingIcon = (android.widget.ImageView) bindings[5];
        this.trailingIcon.setTag(null);
        this.actionView = (me.obteno.io.custom.view.IOTextView) bindings[8];
        this.actionView.setTag(null);
        this.inputCode.setTag(null);
        setRootTag(root);
        // listeners
        this.titleClickListener = new ClickListeners(this, 1);
        // Source ids map as follows: 1 (titleView) calls showAlert, 2 (leadingIcon) calls
        // clearEmailError, 3 (trailingIcon) calls clearPasswordError, 4 (ivIcon) calls
        // togglePasswordVisible and 5 (actionView) calls emitSuccess. The listeners are attached
        // to their views in executeBindings.
        this.actionClickListener = new ClickListeners(this, 5);
        this.trailingClickListener = new ClickListeners(this, 3);
        this.leadingClickListener = new ClickListeners(this, 2);
        this.rootClickListener = new ClickListeners(this, 4);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 54 is accepted; any other id returns false, so the caller learns this
        // binding has no such variable.
        boolean isSuccessful = true;
        // 54 is the id of the viewModel variable
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.account.dialog.TryDemoViewModel) variable);
        } else {
            isSuccessful = false;
        }
        return isSuccessful;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the email error, 1 the password error and 2 the password-visible flag. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeNameText((androidx.lifecycle.MutableLiveData) object
                        , fieldId);
            case 1:
                return onChangeAddressText((androidx.lifecycle.MutableLiveData) object
                        , fieldId);
            case 2:
                return onChangePasswordVisible(
                        (androidx.lifecycle.LiveData) object
                        , fieldId);
        }
        return false;
    }

    public final boolean onChangeNameText(androidx.lifecycle.MutableLiveData NameText
            , int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the field dirty; any other id returns
        // false, so no rebind follows.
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

    public final boolean onChangeAddressText(
            androidx.lifecycle.MutableLiveData AddressText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 reaches the email block, the password block and the enabled-state
                    // update, since all three masks include it.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePasswordVisible(
            androidx.lifecycle.LiveData PasswordVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x4 only reaches the icon and input-type updates under mask 0x1c.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every update mask includes 0x10, so a full refresh
            // already covers each field.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after invalidateAll or any change, until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(TryDemoViewModel ViewModel) {
        // The field is set before the dirty bit so the next pass reads the new model, and that
        // pass re-registers each LiveData slot with the new model's values.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 54 that setVariable accepts, so observers of this binding's viewModel
        // property learn of the change.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads viewModel once into a local and does nothing when no view model is set;
        // ids with no case are ignored.
        switch (sourceId) {
            case 1: {
                // viewModel.showAlert()
                me.obteno.io.architecture.account.dialog.TryDemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showAlert();
                }
                break;
            }
            case 2: {
                // viewModel.clearEmailError()
                me.obteno.io.architecture.account.dialog.TryDemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearEmailError();
                }
                break;
            }
            case 3: {
                // viewModel.clearPasswordError()
                me.obteno.io.architecture.account.dialog.TryDemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearPasswordError();
                }
                break;
            }
            case 5: {
                // viewModel.emitSuccess()
                me.obteno.io.architecture.account.dialog.TryDemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitSuccess();
                }
                break;
            }
            case 4: {
                // viewModel.togglePasswordVisible()
                me.obteno.io.architecture.account.dialog.TryDemoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.togglePasswordVisible();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.account.dialog.TryDemoViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelPasswordVisibleStateGetValueIvIconAndroidRAttrIcon = null;
        int viewModelPasswordVisibleStateGetValueInputCodeAndroidInputTypeTextVisiblePasswordInputTypeTextPassword = 0;
        boolean viewModelPasswordVisibleStateGetValue = false;
        java.lang.String viewModelPasswordErrorGetValue = null;
        java.lang.String viewModelEmailErrorGetValue2 = null;
        androidx.lifecycle.LiveData viewModelPasswordVisibleState = null;
        androidx.lifecycle.MutableLiveData viewModelEmailError = null;
        boolean viewModelEmailErrorBooleanIsEmpty = false;
        androidx.lifecycle.MutableLiveData viewModelPasswordError = null;
        boolean emailErrorRawGetValueViewModelEmailErrorGetValueGetValueEmailErrorActivated = false;
        boolean viewModelPasswordErrorBooleanIsEmpty = false;
        boolean passwordErrorNotEmpty = false;

        // 0x1f is any of the five change bits, and the blocks inside reread only the values whose
        // masks match. Example: only the password error changes, so dirtyFlags is 0x2. The email
        // block (0x1b) and the password block (0x1a) run, the visibility block (0x1c) does not,
        // and later only the enabled-state and password-view updates apply. inputAccount's text is
        // left alone because 0x19 does not match.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Mask 0x1b covers the email error, password error, view model and full refresh,
                // because the enabled state computed below depends on both error texts.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getEmailError()
                            viewModelEmailError = viewModel.getEmailError();
                        }
                        // Registers slot 0 as an observer of this LiveData, so later changes reach
                        // onFieldChange; a null value drops the earlier registration for the slot.
                        updateLiveDataRegistration(0, viewModelEmailError);


                    if (viewModelEmailError != null) {
                        // read viewModel.getEmailError().getValue()
                        viewModelEmailErrorGetValue2 = (java.lang.String) viewModelEmailError.getValue();
                    }


                    // read !EmailError.getValue().isEmpty()
                    emailErrorRawGetValueViewModelEmailErrorGetValueGetValueEmailErrorActivated = !(TextUtils.isEmpty(viewModelEmailErrorGetValue2 != null ? viewModelEmailErrorGetValue2.toString() : null));

                    // Records the branch in the local copy only: 0x40 when the email text is
                    // non-empty, which makes the password text be read again below, and 0x20
                    // otherwise.
                    if((dirtyFlags & 0x1bL) != 0) {
                        if(emailErrorRawGetValueViewModelEmailErrorGetValueGetValueEmailErrorActivated) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                // Mask 0x1a: password error, view model or full refresh.
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getPasswordError()
                            viewModelPasswordError = viewModel.getPasswordError();
                        }
                        updateLiveDataRegistration(1, viewModelPasswordError);


                    if (viewModelPasswordError != null) {
                        // read viewModel.getPasswordError().getValue()
                        viewModelPasswordErrorGetValue = (java.lang.String) viewModelPasswordError.getValue();
                    }
                    // Drives inputCode's activated state at the end of the pass.
                    passwordErrorNotEmpty = !TextUtils.isEmpty(viewModelPasswordErrorGetValue);
                }
                // Mask 0x1c: password-visible flag, view model or full refresh.
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getPasswordVisible()
                            viewModelPasswordVisibleState = viewModel.getPasswordVisible();
                        }
                        updateLiveDataRegistration(2, viewModelPasswordVisibleState);


                    // safeUnbox turns a null Boolean into false, so an unset flag means the
                    // password is treated as hidden.
                    if (viewModelPasswordVisibleState != null) {
                        // read viewModel.getPasswordVisible().getValue()
                        viewModelPasswordVisibleStateGetValue = ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelPasswordVisibleState.getValue());
                    }
                // Like 0x20 and 0x40, the 0x200 and 0x400 bits only record in the local copy which
                // branch was taken.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelPasswordVisibleStateGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // Example: the value true loads passwordShownIcon and sets plain TYPE_CLASS_TEXT.
                // False or null loads passwordHiddenIcon and adds TYPE_TEXT_VARIATION_PASSWORD, so
                // the characters are masked.
                viewModelPasswordVisibleStateGetValueIvIconAndroidRAttrIcon = androidx.core.content.ContextCompat.getDrawable(this.ivIcon.getContext(), viewModelPasswordVisibleStateGetValue ? R.drawable.passwordShownIcon : R.drawable.passwordHiddenIcon);
                viewModelPasswordVisibleStateGetValueInputCodeAndroidInputTypeTextVisiblePasswordInputTypeTextPassword = viewModelPasswordVisibleStateGetValue ? android.text.InputType.TYPE_CLASS_TEXT : android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        }
        // Runs only when the email text is non-empty. It rereads the password error so the enabled
        // test below has that value even when mask 0x1a did not match, as when dirtyFlags is 0x1.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPasswordError()
                    viewModelPasswordError = viewModel.getPasswordError();
                }
                updateLiveDataRegistration(1, viewModelPasswordError);


            if (viewModelPasswordError != null) {
                // read viewModel.getPasswordError().getValue()
                viewModelPasswordErrorGetValue = (java.lang.String) viewModelPasswordError.getValue();
            }


            // read !PasswordError.getValue().isEmpty()
            viewModelPasswordErrorBooleanIsEmpty = !(TextUtils.isEmpty(viewModelPasswordErrorGetValue != null ? viewModelPasswordErrorGetValue.toString() : null));
        }
        // Example: email "a" with password "b" gives true, and email "a" with password "" gives
        // false. An empty email gives false without the password being read, because 0x40 was not
        // set and viewModelPasswordErrorBooleanIsEmpty keeps its default false.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read !EmailError.getValue().isEmpty() && !PasswordError.getValue().isEmpty()
                viewModelEmailErrorBooleanIsEmpty = emailErrorRawGetValueViewModelEmailErrorGetValueGetValueEmailErrorActivated && viewModelPasswordErrorBooleanIsEmpty;

        }
        // Mask 0x19: email error, view model or full refresh. The leading icon's visibility
        // follows the same text through setVisibleIfNotEmpty.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.inputAccount, viewModelEmailErrorGetValue2);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.inputAccount, emailErrorRawGetValueViewModelEmailErrorGetValueGetValueEmailErrorActivated);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.leadingIcon, viewModelEmailErrorGetValue2);
        }
        // Listeners and text watchers are set only on a full refresh, because they are fixed
        // fields. setViewModel alone does not reattach them, and the handlers read viewModel only
        // when they run.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputAccount, null, null, null, this.nameTextListener2);
            this.ivIcon.setOnClickListener(this.rootClickListener);
            this.titleView.setOnClickListener(this.titleClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.leadingIcon, this.leadingClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.trailingIcon, this.trailingClickListener);
            this.actionView.setOnClickListener(this.actionClickListener);
            TextViewBindingAdapter.setTextWatcher(this.inputCode, null, null, null, this.addressTextListener2);
        }
        // The icon background and inputCode's input type both follow the password-visible value
        // computed above.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivIcon, viewModelPasswordVisibleStateGetValueIvIconAndroidRAttrIcon);
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.inputCode.setInputType(viewModelPasswordVisibleStateGetValueInputCodeAndroidInputTypeTextVisiblePasswordInputTypeTextPassword);
            }
        }
        // The card and the action text share one enabled value, so both follow the
        // email-and-password condition computed above.
        if ((dirtyFlags & 0x1bL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setCardViewEnabled(this.card, viewModelEmailErrorBooleanIsEmpty);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTextViewEnabled(this.actionView, viewModelEmailErrorBooleanIsEmpty);
        }
        // Under mask 0x1a, the password error text, the trailing icon's visibility and inputCode's
        // activated state update together.
        if ((dirtyFlags & 0x1aL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.trailingIcon, viewModelPasswordErrorGetValue);
            TextViewBindingAdapter.setText(this.inputCode, viewModelPasswordErrorGetValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.inputCode, passwordErrorNotEmpty);
        }
    }
}
