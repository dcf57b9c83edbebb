/*
 * Connects a survey result fragment's toolbar title, page label, badge, pager and pager indicator
 * to views under its root view, and sends toolbar back clicks to the fragment's onClick. All
 * lookups happen in the constructor. unbind clears the fields and the listener, and it fails if it
 * is called twice.
 */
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

public class C2ESurveyResultFragment_ViewBinding implements Unbinder {
  public C2ESurveyResultFragment target;

  /**
   * The back view is not stored on the fragment, so it is kept here only to let unbind detach its
   * listener.
   */
  public View viewToolbarBack;

  @UiThread
  public C2ESurveyResultFragment_ViewBinding(final C2ESurveyResultFragment target, View source) {
    this.target = target;

    View view;
    // The space in "R.id. toolbar_title" is legal Java and does not change the id that is looked
    // up.
    target.titleView = Utils.findRequiredViewAsType(source,R.id. toolbar_title, "field 'titleView'", TextView.class);
    target.pageLabel = Utils.findRequiredViewAsType(source,R.id.toolbar_page, "field 'pageLabel'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source,R.id.toolbar_badge, "field 'badgeView'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source,R.id.survey_result_pager, "field 'pager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source,R.id.survey_result_indicator, "field 'pagerIndicator'", IndefinitePagerIndicator.class);
    // The error text names only the method, because this view is bound for its click and not to a
    // field.
    view = Utils.findRequiredView(source,R.id. toolbar_back, "method 'onClick'");
    viewToolbarBack = view;
    // Repeated rapid taps on back are dropped by the debouncing listener before they reach
    // onClick.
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
    // target is cleared first so that any second unbind call fails right here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pageLabel = null;
    target.badgeView = null;
    target.pager = null;
    target.pagerIndicator = null;

    // Removing the listener drops the view's reference to the fragment.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
