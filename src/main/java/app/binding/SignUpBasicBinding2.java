/*
 * Binds a sign-up step to a SignUpBasicViewModel in both directions. Three LiveData values flow
 * into an email input, a description text and a submit text: the email-valid flag, the error
 * message and the email text. The model's text watcher is also attached to the input. Edits in the
 * input are written back into the model's getEmailLive() by mInputTextWatcher. Changes set bits in
 * mDirtyFlags. executeBindings swaps those bits out under the lock and reads only the values they
 * cover. It then adds bit 0x40 when the email text is not empty, or 0x20 when it is, before it
 * decides the submit text's enabled state. The single ClickListeners, with source id 1, forwards
 * debounced submit clicks to onNextClicked.
 */
package app.binding;

import callback.ClickListeners;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;


public class SignUpBasicBinding2 extends SignUpBasicBinding  implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 are found by these ids; slots 0 to 3 are the root and the bound views found
     * through their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signUpToolbar, 4);
        sViewsWithIds.put(R.id.signUpTitleText, 5);
        sViewsWithIds.put(R.id.signUpLabelText, 6);
        sViewsWithIds.put(R.id.signUpIconImage, 7);
        sViewsWithIds.put(R.id.signUpCaptionText, 8);
    }
    // views
    public final android.widget.LinearLayout layoutRoot;
    // click callbacks
    public final android.view.View.OnClickListener mCallback;
    // Inverse Binding Event Handlers
    public InverseBindingListener mInputTextWatcher = new InverseBindingListener() {
        // Called when the input reports an edit: the current text is read with getInputEditText
        // and stored as the value of the model's getEmailLive().
        @Override
        public void onChange() {
            // Inverse of modelPasswordValue
            //         is modelPasswordValue.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.getInputEditText(SignUpBasicBinding2.this.emailInput);
            // localize variables for thread safety
            // modelPasswordValue != null
            boolean modelPasswordValueJavaLangObjectNull = false;
            // model.getEmailLive()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPasswordValue1 = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            me.obteno.io.architecture.account.signup.SignUpBasicViewModel model = SignUpBasicBinding2.this.mViewModel;



            // If the model, or its email LiveData, is null, the edited text is not stored
            // anywhere.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPasswordValue1 = model.getEmailLive();

                modelPasswordValueJavaLangObjectNull = (modelPasswordValue1) != (null);
                if (modelPasswordValueJavaLangObjectNull) {




                    modelPasswordValue1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public SignUpBasicBinding2(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SignUpBasicBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed-field slots, matching updateLiveDataRegistration slots
        // 0, 1 and 2 and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (me.obteno.io.architecture.common.view.IOTextInputLayout) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[4]
            );
        this.descriptionText.setTag(null);
        this.emailInput.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListeners(this, 1);
        // Sets bit 0x10, which lies inside every mask tested in executeBindings (0x1f, 0x19, 0x1a,
        // 0x1d, 0x1c, 0x18 and 0x10), so the first pass binds everything.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes that arrive mid-pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        me.obteno.io.architecture.account.signup.SignUpBasicViewModel model = this.mViewModel;
        // enabled state of the next button
        boolean nextButtonEnabled = false;
        java.lang.String modelPasswordValueGetValue;
        boolean modelPasswordValueNotEmpty;
        TextWatcher modelPasswordValueTextWatcher;
        java.lang.String modelMessageValueGetValue;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelEmailValidValue;
        java.lang.Boolean modelEmailValidValueGetValue;
        boolean modelEmailValidValueUnboxed;
        // 0x1f is source bits 0x1 to 0x4 plus the full-pass bit 0x10; with none of them set, every
        // value takes the null or false defaults of the else branch.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the email-valid bit 0x1, the model bit 0x8 and the full-pass bit 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.getEmailValidLive()
                    modelEmailValidValue = null;
                    if (model != null) {
                        modelEmailValidValue = model.getEmailValidLive();
                    }
                    // Slot 0 is registered again each time, so after a model swap only the new
                    // model's flag triggers onFieldChange case 0.
                    updateLiveDataRegistration(0, modelEmailValidValue);


                    modelEmailValidValueGetValue = null;
                    if (modelEmailValidValue != null) {
                        // read model.getEmailValidLive().getValue()
                        modelEmailValidValueGetValue = modelEmailValidValue.getValue();
                    }
                    // A null LiveData or a null value unboxes to false.
                    modelEmailValidValueUnboxed = ViewDataBinding.safeUnbox(modelEmailValidValueGetValue);
            }
            else {
                modelEmailValidValueUnboxed = false;
                modelEmailValidValue = null;
                modelEmailValidValueGetValue = null;
            }
            // 0x1a is the message bit 0x2 plus the model and full-pass bits; the message LiveData
            // is observed in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read model.getErrorMessage()
                    androidx.lifecycle.LiveData<java.lang.String> modelMessageValue = null;
                if (model != null) {
                    modelMessageValue = model.getErrorMessage();
                }
                updateLiveDataRegistration(1, modelMessageValue);


                modelMessageValueGetValue = null;
                if (modelMessageValue != null) {
                    // read model.getErrorMessage().getValue()
                    modelMessageValueGetValue = modelMessageValue.getValue();
                }
            }
            else {
                modelMessageValueGetValue = null;
            }
            // 0x1d also includes the email-valid bit 0x1, because the submit state computed later
            // depends on both the email text and its validity.
            if ((dirtyFlags & 0x1dL) != 0) {

                    // read model.getEmailLive()
                    androidx.lifecycle.LiveData<java.lang.String> modelPasswordValue = null;
                if (model != null) {
                    modelPasswordValue = model.getEmailLive();
                }
                updateLiveDataRegistration(2, modelPasswordValue);


                modelPasswordValueGetValue = null;
                if (modelPasswordValue != null) {
                    // read model.getEmailLive().getValue()
                    modelPasswordValueGetValue = modelPasswordValue.getValue();
                }

                boolean modelPasswordValueEmpty = TextUtils.isEmpty(modelPasswordValueGetValue != null ? modelPasswordValueGetValue.toString() : null);
                modelPasswordValueNotEmpty = !modelPasswordValueEmpty;
                if((dirtyFlags & 0x1dL) != 0) {
                    // A non-empty text sets 0x40, which makes the block below read the validity
                    // flag; an empty text sets 0x20 instead, so the submit state stays false.
                    if(!modelPasswordValueEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            else {
                modelPasswordValueNotEmpty = false;
                modelPasswordValueGetValue = null;
            }

            // The watcher is not a LiveData, so it is fetched again only on a model change (0x8)
            // or a full pass (0x10), and is null when there is no model.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                    // read model.getEmailWatcher()
                    modelPasswordValueTextWatcher = model.getEmailWatcher();
            }
            else {
                modelPasswordValueTextWatcher = null;
            }
        }
        else {
            modelPasswordValueNotEmpty = false;
            modelEmailValidValueUnboxed = false;
            modelEmailValidValue = null;
            modelMessageValueGetValue = null;
            modelPasswordValueTextWatcher = null;
            modelPasswordValueGetValue = null;
            modelEmailValidValueGetValue = null;
        }
        boolean modelEmailValidValueInverse;
        // Bit 0x40 is set only in this pass, and only when the email text is not empty; the
        // validity LiveData is then read and registered again in slot 0.
        if ((dirtyFlags & 0x40L) != 0) {
                // read !(model.getEmailValidLive().getValue())
                if (model != null) {
                modelEmailValidValue = model.getEmailValidLive();
                }
                updateLiveDataRegistration(0, modelEmailValidValue);


                if (modelEmailValidValue != null) {
                modelEmailValidValueGetValue = modelEmailValidValue.getValue();
                }
                modelEmailValidValueUnboxed = ViewDataBinding.safeUnbox(modelEmailValidValueGetValue);
                // The submit state is the negation of the unboxed flag: with text "x", a false
                // flag gives true and a true flag gives false.
                modelEmailValidValueInverse = !modelEmailValidValueUnboxed;
        }
        else {
            modelEmailValidValueInverse = false;
        }
        // The same 0x1d mask that decided to read the email text also decides whether the submit
        // text's enabled state is pushed.
        long passwordFlags = dirtyFlags & 0x1dL;
        // With an empty or null email text, nextButtonEnabled keeps its false default.
        if (passwordFlags != 0 && modelPasswordValueNotEmpty) {
            nextButtonEnabled = modelEmailValidValueInverse;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The error message goes to descriptionText whenever the message, the model or a full
            // pass is dirty; a null message is passed through as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, modelMessageValueGetValue);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // A true flag shows descriptionText and a false or null flag hides it;
            // setInputErrorStatus gets the boxed value, which may be null.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.descriptionText, modelEmailValidValueUnboxed);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputErrorStatus(this.emailInput, modelEmailValidValueGetValue);
        }

        // 0x1c is the email bit, the model bit and the full-pass bit; unlike 0x1d, it leaves out
        // the validity bit, so validity changes do not rewrite the input text.
        if ((dirtyFlags & 0x1cL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputEditText(this.emailInput, modelPasswordValueGetValue);
        }

        // The inverse listener and the debounced click listener never change, so they are attached
        // only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputTextInverseListener(this.emailInput, mInputTextWatcher);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.submitText, mCallback);
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // Runs on a model change or a full pass; with no model, null is passed as the watcher.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRequiredTextWatcher(this.emailInput, modelPasswordValueTextWatcher);
        }

        if (passwordFlags != 0) {

            // Uses the same passwordFlags test as the computation above, so the enabled state is
            // written only when it was computed in this pass.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTextViewEnabled(this.submitText, nextButtonEnabled);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops other pending bits, which is harmless because
            // 0x10 passes every test.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers equal the updateLiveDataRegistration slots: 0 is the email-valid flag, 1
        // the error message and 2 the email text.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmailValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelMessageValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPasswordValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler ORs its own bit (0x1, 0x2 or 0x4) and returns true only for fieldId 0; any
     * other id returns false and requests no rebind.
     */
    private boolean onChangeModelEmailValid(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageValue(androidx.lifecycle.LiveData<java.lang.String> ModelMessageValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordValue(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPasswordValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 54 is the only variable this binding accepts; any other id returns false.
            case 54 :
                setModel((me.obteno.io.architecture.account.signup.SignUpBasicViewModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(me.obteno.io.architecture.account.signup.SignUpBasicViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x8 makes the next pass read every LiveData and the watcher from the new model,
            // but leaves the listeners as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }


    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        me.obteno.io.architecture.account.signup.SignUpBasicViewModel Model = mViewModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A click with no model set does nothing.
        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {


            Model.onNextClicked();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.emailValid
        flag 1 (0x2L): model.messageValue
        flag 2 (0x4L): model.passwordValue
        flag 3 (0x8L): model
        flag 4 (0x10L): all bindings
        flag 5 (0x20L): model.passwordValue is empty
        flag 6 (0x40L): model.passwordValue is not empty
    flag mapping end*/
}
