/*
 * Connects the dialog fragment's view fields to views found under its root view and sends clicks
 * on the answer view to the fragment's onClick. The constructor fills every field and attaches the
 * listener, and unbind undoes both; unbind can run only once per binding. The btn_top view is
 * bound as a field only and gets no click listener here.
 */
package me.obteno.io.architecture.c2e.survey.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class C2ESurveyResultDetailDialogFragment_ViewBinding implements Unbinder {
  public C2ESurveyResultDetailDialogFragment target;

  /**
   * The answer view is kept here so that unbind can detach its click listener after the fragment's
   * field has been cleared.
   */
  public View viewAnswer;

  @UiThread
  public C2ESurveyResultDetailDialogFragment_ViewBinding(
    final C2ESurveyResultDetailDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // the quoted text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source,R.id.sub_toolbar, "field 'toolBar'", IOSubToolBarV2View.class);
    target.count = Utils.findRequiredViewAsType(source,R.id.count, "field 'count'", TextView.class);
    // The answer view is looked up once as a plain View and then cast, because the same view
    // serves both as a field and as a click target.
    view = Utils.findRequiredView(source,R.id.answer, "field 'answer' and method 'onClick'");
    target.answer = Utils.castView(view,R.id.answer, "field 'answer'", TextView.class);
    viewAnswer = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    target.btnTop = Utils.findRequiredViewAsType(source,R.id.btn_top, "field 'btnTop'", ImageView.class);
    target.layerEmpty = Utils.findRequiredViewAsType(source,R.id.empty_layer, "field 'layerEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source,R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2ESurveyResultDetailDialogFragment target = this.target;
    // A second unbind finds target already null and throws, because the line below clears it on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.count = null;
    target.answer = null;
    target.recyclerView = null;
    target.btnTop = null;
    target.layerEmpty = null;
    target.refreshLayout = null;

    // The listener is removed so that the view no longer holds a reference to the fragment after
    // unbinding.
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
  }
}
