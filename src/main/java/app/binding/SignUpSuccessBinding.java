/*
 * Holds final references to an ImageView and four IOTextViews, set once by the constructor, and a
 * mutable slot for a SignUpSuccessViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.SignUpSuccessViewModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class SignUpSuccessBinding extends ViewDataBinding {
  public final IOTextView btnOK;

  public final ImageView imageView2;

  public final IOTextView textView11;

  public final IOTextView textView12;

  public final IOTextView textView9;

  /**
   * Left null by the constructor.
   */
  public SignUpSuccessViewModel mViewModel;

  /**
   * The four IOTextView arguments go by position, btnOK first and textView9 last, so their order
   * matters.
   */
  public SignUpSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView btnOK, ImageView imageView2, IOTextView textView11,
      IOTextView textView12, IOTextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOK = btnOK;
    this.imageView2 = imageView2;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView9 = textView9;
  }
}
