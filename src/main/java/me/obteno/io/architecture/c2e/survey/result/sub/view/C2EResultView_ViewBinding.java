/*
 * Binds the result view's fields to child views of source and later releases them. The constructor
 * must run on the UI thread before any field is used, and unbind clears every field it set. Each
 * lookup throws if the id is missing or the view has another type, and the error message names the
 * field.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class C2EResultView_ViewBinding implements Unbinder {
  public C2EResultView target;

  @UiThread
  public C2EResultView_ViewBinding(C2EResultView target, View source) {
    this.target = target;

    target.pagesContainer = Utils.findRequiredViewAsType(source, R.id.body, "field 'pagesContainer'", FrameLayout.class);
    target.barView = Utils.findRequiredView(source, R.id.background, "field 'barView'");
    target.optionNameText = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.content, "field 'optionNameText'", TextView.class);
    target.answerCountText = Utils.findRequiredViewAsType(source, R.id.count, "field 'answerCountText'", TextView.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2EResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails at the check above instead of doing
    // nothing.
    this.target = null;

    target.pagesContainer = null;
    target.barView = null;
    target.optionNameText = null;
    target.answerCountText = null;
    target.percentText = null;
  }
}
