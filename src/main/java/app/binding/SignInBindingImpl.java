package app.binding;

import callback.ClickListeners;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.account.signin.SignInViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds the sign-in layout (fragment_login_main) to SignInViewModel: the typed email and password
 * follow the view model's email and password, the error line shows while the credentials are
 * invalid, the eye icon shows or hides the password, and the buttons post the view model's events
 * (positivePrimary submits, signUp opens sign-up, forgotPassword the recovery, hint the demo).
 * Bits: 0x1 invalid credentials, 0x2 password visible, 0x4 email, 0x8 password, 0x10 the view
 * model, 0x20 a full rebind that also sets the listeners once.
 */
public class SignInBindingImpl extends SignInBinding implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.descriptionFirst, 2);
    sViewsWithIds.put(R.id.host, 3);
    sViewsWithIds.put(R.id.emailInputEditText, 4);
    sViewsWithIds.put(R.id.passwordInputEditText, 5);
    sViewsWithIds.put(R.id.buttonsContainer, 6);
    sViewsWithIds.put(R.id.message, 7);
    sViewsWithIds.put(R.id.positivePrimary, 8);
    sViewsWithIds.put(R.id.forgotPassword, 9);
    sViewsWithIds.put(R.id.signUp, 10);
    sViewsWithIds.put(R.id.hint, 11);
  }
  // dirty flags
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout rootLayout;
  // listeners
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback5;
  // text watchers added for the current view model
  private TextWatcher mEmailWatcher;
  private TextWatcher mPasswordWatcher;

  public SignInBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes,
        sViewsWithIds));
  }

  public SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 LiveData registrations: invalid credentials, password visible, email, password.
    super(bindingComponent, root, 4,
        (IOEditText) bindings[4], (IOTextView) bindings[2], (ImageView) bindings[1],
        (CardView) bindings[3], (IOTextView) bindings[7], (ImageView) bindings[6],
        (IOEditText) bindings[5], (IOTextView) bindings[9], (IOTextView) bindings[10],
        (IOTextView) bindings[8], (IOTextView) bindings[11]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListeners(this, 1);
    mCallback2 = new ClickListeners(this, 2);
    mCallback3 = new ClickListeners(this, 3);
    mCallback4 = new ClickListeners(this, 4);
    mCallback5 = new ClickListeners(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (54 == variableId) {
      setViewModel((SignInViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SignInViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    long flag;
    switch (localFieldId) {
      case 0: flag = 0x1L; break;
      case 1: flag = 0x2L; break;
      case 2: flag = 0x4L; break;
      case 3: flag = 0x8L; break;
      default: return false;
    }
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    return true;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Every click is dropped while no view model is set.
    SignInViewModel viewModel = mViewModel;
    if (viewModel == null) {
      return;
    }
    switch (sourceId) {
      case 1:
        // The view model's names are crossed: signUp is the event that submits the login form.
        viewModel.openSignUp();
        break;
      case 2:
        viewModel.openRecovery();
        break;
      case 3:
        viewModel.openSupport();
        break;
      case 4:
        viewModel.openServerSettings();
        break;
      case 5:
        viewModel.togglePasswordVisible();
        break;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignInViewModel viewModel = mViewModel;
    LiveData<Boolean> invalidCredentials = null;
    LiveData<Boolean> passwordVisible = null;
    LiveData<String> email = null;
    LiveData<String> password = null;
    boolean invalidValue = false;
    boolean passwordVisibleValue = false;
    String emailValue = null;
    String passwordValue = null;

    if ((dirtyFlags & 0x31L) != 0) {
      if (viewModel != null) {
        invalidCredentials = viewModel.getInvalidCredentialsData();
      }
      updateLiveDataRegistration(0, invalidCredentials);
      if (invalidCredentials != null) {
        invalidValue = safeUnbox(invalidCredentials.getValue());
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      if (viewModel != null) {
        passwordVisible = viewModel.getPasswordVisibleData();
      }
      updateLiveDataRegistration(1, passwordVisible);
      if (passwordVisible != null) {
        passwordVisibleValue = safeUnbox(passwordVisible.getValue());
      }
    }
    if ((dirtyFlags & 0x34L) != 0) {
      if (viewModel != null) {
        email = viewModel.getEmail();
      }
      updateLiveDataRegistration(2, email);
      if (email != null) {
        emailValue = email.getValue();
      }
    }
    if ((dirtyFlags & 0x38L) != 0) {
      if (viewModel != null) {
        password = viewModel.getPassword();
      }
      updateLiveDataRegistration(3, password);
      if (password != null) {
        passwordValue = password.getValue();
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {
      this.positivePrimary.setOnClickListener(mCallback1);
      this.forgotPassword.setOnClickListener(mCallback2);
      this.signUp.setOnClickListener(mCallback3);
      this.hint.setOnClickListener(mCallback4);
      this.buttonsContainer.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      if (mEmailWatcher != null) {
        this.emailInputEditText.removeTextChangedListener(mEmailWatcher);
        mEmailWatcher = null;
      }
      if (mPasswordWatcher != null) {
        this.passwordInputEditText.removeTextChangedListener(mPasswordWatcher);
        mPasswordWatcher = null;
      }
      if (viewModel != null) {
        // Any edit clears the invalid-credentials error.
        mEmailWatcher = viewModel.getErrorClearingWatcher();
        mPasswordWatcher = viewModel.getErrorClearingWatcher();
        this.emailInputEditText.addTextChangedListener(mEmailWatcher);
        this.passwordInputEditText.addTextChangedListener(mPasswordWatcher);
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.message, invalidValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.passwordInputEditText.setTransformationMethod(
          passwordVisibleValue ? null : PasswordTransformationMethod.getInstance());
      this.buttonsContainer.setImageResource(
          passwordVisibleValue ? me.obteno.io.cps.R.drawable.passwordShown : me.obteno.io.cps.R.drawable.passwordHidden);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.emailInputEditText, emailValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.passwordInputEditText, passwordValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.invalidCredentialsData
      flag 1 (0x2L): viewModel.passwordVisibleData
      flag 2 (0x4L): viewModel.email
      flag 3 (0x8L): viewModel.password
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): invalidateAll
  flag mapping end*/
}
