/*
 * Abstract holder for an onboarding guide layout. Its constructor stores twelve views as final
 * fields, and subclasses supply the binding logic for the member view model kept in mHandler.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class OnBoardingGuideBinding3 extends ViewDataBinding {
  public final IOTextView body;

  public final ConstraintLayout container;

  public final IOTextView label;

  public final ImageView ldiagonalStrip;

  public final ImageView rdiagonalStrip;

  public final IOTextView text;

  public final IOTextView message;

  public final IOTextView title;

  public final ConstraintLayout content;

  public final IOTextView caption;

  public final ImageView startImage;

  public final ImageView endImage;

  /**
   * Public and not final; nothing in this class assigns it, so it stays null until something
   * outside it sets the field.
   */
  public OnBoardingMemberGuideFragment.MemberViewModel mHandler;

  public OnBoardingGuideBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView body, ConstraintLayout container, IOTextView label, ImageView ldiagonalStrip,
      ImageView rdiagonalStrip, IOTextView text, IOTextView message, IOTextView title,
      ConstraintLayout content, IOTextView caption, ImageView startImage, ImageView endImage) {
    // The super call must come first; _localFieldCount sizes the runtime's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.container = container;
    this.label = label;
    this.ldiagonalStrip = ldiagonalStrip;
    this.rdiagonalStrip = rdiagonalStrip;
    this.text = text;
    this.message = message;
    this.title = title;
    this.content = content;
    this.caption = caption;
    this.startImage = startImage;
    this.endImage = endImage;
  }
}
