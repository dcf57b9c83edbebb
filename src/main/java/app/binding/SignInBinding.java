/*
 * Holds the views of a card layout with email and password inputs, a logo, message and hint texts
 * and several text actions. It also holds the SignInViewModel from the signin package bound to it.
 * The constructor stores each view once, and mViewModel stays null until set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signin.SignInViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class SignInBinding extends ViewDataBinding {

    public final IOTextView descriptionFirst;

    public final IOEditText emailInputEditText;

    public final IOTextView forgotPassword;

    public final ImageView logo;

    public final IOTextView message;

    public final IOEditText passwordInputEditText;

    public final IOTextView signUp;
  /**
   * Nothing in this class assigns it.
   */
  public SignInViewModel mViewModel;

  /**
   * The password parameter is named passwordInput but is stored in passwordInputEditText.
   * buttonsContainer is typed as an ImageView. Because several parameters are IOTextView, the
   * order must match the layout exactly.
   */
  public SignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOEditText emailInputEditText, IOTextView descriptionFirst, ImageView logo, CardView host,
      IOTextView message, ImageView buttonsContainer, IOEditText passwordInput,
      IOTextView forgotPassword, IOTextView signUp, IOTextView positivePrimary, IOTextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInputEditText = emailInputEditText;
    this.descriptionFirst = descriptionFirst;
    this.logo = logo;
    this.host = host;
    this.message = message;
    this.buttonsContainer = buttonsContainer;
    this.passwordInputEditText = passwordInput;
    this.forgotPassword = forgotPassword;
    this.signUp = signUp;
    this.positivePrimary = positivePrimary;
    this.hint = hint;
  }

  /**
   * Declared after the constructor, but still final and set only there.
   */
  public final CardView host;

  public final ImageView buttonsContainer;

  public final IOTextView positivePrimary;

  public final IOTextView hint;
}
