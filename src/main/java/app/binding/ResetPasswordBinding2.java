/*
 * Binds a password-reset layout to a ResetPasswordViewModel. View model LiveData values drive the
 * input text, the rule rows' icons, colours and visibility, the error text and whether the submit
 * view is enabled. Edits flow back through two inverse listeners, and a click on the submit view
 * calls checkPassword. Change handlers and setters only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, re-reads and re-registers only the
 * affected LiveData, then pushes the results into the views. The full-rebind bit set by
 * invalidateAll, which the constructor calls, is the only path that installs the listeners.
 */
package app.binding;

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

import me.obteno.io.architecture.account.reset.ResetPasswordViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Also serves as the ClickHandler behind mCallback1, so submit clicks arrive in onClick below.
 */
public class ResetPasswordBinding2 extends ResetPasswordBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the unbound views looked up by id their slots 10-15 in the array that mapBindings
     * fills; slot 0 is the root and slots 1-9 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.passwordIcon, 12);
        sViewsWithIds.put(R.id.passwordLabel, 13);
        sViewsWithIds.put(R.id.passwordRepeatIcon, 14);
        sViewsWithIds.put(R.id.passwordRepeatLabel, 15);
    }

    /**
     * Inverse half of the two-way binding for passwordInput. It reads the field's current text and
     * stores it in the view model's password LiveData, which executeBindings observes in slot 11.
     * That value then flows back into passwordInput and decides hintView's visibility. It does
     * nothing if no view model is set or the getter returns null.
     */
    public InverseBindingListener firstInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = ViewBindingAdaptersKt.getInputEditText(ResetPasswordBinding2.this.passwordInput);
            ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> passwordLiveData = viewModel.getPassword();
                if (passwordLiveData != null) {
                    passwordLiveData.setValue(text);
                }
            }
        }
    };

    /**
     * Same as firstInputCallback, for confirmInput and getPasswordRepeat().
     */
    public InverseBindingListener secondInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = ViewBindingAdaptersKt.getInputEditText(ResetPasswordBinding2.this.confirmInput);
            ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;
            if (viewModel != null) {
                // This is the same LiveData that executeBindings observes in slot 9 and writes
                // into confirmInput.
                MutableLiveData<String> passwordRepeatLiveData = viewModel.getConfirmPassword();
                if (passwordRepeatLiveData != null) {
                    passwordRepeatLiveData.setValue(text);
                }
            }
        }
    };

    /**
     * Created in the constructor with id 1. onClick ignores the id because this is the only click
     * callback.
     */
    public final android.view.View.OnClickListener mCallback1;
    // One bit per observed LiveData (0x1-0x800), 0x1000 for the view model, 0x2000 for a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * The root view, taken from slot 0 of the mapped array.
     */
    public final LinearLayout mRootLayout;

    public ResetPasswordBinding2(DataBindingComponent bindingComponent0, View view) {
        this(bindingComponent0, view, ViewDataBinding.mapBindings(
                bindingComponent0, view, 16, sIncludes, sViewsWithIds));
    }

    public ResetPasswordBinding2(DataBindingComponent bindingComponent0, View view, Object[] bindings) {
        // 12 is the number of observed LiveData slots (0-11) used by onFieldChange and
        // updateLiveDataRegistration. Each cast picks the array slot that feeds a base-class view
        // field, so these indices must stay in step with mapBindings' numbering and sViewsWithIds.
        super(bindingComponent0, view, 12,
                (ImageView)bindings[12],
                (ImageView)bindings[14],
                (IOTextInputLayout)bindings[1],
                (IOTextInputLayout)bindings[7],
                (IOTextView)bindings[9],
                (IOTextView)bindings[13],
                (IOTextView)bindings[15],
                (IOTextView)bindings[8],
                (IOTextView)bindings[2],
                (IOTextView)bindings[3],
                (IOTextView)bindings[4],
                (IOTextView)bindings[5],
                (IOTextView)bindings[6],
                (IOTextView)bindings[11],
                (IOSubToolBarV2View)bindings[10]
        );

        // Clears the tags mapBindings used to locate the bound views once they have been captured.
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.submitView.setTag(null);
        this.errorView.setTag(null);
        this.linkView.setTag(null);
        this.noteView.setTag(null);
        this.tipView.setTag(null);
        this.titleView.setTag(null);
        this.hintView.setTag(null);

        // Links the root view back to this binding.
        setRootTag(view);
        this.mCallback1 = new ClickListeners(this, 1);
        // Replaces the initial -1 in mDirtyFlags with only the full-rebind bit and schedules the
        // first pass, which installs the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags uses.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the id of the view model variable; setViewModel notifies with the same id. Any
        // other id returns false, telling the caller the variable does not belong to this layout.
        if (54 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then marks bit 0x1000. That bit is in every mask in executeBindings except
     * the listener-only 0x2000 check, so the next pass re-reads and re-registers all twelve slots
     * and both text watchers against the new model. With null, every slot is re-registered with
     * null and the views get the null or false defaults, so the submit view ends up disabled.
     */
    public void setViewModel(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2000 alone is enough because every mask in
            // executeBindings includes it, so one pass redoes everything.
            this.mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is a LiveData slot as registered in executeBindings. Slot n's helper sets bit
        // 1 << n (slot 4 sets 0x10, slot 11 sets 0x800). The switch, the helper bits and the
        // executeBindings masks must change together.
        switch (localFieldId) {
            case 0:
                return onChangeLiveData9((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeLiveData4((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeLiveData2((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeLiveData6((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeLiveData7((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeLiveData1((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeLiveData12((LiveData<String>) object, fieldId);
            case 7:
                return onChangeLiveData3((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeLiveData5((LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeLiveData11((MutableLiveData<String>) object, fieldId);
            case 10:
                return onChangeLiveData10((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeLiveData8((MutableLiveData<String>) object, fieldId);
        }
        // An unknown slot asks for no rebind.
        return false;
    }

    /**
     * Slot 6, confirm error text. Like every helper here, it reacts only to fieldId 0, which the
     * LiveData observer reports for any value change. It marks the bit under the lock and returns
     * true so the base class schedules a rebind.
     */
    private boolean onChangeLiveData12(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, submit-enabled state.
     */
    private boolean onChangeLiveData7(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, digit rule state shown on tipView.
     */
    private boolean onChangeLiveData5(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, letter rule state shown on noteView.
     */
    private boolean onChangeLiveData4(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, symbol rule state shown on titleView.
     */
    private boolean onChangeLiveData6(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, password validity used for passwordInput's error status.
     */
    private boolean onChangeLiveData2(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, password rule text shown in hintView.
     */
    private boolean onChangeLiveData9(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, length hint text shown in linkView.
     */
    private boolean onChangeLiveData10(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, length rule state shown on linkView.
     */
    private boolean onChangeLiveData3(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, the password text itself.
     */
    private boolean onChangeLiveData8(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, match state for confirmInput and errorView.
     */
    private boolean onChangeLiveData1(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, the confirmation text.
     */
    private boolean onChangeLiveData11(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits under the lock. A change that arrives while the views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Defaults used when the view model or a LiveData is null: null text and states, false
        // flags, colour 0 and null drawables.
        String password = null;
        boolean passwordEmpty = false;
        Boolean valueOfPwMatchLiveData = null;
        TextWatcher pwInputWatcher = null;
        String password_repeat = null;
        String pwLengthText = null;
        TextWatcher pwRepeatInputWatcher = null;
        Drawable drawableDigitInput = null;
        Drawable drawableLetterInput = null;
        boolean isCanReset = false;
        Boolean passwordState = null;
        String password_repeat_err = null;
        boolean isMatch = false;
        boolean showDigitInput = false;
        boolean symbolLiveValue = false;
        String passwordHintText = null;
        boolean lengLiveValue = false;
        boolean showSymbolInput = false;
        boolean letterLiveValue = false;
        boolean digLiveValue = false;
        int pwDigInputTintColor2 = 0;
        int pwLetInputTintColor2 = 0;
        Drawable drawableLenInput2 = null;
        boolean showLengInput = false;
        Drawable drawableSymInput2 = null;
        boolean showLetterInput = false;
        int pwLenInputTintColor2 = 0;
        int pwSymInputTintColor2 = 0;
        ResetPasswordViewModel viewModel = this.viewModel;
        // 16383 is 0x3FFF, all fourteen bits, so the compute phase is skipped only when nothing is
        // dirty. Each block below tests its slot bit together with 0x3000 (view model and full
        // rebind); for example 12289 is 0x3001, slot 0.
        if ((16383 & dirtyFlags) != 0) {
            if ((12289 & dirtyFlags) != 0) {
                LiveData<String> pwHintTextLiveData = null;
                if (viewModel != null) {
                    pwHintTextLiveData = viewModel.getPasswordRule();
                }
                // Registering on each run moves slot 0's observation to the current model's
                // LiveData. With no model, the slot gets null and nothing is observed.
                updateLiveDataRegistration(0, pwHintTextLiveData);
                if (pwHintTextLiveData != null) {
                    passwordHintText = (String) pwHintTextLiveData.getValue();
                }
            }
            if ((12290 & dirtyFlags) != 0) {
                LiveData<Boolean> pwLetterLiveData = null;
                if (viewModel != null) {
                    pwLetterLiveData = viewModel.getLetterErrorLive();
                }
                updateLiveDataRegistration(1, pwLetterLiveData);
                Boolean letterLiveValue2 = null;
                if (pwLetterLiveData != null) {
                    letterLiveValue2 = (Boolean) pwLetterLiveData.getValue();
                }
                // A null value or null LiveData gives showLetterInput = true, while safeUnbox
                // turns the same null into false. A missing value therefore also falls back to the
                // ruleFailed colour and icon.
                boolean showLetterInput2 = letterLiveValue2 == null;
                letterLiveValue = ViewDataBinding.safeUnbox(letterLiveValue2);
                if ((12290 & dirtyFlags) != 0) {
                    if (letterLiveValue) {
                        dirtyFlags |= 33587200;
                    } else {
                        dirtyFlags |= 16793600;
                    }
                }
                // True selects the rulePassed colour and drawable; false and null select
                // ruleFailed. Both are resolved against noteView, the view they are applied to.
                pwLetInputTintColor2 = letterLiveValue ? ViewDataBinding.getColorFromResource(
                        this.noteView, R.color.rulePassed) : ViewDataBinding.getColorFromResource(
                        this.noteView, R.color.ruleFailed);
                drawableLetterInput = letterLiveValue ? androidx.core.content.ContextCompat.getDrawable(
                        this.noteView.getContext(), R.drawable.rulePassed) : androidx.core.content.ContextCompat.getDrawable(
                        this.noteView.getContext(), R.drawable.ruleFailed);
                showLetterInput = showLetterInput2;
            }
            if ((dirtyFlags & 12292) != 0) {
                LiveData<Boolean> passwordStateLiveData = null;
                if (viewModel != null) {
                    passwordStateLiveData = viewModel.getPasswordValidLive();
                }
                updateLiveDataRegistration(2, passwordStateLiveData);
                if (passwordStateLiveData != null) {
                    // Kept boxed, so setInputErrorStatus receives null when there is no value.
                    passwordState = (Boolean) passwordStateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 12296) != 0) {
                LiveData<Boolean> pwSymbolLiveData = null;
                if (viewModel != null) {
                    pwSymbolLiveData = viewModel.getSymbolErrorLive();
                }
                updateLiveDataRegistration(3, pwSymbolLiveData);
                Boolean symbolLiveValue2 = null;
                if (pwSymbolLiveData != null) {
                    symbolLiveValue2 = (Boolean) pwSymbolLiveData.getValue();
                }
                // Same pattern as the letter block, for the symbol rule on titleView.
                boolean showSymbolInput2 = symbolLiveValue2 == null;
                symbolLiveValue = ViewDataBinding.safeUnbox(symbolLiveValue2);
                if ((12296 & dirtyFlags) != 0) {
                    if (symbolLiveValue) {
                        dirtyFlags |= 8519680;
                    } else {
                        dirtyFlags |= 4259840;
                    }
                }
                pwSymInputTintColor2 = symbolLiveValue ? ViewDataBinding.getColorFromResource(
                        this.titleView, R.color.rulePassed) : ViewDataBinding.getColorFromResource(
                        this.titleView, R.color.ruleFailed);
                drawableSymInput2 = symbolLiveValue ? androidx.core.content.ContextCompat.getDrawable(
                        this.titleView.getContext(), R.drawable.rulePassed) : androidx.core.content.ContextCompat.getDrawable(
                        this.titleView.getContext(), R.drawable.ruleFailed);
                showSymbolInput = showSymbolInput2;
            }
            if ((dirtyFlags & 12304) != 0) {
                LiveData<Boolean> pwCanResetLiveData = null;
                if (viewModel != null) {
                    pwCanResetLiveData = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(4, pwCanResetLiveData);
                Boolean isCanResetValue = null;
                if (pwCanResetLiveData != null) {
                    isCanResetValue = (Boolean) pwCanResetLiveData.getValue();
                }
                // Becomes false when the value or the LiveData is missing, which leaves the submit
                // view disabled.
                isCanReset = ViewDataBinding.safeUnbox(isCanResetValue);
            }
            if ((dirtyFlags & 12320) != 0) {
                LiveData<Boolean> repWordMatchLiveData = null;
                if (viewModel != null) {
                    repWordMatchLiveData = viewModel.getMatchErrorLive();
                }
                updateLiveDataRegistration(5, repWordMatchLiveData);
                if (repWordMatchLiveData != null) {
                    // The boxed value goes to confirmInput's error status, and the unboxed isMatch
                    // controls errorView's visibility.
                    valueOfPwMatchLiveData = (Boolean) repWordMatchLiveData.getValue();
                }
                isMatch = ViewDataBinding.safeUnbox(valueOfPwMatchLiveData);
            }
            if ((dirtyFlags & 12352) != 0) {
                LiveData<String> secondPwErrTextLiveData = null;
                if (viewModel != null) {
                    secondPwErrTextLiveData = viewModel.getConfirmErrorLive();
                }
                updateLiveDataRegistration(6, secondPwErrTextLiveData);
                if (secondPwErrTextLiveData != null) {
                    password_repeat_err = (String) secondPwErrTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 12416) != 0) {
                LiveData<Boolean> pwLenLiveData = null;
                if (viewModel != null) {
                    pwLenLiveData = viewModel.getLengthErrorLive();
                }
                updateLiveDataRegistration(7, pwLenLiveData);
                Boolean isLengValue = null;
                if (pwLenLiveData != null) {
                    isLengValue = (Boolean) pwLenLiveData.getValue();
                }
                lengLiveValue = ViewDataBinding.safeUnbox(isLengValue);
                // Same pattern as the letter block, for the length rule on linkView.
                boolean showLengInput2 = isLengValue == null;
                if ((12416 & dirtyFlags) != 0) {
                    if (lengLiveValue) {
                        dirtyFlags |= 538968064;
                    } else {
                        dirtyFlags |= 269484032;
                    }
                }
                pwLenInputTintColor2 = lengLiveValue ? ViewDataBinding.getColorFromResource(
                        this.linkView, R.color.rulePassed) : ViewDataBinding.getColorFromResource(
                        this.linkView, R.color.ruleFailed);
                drawableLenInput2 = lengLiveValue ? androidx.core.content.ContextCompat.getDrawable(
                        this.linkView.getContext(), R.drawable.rulePassed) : androidx.core.content.ContextCompat.getDrawable(
                        this.linkView.getContext(), R.drawable.ruleFailed);
                showLengInput = showLengInput2;
            }
            if ((dirtyFlags & 12544) != 0) {
                LiveData<Boolean> pwDigLiveData = null;
                if (viewModel != null) {
                    pwDigLiveData = viewModel.getDigitErrorLive();
                }
                updateLiveDataRegistration(8, pwDigLiveData);
                Boolean digLiveValue2 = null;
                if (pwDigLiveData != null) {
                    digLiveValue2 = (Boolean) pwDigLiveData.getValue();
                }
                // Same pattern as the letter block, for the digit rule on tipView.
                boolean showDigitInput2 = digLiveValue2 == null;
                digLiveValue = ViewDataBinding.safeUnbox(digLiveValue2);
                if ((12544 & dirtyFlags) != 0) {
                    if (digLiveValue) {
                        dirtyFlags |= 134742016;
                    } else {
                        dirtyFlags |= 67371008;
                    }
                }
                pwDigInputTintColor2 = digLiveValue ? ViewDataBinding.getColorFromResource(
                        this.tipView, R.color.rulePassed) : ViewDataBinding.getColorFromResource(
                        this.tipView, R.color.ruleFailed);
                drawableDigitInput = digLiveValue ? androidx.core.content.ContextCompat.getDrawable(
                        this.tipView.getContext(), R.drawable.rulePassed) : androidx.core.content.ContextCompat.getDrawable(
                        this.tipView.getContext(), R.drawable.ruleFailed);
                showDigitInput = showDigitInput2;
            }
            // The watchers come from plain getters, not LiveData. They are fetched only on a model
            // change or full rebind (mask 0x3000) and are never observed. They stay null without a
            // model.
            if ((dirtyFlags & 12288) != 0 && viewModel != null) {
                pwInputWatcher = viewModel.getPasswordWatcher();
                pwRepeatInputWatcher = viewModel.getConfirmWatcher();
            }
            if ((dirtyFlags & 12800) != 0) {
                LiveData<String> secondPwTextLiveData = null;
                if (viewModel != null) {
                    secondPwTextLiveData = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(9, secondPwTextLiveData);
                if (secondPwTextLiveData != null) {
                    password_repeat = (String) secondPwTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 13312) != 0) {
                LiveData<String> pwLenHintTextLiveData = null;
                if (viewModel != null) {
                    pwLenHintTextLiveData = viewModel.getPasswordLengthHint();
                }
                updateLiveDataRegistration(10, pwLenHintTextLiveData);
                if (pwLenHintTextLiveData != null) {
                    pwLengthText = (String) pwLenHintTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 14336) != 0) {
                LiveData<String> pwLiveData = null;
                if (viewModel != null) {
                    pwLiveData = viewModel.getPassword();
                }
                updateLiveDataRegistration(11, pwLiveData);
                if (pwLiveData != null) {
                    password = (String) pwLiveData.getValue();
                }
                // True for both null and the empty string.
                passwordEmpty = TextUtils.isEmpty(password);
            }
        }
        // Apply phase. Each block uses the same mask as its compute block, so a view is touched
        // only when its inputs were recomputed. Example: the letter LiveData changes, so
        // onFieldChange(1, ..., 0) sets 0x2. The next pass sees dirtyFlags 0x2, runs only the
        // 12290 blocks and updates only noteView.
        if ((14336 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.passwordInput, password);
            ViewBindingAdaptersKt.setVisibleOrGone(this.hintView, passwordEmpty);
        }
        // Only the full-rebind bit reaches this block, so the listeners are installed on
        // invalidateAll but not when the model is swapped. The inverse callbacks and onClick read
        // this.viewModel at call time, so they still follow a later model.
        if ((8192 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setInputTextInverseListener(this.passwordInput, this.firstInputCallback);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.confirmInput, this.secondInputCallback);
            ViewBindingAdaptersKt.setViewClickListener(this.submitView, this.mCallback1);
        }
        // Runs on a model change or full rebind and passes null watchers when there is no model.
        if ((12288 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.passwordInput, pwInputWatcher);
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.confirmInput, pwRepeatInputWatcher);
        }
        if ((12292 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setInputErrorStatus(this.passwordInput, passwordState);
        }
        if ((12800 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.confirmInput, password_repeat);
        }
        // errorView's visibility comes from slot 5, while its text is set separately from slot 6
        // below.
        if ((dirtyFlags & 12320) != 0) {
            ViewBindingAdaptersKt.setInputErrorStatus(this.confirmInput, valueOfPwMatchLiveData);
            ViewBindingAdaptersKt.setVisibleOrGone(this.errorView, isMatch);
        }
        if ((dirtyFlags & 12304) != 0) {
            this.submitView.setEnabled(isCanReset);
        }
        if ((12352 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorView, password_repeat_err);
        }
        // linkView takes its icon, colour and visibility from slot 7 but its text from slot 10, so
        // the two blocks fire independently.
        if ((dirtyFlags & 12416) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.linkView, drawableLenInput2);
            this.linkView.setTextColor(pwLenInputTintColor2);
            ViewBindingAdaptersKt.setVisibilityInverted(this.linkView, showLengInput);
        }
        if ((13312 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkView, pwLengthText);
        }
        if ((12290 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.noteView, drawableLetterInput);
            this.noteView.setTextColor(pwLetInputTintColor2);
            ViewBindingAdaptersKt.setVisibilityInverted(this.noteView, showLetterInput);
        }
        if ((dirtyFlags & 12544) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tipView, drawableDigitInput);
            this.tipView.setTextColor(pwDigInputTintColor2);
            ViewBindingAdaptersKt.setVisibilityInverted(this.tipView, showDigitInput);
        }
        if ((dirtyFlags & 12296) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleView, drawableSymInput2);
            this.titleView.setTextColor(pwSymInputTintColor2);
            ViewBindingAdaptersKt.setVisibilityInverted(this.titleView, showSymbolInput);
        }
        // hintView takes its text from slot 0, while its visibility follows the password's
        // emptiness.
        if ((dirtyFlags & 12289) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, passwordHintText);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ResetPasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.checkPassword();
        }
    }

}
