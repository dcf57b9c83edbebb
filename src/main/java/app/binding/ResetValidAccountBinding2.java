/*
 * Binds a ConstraintLayout screen to a ResetValidAccountViewModel. It observes the view model's
 * getNoAccountFound and getCheckState LiveData, pushes their values into inputLayout, textView and
 * textView4, and writes user edits back through two inverse listeners. A change never touches
 * views directly: it sets a bit in mDirtyFlags and requests a rebind, and executeBindings later
 * takes and clears those bits and refreshes only the views whose mask matches. Bit 0x1 tracks
 * getNoAccountFound, 0x2 tracks getCheckState, 0x4 tracks the view model itself and 0x8 marks a
 * full invalidation. Clicks on textView and tvSubtitle reach onClick, which forwards them to the
 * view model.
 */
package app.binding;

import callback.ClickListeners;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.account.reset.ResetValidAccountViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class ResetValidAccountBinding2 extends ResetValidAccountBinding implements ClickListeners.ClickHandler {

    /**
     * Passed to mapBindings as the included-layout table; null means this layout includes no other
     * layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps plain view ids to their slot in the bindings array, so views with no binding expression
     * can still be handed to the superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Copies the text typed into inputLayout back into the view model's input text, so user edits
     * reach the view model. If there is no view model or no LiveData, the edit is dropped.
     */
    public InverseBindingListener accountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String currentValue = ViewBindingAdaptersKt.getInputEditText(ResetValidAccountBinding2.this.inputLayout);
            // localize variables for thread safety
            ResetValidAccountViewModel vm = ResetValidAccountBinding2.this.viewModel;
            MutableLiveData<String> vmInputText = null;
            if (vm != null) {
                vmInputText = vm.getCheckState();
            }

            if (vmInputText != null) {
                // Setting the LiveData fires the getCheckState observer, which marks bit 0x2; the
                // next executeBindings then writes this same text back through setInputEditText
                // and recomputes whether textView is enabled.
                vmInputText.setValue(currentValue);
            }
        }
    };
    /**
     * Copies the error status of inputLayout back into the view model's input error LiveData, the
     * same way accountCallback copies the text.
     */
    public InverseBindingListener validCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean errorStatus = ViewBindingAdaptersKt.getInputErrorStatus(ResetValidAccountBinding2.this.inputLayout);

            ResetValidAccountViewModel vm = ResetValidAccountBinding2.this.viewModel;
            MutableLiveData<Boolean> vmInputError = null;
            if (vm != null) {
                vmInputError = vm.getNoAccountFound();
            }

            if (vmInputError != null) {
                // Setting this LiveData marks bit 0x1 through its observer, so the next pass feeds
                // the status back into inputLayout and recomputes textView4's visibility.
                vmInputError.setValue(errorStatus);
            }
        }
    };
    // views
    public final ConstraintLayout mboundView0;
    // variables
    public long mDirtyFlags = -1L;

    // click listeners
    public final View.OnClickListener mSecondClickListener;
    public final View.OnClickListener mFirstClickListener;

    static {
        // Slots 5 to 9 are reserved for these id-only views; the lower slots hold the root at 0
        // and the views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.infoText, 7);
        sViewsWithIds.put(R.id.iconImage, 8);
        sViewsWithIds.put(R.id.messageText, 9);
    }

    public ResetValidAccountBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 10 slots, one per entry the constructor below casts, indices 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ResetValidAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes, which must match local ids
        // 0 and 1 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[4]
            , (ImageView) bindings[8]
            , (IOTextInputLayout) bindings[1]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[9]
            , (IOTextView) bindings[6]
            , (IOSubToolBarV2View) bindings[5]
            , (IOTextView) bindings[2]
        );
        // Clears the tags that mapBindings used to locate these views, so the tags cannot be
        // mistaken for app data later.
        this.tvSubtitle.setTag(null);
        this.inputLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);

        // listeners
        this.mSecondClickListener = new ClickListeners(this, 2);
        this.mFirstClickListener = new ClickListeners(this, 1);

        // Replaces the initial -1 with exactly 0x8, so the first executeBindings pass runs every
        // block, including listener setup.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the ones given to updateLiveDataRegistration: 0 is getNoAccountFound and 1
        // is getCheckState. Any other id returns false, which requests no rebind.
        switch (localFieldId) {
            // viewModel.getNoAccountFound()
            case 0 :
                return onTextChanged((MutableLiveData<Boolean>) object, fieldId);
            // viewModel.getCheckState()
            case 1 :
                return onValidChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 54, the view model, is accepted; returning false tells the caller this
        // binding has no such variable.
        switch(variableId) {
            // viewModel
            case 54 :
                setViewModel((ResetValidAccountViewModel) variable);
                return true;
        }
        return false;
    }
    /**
     * Field id 0 means the observed value itself changed; it marks bit 0x2 so only the 0xe block,
     * text and textView enablement, is redone. Other field ids return false.
     */
    public final boolean onValidChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x1 for the getNoAccountFound LiveData, which selects only the 0xd block (error
     * status and textView4).
     */
    public final boolean onTextChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is in both the 0xd and 0xe masks, so a new view model causes both LiveData to be
     * re-fetched and re-registered; the listener-setup block (0x8) is not rerun.
     */
    public void setViewModel(ResetValidAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public final void onClick(int flag, View view) {
        ResetValidAccountViewModel viewModel = this.viewModel;
        // Flag 1 is the confirm button on textView. Flag 2 is the subtitle click on
        // tvSubtitle. Without a view model, a click does nothing.
        switch(flag) {
            case 1: {
                if (viewModel != null) {
                    viewModel.checkValidAccount();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.retry();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        String currentTimeText = null;

        Boolean viewModelInputErrorValue = null;
        boolean categoryNameDataEnabled = false;
        boolean currentTimeIssue = false;
        // localize variables for thread safety
        ResetValidAccountViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelInputText = null;
        MutableLiveData<Boolean> viewModelInputError = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x1, 0x4 and 0x8. For example, flags of 0x2 fail this test and pass only
                // the 0xe test below, so only the text side is reread.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelInputError = viewModel.getNoAccountFound();
                    }

                    // Registering under local id 0 routes later changes of this LiveData to
                    // onFieldChange case 0; a null LiveData drops any earlier registration for
                    // that id.
                    this.updateLiveDataRegistration(0, viewModelInputError);

                    if (viewModelInputError != null) {
                        viewModelInputErrorValue = viewModelInputError.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset value gives false for textView4.
                    currentTimeIssue = ViewDataBinding.safeUnbox(viewModelInputErrorValue);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelInputText = viewModel.getCheckState();
                    }

                    this.updateLiveDataRegistration(1, viewModelInputText);

                    if (viewModelInputText != null) {
                        currentTimeText = viewModelInputText.getValue();
                    }

                    // Null or empty text gives false, so textView is disabled until the input
                    // holds at least one character; "abc" gives true.
                    categoryNameDataEnabled = !TextUtils.isEmpty(currentTimeText);
                }
        }

        // 0x8 is only set by invalidateAll, so the listeners are attached once per full rebind
        if ((dirtyFlags & 0x8L) != 0) {
                this.tvSubtitle.setOnClickListener(mSecondClickListener);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.inputLayout, accountCallback);
            ViewBindingAdaptersKt.setErrorStatusInverseListener(this.inputLayout, validCallback);
            ViewBindingAdaptersKt.setViewClickListener(this.textView, mFirstClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                ViewBindingAdaptersKt.setInputEditText(this.inputLayout, currentTimeText);
                ViewBindingAdaptersKt.setTextViewEnabled(this.textView, categoryNameDataEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindingAdaptersKt.setInputErrorStatus(this.inputLayout, viewModelInputErrorValue);
                ViewBindingAdaptersKt.setVisibleOrGone(this.textView4, currentTimeIssue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any set bit, including the 0x8 left by invalidateAll, counts as a pending
                // binding.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 already falls inside the 0xf, 0xd and 0xe masks,
                // so no other bit is needed for a full pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
