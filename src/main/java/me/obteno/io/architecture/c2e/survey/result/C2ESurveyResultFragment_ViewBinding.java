package me.obteno.io.architecture.c2e.survey.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import me.obteno.io.cps.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the toolbar views, the pager and its indicator; the back button is bound only as a click
 * target, without a field.
 */
public class C2ESurveyResultFragment_ViewBinding implements Unbinder {
  public C2ESurveyResultFragment target;

  public View viewToolbarBack;

  @UiThread
  public C2ESurveyResultFragment_ViewBinding(final C2ESurveyResultFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source,R.id. toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTitleSub = Utils.findRequiredViewAsType(source,R.id. toolbar_title_sub, "field 'toolbarTitleSub'", TextView.class);
    target.toolbarTitleIcon = Utils.findRequiredViewAsType(source,R.id. toolbar_title_icon, "field 'toolbarTitleIcon'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source,R.id. viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source,R.id. viewpager_indicator, "field 'indicator'", IndefinitePagerIndicator.class);
    // The view is looked up for its click only, so the fragment gets no field for it.
    view = Utils.findRequiredView(source,R.id. toolbar_back, "method 'onClick'");
    // Held so unbind() can remove the listener, since the fragment has no field for this view.
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    C2ESurveyResultFragment target = this.target;
    // Unbinding twice fails, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTitleSub = null;
    target.toolbarTitleIcon = null;
    target.viewPager = null;
    target.indicator = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
