/*
 * Binds a password-change screen's views to a PasswordExpiredViewModel and sends edits and clicks
 * back to it. When an observed LiveData changes, onFieldChange sets one dirty bit for that
 * observed slot. setViewModel and invalidateAll set higher bits and request a rebind.
 * executeBindings then copies and clears the flags under the object's lock. It rereads only the
 * LiveData whose own bit, the view-model bit or the full-pass bit is set, re-registers their
 * observers and pushes the values to the views. The two inverse listeners copy typed text into the
 * view model, and onClick forwards the two click sources to its action methods.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.ViewIds;
import me.obteno.io.architecture.account.signup.dialog.PasswordExpiredViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Also serves as the ClickHandler for two ClickListeners, so clicks on the bound views come back
 * here through onClick, carrying the id each listener was built with.
 */
public class PasswordExpiredBinding2 extends PasswordExpiredBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their index in the array built by mapBindings. Indices 12 to 17 must match
     * the array slots the constructor casts for the tool bar, message, status and exception views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subToolBar, 12);
        sViewsWithIds.put(R.id.messageText, 13);
        sViewsWithIds.put(R.id.statusIcon, 14);
        sViewsWithIds.put(R.id.statusText, 15);
        sViewsWithIds.put(R.id.exceptionIcon, 16);
        sViewsWithIds.put(R.id.exceptionText, 17);
    }
    // views
    public final LinearLayout rootLayout;
    public final IOTextView secondaryActionView;
    // listeners
    public final View.OnClickListener primaryClickListener;

    public final View.OnClickListener secondaryClickListener;
    /**
     * Two-way path for emailLayout. It reads the edit text and stores it in the view model's
     * getNewPassword LiveData, and does nothing when no view model is set or that LiveData is
     * null. That LiveData is observed as slot 12, so storing a value sets bit 0x1000, and the next
     * rebind writes the value back into emailLayout.
     */
    public InverseBindingListener newPasswordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into the view model
            String newPasswordText = me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.getInputEditText(PasswordExpiredBinding2.this.emailLayout);
            PasswordExpiredViewModel it = PasswordExpiredBinding2.this.mViewModel;
            if (it != null) {
                MutableLiveData mNewPasswordText = it.getNewPassword();
                if (mNewPasswordText!=null)
                    mNewPasswordText.setValue(newPasswordText);
            }
        }
    };
    /**
     * Same path for passwordLayout, writing into getConfirmPassword. That LiveData is observed as
     * slot 10, so storing a value sets bit 0x400, and the next rebind calls setInputEditText on
     * passwordLayout.
     */
    public InverseBindingListener confirmPasswordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into the view model
            String confirmText = me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.getInputEditText(PasswordExpiredBinding2.this.passwordLayout);
            PasswordExpiredViewModel it = PasswordExpiredBinding2.this.mViewModel;
            if (it != null) {
                MutableLiveData mConfirmText = it.getConfirmPassword();
                if (mConfirmText!=null)
                    mConfirmText.setValue(confirmText);
            }
        }
    };
    // Dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Resolves 18 views (array indices 0 to 17) from root using sViewsWithIds, then delegates to
     * the array constructor.
     */
    public PasswordExpiredBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * The 13 passed to the superclass matches the observed LiveData slots 0 to 12 that
     * onFieldChange handles. The index in each cast must match that view's slot in the bindings
     * array.
     */
    public PasswordExpiredBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
                , (IOTextView) bindings[1]
                , (ImageView) bindings[14]
                , (ImageView) bindings[16]
                , (IOTextInputLayout) bindings[2]
                , (IOTextInputLayout) bindings[8]
                , (IOTextView) bindings[15]
                , (IOTextView) bindings[17]
                , (IOTextView) bindings[9]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[7]
                , (IOSubToolBarV2View) bindings[12]
                , (IOTextView) bindings[10]
                , (IOTextView) bindings[13]
        );
        // Clears each bound view's tag after mapping. rootLayout and secondaryActionView are held
        // in this class's own fields because the superclass call takes no parameter for them.
        this.titleText.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryActionView = (IOTextView) bindings[11];
        this.secondaryActionView.setTag(null);
        this.descText.setTag(null);
        this.actionText.setTag(null);
        this.linkText.setTag(null);
        this.errorText.setTag(null);
        this.confirmText.setTag(null);
        this.cancelText.setTag(null);
        this.noticeText.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new ClickListeners(this, 1);
        // Ids 1 and 2 are the sourceId values onClick switches on, so changing an id here requires
        // changing the matching case there.
        secondaryClickListener = new ClickListeners(this, 2);
        // Sets the full-pass bit so that the first executeBindings applies every value and
        // installs the listeners.
        invalidateAll();
    }

    /**
     * Reports pending work whenever any bit is set. The field starts at -1, but the constructor's
     * invalidateAll replaces that with 0x4000.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x4000 is the only bit that installs the inverse text listeners and the click listeners in
     * executeBindings. Every read mask also includes it, so a full pass rereads all 13 LiveData
     * slots.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Dispatches an observed slot to its handler, and each handler sets bit 1 << slot; for
     * example, slot 9 sets 0x200. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewPasswordText((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeIsLoading((LiveData) object, fieldId);
            case 2 :
                return onChangeOldPasswordVisible((LiveData) object, fieldId);
            case 3 :
                return onChangeNewPasswordVisible((LiveData) object, fieldId);
            case 4 :
                return onChangeCheckedState((LiveData) object, fieldId);
            case 5 :
                return onChangeHintVisible((LiveData) object, fieldId);
            case 6 :
                return onChangeRequirement((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeButtonState((LiveData) object, fieldId);
            case 8 :
                return onChangeCancelEnabled((LiveData) object, fieldId);
            case 9 :
                return onChangeStatusMessage((LiveData) object, fieldId);
            case 10 :
                return onChangeConfirmText((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeRuleText((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 for slot 0, but only when fieldId is 0. Any other fieldId returns false and
     * leaves the flags unchanged. Each handler below follows the same pattern with its own bit.
     */
    public final boolean onChangeNewPasswordText(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeOldPasswordVisible(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNewPasswordVisible(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckedState(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintVisible(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRequirement(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonState(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeConfirmText(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRuleText(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCancelEnabled(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsLoading(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatusMessage(LiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(MutableLiveData ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 54, the same id setViewModel passes to notifyPropertyChanged. Any
     * other id returns false, telling the caller the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((PasswordExpiredViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2000, which every read mask in executeBindings includes. A new view model, or
     * null, therefore re-fetches and re-registers every LiveData slot, while listener installation
     * stays tied to 0x4000.
     */
    public void setViewModel(PasswordExpiredViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a change that arrives during this pass sets
        // fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        PasswordExpiredViewModel it = mViewModel;
        String guideTextValue = null;
        Boolean newPasswordErrorValue = null;
        Boolean confirmPasswordErrorValue = null;
        boolean confirmPasswordError = false;
        boolean secondaryActionVisible = false;
        String titleValue = null;
        boolean primaryActionEnabled = false;
        String confirmPasswordValue = null;
        String ruleTextValue = null;
        String newPasswordValue = null;
        boolean newPasswordEmpty = false;
        TextWatcher newPasswordWatcher = null;
        TextWatcher confirmPasswordWatcher = null;
        Drawable actionTextDrawable = null;
        int actionTextColor = 0;
        boolean actionTextCheckedIsNull = false;
        Drawable linkTextDrawable = null;
        int linkTextColor = 0;
        boolean linkTextCheckedIsNull = false;
        Drawable errorTextDrawable = null;
        int errorTextColor = 0;
        boolean errorTextCheckedIsNull = false;
        Drawable confirmTextDrawable = null;
        int confirmTextColor = 0;
        boolean confirmTextCheckedIsNull = false;

        // 0x7fff covers slots 0 to 12 plus the view-model and full-pass bits, so this block is
        // skipped only when no bit is set.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each read below tests its slot bit together with 0x6000. For example, a guide text
            // change sets only 0x1: 0x1 & 0x6001 is non-zero, so this block rereads the text, and
            // later only cancelText's text is updated. updateLiveDataRegistration replaces the
            // observer in the slot, and clears it when there is no view model.
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData guideText = (it != null) ? it.getGuideText() : null;
                updateLiveDataRegistration(0, guideText);
                if (guideText != null) {
                    guideTextValue = (String) guideText.getValue();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData linkTextChecked = (it != null) ? it.getLinkTextChecked() : null;
                updateLiveDataRegistration(1, linkTextChecked);
                Boolean linkTextCheckedValue = (linkTextChecked != null) ? (Boolean) linkTextChecked.getValue() : null;
                // The null flag is kept apart from the unboxed state. A null or missing value
                // unboxes to false, so the text still gets the unchecked color and icon, while the
                // null flag feeds setVisibilityInverted below.
                linkTextCheckedIsNull = (linkTextCheckedValue == null);
                boolean linkTextCheckedState = ViewDataBinding.safeUnbox(linkTextCheckedValue);
                if ((dirtyFlags & 0x6002L) != 0) {
                    dirtyFlags |= linkTextCheckedState ? 67174400L : 33587200L;
                }
                linkTextColor = ViewDataBinding.getColorFromResource(this.linkText, linkTextCheckedState ? R.color.textChecked : R.color.textUnchecked);
                linkTextDrawable = androidx.core.content.ContextCompat.getDrawable(this.linkText.getContext(), linkTextCheckedState ? R.drawable.iconChecked : R.drawable.iconUnchecked);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData newPasswordError = (it != null) ? it.getNewPasswordError() : null;
                updateLiveDataRegistration(2, newPasswordError);
                if (newPasswordError != null) {
                    newPasswordErrorValue = (Boolean) newPasswordError.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData confirmTextChecked = (it != null) ? it.getConfirmTextChecked() : null;
                updateLiveDataRegistration(3, confirmTextChecked);
                Boolean confirmTextCheckedValue = (confirmTextChecked != null) ? (Boolean) confirmTextChecked.getValue() : null;
                confirmTextCheckedIsNull = (confirmTextCheckedValue == null);
                boolean confirmTextCheckedState = ViewDataBinding.safeUnbox(confirmTextCheckedValue);
                if ((dirtyFlags & 0x6008L) != 0) {
                    dirtyFlags |= confirmTextCheckedState ? 17039360L : 8519680L;
                }
                confirmTextColor = ViewDataBinding.getColorFromResource(this.confirmText, confirmTextCheckedState ? R.color.textChecked : R.color.textUnchecked);
                confirmTextDrawable = androidx.core.content.ContextCompat.getDrawable(this.confirmText.getContext(), confirmTextCheckedState ? R.drawable.iconChecked : R.drawable.iconUnchecked);
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData confirmPasswordErrorData = (it != null) ? it.getConfirmPasswordError() : null;
                updateLiveDataRegistration(4, confirmPasswordErrorData);
                if (confirmPasswordErrorData != null) {
                    confirmPasswordErrorValue = (Boolean) confirmPasswordErrorData.getValue();
                }
                // safeUnbox turns a null value into false for descText's visibility. The raw
                // Boolean, which may be null, goes to setInputErrorStatus.
                confirmPasswordError = ViewDataBinding.safeUnbox(confirmPasswordErrorValue);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData secondaryActionVisibleData = (it != null) ? it.getSecondaryActionVisible() : null;
                updateLiveDataRegistration(5, secondaryActionVisibleData);
                secondaryActionVisible = ViewDataBinding.safeUnbox(secondaryActionVisibleData != null ? (Boolean) secondaryActionVisibleData.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData title = (it != null) ? it.getTitle() : null;
                updateLiveDataRegistration(6, title);
                if (title != null) {
                    titleValue = (String) title.getValue();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData primaryActionEnabledData = (it != null) ? it.getPrimaryActionEnabled() : null;
                updateLiveDataRegistration(7, primaryActionEnabledData);
                primaryActionEnabled = ViewDataBinding.safeUnbox(primaryActionEnabledData != null ? (Boolean) primaryActionEnabledData.getValue() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData actionTextChecked = (it != null) ? it.getActionTextChecked() : null;
                updateLiveDataRegistration(8, actionTextChecked);
                Boolean actionTextCheckedValue = (actionTextChecked != null) ? (Boolean) actionTextChecked.getValue() : null;
                boolean actionTextCheckedState = ViewDataBinding.safeUnbox(actionTextCheckedValue);
                actionTextCheckedIsNull = (actionTextCheckedValue == null);
                if ((dirtyFlags & 0x6100L) != 0) {
                    dirtyFlags |= actionTextCheckedState ? 1077936128L : 538968064L;
                }
                actionTextColor = ViewDataBinding.getColorFromResource(this.actionText, actionTextCheckedState ? R.color.textChecked : R.color.textUnchecked);
                actionTextDrawable = androidx.core.content.ContextCompat.getDrawable(this.actionText.getContext(), actionTextCheckedState ? R.drawable.iconChecked : R.drawable.iconUnchecked);
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData errorTextChecked = (it != null) ? it.getErrorTextChecked() : null;
                updateLiveDataRegistration(9, errorTextChecked);
                Boolean errorTextCheckedValue = (errorTextChecked != null) ? (Boolean) errorTextChecked.getValue() : null;
                errorTextCheckedIsNull = (errorTextCheckedValue == null);
                boolean errorTextCheckedState = ViewDataBinding.safeUnbox(errorTextCheckedValue);
                if ((dirtyFlags & 0x6200L) != 0) {
                    dirtyFlags |= errorTextCheckedState ? 269484032L : 134742016L;
                }
                errorTextColor = ViewDataBinding.getColorFromResource(this.errorText, errorTextCheckedState ? R.color.textChecked : R.color.textUnchecked);
                errorTextDrawable = androidx.core.content.ContextCompat.getDrawable(this.errorText.getContext(), errorTextCheckedState ? R.drawable.iconChecked : R.drawable.iconUnchecked);
            }
            // The watchers come from plain getters, not LiveData, so they are reread only on a
            // view-model change or a full pass. With no view model they stay null, and null is
            // passed to setRequiredTextWatcher.
            if ((dirtyFlags & 0x6000L) != 0 && it != null) {
                newPasswordWatcher = it.getNewPasswordWatcher();
                confirmPasswordWatcher = it.getConfirmPasswordWatcher();
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData confirmPassword = (it != null) ? it.getConfirmPassword() : null;
                updateLiveDataRegistration(10, confirmPassword);
                if (confirmPassword != null) {
                    confirmPasswordValue = (String) confirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData ruleText = (it != null) ? it.getRuleText() : null;
                updateLiveDataRegistration(11, ruleText);
                if (ruleText != null) {
                    ruleTextValue = (String) ruleText.getValue();
                }
            }
            // TextUtils.isEmpty is true for both null and empty text. The result drives
            // cancelText's visibility, updated together with the emailLayout text.
            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData newPassword = (it != null) ? it.getNewPassword() : null;
                updateLiveDataRegistration(12, newPassword);
                if (newPassword != null) {
                    newPasswordValue = (String) newPassword.getValue();
                }
                newPasswordEmpty = TextUtils.isEmpty(newPasswordValue);
            }
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.emailLayout, newPasswordValue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.cancelText, newPasswordEmpty);
        }
        // Listeners are installed only on a full pass, not when the view model changes. Both the
        // inverse listeners and onClick read mViewModel at the time of each event, so they follow
        // a later setViewModel.
        if ((dirtyFlags & 0x4000L) != 0) {
            ViewBindingAdaptersKt.setInputTextInverseListener(this.emailLayout, this.newPasswordCallback);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.passwordLayout, this.confirmPasswordCallback);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.secondaryActionView, this.secondaryClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.noticeText, this.primaryClickListener);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.emailLayout, newPasswordWatcher);
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.passwordLayout, confirmPasswordWatcher);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewBindingAdaptersKt.setInputErrorStatus(this.emailLayout, newPasswordErrorValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.passwordLayout, confirmPasswordValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            ViewBindingAdaptersKt.setInputErrorStatus(this.passwordLayout, confirmPasswordErrorValue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.descText, confirmPasswordError);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.secondaryActionView, secondaryActionVisible);
        }
        // Each checked-state text view takes its start drawable, color and visibility from its own
        // slot. actionText's text comes separately, from the rule text slot below.
        if ((dirtyFlags & 0x6100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.actionText, actionTextDrawable);
            this.actionText.setTextColor(actionTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.actionText, actionTextCheckedIsNull);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, ruleTextValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.linkText, linkTextDrawable);
            this.linkText.setTextColor(linkTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.linkText, linkTextCheckedIsNull);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.errorText, errorTextDrawable);
            this.errorText.setTextColor(errorTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.errorText, errorTextCheckedIsNull);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.confirmText, confirmTextDrawable);
            this.confirmText.setTextColor(confirmTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.confirmText, confirmTextCheckedIsNull);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, guideTextValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewBindingAdaptersKt.setTextViewEnabled(this.noticeText, primaryActionEnabled);
        }
    }

    /**
     * sourceId 1 comes from primaryClickListener on noticeText, and 2 from secondaryClickListener
     * on secondaryActionView. Clicks are ignored while no view model is set.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1:
                PasswordExpiredViewModel ViewModel = this.mViewModel;
                if (ViewModel != null) {
                    ViewModel.onPrimaryActionClick();
                }
                break;
            case 2:
                PasswordExpiredViewModel ViewModel2 = this.mViewModel;
                if (ViewModel2 != null) {
                    ViewModel2.onSecondaryActionClick();
                }
                break;
        }
    }
}
