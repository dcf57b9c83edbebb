/*
 * Abstract data binding for a layout with a toolbar, a ViewPager2, a ConstraintLayout container,
 * five text views and a divider. It has one bindable ItemSelectViewModel held in mPagerModel, and
 * it declares no setter or inflate factory.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.viewpager2.widget.ViewPager2;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import app.search.viewmodel.ItemSelectViewModel;

public abstract class PagerBinding extends androidx.databinding.ViewDataBinding {
  public final IOTextView titleText;

  public final ConstraintLayout container;

  public final IOTextView leftText;

  public final IOTextView rightText;

  public final View divider;

  public final IOTextView bottomText;

  public final IOTextView countText;

  public final IOSubToolBarV2View toolbar;

  public final ViewPager2 viewPager;

  @Bindable
  public ItemSelectViewModel mPagerModel;

  public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, ConstraintLayout container, IOTextView leftText,
      IOTextView rightText, View divider, IOTextView bottomText, IOTextView countText,
      IOSubToolBarV2View toolbar, ViewPager2 viewPager) {
    // Nine views are stored once after the base constructor; mPagerModel stays null here, since
    // nothing in this class assigns it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.leftText = leftText;
    this.rightText = rightText;
    this.divider = divider;
    this.bottomText = bottomText;
    this.countText = countText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
