/*
 * Holds typed references to the views of a dialog layout, together with the SignInViewModel bound
 * to it. A concrete subclass passes the views it finds in the inflated layout into the
 * constructor, which stores each one in the final field of the same name. Callers then reach the
 * views through these fields instead of looking them up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.dialog.SignInViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class AccountDialogBinding4 extends ViewDataBinding {

    public final LinearLayout buttonContainer;

    public final View divider;

    public final IOEditText input;

    public final ImageView logo;

    public final IOTextView message;

    public final IOTextView resetConfirmPassword;

    public final IOTextView resetLabel;

    public final IOTextView resetNewPassword;

    public final IOTextView resetTitle;

    public final IOSubToolBarV2View toolBar;
  /**
   * Null until assigned; the constructor never sets it, so code that reads it before binding must
   * handle null.
   */
  public SignInViewModel mViewModel;

  /**
   * Parameters come in the layout's view order, which differs from the field order below. Each one
   * is stored in the field of the same name, so a subclass must pass the views in exactly this
   * sequence. Many neighbouring parameters are IOTextView, so swapping two of them still compiles
   * but wires the wrong view into a field.
   */
  public AccountDialogBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView title, IOTextView negativePrimary, LinearLayout buttonContainer, IOTextView hint,
      IOEditText input, IOTextView descriptionFirst, ImageView logo, ConstraintLayout dialogRoot,
      View divider, IORadioButton optionFirst, IORadioButton optionSecond,
      IOTextView resetTitle, IOTextView resetLabel, IOTextView resetNewPassword,
      IOSubToolBarV2View toolBar, IOTextView resetConfirmPassword, IOTextView message,
      IOTextView extraLabel, IOTextView footerLabel) {
    // The base constructor has to run before any field is set; _localFieldCount tells it how many
    // observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.negativePrimary = negativePrimary;
    this.buttonContainer = buttonContainer;
    this.hint = hint;
    this.input = input;
    this.descriptionFirst = descriptionFirst;
    this.logo = logo;
    this.dialogRoot = dialogRoot;
    this.divider = divider;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.resetTitle = resetTitle;
    this.resetLabel = resetLabel;
    this.resetNewPassword = resetNewPassword;
    this.toolBar = toolBar;
    this.resetConfirmPassword = resetConfirmPassword;
    this.message = message;
    this.extraLabel = extraLabel;
    this.footerLabel = footerLabel;
  }

  /**
   * These fields are declared after the constructor, but they are still final and are assigned
   * only there, once.
   */
  public final IOTextView descriptionFirst;

  public final ConstraintLayout dialogRoot;

  public final IOTextView extraLabel;

  public final IOTextView footerLabel;

  public final IOTextView hint;

  public final IOTextView negativePrimary;

  public final IORadioButton optionFirst;

  public final IORadioButton optionSecond;

  public final IOTextView title;
}
