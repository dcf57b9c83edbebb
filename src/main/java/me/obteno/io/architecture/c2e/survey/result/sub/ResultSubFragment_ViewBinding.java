/*
 * Binds the question detail views of a result sub-screen: a scrolling body, the question number
 * and text, three status labels, a divider, the answered and not-answered totals, and an image
 * grid. unbind nulls them all again.
 */
package me.obteno.io.architecture.c2e.survey.result.sub;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ResultSubFragment_ViewBinding implements Unbinder {
  public ResultSubFragment target;

  @UiThread
  public ResultSubFragment_ViewBinding(ResultSubFragment target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", NestedScrollView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status1, "field 'status1'", TextView.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.status2, "field 'status2'", TextView.class);
    target.status3 = Utils.findRequiredViewAsType(source, R.id.status3, "field 'status3'", TextView.class);
    // line is kept as a plain View, so any widget class satisfies the lookup; only the id must
    // exist.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // answer and notAnswer are bound to the total-count ids, not to answer text.
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer_total, "field 'answer'", TextView.class);
    target.notAnswer = Utils.findRequiredViewAsType(source, R.id.not_answer_total, "field 'notAnswer'", TextView.class);
    target.imagesView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imagesView'", IOFrameImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSubFragment target = this.target;
    // Reading and clearing target before the views makes a second unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.questionTitle = null;
    target.question = null;
    target.status1 = null;
    target.status2 = null;
    target.status3 = null;
    target.line = null;
    target.answer = null;
    target.notAnswer = null;
    target.imagesView = null;
  }
}
