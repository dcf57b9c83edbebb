/*
 * Abstract data binding for the account sign-up form. It holds three input layouts for email,
 * password and confirmation, the back, next and close buttons, a toolbar and twelve text views,
 * all final and set once in the constructor. The JoinAccountViewModel field is public and is not
 * touched here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import me.obteno.io.architecture.account.signup.JoinAccountViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SignUpFormBinding extends androidx.databinding.ViewDataBinding {

  public final IOTextView title;

  public final IOTextView subtitle;

  public final ImageView backButton;

  public final ImageView nextButton;

  public final ImageView closeButton;

  /**
   * The three IOTextInputLayout parameters arrive in email, password, confirm order, and that
   * order is the only thing telling them apart.
   */
  public final IOTextInputLayout emailInput;

  public final IOTextInputLayout passwordInput;

  public final IOTextInputLayout confirmInput;

  public final IOTextView emailErrorText;

  public final IOTextView passwordHintText;

  public final IOTextView passwordLengthText;

  public final IOTextView ruleBText;

  public final IOTextView ruleCText;

  public final IOTextView ruleDText;

  public final IOTextView confirmMismatchText;

  public final IOTextView emailErrorHint;

  public final IOTextView passwordRulesText;

  public final IOTextView submitText;

  public final IOSubToolBarV2View toolbar;

  /**
   * Stays null unless it is set from outside, since this class has no getter or setter for it.
   */
  public JoinAccountViewModel mViewModel;

  public SignUpFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView title, IOTextView subtitle, ImageView backButton, ImageView nextButton,
      ImageView closeButton, IOTextInputLayout emailInput, IOTextInputLayout passwordInput,
      IOTextInputLayout confirmInput, IOTextView emailErrorText, IOTextView passwordHintText,
      IOTextView passwordLengthText, IOTextView ruleBText, IOTextView ruleCText,
      IOTextView ruleDText, IOTextView confirmMismatchText, IOTextView emailErrorHint,
      IOTextView passwordRulesText, IOTextView submitText, IOSubToolBarV2View toolbar) {
    // Nineteen view parameters, twelve of them IOTextView, are assigned one to one. Callers must
    // pass them in the declared order, because the types alone don't catch a swap.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.closeButton = closeButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.emailErrorText = emailErrorText;
    this.passwordHintText = passwordHintText;
    this.passwordLengthText = passwordLengthText;
    this.ruleBText = ruleBText;
    this.ruleCText = ruleCText;
    this.ruleDText = ruleDText;
    this.confirmMismatchText = confirmMismatchText;
    this.emailErrorHint = emailErrorHint;
    this.passwordRulesText = passwordRulesText;
    this.submitText = submitText;
    this.toolbar = toolbar;
  }
}
