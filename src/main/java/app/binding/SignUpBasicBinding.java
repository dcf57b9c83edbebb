/*
 * Abstract data binding for the basic sign-up step. The constructor stores the titles,
 * description, back button, email input, submit and error texts and the toolbar as final fields. A
 * concrete subclass supplies them in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import me.obteno.io.architecture.account.signup.SignUpBasicViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SignUpBasicBinding extends androidx.databinding.ViewDataBinding {

  public final IOTextView title;

  public final IOTextView subtitle;

  public final IOTextView descriptionText;

  public final ImageView backButton;

  public final IOTextInputLayout emailInput;

  public final IOTextView submitText;

  public final IOTextView errorText;

  public final IOSubToolBarV2View toolbar;

  /**
   * Public view model slot for this step; nothing in this class reads or writes it.
   */
  public SignUpBasicViewModel mViewModel;

  public SignUpBasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView title, IOTextView subtitle, IOTextView descriptionText, ImageView backButton,
      IOTextInputLayout emailInput, IOTextView submitText, IOTextView errorText,
      IOSubToolBarV2View toolbar) {
    // Several IOTextView parameters share a type, so if a caller swaps two of them the code still
    // compiles but binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.descriptionText = descriptionText;
    this.backButton = backButton;
    this.emailInput = emailInput;
    this.submitText = submitText;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }
}
