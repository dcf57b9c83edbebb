/*
 * Keeps a sign-up form's views in step with a SignUpAccountViewModel's LiveData values and copies
 * text typed into four input layouts back into that view model. Each observed LiveData has a local
 * field id from 0 to 14. When one changes, onFieldChange sets its bit in the shared dirtyFlags
 * mask. executeBindings later takes and clears that mask, re-reads only the values whose own bit,
 * the view-model bit 0x8000 or the full-refresh bit 0x10000 is set, and writes them into the
 * views. setViewModel and invalidateAll mark the mask and request a rebind, and dirtyFlags is only
 * touched under the object's own lock.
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

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.account.signup.SignUpAccountViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Extends SignUpAccountBinding, which holds the typed view fields and the viewModel field, and
 * implements ClickListeners.ClickHandler so that onClick below can forward a click to the view
 * model.
 */
public class SignUpAccountBinding2 extends SignUpAccountBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array; only slots 13 to 23 are found this way.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public final View.OnClickListener clickListener;
    /**
     * Each of these listeners reads the current text of one input layout and stores it in a
     * view-model MutableLiveData; executeBindings attaches them only when the full-refresh bit
     * 0x10000 is set.
     */
    public InverseBindingListener sTextListener;
    public InverseBindingListener xTextListener;
    public InverseBindingListener yTextListener;
    public InverseBindingListener zTextListener;

    /**
     * One bit per source of change: bits 0x1 to 0x4000 for local field ids 0 to 14, 0x8000 for a
     * new view model and 0x10000 for a full refresh; the initial -1 is replaced by invalidateAll
     * at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public SignUpAccountBinding2(DataBindingComponent bindingComponent, View root) {
        // 24 is the number of view slots, and the constructor below uses indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));

    }
    public SignUpAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observed LiveData local ids, matching cases 0 to 14 in
        // onFieldChange.
        super(bindingComponent, root, 15
                , (IOTextView) bindings[17]
                , (IOTextView) bindings[3]
                , (ImageView) bindings[16]
                , (ImageView) bindings[20]
                , (ImageView) bindings[22]
                , (ImageView) bindings[18]
                , (IOTextInputLayout) bindings[4]
                , (IOTextInputLayout) bindings[10]
                , (IOTextInputLayout) bindings[2]
                , (IOTextInputLayout) bindings[1]
                , (IOTextView) bindings[12]
                , (IOTextView) bindings[21]
                , (IOTextView) bindings[23]
                , (IOTextView) bindings[19]
                , (IOTextView) bindings[11]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[9]
                , (NestedScrollView) bindings[14]
                , (IOTextView) bindings[15]
                , (IOSubToolBarV2View) bindings[13]
        );
        // Views at indices 0 to 12 are not in sViewsWithIds, and their tags are cleared once they
        // have been looked up.
        this.subtitleView.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.ninthText.setTag(null);
        this.tenthText.setTag(null);
        // Tags the root view so that it can be mapped back to this binding.
        this.setRootTag(root);

        this.sTextListener =
                new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        // emailLayout is tied to getAccountNameData, the same LiveData that
                        // executeBindings reads back into emailLayout under bit 0x40, so both
                        // directions share one value.
                        String s = ViewBindingAdaptersKt.getInputEditText(emailLayout);
                        SignUpAccountViewModel viewModel = SignUpAccountBinding2.this.viewModel;
                        // If no view model is set yet, or the getter returns null, the typed text
                        // is dropped without error.
                        if(viewModel != null){
                            MutableLiveData<String> data = viewModel.getAccountNameData();
                            if (data != null) {
                                data.setValue(s);
                            }
                        }
                    }
                };

        // passwordLayout is tied to getNicknameData, which is local id 13 and bit 0x2000 in
        // executeBindings.
        this.xTextListener =
                new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        String s = ViewBindingAdaptersKt.getInputEditText(passwordLayout);
                        SignUpAccountViewModel viewModel = SignUpAccountBinding2.this.viewModel;
                        if(viewModel != null){
                            MutableLiveData<String> data = viewModel.getNicknameData();
                            if (data != null) {
                                data.setValue(s);
                            }
                        }
                    }
                };

        // nameLayout is tied to getDisplayNameData, which is local id 10 and bit 0x400 in
        // executeBindings.
        this.yTextListener =
                new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        String s = ViewBindingAdaptersKt.getInputEditText(nameLayout);
                        SignUpAccountViewModel viewModel = SignUpAccountBinding2.this.viewModel;
                        if(viewModel != null){
                            MutableLiveData<String> data = viewModel.getDisplayNameData();
                            if (data != null) {
                                data.setValue(s);
                            }
                        }
                    }
                };

        // phoneLayout is tied to getPhoneData, which is local id 5 and bit 0x20 in
        // executeBindings.
        this.zTextListener =
                new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        String s = ViewBindingAdaptersKt.getInputEditText(phoneLayout);
                        SignUpAccountViewModel viewModel = SignUpAccountBinding2.this.viewModel;
                        if(viewModel != null){
                            MutableLiveData<String> data = viewModel.getPhoneData();
                            if (data != null) {
                                data.setValue(s);
                            }
                        }
                    }
                };


        // Built with this binding as the handler and source id 1; onClick below ignores the id.
        this.clickListener = new ClickListeners(this, 1);
        // Runs last so that the four inverse listeners and clickListener already exist when the
        // first pass attaches them under bit 0x10000.
        invalidateAll();
    }

    static {
        // This layout has no included layouts.
        sIncludes = null;
        // The slot numbers here match the casts in the constructor; for example R.id.subToolbar is
        // slot 13 and is cast to IOSubToolBarV2View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.headerText, 15);
        sViewsWithIds.put(R.id.firstIcon, 16);
        sViewsWithIds.put(R.id.firstLabel, 17);
        sViewsWithIds.put(R.id.secondIcon, 18);
        sViewsWithIds.put(R.id.secondLabel, 19);
        sViewsWithIds.put(R.id.thirdIcon, 20);
        sViewsWithIds.put(R.id.thirdLabel, 21);
        sViewsWithIds.put(R.id.fourthIcon, 22);
        sViewsWithIds.put(R.id.fourthLabel, 23);
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes; localFieldId
     * is the index given at registration, and a true result reports that a dirty bit was set.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id n maps to bit 1 << n; for example id 9 (submit enabled) sets 0x200. The casts are
        // unchecked, so each id must be registered with a LiveData of the matching type.
        switch (localFieldId) {
            case 0 :
                return onChangeSubtitleText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeTenthText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeNameError((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeNinthTextState((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSixthTextState((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangePhone((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeSeventhTextState((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeEmailError((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeSubmitEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeName((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangePasswordError((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeEighthTextState((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangePassword((MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeSixthText((MutableLiveData<String>) object, fieldId);
        }
        // Ids outside 0 to 14 mark nothing and report no change.
        return false;
    }
    private boolean onChangeSubtitleText(LiveData<String> ViewModel, int fieldId) {
        // Only fieldId 0 is treated as a change; any other fieldId leaves the mask untouched and
        // returns false.
        if (fieldId == 0) {
            // Uses the same lock as the swap in executeBindings, so a bit set during a pass is not
            // lost between that read and the reset.
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x1L);
            }
            return true;
        }
        return false;
    }
    private boolean  onChangeTenthText(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x2L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameError(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x4L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNinthTextState(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x8L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthTextState(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x10L);
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other handlers: local id 5 sets bit 0x20.
     */
    public final boolean onChangePhone(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x20L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x40L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeventhTextState(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x80L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailError(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x100L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x200L);
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10 sets bit 0x400, which executeBindings uses to refresh nameLayout.
     */
    public final boolean onChangeName(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x400L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordError(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x800L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEighthTextState(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x1000L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x2000L);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthText(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= ((long) 0x4000L);
            }
            return true;
        }
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and resets the mask in one locked step; bits set after this point stay
        // in the field for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A single read of viewModel, so every getter in this pass goes to the same view model
        // even if setViewModel runs meanwhile.
        SignUpAccountViewModel viewModel = this.viewModel;
        boolean seventhTextStateMissing;
        String subtitleText;
        int ninthTextColor;
        TextWatcher inputWatcher;
        String sixthTextValue;
        Boolean nameError;
        String tenthTextValue;
        int subtitleViewColor;
        Drawable ninthTextDrawableLeft;
        Drawable sixthTextDrawableLeft;
        TextWatcher passwordWatcher;
        String password;
        Drawable eighthTextDrawableLeft;
        String email;
        boolean emailEmpty;
        Drawable seventhTextDrawableLeft;
        boolean firstTextEnabled;
        boolean eighthTextStateMissing;
        boolean passwordErrorShown;
        Drawable subtitleViewDrawableLeft;
        boolean ninthTextStateMissing;
        int sixthTextColor;
        TextWatcher emailWatcher;
        Boolean emailError;
        String name;
        int eighthTextColor;
        int seventhTextColor;
        boolean sixthTextStateMissing;
        Boolean passwordError;
        String phone;

        // 0x1ffff covers all seventeen bits; when none is set, the else branch gives every local a
        // default and no view is written.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // The mask 0x18001 is 0x10000 | 0x8000 | 0x1, so the subtitle is re-read after a full
            // refresh, after a new view model, or when its own LiveData changes; the later blocks
            // follow the same pattern.
            if ((dirtyFlags & 0x18001L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getSubtitleText() : null;
                // Registering on every pass under the same local id lets a new view model's
                // LiveData be observed, and its changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, data);
                subtitleText = data != null ? data.getValue() : null;
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getTenthText() : null;
                updateLiveDataRegistration(1, data);
                tenthTextValue = data != null ? data.getValue() : null;
            } else {
                tenthTextValue = null;
            }
            // nameError drives three views: subtitleView's drawable and colour, and nameLayout's
            // error status at the apply step.
            long nameErrorDirty = dirtyFlags & 0x18004L;
            if (nameErrorDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getNameError() : null;
                updateLiveDataRegistration(2, data);
                nameError = data != null ? data.getValue() : null;
                // safeUnbox turns a null Boolean into false; for example, true gives
                // statusIconActive and statusColorActive, while null or false gives no drawable
                // and statusColorNeutral.
                boolean state = safeUnbox(nameError);
                if (nameErrorDirty != 0L) {
                    // Only the local copy of the mask gets these extra bits, and the choice
                    // between the two values depends on state; the dirtyFlags field is not changed
                    // here.
                    dirtyFlags |= state ? 17180917760L : 8590458880L;
                }
                subtitleViewDrawableLeft = state ? ContextCompat.getDrawable(subtitleView.getContext(), R.drawable.statusIconActive) : null;
                subtitleViewColor = getColorFromResource(subtitleView, state ? R.color.statusColorActive : R.color.statusColorNeutral);
            } else {
                nameError = null;
                subtitleViewColor = 0;
                subtitleViewDrawableLeft = null;
            }
            long ninthTextDirty = dirtyFlags & 0x18008L;
            if (ninthTextDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getNinthTextState() : null;
                updateLiveDataRegistration(3, data);
                Boolean value = data != null ? data.getValue() : null;
                // ninthTextStateMissing is true only when the LiveData or its value is null; null
                // and false both give the inactive icon and colour, but only null changes the
                // value passed to setVisibilityInverted.
                ninthTextStateMissing = value == null;
                boolean state = safeUnbox(value);
                if (ninthTextDirty != 0L) {
                    dirtyFlags |= state ? 17039360L : 8519680L;
                }
                ninthTextColor = getColorFromResource(ninthText, state ? R.color.statusColorActive : R.color.statusColorInactive);
                ninthTextDrawableLeft = ContextCompat.getDrawable(ninthText.getContext(), state ? R.drawable.statusIconActive : R.drawable.statusIconInactive);
            } else {
                ninthTextColor = 0;
                ninthTextDrawableLeft = null;
                // With this block skipped, the apply block for ninthText is skipped too, since it
                // uses the same mask 0x18008.
                ninthTextStateMissing = false;
            }
            long sixthTextDirty = dirtyFlags & 0x18010L;
            if (sixthTextDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getSixthTextState() : null;
                updateLiveDataRegistration(4, data);
                Boolean value = data != null ? data.getValue() : null;
                boolean state = safeUnbox(value);
                sixthTextStateMissing = value == null;
                if (sixthTextDirty != 0L) {
                    dirtyFlags |= state ? 69793218560L : 34896609280L;
                }
                sixthTextDrawableLeft = ContextCompat.getDrawable(sixthText.getContext(), state ? R.drawable.statusIconActive : R.drawable.statusIconInactive);
                sixthTextColor = getColorFromResource(sixthText, state ? R.color.statusColorActive : R.color.statusColorInactive);
            } else {
                sixthTextDrawableLeft = null;
                sixthTextStateMissing = false;
                sixthTextColor = 0;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getPhoneData() : null;
                updateLiveDataRegistration(5, data);
                phone = data != null ? data.getValue() : null;
            } else {
                phone = null;
            }
            // The three watchers are plain getters with no LiveData registration, so they are
            // fetched only for a new view model or a full refresh; with no view model, null
            // watchers are passed on.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                passwordWatcher = viewModel.getPasswordWatcher();
                inputWatcher = viewModel.getInputWatcher();
                emailWatcher = viewModel.getEmailWatcher();
            } else {
                passwordWatcher = null;
                inputWatcher = null;
                emailWatcher = null;
            }
            // Reads the value that sTextListener writes, so text typed into emailLayout comes back
            // here under bit 0x40.
            if ((dirtyFlags & 0x18040L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getAccountNameData() : null;
                updateLiveDataRegistration(6, data);
                email = data != null ? data.getValue() : null;
                // TextUtils.isEmpty is true for null and for "", so a missing value and an empty
                // one both set emailEmpty, which later goes to tenthText's visibility.
                emailEmpty = TextUtils.isEmpty(email);
            } else {
                email = null;
                emailEmpty = false;
            }
            long seventhTextDirty = dirtyFlags & 0x18080L;
            if (seventhTextDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getSeventhTextState() : null;
                updateLiveDataRegistration(7, data);
                Boolean value = data != null ? data.getValue() : null;
                seventhTextStateMissing = value == null;
                boolean state = safeUnbox(value);
                if (seventhTextDirty != 0L) {
                    dirtyFlags |= state ? 4362076160L : 2181038080L;
                }
                seventhTextDrawableLeft = ContextCompat.getDrawable(seventhText.getContext(), state ? R.drawable.statusIconActive : R.drawable.statusIconInactive);
                seventhTextColor = getColorFromResource(seventhText, state ? R.color.statusColorActive : R.color.statusColorInactive);
            } else {
                seventhTextDrawableLeft = null;
                seventhTextColor = 0;
                seventhTextStateMissing = false;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getEmailError() : null;
                updateLiveDataRegistration(8, data);
                emailError = data != null ? data.getValue() : null;
            } else {
                emailError = null;
            }
            // The submit-enabled flag, local id 9 and bit 0x200.
            if ((dirtyFlags & 0x18200L) != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getSubmitEnabled() : null;
                updateLiveDataRegistration(9, data);
                // A null LiveData or a null value both give false, so firstText stays disabled
                // until the view model holds true.
                firstTextEnabled = safeUnbox(data != null ? data.getValue() : null);
            } else {
                firstTextEnabled = false;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getDisplayNameData() : null;
                updateLiveDataRegistration(10, data);
                name = data != null ? data.getValue() : null;
            } else {
                name = null;
            }
            // One value feeds two views: the raw Boolean goes to passwordLayout's error status,
            // and its unboxed form goes to fifthText's visibility.
            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getPasswordError() : null;
                updateLiveDataRegistration(11, data);
                passwordError = data != null ? data.getValue() : null;
                // As with the other flags, null counts as false.
                passwordErrorShown = safeUnbox(passwordError);
            } else {
                passwordError = null;
                passwordErrorShown = false;
            }
            long eighthTextDirty = dirtyFlags & 0x19000L;
            if (eighthTextDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getEighthTextState() : null;
                updateLiveDataRegistration(12, data);
                Boolean value = data != null ? data.getValue() : null;
                eighthTextStateMissing = value == null;
                boolean state = safeUnbox(value);
                if (eighthTextDirty != 0L) {
                    dirtyFlags |= state ? 272629760L : 136314880L;
                }
                eighthTextColor = getColorFromResource(eighthText, state ? R.color.statusColorActive : R.color.statusColorInactive);
                eighthTextDrawableLeft = ContextCompat.getDrawable(eighthText.getContext(), state ? R.drawable.statusIconActive : R.drawable.statusIconInactive);
            } else {
                eighthTextDrawableLeft = null;
                eighthTextStateMissing = false;
                eighthTextColor = 0;
            }
            // The mask 0x1a000 is 0x10000 | 0x8000 | 0x2000; the nickname value read here is
            // written into passwordLayout.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getNicknameData() : null;
                updateLiveDataRegistration(13, data);
                password = data != null ? data.getValue() : null;
            } else {
                password = null;
            }
            // The mask 0x1c000 is 0x10000 | 0x8000 | 0x4000; this is sixthText's text, kept apart
            // from its state (id 4).
            if ((dirtyFlags & 0x1c000L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getSixthText() : null;
                updateLiveDataRegistration(14, data);
                sixthTextValue = data != null ? data.getValue() : null;
            } else {
                sixthTextValue = null;
            }
        } else {
            // These defaults are never written to views, because every apply check below also
            // needs a bit from 0x1ffff.
            emailEmpty = false;
            nameError = null;
            subtitleText = null;
            subtitleViewColor = 0;
            passwordErrorShown = false;
            phone = null;
            password = null;
            emailError = null;
            inputWatcher = null;
            passwordWatcher = null;
            emailWatcher = null;
            email = null;
            passwordError = null;
            name = null;
            subtitleViewDrawableLeft = null;
            ninthTextStateMissing = false;
            ninthTextColor = 0;
            eighthTextStateMissing = false;
            eighthTextColor = 0;
            seventhTextStateMissing = false;
            seventhTextColor = 0;
            sixthTextStateMissing = false;
            sixthTextColor = 0;
            firstTextEnabled = false;
            sixthTextDrawableLeft = null;
            sixthTextValue = null;
            seventhTextDrawableLeft = null;
            eighthTextDrawableLeft = null;
            ninthTextDrawableLeft = null;
            tenthTextValue = null;
        }

        // Each apply block uses the same mask as its read block, so a view is written only when
        // its value was read in this pass; since every mask includes 0x18000, a new view model or
        // a full refresh rewrites all bound views.
        if((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.subtitleView, subtitleViewDrawableLeft);
            this.subtitleView.setTextColor(subtitleViewColor);
            ViewBindingAdaptersKt.setInputErrorStatus(this.nameLayout, nameError);
        }
        if((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        // emailLayout's text and tenthText's visibility both come from the account-name value read
        // under 0x18040.
        if((dirtyFlags & 0x18040L) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.emailLayout, email);
            ViewBindingAdaptersKt.setVisibilityInverted(this.tenthText, emailEmpty);
        }
        // Runs only under 0x10000, not on setViewModel alone; the listeners look up viewModel each
        // time they fire, so they do not need to be attached again for a new model.
        if((dirtyFlags & 0x10000L) != 0) {
            ViewBindingAdaptersKt.setInputTextInverseListener(this.emailLayout, sTextListener);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.passwordLayout, xTextListener);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.nameLayout, yTextListener);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.phoneLayout, zTextListener);
            this.firstText.setOnClickListener(this.clickListener);
        }
        // Watchers are replaced whenever the view model changes or a full refresh runs, and they
        // may be null.
        if((dirtyFlags & 0x18000L) != 0) {
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.emailLayout, emailWatcher);
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.passwordLayout, passwordWatcher);
            // name and phone share one watcher
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.nameLayout, inputWatcher);
            ViewBindingAdaptersKt.setRequiredTextWatcher(this.phoneLayout, inputWatcher);
        }
        if((dirtyFlags & 0x18100L) != 0) {
            ViewBindingAdaptersKt.setInputErrorStatus(this.emailLayout, emailError);
        }
        // Fed by the nickname value read under the same mask 0x1a000.
        if((dirtyFlags & 0x1a000L) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.passwordLayout, password);
        }
        if((dirtyFlags & 0x18800L) != 0) {
            ViewBindingAdaptersKt.setInputErrorStatus(this.passwordLayout, passwordError);
            ViewBindingAdaptersKt.setVisibilityInverted(this.fifthText, passwordErrorShown);
        }
        if((dirtyFlags & 0x18400L) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.nameLayout, name);
        }
        if((dirtyFlags & 0x18020L) != 0) {
            ViewBindingAdaptersKt.setInputEditText(this.phoneLayout, phone);
        }
        // firstText's enabled state follows the submit flag, and its clicks reach clickListener,
        // which is attached at 0x10000.
        if((dirtyFlags & 0x18200L) != 0) {
            this.firstText.setEnabled(firstTextEnabled);
        }
        // sixthText's drawable, colour and visibility follow sixthTextState (id 4), while its text
        // comes from the separate LiveData with id 14.
        if((dirtyFlags & 0x18010L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.sixthText, sixthTextDrawableLeft);
            this.sixthText.setTextColor(sixthTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.sixthText, sixthTextStateMissing);
        }
        if((dirtyFlags & 0x1c000L) != 0) {
            TextViewBindingAdapter.setText(this.sixthText, sixthTextValue);
        }
        if((dirtyFlags & 0x18080L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.seventhText, seventhTextDrawableLeft);
            this.seventhText.setTextColor(seventhTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.seventhText, seventhTextStateMissing);
        }
        // eighthText uses the mask 0x19000, which is 0x10000 | 0x8000 | 0x1000, for local id 12.
        if((dirtyFlags & 0x19000L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.eighthText, eighthTextDrawableLeft);
            this.eighthText.setTextColor(eighthTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.eighthText, eighthTextStateMissing);
        }
        if((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.ninthText, ninthTextDrawableLeft);
            this.ninthText.setTextColor(ninthTextColor);
            ViewBindingAdaptersKt.setVisibilityInverted(this.ninthText, ninthTextStateMissing);
        }
        // Sets tenthText's text; its visibility is set from emailEmpty in the email block above.
        if((dirtyFlags & 0x18002L) != 0) {
            TextViewBindingAdapter.setText(this.tenthText, tenthTextValue);
        }
    }


    /**
     * Marks everything for re-reading and schedules a pass.
     */
    @Override
    public void  invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x10000; every read mask
            // includes that bit, so all values are re-read anyway.
            dirtyFlags = 0x10000L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                    // Any remaining bit counts, including the 0x10000 left by the constructor
                    // before the first pass.
                    return dirtyFlags != 0;
            }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted, and its value is cast to SignUpAccountViewModel, so an
        // object of another type throws ClassCastException; any other id returns false and changes
        // nothing.
        if (54 == variableId) {
            setViewModel((SignUpAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void  setViewModel(SignUpAccountViewModel SignUpAccountViewModel) {
        // null is accepted; the next pass then reads null values and registers each local id with
        // null data.
        this.viewModel = SignUpAccountViewModel;

        synchronized(this) {
            // 0x8000 is in every read mask, so every value is re-read from the new model on the
            // next pass.
            dirtyFlags |= 0x8000L;
        }
        // Uses the same id 54 that setVariable accepts.
        notifyPropertyChanged(54);
        super.requestRebind();

    }






    /**
     * sourceId and the clicked view are ignored, so any click routed here submits.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final SignUpAccountViewModel viewModel = this.viewModel;
        // With no view model set, the click does nothing.
        if (viewModel != null) {
            viewModel.onSubmitClick();
        }
    }
}
