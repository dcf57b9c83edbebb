/*
 * Binds an email-reset screen's views to a ResetValidEmailViewModel. The email field is two-way
 * bound to the emailInput LiveData, and the error message and valid state drive the hint text and
 * the field's error status. The submit text's enabled state combines the email's emptiness with
 * the valid state. setViewModel, onFieldChange and invalidateAll record changes as bits in
 * dirtyFlags, and executeBindings consumes them in one pass that re-reads the three observed
 * LiveData and updates the matching views. Typed text returns to the view model through
 * emailInverseListener, and a submit tap reaches checkValidAccount through onClick.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class ResetValidEmailBinding extends ResetEmailBinding implements ClickListeners.ClickHandler  {
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views with no binding expressions, mapped from layout id to bindings slots 4 to 8; slots 0 to
    * 3 hold the root and the other views.
    */
   public static final android.util.SparseIntArray sViewsWithIds;
   static {
       sViewsWithIds = new android.util.SparseIntArray();
       sViewsWithIds.put(R.id.resetEmailToolbar, 4);
       sViewsWithIds.put(R.id.resetEmailTitle, 5);
       sViewsWithIds.put(R.id.resetEmailDescription, 6);
       sViewsWithIds.put(R.id.resetEmailImage, 7);
       sViewsWithIds.put(R.id.resetEmailNotice, 8);
  }
   // views
   public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
   // listeners
   public final android.view.View.OnClickListener clickListener;
   // Inverse Binding Event Handlers
   public androidx.databinding.InverseBindingListener emailInverseListener = new androidx.databinding.InverseBindingListener(){

       // Runs when the email field's text changes: it reads the current text from emailLayout and
       // writes it back into the emailInput LiveData, which observer slot 2 watches.
       @Override
       public void onChange() {
           // Inverse of viewModel.emailInput.value
           //         is viewModel.emailInput.setValue(callbackArg0)
           java.lang.String callbackArg0 = me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.getInputEditText(emailLayout);
           // localize variables for thread safety
           // viewModel != null
           boolean viewModelJavaLangObjectNull = false;
           // viewModel
           me.obteno.io.architecture.account.reset.ResetValidEmailViewModel viewModel = ResetValidEmailBinding.this.mViewModel;

           // The view model is read once into a local; with no view model, or no emailInput
           // LiveData, the typed text is dropped.
           viewModelJavaLangObjectNull = (viewModel) != (null);
           if (viewModelJavaLangObjectNull) {
               // viewModel.emailInput
               MutableLiveData viewModelEmailInput = viewModel.getEmailInput();
               if (viewModelEmailInput != null) {
                   viewModelEmailInput.setValue(callbackArg0);
               }
           }
       }
   };

   public long dirtyFlags = -1;
   public ResetValidEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }
   public ResetValidEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
       // 3 is the number of LiveData observer slots: 0 for the valid state, 1 for the error
       // message and 2 for the email input, as registered in executeBindings.
       super(bindingComponent, root, 3
               , (IOTextView) bindings[6]
               , (IOTextView) bindings[8]
               , (IOTextView) bindings[2]
               , (ImageView) bindings[7]
               , (IOTextInputLayout) bindings[1]
               , (IOTextView) bindings[3]
               , (IOTextView) bindings[5]
               , (IOSubToolBarV2View) bindings[4]
               );
       this.hintText.setTag(null);
       this.emailLayout.setTag(null);
       this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
       this.rootLayout.setTag(null);
       this.submitText.setTag(null);
       setRootTag(root);
       // listeners
       clickListener = new ClickListeners(this, 1);
       // The click listener above is built before the first bind, so the full-rebind pass can
       // attach it to the submit text.
       invalidateAll();
   }

   @Override
   public void invalidateAll() {
       synchronized(this) {
               // 0x10 appears in every mask tested in executeBindings, so assigning it alone
               // redoes every binding, including attaching the listeners.
               dirtyFlags = 0x10L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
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
           setViewModel((me.obteno.io.architecture.account.reset.ResetValidEmailViewModel) variable);
       }
       else {
           variableSet = false;
       }
           return variableSet;
   }

   public void setViewModel(me.obteno.io.architecture.account.reset.ResetValidEmailViewModel ViewModel) {
       this.mViewModel = ViewModel;
       synchronized(this) {
           // Bit 0x8 marks a new view model; masks 0x19, 0x1a, 0x1d, 0x18 and 0x1c all contain it,
           // so every derived value is re-read from the new object.
           dirtyFlags |= 0x8L;
       }
       notifyPropertyChanged(54);
       super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       // Slot numbers match the updateLiveDataRegistration calls in executeBindings; each handler
       // sets its own bit (0x1, 0x2 or 0x4) and only for field id 0.
       switch (localFieldId) {
           case 0 :
               return onChangeValidState((LiveData) object, fieldId);
           case 1 :
               return onChangeErrorMessage((LiveData) object, fieldId);
           case 2 :
               return onChangeEmailText((MutableLiveData) object, fieldId);
       }
       return false;
   }
   private boolean onChangeValidState(LiveData validState, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x1L;
           }
           return true;
       }
       return false;
   }
   private boolean onChangeErrorMessage(LiveData errorMessage, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x2L;
           }
           return true;
       }
       return false;
   }
   private boolean onChangeEmailText(MutableLiveData emailText, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x4L;
           }
           return true;
       }
       return false;
   }

   @Override
   public void executeBindings() {
       long dirtyFlags = 0;
       synchronized(this) {
           dirtyFlags = this.dirtyFlags;
           this.dirtyFlags = 0;
       }
       me.obteno.io.architecture.account.reset.ResetValidEmailViewModel viewModel = this.mViewModel;
       androidx.lifecycle.LiveData viewModelErrorMessage = null;
       androidx.lifecycle.LiveData viewModelValidState = null;
       java.lang.String viewModelEmailTextValue = null;
       boolean viewModelEmailTextValueNull = false;
       // viewModel.errorMessage.value
       java.lang.String viewModelErrorMessageValue = null;
       MutableLiveData viewModelEmailText = null;
       java.lang.Boolean viewModelValidStateValue = null;
       boolean forkJavaLangObjectNullValidStateValue = false;
       android.text.TextWatcher viewModelEmailWatcher = null;
       boolean viewModelValidStateValueNot = false;

       if ((dirtyFlags & 0x1fL) != 0) {
           // 0x19 covers valid state, view model and full rebind; the unboxed value feeds the hint
           // visibility, and the raw Boolean, possibly null, feeds the input error status.
           if ((dirtyFlags & 0x19L) != 0) {
                   if (viewModel != null) {
                       // read viewModel.validState
                       viewModelValidState = viewModel.getValidStateData();
                   }
               updateLiveDataRegistration(0, viewModelValidState);

               if (viewModelValidState != null) {
                   // read viewModel.validState.value
                   viewModelValidStateValue = (java.lang.Boolean) viewModelValidState.getValue();
               }


               // read safeUnbox(viewModel.validState.value)
               forkJavaLangObjectNullValidStateValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelValidStateValue);
           }
           if ((dirtyFlags & 0x1aL) != 0) {
                   if (viewModel != null) {
                       // read viewModel.errorMessage
                       viewModelErrorMessage = viewModel.getErrorMessageData();
                   }
               updateLiveDataRegistration(1, viewModelErrorMessage);

               if (viewModelErrorMessage != null) {
                   // read viewModel.errorMessage.value
                   viewModelErrorMessageValue = (java.lang.String) viewModelErrorMessage.getValue();
               }
           }
           // 0x1d includes the valid-state bit 0x1 even though only the email is read here,
           // because the submit state computed later needs the email's emptiness whenever the
           // valid state changes.
           if ((dirtyFlags & 0x1dL) != 0) {
                   if (viewModel != null) {
                       // read viewModel.emailInput
                       viewModelEmailText = viewModel.getEmailInput();
                   }
               updateLiveDataRegistration(2, viewModelEmailText);

               if (viewModelEmailText != null) {
                   // read viewModel.emailInput.value
                   viewModelEmailTextValue = (java.lang.String) viewModelEmailText.getValue();
               }


               // read TextUtils.isEmpty(viewModel.emailInput.value)
               viewModelEmailTextValueNull = android.text.TextUtils.isEmpty(((viewModelEmailTextValue) != (null)) ? (viewModelEmailTextValue).toString() : null);
               // The emptiness result becomes bit 0x20 (empty) or 0x40 (not empty) in the local
               // copy only, never in the field, so it steers just this pass.
               if((dirtyFlags & 0x1dL) != 0) {
                       if(viewModelEmailTextValueNull) {
                               dirtyFlags |= 0x20L;
                       }
                       else {
                               dirtyFlags |= 0x40L;
                       }
               }
           }
           // The text watcher is fetched only for a new view model or a full rebind (0x18), not
           // when LiveData values change.
           if ((dirtyFlags & 0x18L) != 0) {
                   if (viewModel != null) {
                       // read viewModel.emailWatcher
                       viewModelEmailWatcher = viewModel.getEmailWatcher();
                   }
           }
       }
       // batch finished

       boolean viewModelValidStateValueNotForkForkJavaLangObjectNullViewModelValidStateValue = false;
       // Only a non-empty email needs the negated valid state, so the valid state is read again
       // here; for an empty email 0x40 is absent and the negation stays false.
       if ((dirtyFlags & 0x40L) != 0) {
               if (viewModel != null) {
                   // read viewModel.validState
                   viewModelValidState = viewModel.getValidStateData();
               }
           updateLiveDataRegistration(0, viewModelValidState);

           if (viewModelValidState != null) {
               // read viewModel.validState.value
               viewModelValidStateValue = (java.lang.Boolean) viewModelValidState.getValue();
           }


           // read safeUnbox(viewModel.validState.value)
           forkJavaLangObjectNullValidStateValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelValidStateValue);
           // read !safeUnbox(viewModel.validState.value)
           viewModelValidStateValueNot = !forkJavaLangObjectNullValidStateValue;
       }
       // batch finished
       if ((dirtyFlags & 0x1dL) != 0) {
               // read !TextUtils.isEmpty(viewModel.emailInput.value) ? !safeUnbox(viewModel.validState.value) : false
               viewModelValidStateValueNotForkForkJavaLangObjectNullViewModelValidStateValue = ((viewModelEmailTextValueNull) ? (false) : (viewModelValidStateValueNot));
       }
       if ((dirtyFlags & 0x1aL) != 0) {
           TextViewBindingAdapter.setText(this.hintText, viewModelErrorMessageValue);
       }
       if ((dirtyFlags & 0x19L) != 0) {
           // The hint is shown or hidden by the unboxed valid state, where null counts as false,
           // while the field's error status gets the raw Boolean.
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.hintText, forkJavaLangObjectNullValidStateValue);
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputErrorStatus(this.emailLayout, viewModelValidStateValue);
       }
       // 0x1c leaves out the valid-state bit, so the email text is pushed back into the field only
       // when the text, the view model or everything changed.
       if ((dirtyFlags & 0x1cL) != 0) {
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputEditText(this.emailLayout, viewModelEmailTextValue);
       }
       // Listeners are attached once per full invalidate; they read this.mViewModel at event time,
       // so they need no rebinding when it changes.
       if ((dirtyFlags & 0x10L) != 0) {
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInputTextInverseListener(this.emailLayout, emailInverseListener);
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.submitText, clickListener);
       }
       if ((dirtyFlags & 0x18L) != 0) {
           // The required-text watcher is swapped whenever the view model changes, and it is
           // passed null when there is none.
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRequiredTextWatcher(this.emailLayout, viewModelEmailWatcher);
       }
       if ((dirtyFlags & 0x1dL) != 0) {
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTextViewEnabled(this.submitText, viewModelValidStateValueNotForkForkJavaLangObjectNullViewModelValidStateValue);
       }
   }
   // Listener Stub Implementations
   @Override
   public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
       // localize variables for thread safety
       // viewModel != null
       boolean viewModelJavaLangObjectNull = false;
       // viewModel
       me.obteno.io.architecture.account.reset.ResetValidEmailViewModel viewModel = this.mViewModel;



       // A tap with no view model does nothing; the id argument is not consulted because this
       // binding has a single click listener.
       viewModelJavaLangObjectNull = (viewModel) != (null);
       if (viewModelJavaLangObjectNull) {


           viewModel.checkValidAccount();
       }
   }
   // dirty flag
   /* flag mapping
       flag 0 (0x1L): viewModel.validState
       flag 1 (0x2L): viewModel.errorMessage
       flag 2 (0x4L): viewModel.emailInput
       flag 3 (0x8L): viewModel
       flag 4 (0x10L): null
       flag 5 (0x20L): viewModel.emailInput.value is empty
       flag 6 (0x40L): viewModel.emailInput.value is not empty
   flag mapping end*/
}
