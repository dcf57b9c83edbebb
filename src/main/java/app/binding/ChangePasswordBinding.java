package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingChangePassViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding base for the change-password screen, bound to SettingChangePassViewModel.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {

    public final IOTextView confirmPasswordLabel;

    public final IOEditText currentPassword;

    public final View divider;

    public final ConstraintLayout group3;

    public final IOTextView newPasswordLabel;

    public final IOTextView passwordRule;

    public final IOSubToolBarV2View toolBar;

    public final IOEditText verify;
  public SettingChangePassViewModel mViewModel;

  /**
   * newPassword is an IOEditText while password is an IOTextView; keep the types aligned with the
   * layout when reordering.
   */
  public ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView title, IOEditText currentPassword, IOEditText newPassword, IOEditText verify,
      View divider, IOTextView newPasswordLabel, IOTextView confirmPasswordLabel,
      ConstraintLayout group3, IOTextView password, IOSubToolBarV2View toolBar,
      IOTextView confirmPassword, IOTextView error, IOTextView passwordRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.verify = verify;
    this.divider = divider;
    this.newPasswordLabel = newPasswordLabel;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.group3 = group3;
    this.password = password;
    this.toolBar = toolBar;
    this.confirmPassword = confirmPassword;
    this.error = error;
    this.passwordRule = passwordRule;
  }

  public final IOTextView confirmPassword;

  public final IOTextView error;

  public final IOEditText newPassword;

  public final IOTextView password;

  public final IOTextView title;
}
