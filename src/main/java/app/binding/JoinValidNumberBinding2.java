/*
 * Binds a phone-number entry screen to its view model, in both directions: the view model's phone
 * text, message and validity LiveData are shown in the input field and text views, and typed text
 * is written back into the phone LiveData. Setters and LiveData callbacks record what changed as
 * bits in mDirtyFlags: 0x1 phone input, 0x2 message, 0x4 validity, 0x8 view model, 0x10 full
 * rebind. They then request a rebind. executeBindings takes those bits, re-reads and re-observes
 * only the affected LiveData, and updates only the views that depend on them. A click on the next
 * text calls the view model's phone check.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;

public class JoinValidNumberBinding2 extends JoinValidNumberBinding implements ClickListeners.ClickHandler {

    /**
     * No included layouts, so mapBindings gets null. sViewsWithIds gives each view that is only
     * looked up by id its slot in the bindings array, slots 4 to 8, above slots 0 to 3 used by the
     * views this class binds.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.descriptionText, 6);
        sViewsWithIds.put(R.id.headerImage, 7);
        sViewsWithIds.put(R.id.noticeText, 8);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickCallback;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener numberInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the input layout's text changes and stores that text in viewModel.phoneInput,
        // the reverse of the binding in executeBindings. With no view model, or a view model whose
        // phoneInput is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneInput
            java.lang.String inputLayoutPhoneNumber = me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.getInputEditText(inputLayout);
            me.obteno.io.architecture.account.signup.JoinValidNumberViewModel viewModel = JoinValidNumberBinding2.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneInput
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.getPhoneInput();
                if (viewModelPhoneNumber != null) {
                    // setValue makes phoneInput notify its observers, which sets bit 0x1 through
                    // onChangeViewModelNumber and queues a rebind of the input field and the next
                    // button.
                    viewModelPhoneNumber.setValue(((java.lang.String) (inputLayoutPhoneNumber)));
                }
            }
        }
    };

    public JoinValidNumberBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, indexes 0 to 8: the root, three bound views and five views found through
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public JoinValidNumberBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (me.obteno.io.architecture.common.view.IOTextInputLayout) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[4]
            );
        // Views bound by index have their tags reset to null before the root tag is set.
        this.prevText.setTag(null);
        this.inputLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListeners(this, 1);
        // Leaves only bit 0x10 set, so the first executeBindings runs every branch and installs
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigned rather than OR-ed in: 0x10 is in every mask tested in executeBindings (0x19,
        // 0x1a, 0x1c, 0x1f), so this one bit refreshes all views. It is also the only bit that
        // attaches the inverse and click listeners.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any change is flagged until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the id this layout uses for its view model variable; any other id returns false
        // and changes nothing. An object of the wrong type for id 54 fails the cast with
        // ClassCastException.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.account.signup.JoinValidNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.account.signup.JoinValidNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so all three LiveData are read again from
            // the new view model and observed in its place. The one-time listeners, bit 0x10, are
            // not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 phoneInput, 1
        // messageData, 2 phoneValidData. Returning true makes the base class schedule a rebind,
        // and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole LiveData value changed, and only then is bit 0x1 set. The two
     * handlers below follow the same rule for bits 0x2 and 0x4.
     */
    public final boolean onChangeViewModelNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use. A change flagged while
        // this pass runs therefore stays in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelPhoneValidData_ = null;
        java.lang.String viewModelNumberGetValue = null;
        boolean viewModelPhoneValidData_H = false;
        boolean viewModelNumberGetValueJavaLangObjectNull = false;
        java.lang.String viewModelMessageDataGetValue = null;
        android.graphics.drawable.Drawable characterStyleviewModelPhoneValidDataGetValueWarningTextViewAndroidGraphicsDrawableDrawableNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNumber = null;
        me.obteno.io.architecture.account.signup.JoinValidNumberViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhoneValidData = null;
        int prevTextViewAdroidColorTranspanetColorGrey = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessageData = null;

        // Example: only phoneValidData changed, so dirtyFlags is 0x4. 0x4 & 0x19 and 0x4 & 0x1a
        // are 0, so only the 0x1c validity branch reads data, and only the icon and color of
        // prevText are rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x19 is the phone-input, view-model and full-rebind bits.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.phoneInput
                        viewModelNumber = viewModel.getPhoneInput();
                    }
                    // The LiveData is registered on every pass, even when it is null, so observing
                    // follows the current view model and a replaced view model's LiveData no
                    // longer sets bits here.
                    updateLiveDataRegistration(0, viewModelNumber);


                    // A null LiveData or null value leaves the text null. TextUtils.isEmpty treats
                    // null and "" alike, so the next button is enabled only for text of length 1
                    // or more.
                    if (viewModelNumber != null) {
                        // read viewModel.phoneInput.getValue()
                        viewModelNumberGetValue = viewModelNumber.getValue();
                    }


                    // read !TextUtils.isEmpty(viewModel.phoneInput.getValue())
                    viewModelNumberGetValueJavaLangObjectNull = (!android.text.TextUtils.isEmpty(((java.lang.CharSequence) (viewModelNumberGetValue))));
            }
            // 0x1a is the message, view-model and full-rebind bits.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.messageData
                        viewModelMessageData = viewModel.getMessageData();
                    }
                    updateLiveDataRegistration(1, viewModelMessageData);


                    if (viewModelMessageData != null) {
                        // read viewModel.messageData.getValue()
                        viewModelMessageDataGetValue = viewModelMessageData.getValue();
                    }
            }
            // 0x1c is the validity, view-model and full-rebind bits.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.phoneValidData
                        viewModelPhoneValidData = viewModel.getPhoneValidData();
                    }
                    updateLiveDataRegistration(2, viewModelPhoneValidData);


                    // safeUnbox below turns a null value into false, so an unset validity is
                    // styled the same as an invalid one.
                    if (viewModelPhoneValidData != null) {
                        // read viewModel.phoneValidData.getValue()
                        viewModelPhoneValidData_ = viewModelPhoneValidData.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.phoneValidData.getValue())
                    viewModelPhoneValidData_H = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneValidData_);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelPhoneValidData_H) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.phoneValidData.getValue()) ? validIcon : null
                    characterStyleviewModelPhoneValidDataGetValueWarningTextViewAndroidGraphicsDrawableDrawableNull = (viewModelPhoneValidData_H) ? (androidx.core.content.ContextCompat.getDrawable(prevText.getContext(), R.drawable.validIcon)) : (null);
                    // read ViewDataBinding.safeUnbox(viewModel.phoneValidData.getValue()) ? validColor : defaultColor
                    prevTextViewAdroidColorTranspanetColorGrey = androidx.databinding.ViewDataBinding.getColorFromResource(prevText, viewModelPhoneValidData_H ? R.color.validColor : R.color.defaultColor);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: phoneValidData true gives prevText the validIcon start drawable and
            // validColor. False or null gives no drawable and defaultColor.
            TextViewBindingAdapter.setDrawableStart(this.prevText, characterStyleviewModelPhoneValidDataGetValueWarningTextViewAndroidGraphicsDrawableDrawableNull);
            this.prevText.setTextColor(prevTextViewAdroidColorTranspanetColorGrey);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The message text and the validity styling land on the same view, prevText, but
            // are driven by separate LiveData objects and separate bits.
            TextViewBindingAdapter.setText(this.prevText, viewModelMessageDataGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Pushes the current phoneInput into the field; the opposite direction goes through
            // numberInverseListener.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputEditText(this.inputLayout, viewModelNumberGetValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTextViewEnabled(this.nextText, viewModelNumberGetValueJavaLangObjectNull);
        }
        // Only bit 0x10, which invalidateAll sets, attaches these listeners. They are installed
        // once per invalidateAll, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputTextInverseListener(this.inputLayout, numberInverseListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.nextText, this.clickCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, View view) {
        // viewModel
        me.obteno.io.architecture.account.signup.JoinValidNumberViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // callbackId is not checked because id 1 is the only callback. A click before any view
        // model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.checkValidPhoneNumber();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
