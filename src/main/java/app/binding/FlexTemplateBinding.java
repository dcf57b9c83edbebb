/*
 * Holds typed references to the views of a template information screen, among them an app bar, a
 * flexbox layout and a pager, so callers use fields instead of id lookups. A concrete subclass
 * inflates the layout and passes each view into the constructor, which stores them once in final
 * fields. The TemplateInfoViewModel field is public and mutable; this class declares no getter or
 * setter for it and never assigns it, so it is null until other code does.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.scheduleV3.template.TemplateInfoViewModel;

public abstract class FlexTemplateBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView imageView;
  public final AppBarLayout appBar;
  public final FlexboxLayout flexLayout;
  public final ConstraintLayout contentLayout;
  public final LinearLayout headerLayout;
  public final me.obteno.io.custom.view.IOTextView tagText;
  public final LinearLayout bottomLayout;
  public final me.obteno.io.custom.view.IOTextView statusText;
  public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
  public final me.obteno.io.custom.view.IOTextView titleText;
  public final me.obteno.io.custom.view.IOTextView subTitleText;
  public final me.obteno.io.custom.view.IOTextView detailText;
  public final IOViewPager pager;
  /**
   * No accessor exists for this field here, so readers and writers touch it directly.
   */
  public TemplateInfoViewModel mViewModel;

  public FlexTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AppBarLayout appBar, FlexboxLayout flexLayout,
      ConstraintLayout contentLayout, LinearLayout headerLayout,
      me.obteno.io.custom.view.IOTextView tagText, LinearLayout bottomLayout,
      me.obteno.io.custom.view.IOTextView statusText,
      me.obteno.io.custom.view.IOSubToolBarV2View toolBar,
      me.obteno.io.custom.view.IOTextView titleText,
      me.obteno.io.custom.view.IOTextView subTitleText,
      me.obteno.io.custom.view.IOTextView detailText,
      IOViewPager pager) {
    // Base class setup comes first, as Java requires; the view fields are filled only afterwards,
    // one per parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.appBar = appBar;
    this.flexLayout = flexLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.tagText = tagText;
    this.bottomLayout = bottomLayout;
    this.statusText = statusText;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.subTitleText = subTitleText;
    this.detailText = detailText;
    this.pager = pager;
  }
}
