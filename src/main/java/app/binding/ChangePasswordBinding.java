/*
 * Stores the views of a form built from three IOEditText inputs, labels, error and hint texts, a
 * toolbar and a submit view, plus the SettingChangePassViewModel bound to it. A subclass hands the
 * inflated views to the constructor, which assigns each final field exactly once.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingChangePassViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    public final IOTextView confirmPasswordLabel;

    public final IOEditText currentPasswordEdit;

    public final View divider;

    public final ConstraintLayout group3;

    public final IOTextView newPasswordLabel;

    public final IOTextView ruleHint;

    public final IOSubToolBarV2View toolbar;

    public final IOEditText confirmPasswordEdit;
  /**
   * Null until assigned; nothing in this class writes it, so readers must allow for null.
   */
  public SettingChangePassViewModel mViewModel;

  /**
   * newPasswordEdit is an IOEditText while submitButton is an IOTextView; keep the types aligned with the
   * layout when reordering.
   */
  public ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView messageText, IOEditText currentPasswordEdit, IOEditText newPasswordEdit, IOEditText confirmPasswordEdit,
      View divider, IOTextView newPasswordLabel, IOTextView confirmPasswordLabel,
      ConstraintLayout group3, IOTextView submitButton, IOSubToolBarV2View toolbar,
      IOTextView confirmPassword, IOTextView currentPasswordError, IOTextView ruleHint) {
    // The base constructor must run first; _localFieldCount sizes the base class's table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field gets the parameter of the same name. Neighbouring parameters share types: the
    // three edits are all IOEditText, and most of the texts are IOTextView. Swapping two arguments
    // at a call site therefore compiles but puts the wrong view into the field.
    this.messageText = messageText;
    this.currentPasswordEdit = currentPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.divider = divider;
    this.newPasswordLabel = newPasswordLabel;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.group3 = group3;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.confirmPassword = confirmPassword;
    this.currentPasswordError = currentPasswordError;
    this.ruleHint = ruleHint;
  }

  /**
   * confirmPassword is a separate IOTextView from confirmPasswordEdit and confirmPasswordLabel, so
   * writing text here does not change either of them.
   */
  public final IOTextView confirmPassword;

  public final IOTextView currentPasswordError;

  public final IOEditText newPasswordEdit;

  public final IOTextView submitButton;

  public final IOTextView messageText;
}
