/*
 * Holds final view references for the screen bound to JoinValidNumberViewModel: a toolbar, an
 * IOTextInputLayout, an ImageView and several IOTextView texts, each set once by the constructor.
 * The view model slot is separate and mutable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.JoinValidNumberViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class JoinValidNumberBinding extends ViewDataBinding {
  /**
   * This class's constructor leaves it null and offers no getter or setter, so it can only be set
   * by direct assignment or by a subclass.
   */
  public JoinValidNumberViewModel mViewModel;

  public final IOTextView descriptionText;

  public final IOTextView nextText;

  public final ImageView ivNumber;

  public final IOTextInputLayout inputLayout;

  public final IOTextView prevText;

  public final IOTextView skipText;

  public final IOTextView titleText;

  public final IOSubToolBarV2View toolbar;

  /**
   * The five IOTextView arguments are matched only by position, so swapping two of them compiles
   * but binds the wrong views.
   */
  public JoinValidNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView descriptionText, IOTextView nextText, ImageView ivNumber,
      IOTextInputLayout inputLayout, IOTextView prevText, IOTextView skipText,
      IOTextView titleText, IOSubToolBarV2View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.nextText = nextText;
    this.ivNumber = ivNumber;
    this.inputLayout = inputLayout;
    this.prevText = prevText;
    this.skipText = skipText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
