/*
 * Keeps the signup form views in step with a JoinAccountViewModel in both directions. Values flow
 * in from fourteen LiveData objects. Each is registered in a numbered slot from 0 to 13, and its
 * change handler sets the matching bit, from 0x1 up to 0x2000, in dirtyFlags. Bit 0x4000 marks a
 * new view model and bit 0x8000 marks a full invalidation. executeBindings takes and clears those
 * bits, re-reads and re-registers only the LiveData whose own bit or either high bit is set, then
 * pushes the results into the views. Values flow back through three inverse listeners that copy
 * input text into the view model, and a click on subtitle calls onMailNextClicked.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.account.signup.JoinAccountViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

/**
 * This binding ties the signup form views to JoinAccountViewModel. Each LiveData it reads has its own
 * registration slot and its own dirty bit, and executeBindings redraws only the views whose bits
 * are set.
 */
public class SignupFormBindingImpl extends SignUpFormBinding implements ClickListeners.ClickHandler {

    /**
     * Always null, so mapBindings is told this layout has no included layouts to resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no bound expression to their indices in the bindings array.
     * Indices 12 to 19 are taken here, and the constructor reads indices 0 to 19, which matches
     * the size 20 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-to-index pairs must agree with the casts in the three-argument constructor; for
        // example BackButton goes to index 14, which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.signup_guideline1, 12);
        sViewsWithIds.put(R.id.signup_guideline2, 13);
        sViewsWithIds.put(R.id.BackButton, 14);
        sViewsWithIds.put(R.id.ButtonTitle, 15);
        sViewsWithIds.put(R.id.ForwardButton, 16);
        sViewsWithIds.put(R.id.TitleText, 17);
        sViewsWithIds.put(R.id.VersionTwoButton, 18);
        sViewsWithIds.put(R.id.VersionTwoTextView, 19);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        // Reads the current text of emailInput and writes it into the view model's email
        // MutableLiveData. That write fires slot 5, whose bit 0x20 makes the next executeBindings
        // push the same text back into emailInput. Nothing is written when no view model is set or
        // when getEmail returns null.
        @Override
        public void onChange() {
            String field = ViewBindingAdaptersKt.getInputEditText(emailInput);
            JoinAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData emailData = viewModel.getEmail();
                if (emailData != null) {
                    emailData.setValue(field);
                }
            }
        }
    };
    /**
     * Same path as the email listener, but it copies passwordInput into getPassword(). The write
     * sets bit 0x2000 through slot 13, so the next pass also re-evaluates whether passwordHintText
     * is shown.
     */
    public androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String field = ViewBindingAdaptersKt.getInputEditText(passwordInput);
            JoinAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData passwordData = viewModel.getPassword();
                if (passwordData != null) {
                    passwordData.setValue(field);
                }
            }
        }
    };
    /**
     * Copies confirmInput into getConfirmPassword(), which is watched in slot 11. Both null checks
     * make the listener a no-op until a view model with that LiveData is attached.
     */
    public androidx.databinding.InverseBindingListener confirmListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String field = ViewBindingAdaptersKt.getInputEditText(confirmInput);
            JoinAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData confirmData = viewModel.getConfirmPassword();
                if (confirmData != null) {
                    confirmData.setValue(field);
                }
            }
        }
    };

    /**
     * Assigned in the constructor as a ClickListeners built from this handler with id 1, and
     * attached to subtitle only on a full invalidation. onClick ignores both the id and the view
     * it receives.
     */
    public final android.view.View.OnClickListener clickCallback;

    /**
     * Asks mapBindings to collect the 20 views of the inflated layout into an array, then
     * delegates to the array constructor.
     */
    public SignupFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed to super is the number of LiveData slots, 0 to 13, that onFieldChange
     * dispatches on. Each cast must match the view type at that index, or construction fails with
     * a ClassCastException.
     */
    public SignupFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (me.obteno.io.custom.view.IOTextView) bindings[15]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (me.obteno.io.architecture.common.view.IOTextInputLayout) bindings[1]
            , (me.obteno.io.architecture.common.view.IOTextInputLayout) bindings[3]
            , (me.obteno.io.architecture.common.view.IOTextInputLayout) bindings[9]
            , (me.obteno.io.custom.view.IOTextView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[17]
            , (me.obteno.io.custom.view.IOTextView) bindings[19]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[13]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[12]
            );
        // Clears the tags that mapBindings used to find the bound views, once those views have
        // been stored in fields.
        this.emailErrorText.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        // The root LinearLayout is held here rather than in the base class, and it also has its
        // tag cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.confirmMismatchText.setTag(null);
        this.ruleBText.setTag(null);
        this.ruleCText.setTag(null);
        this.ruleDText.setTag(null);
        this.emailErrorHint.setTag(null);
        this.passwordHintText.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        clickCallback = new ClickListeners(this, 1);
        // Must come last, after the views and clickCallback exist. It replaces the all-ones
        // initial value of dirtyFlags with 0x8000, so the first executeBindings runs every bind
        // step and attaches the listeners and the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets dirtyFlags to exactly 0x8000 rather than OR-ing it in, because bit 0x8000 already
        // satisfies every mask used in executeBindings. For example, 0x8000 & 0xc001 is nonzero,
        // so the pass recomputes every value.
        synchronized(this) {
                dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the single bit 0x4000 set by setViewModel. The
        // read is locked because change handlers may set bits at the same moment.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.account.signup.JoinAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new model is stored before bit 0x4000 is raised, so the rebind it requests reads the new
     * model. Every per-slot mask includes 0x4000, so all fourteen LiveData are fetched again from
     * the new model, and updateLiveDataRegistration moves each slot onto its new source. A null
     * model clears all the slots.
     */
    public void setViewModel(me.obteno.io.architecture.account.signup.JoinAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        // Announces the change under the same id 54 that setVariable accepts.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeField1((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeField2((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeField3((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeField4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeField5((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeField6((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeField7((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeField8((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeField9((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeField10((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onChangeField11((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeField12((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeField13((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the password hint text. Only fieldId 0 counts as a change; any other id leaves the
     * bits alone and returns false. Slots 1 to 13 below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeField0(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the rule data that colours ruleCText.
     */
    private boolean onChangeField1(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the overall password-rules error shown on passwordInput.
     */
    private boolean onChangeField2(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the rule data that colours emailErrorHint.
     */
    private boolean onChangeField3(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the enabled state of subtitle.
     */
    public final boolean onChangeField4(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the email text. It also changes whenever the email inverse listener writes user
     * input.
     */
    public final boolean onChangeField5(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the password-mismatch flag.
     */
    private boolean onChangeField6(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the password-length rule that colours ruleBText.
     */
    private boolean onChangeField7(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the email-invalid flag.
     */
    public final boolean onChangeField8(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the email error message text.
     */
    public final boolean onChangeField9(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is the rule data that colours ruleDText.
     */
    private boolean onChangeField10(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is the confirm-password text.
     */
    private boolean onChangeField11(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 is the label text of ruleBText. Its change is checked with the mask 0xd000.
     */
    private boolean onChangeField12(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is the password text. Its change is checked with the mask 0xe000.
     */
    private boolean onChangeField13(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once, so every step in this pass uses the same model even if
        // setViewModel runs at the same time.
        JoinAccountViewModel viewModel = mViewModel;
        boolean submitEnabled;
        boolean confirmErrorVisible;
        boolean ruleOneHidden;
        int ruleOneColor;
        String ruleOneLabel;
        Drawable ruleTwoDrawable;
        String passwordHint;
        int ruleFourColor;
        Drawable ruleFourDrawable;
        Boolean confirmError;
        Drawable ruleThreeDrawable;
        TextWatcher emailWatcher;
        int ruleThreeColor;
        Boolean emailError;
        String emailErrorLabel;
        String password;
        boolean passwordEmpty;
        Boolean passwordError;
        String email;
        TextWatcher passwordWatcher;
        boolean ruleFourHidden;
        boolean ruleTwoHidden;
        TextWatcher confirmWatcher;
        boolean ruleThreeHidden;
        int ruleTwoColor;
        boolean emailErrorVisible;
        String confirmPassword;
        Drawable ruleOneDrawable;
        // Bits above 0xffff are never set by the change handlers. When none of the low sixteen
        // bits is set, the else branch supplies defaults and no view is updated below, because
        // every update mask lies within 0xffff.
        if ((0xffffL & dirtyFlags) != 0L) {
            // Each mask is 0xc000 plus one slot bit, so a slot is re-read when its own LiveData
            // changed, when the view model changed, or on a full invalidation. For example,
            // dirtyFlags 0x20 fails this mask but passes 0xc020.
            if ((dirtyFlags & 0xc001L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPasswordHint();
                } else {
                    data = null;
                }
                // Re-registers slot 0 on every evaluation, even when the model is unchanged, so
                // that after a model swap the slot follows the new LiveData; null unregisters it.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    passwordHint = (String) data.getValue();
                } else {
                    passwordHint = null;
                }
            } else {
                passwordHint = null;
            }
            long ruleTwoDirty = dirtyFlags & 0xc002L;
            if (ruleTwoDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPasswordRule1ErrorData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                Boolean match;
                if (data != null) {
                    match = (Boolean) data.getValue();
                } else {
                    match = null;
                }
                // Hidden only when the LiveData or its value is null. A null value also unboxes to
                // false, so the unmatched colour and drawable are still computed for the hidden
                // view.
                if (match == null) {
                    ruleTwoHidden = true;
                } else {
                    ruleTwoHidden = false;
                }
                boolean matched = safeUnbox(match);
                if (ruleTwoDirty != 0L) {
                    dirtyFlags |= matched ? 134348800L : 67174400L;
                }
                IOTextView textView;
                int colorId;
                if (matched) {
                    textView = this.ruleCText;
                    colorId = R.color.ruleMatched;
                } else {
                    textView = this.ruleCText;
                    colorId = R.color.ruleUnmatched;
                }
                // Resolves the colour resource through the ruleCText view; a false or missing
                // value gets the unmatched colour.
                ruleTwoColor = getColorFromResource(textView, colorId);
                Context context;
                int drawableId;
                if (matched) {
                    context = this.ruleCText.getContext();
                    drawableId = R.drawable.ruleMatched;
                } else {
                    context = this.ruleCText.getContext();
                    drawableId = R.drawable.ruleUnmatched;
                }
                ruleTwoDrawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
            } else {
                // These defaults are never applied, because the update for ruleCText below uses
                // the same mask 0xc002 as this computation.
                ruleTwoColor = 0;
                ruleTwoDrawable = null;
                ruleTwoHidden = false;
            }
            if ((dirtyFlags & 0xc004L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPasswordRulesErrorValue();
                } else {
                    data = null;
                }
                // The value is kept boxed, so setInputErrorStatus can receive null as well as true
                // or false.
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    passwordError = (Boolean) data.getValue();
                } else {
                    passwordError = null;
                }
            } else {
                passwordError = null;
            }
            long ruleFourDirty = dirtyFlags & 0xc008L;
            if (ruleFourDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPasswordRule3ErrorData();
                } else {
                    data = null;
                }
                // Rule data from slot 3 is drawn on emailErrorHint, not on a password rule view;
                // changing the target means editing both this block and the matching update block.
                updateLiveDataRegistration(3, data);
                Boolean match;
                if (data != null) {
                    match = (Boolean) data.getValue();
                } else {
                    match = null;
                }
                if (match == null) {
                    ruleFourHidden = true;
                } else {
                    ruleFourHidden = false;
                }
                boolean matched = safeUnbox(match);
                if (ruleFourDirty != 0L) {
                    dirtyFlags |= matched ? 34078720L : 17039360L;
                }
                IOTextView textView;
                int colorId;
                if (matched) {
                    textView = this.emailErrorHint;
                    colorId = R.color.ruleMatched;
                } else {
                    textView = this.emailErrorHint;
                    colorId = R.color.ruleUnmatched;
                }
                ruleFourColor = getColorFromResource(textView, colorId);
                Context context;
                int drawableId;
                if (matched) {
                    context = this.emailErrorHint.getContext();
                    drawableId = R.drawable.ruleMatched;
                } else {
                    context = this.emailErrorHint.getContext();
                    drawableId = R.drawable.ruleUnmatched;
                }
                ruleFourDrawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
            } else {
                ruleFourColor = 0;
                ruleFourDrawable = null;
                ruleFourHidden = false;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getNextEnabled();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                // A missing model, LiveData or value all give false, so subtitle is disabled until
                // the model reports true.
                submitEnabled = safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getEmail();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    email = (String) data.getValue();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPasswordMismatchErrorData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                if (data != null) {
                    confirmError = (Boolean) data.getValue();
                } else {
                    confirmError = null;
                }
                confirmErrorVisible = safeUnbox(confirmError);
            } else {
                confirmError = null;
                confirmErrorVisible = false;
            }
            // The three watchers are not LiveData and have no slot or bit of their own, so they
            // are fetched again only on a model change or full invalidation. Without a model all
            // three are null.
            if ((dirtyFlags & 0xc000L) != 0L && viewModel != null) {
                emailWatcher = viewModel.getEmailWatcher();
                passwordWatcher = viewModel.getPasswordWatcher();
                confirmWatcher = viewModel.getConfirmPasswordWatcher();
            } else {
                emailWatcher = null;
                passwordWatcher = null;
                confirmWatcher = null;
            }
            long ruleOneDirty = dirtyFlags & 0xc080L;
            if (ruleOneDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPasswordLengthErrorData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                Boolean match;
                if (data != null) {
                    match = (Boolean) data.getValue();
                } else {
                    match = null;
                }
                boolean matched = safeUnbox(match);
                // This is the same rule as the ruleTwoHidden if/else above: true only for a null
                // value.
                ruleOneHidden = match == null;
                if (ruleOneDirty != 0L) {
                    dirtyFlags |= matched ? 2155872256L : 1077936128L;
                }
                IOTextView textView;
                int colorId;
                if (matched) {
                    textView = this.ruleBText;
                    colorId = R.color.ruleMatched;
                } else {
                    textView = this.ruleBText;
                    colorId = R.color.ruleUnmatched;
                }
                ruleOneColor = getColorFromResource(textView, colorId);
                ruleOneDrawable = androidx.core.content.ContextCompat.getDrawable(this.ruleBText.getContext(), matched ? R.drawable.ruleMatched : R.drawable.ruleUnmatched);
            } else {
                ruleOneColor = 0;
                ruleOneDrawable = null;
                ruleOneHidden = false;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getEmailInvalidData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    emailError = (Boolean) data.getValue();
                } else {
                    emailError = null;
                }
                // emailError keeps the boxed value for the input error state, while the unboxed
                // copy drives the visibility of emailErrorText; null gives false.
                emailErrorVisible = safeUnbox(emailError);
            } else {
                emailError = null;
                emailErrorVisible = false;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getEmailErrorMessageData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    emailErrorLabel = (String) data.getValue();
                } else {
                    emailErrorLabel = null;
                }
            } else {
                emailErrorLabel = null;
            }
            long ruleThreeDirty = dirtyFlags & 0xc400L;
            if (ruleThreeDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPasswordRule2ErrorData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                Boolean match;
                if (data != null) {
                    match = (Boolean) data.getValue();
                } else {
                    match = null;
                }
                // Rule three sits in slot 10 and bit 0x400, but it is shown on ruleDText.
                ruleThreeHidden = match == null;
                // A null value gives false here, so a hidden ruleDText still gets the unmatched
                // colour and drawable.
                boolean matched = safeUnbox(match);
                if (ruleThreeDirty != 0L) {
                    dirtyFlags |= matched ? 538968064L : 269484032L;
                }
                IOTextView textView;
                int colorId;
                if (matched) {
                    textView = this.ruleDText;
                    colorId = R.color.ruleMatched;
                } else {
                    textView = this.ruleDText;
                    colorId = R.color.ruleUnmatched;
                }
                ruleThreeColor = getColorFromResource(textView, colorId);
                ruleThreeDrawable = androidx.core.content.ContextCompat.getDrawable(this.ruleDText.getContext(), matched ? R.drawable.ruleMatched : R.drawable.ruleUnmatched);
            } else {
                ruleThreeColor = 0;
                ruleThreeDrawable = null;
                ruleThreeHidden = false;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getConfirmPassword();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    confirmPassword = (String) data.getValue();
                } else {
                    confirmPassword = null;
                }
            } else {
                confirmPassword = null;
            }
            // The mask leaves out 0x4000? No: 0xd000 is 0x8000 + 0x4000 + 0x1000, so the ruleBText
            // label is re-read on a slot 12 change, a model change or a full invalidation.
            if ((dirtyFlags & 0xd000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getRuleOneText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                if (data != null) {
                    ruleOneLabel = (String) data.getValue();
                } else {
                    ruleOneLabel = null;
                }
            } else {
                ruleOneLabel = null;
            }
            // 0xe000 is 0x8000 + 0x4000 + 0x2000, the slot 13 bit plus both high bits.
            if ((dirtyFlags & 0xe000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPassword();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                if (data != null) {
                    password = (String) data.getValue();
                } else {
                    password = null;
                }
                // True for a null or zero-length password. Before any input, both getValue() and a
                // missing model give null, so this is true.
                passwordEmpty = TextUtils.isEmpty(password);
            } else {
                passwordEmpty = false;
                password = null;
            }
        } else {
            // Only reached when none of the low sixteen bits is set; these values are then unused,
            // because every update block below is skipped.
            passwordEmpty = false;
            emailError = null;
            email = null;
            emailErrorVisible = false;
            ruleOneDrawable = null;
            confirmError = null;
            confirmPassword = null;
            passwordError = null;
            password = null;
            confirmWatcher = null;
            submitEnabled = false;
            passwordWatcher = null;
            emailWatcher = null;
            confirmErrorVisible = false;
            emailErrorLabel = null;
            ruleFourHidden = false;
            ruleFourColor = 0;
            ruleThreeHidden = false;
            ruleThreeColor = 0;
            ruleTwoHidden = false;
            ruleTwoColor = 0;
            ruleOneHidden = false;
            ruleOneColor = 0;
            ruleOneLabel = null;
            ruleTwoDrawable = null;
            ruleThreeDrawable = null;
            ruleFourDrawable = null;
            passwordHint = null;
        }
        // Each update block uses the same mask as the computation that produced its values, so a
        // view is touched only when its source may have changed.
        if ((dirtyFlags & 0xc200L) != 0L) {
            TextViewBindingAdapter.setText(this.emailErrorText, emailErrorLabel);
        }
        // The one flag drives two views: the visibility of emailErrorText and the error state of
        // emailInput.
        if ((dirtyFlags & 0xc100L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.emailErrorText, emailErrorVisible);
            ViewBindingAdaptersKt.setInputErrorStatus(emailInput, emailError);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            // A change from the email inverse listener comes back through slot 5 and lands here,
            // setting the same text again.
            ViewBindingAdaptersKt.setInputEditText(emailInput, email);
        }
        // Bit 0x8000 alone is tested, so the inverse listeners and the click handler are attached
        // only on a full invalidation, such as the one the constructor requests, and not when the
        // view model is swapped.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ViewBindingAdaptersKt.setInputTextInverseListener(emailInput, emailListener);
            ViewBindingAdaptersKt.setInputTextInverseListener(passwordInput, passwordListener);
            ViewBindingAdaptersKt.setInputTextInverseListener(confirmInput, confirmListener);
            subtitle.setOnClickListener(clickCallback);
        }
        // Watchers are re-applied on a model swap as well. After a swap to null,
        // setRequiredTextWatcher is called with null for all three inputs.
        if ((dirtyFlags & 0xc000L) != 0L) {
            ViewBindingAdaptersKt.setRequiredTextWatcher(emailInput, emailWatcher);
            ViewBindingAdaptersKt.setRequiredTextWatcher(passwordInput, passwordWatcher);
            ViewBindingAdaptersKt.setRequiredTextWatcher(confirmInput, confirmWatcher);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            ViewBindingAdaptersKt.setInputEditText(passwordInput, password);
            // Passes passwordEmpty to setVisibleOrGone, so the visibility of passwordHintText
            // follows whether the password text is null or empty.
            ViewBindingAdaptersKt.setVisibleOrGone(passwordHintText, passwordEmpty);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            ViewBindingAdaptersKt.setInputErrorStatus(passwordInput, passwordError);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            ViewBindingAdaptersKt.setInputEditText(confirmInput, confirmPassword);
        }
        // The mismatch flag both marks confirmInput with an error state and shows
        // confirmMismatchText; null counts as no mismatch for the text view.
        if ((dirtyFlags & 0xc040L) != 0L) {
            ViewBindingAdaptersKt.setInputErrorStatus(confirmInput, confirmError);
            ViewBindingAdaptersKt.setVisibleOrGone(confirmMismatchText, confirmErrorVisible);
        }
        // subtitle is both the view that triggers onMailNextClicked and the view enabled by slot
        // 4.
        if ((dirtyFlags & 0xc010L) != 0L) {
            subtitle.setEnabled(submitEnabled);
        }
        // Drawable, colour and visibility of ruleBText are set together from slot 7. Its text is
        // set separately from slot 12, so either one can change without touching the other.
        if ((dirtyFlags & 0xc080L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.ruleBText, ruleOneDrawable);
            this.ruleBText.setTextColor(ruleOneColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.ruleBText, ruleOneHidden);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            TextViewBindingAdapter.setText(this.ruleBText, ruleOneLabel);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.ruleCText, ruleTwoDrawable);
            this.ruleCText.setTextColor(ruleTwoColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.ruleCText, ruleTwoHidden);
        }
        // As the note above says, slot 10 drives ruleDText.
        if ((dirtyFlags & 0xc400L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.ruleDText, ruleThreeDrawable);
            this.ruleDText.setTextColor(ruleThreeColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.ruleDText, ruleThreeHidden);
        }
        // Slot 3 drives emailErrorHint with the rule colour and drawable, while its text is not
        // set anywhere in this binding.
        if ((dirtyFlags & 0xc008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.emailErrorHint, ruleFourDrawable);
            this.emailErrorHint.setTextColor(ruleFourColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.emailErrorHint, ruleFourHidden);
        }
        // The hint text is set here from slot 0, but its visibility is decided by the password in
        // slot 13.
        if ((dirtyFlags & 0xc001L) != 0L) {
            TextViewBindingAdapter.setText(passwordHintText, passwordHint);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        me.obteno.io.architecture.account.signup.JoinAccountViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onMailNextClicked();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
