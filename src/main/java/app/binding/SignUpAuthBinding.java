/*
 * Holds the views of a sign-up screen and a SignUpAuthViewModel slot. The views are the title and
 * subtitle, a logo, four input fields for email, password, name and phone, a submit text, a
 * sign-up link and a toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import me.obteno.io.architecture.account.signup.SignUpAuthViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SignUpAuthBinding extends androidx.databinding.ViewDataBinding {

  /**
   * All ten views are stored as given in same-named final fields. The four IOEditText arguments
   * share a type, so their order alone decides which field receives which input.
   */
  public SignUpAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView title, IOTextView subtitle, ImageView logo, IOEditText emailInput, IOEditText passwordInput, IOEditText nameInput, IOEditText phoneInput, IOTextView submitButton, IOTextView signUpLink, IOSubToolBarV2View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.logo = logo;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.submitButton = submitButton;
    this.signUpLink = signUpLink;
    this.toolBar = toolBar;
  }

  public final IOTextView title;

  public final IOTextView subtitle;

  public final ImageView logo;

  public final IOEditText emailInput;

  public final IOEditText passwordInput;

  public final IOEditText nameInput;

  public final IOEditText phoneInput;

  public final IOTextView submitButton;

  public final IOTextView signUpLink;

  public final IOSubToolBarV2View toolBar;

  public SignUpAuthViewModel viewModel;
}
