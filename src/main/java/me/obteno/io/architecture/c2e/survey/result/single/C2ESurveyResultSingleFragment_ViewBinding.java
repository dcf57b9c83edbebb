/*
 * Connects a single-result fragment's toolbar, layout groups, user details, answer counts and list
 * to views under its root view, and sends clicks on the user view to the fragment's onClick. The
 * constructor looks up every view at once and throws on the first one that is missing. unbind
 * nulls the same fields and detaches the click listener, and a second call throws.
 */
package me.obteno.io.architecture.c2e.survey.result.single;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class C2ESurveyResultSingleFragment_ViewBinding implements Unbinder {
  public C2ESurveyResultSingleFragment target;

  /**
   * The user view is bound only for its click, so it is kept here so that unbind can remove the
   * listener.
   */
  public View viewUserView;

  @UiThread
  public C2ESurveyResultSingleFragment_ViewBinding(final C2ESurveyResultSingleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the inflated layout or the view has a different
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source,R.id. sub_toolbar, "field 'toolBar'", IOSubToolBarV2View.class);
    target.body = Utils.findRequiredViewAsType(source,R.id. body, "field 'body'", LinearLayout.class);
    target.layerList = Utils.findRequiredViewAsType(source,R.id. layer_list, "field 'layerList'", ConstraintLayout.class);
    // The field groupHasAnswer is filled from the response_state_layer id, so the two names differ
    // on purpose here and must be changed together.
    target.groupHasAnswer = Utils.findRequiredViewAsType(source,R.id. response_state_layer, "field 'groupHasAnswer'", ConstraintLayout.class);
    target.layerEmpty = Utils.findRequiredViewAsType(source,R.id. empty_layer, "field 'layerEmpty'", LinearLayout.class);
    // The title id is taken from the Glide library's R class, so the lookup succeeds only if the
    // layout's title view carries that same id value.
    target.title = Utils.findRequiredViewAsType(source,com.bumptech.glide.R.id. title, "field 'title'", TextView.class);
    target.profile = Utils.findRequiredViewAsType(source,R.id. profile, "field 'profile'", IProfileView.class);
    target.name = Utils.findRequiredViewAsType(source,R.id. name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source,R.id. group, "field 'group'", TextView.class);
    target.responseWorkplace = Utils.findRequiredViewAsType(source,R.id. response_workplace, "field 'responseWorkplace'", TextView.class);
    target.responseDate = Utils.findRequiredViewAsType(source,R.id. response_date, "field 'responseDate'", TextView.class);
    // The three count views for total, responses and skips are separate TextViews that the
    // fragment fills on its own.
    target.totalCount = Utils.findRequiredViewAsType(source,R.id. total_count, "field 'totalCount'", TextView.class);
    target.responseCount = Utils.findRequiredViewAsType(source,R.id. response_count, "field 'responseCount'", TextView.class);
    target.skipCount = Utils.findRequiredViewAsType(source,R.id. skip_count, "field 'skipCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id. recycler, "field 'recyclerView'", IRecyclerView.class);
    // The error text names only onClick, because this view is wired for clicks and not stored in a
    // field.
    view = Utils.findRequiredView(source,R.id. user_view, "method 'onClick'");
    viewUserView = view;
    // The debouncing listener lets only the first of several rapid taps reach onClick.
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
    C2ESurveyResultSingleFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.body = null;
    target.layerList = null;
    target.groupHasAnswer = null;
    target.layerEmpty = null;
    target.title = null;
    target.profile = null;
    target.name = null;
    target.group = null;
    target.responseWorkplace = null;
    target.responseDate = null;
    target.totalCount = null;
    target.responseCount = null;
    target.skipCount = null;
    target.recyclerView = null;

    // Removing the listener stops the user view from keeping the unbound fragment reachable.
    viewUserView.setOnClickListener(null);
    viewUserView = null;
  }
}
