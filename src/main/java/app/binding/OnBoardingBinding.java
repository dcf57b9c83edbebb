/*
 * Holds typed references to the views of an onboarding step: a title, an input field, a
 * description, three icons, an image and two text actions. The constructor stores the views a
 * concrete subclass passes in. Two view model fields exist; only OnBoardingViewModel has a setter,
 * declared abstract so the concrete subclass supplies how it is stored and applied, while
 * CompanyInfoViewModel has none and is reached directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import me.obteno.io.architecture.onboarding.OnBoardingViewModel;
import me.obteno.io.architecture.onboarding.welcome.viewmodel.CompanyInfoViewModel;

public abstract class OnBoardingBinding extends androidx.databinding.ViewDataBinding {

  public final me.obteno.io.custom.view.IOTextView titleText;
  public final me.obteno.io.architecture.component.IOInput02 inputField;
  public final me.obteno.io.custom.view.IOTextView descriptionText;
  public final androidx.appcompat.widget.AppCompatImageView iconOne;
  public final androidx.appcompat.widget.AppCompatImageView iconTwo;
  public final androidx.appcompat.widget.AppCompatImageView iconThree;
  public final ImageView imageView;
  public final me.obteno.io.custom.view.IOTextView actionText;
  public final me.obteno.io.custom.view.IOTextView skipText;
  public OnBoardingViewModel mViewModel;
  /**
   * No setter is declared for this one, so it is assigned directly, and assigning a plain field
   * does not by itself schedule a rebind.
   */
  public CompanyInfoViewModel mWelcomeViewModel;

  public OnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      me.obteno.io.custom.view.IOTextView titleText,
      me.obteno.io.architecture.component.IOInput02 inputField,
      me.obteno.io.custom.view.IOTextView descriptionText,
      androidx.appcompat.widget.AppCompatImageView iconOne,
      androidx.appcompat.widget.AppCompatImageView iconTwo,
      androidx.appcompat.widget.AppCompatImageView iconThree, ImageView imageView,
      me.obteno.io.custom.view.IOTextView actionText,
      me.obteno.io.custom.view.IOTextView skipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.inputField = inputField;
    this.descriptionText = descriptionText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.imageView = imageView;
    this.actionText = actionText;
    this.skipText = skipText;
  }

  public abstract void setViewModel(
      OnBoardingViewModel viewModel);
}
