/*
 * Looks up each view of a survey result list row by resource id and stores it in the matching
 * field of the row's holder, then clears those fields again in unbind. The constructor must finish
 * before any holder field is read. unbind can succeed only once.
 */
package me.obteno.io.architecture.c2e.survey.result.single.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class C2ESurveyResultSingleAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public C2ESurveyResultSingleAdapter.ListItemViewHolder target;

  @UiThread
  public C2ESurveyResultSingleAdapter$ListItemViewHolder_ViewBinding(
      C2ESurveyResultSingleAdapter.ListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if source lacks the id. The AsType
    // variants also check the view's class, so a layout widget of another class fails here rather
    // than at first use. index is bound to question_title.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'index'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status1, "field 'status1'", TextView.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.status2, "field 'status2'", TextView.class);
    target.status3 = Utils.findRequiredViewAsType(source, R.id.status3, "field 'status3'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    target.answerTitle = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'answerTitle'", TextView.class);
    target.imagesView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imagesView'", IOFrameImageView.class);
    target.layerExpand = Utils.findRequiredViewAsType(source, R.id.expand_layer, "field 'layerExpand'", ConstraintLayout.class);
    target.line = Utils.findRequiredView(source, R.id.under_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of running again.
    C2ESurveyResultSingleAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even while the holder object
    // itself stays reachable.
    target.header = null;
    target.arrow = null;
    target.index = null;
    target.question = null;
    target.status1 = null;
    target.status2 = null;
    target.status3 = null;
    target.answer = null;
    target.answerTitle = null;
    target.imagesView = null;
    target.layerExpand = null;
    target.line = null;
  }
}
