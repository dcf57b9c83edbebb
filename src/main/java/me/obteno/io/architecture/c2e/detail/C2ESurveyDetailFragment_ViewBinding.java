/*
 * Connects a C2ESurveyDetailFragment to its layout through ButterKnife. The constructor finds
 * every required view by id and stores it in the fragment's matching field. It adds debounced
 * click listeners to the profile view and the OK button that forward to the fragment's onClick.
 * unbind undoes this by nulling each field and removing both listeners, and it can succeed only
 * once per binding.
 */
package me.obteno.io.architecture.c2e.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.architecture.c2e.detail.view.AttachView;
import me.obteno.io.architecture.c2e.detail.view.StatisticsView;
import me.obteno.io.architecture.common.view.IOMultiFrameImageView;
import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class C2ESurveyDetailFragment_ViewBinding implements Unbinder {
  public C2ESurveyDetailFragment target;

  /**
   * profileView and okView hold the two clickable views so their listeners can be removed in
   * unbind.
   */
  public View profileView;

  public View okView;

  @UiThread
  public C2ESurveyDetailFragment_ViewBinding(final C2ESurveyDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Views that are also click targets are fetched as a plain View, stored for unbind, then cast.
    // A missing id or mismatched type throws an IllegalStateException with the quoted field
    // description.
    view = Utils.findRequiredView(source, R.id.profile, "field 'profile' and method 'onClick'");
    target.profile = Utils.castView(view, R.id.profile, "field 'profile'", IProfileView.class);
    profileView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind removes
    // it. Repeated taps that arrive before the first is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.title, "field 'title'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.create_date, "field 'createDate'", TextView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'dueDate'", TextView.class);
    target.elapsedDate = Utils.findRequiredViewAsType(source, R.id.elapsed_date, "field 'elapsedDate'", TextView.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", StatisticsView.class);
    target.attach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attach'", AttachView.class);
    target.onlyWorkplace = Utils.findRequiredViewAsType(source, R.id.only_workplace, "field 'onlyWorkplace'", ImageView.class);
    target.onlyWorkplaceTitle = Utils.findRequiredViewAsType(source, R.id.only_workplace_title, "field 'onlyWorkplaceTitle'", TextView.class);
    target.translatableContent = Utils.findRequiredViewAsType(source, R.id.translatable_content, "field 'translatableContent'", IOTranslatableView.class);
    target.imagesView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imagesView'", IOMultiFrameImageView.class);
    // The OK button follows the profile pattern. btn_disable and its title and date below are
    // plain lookups with no listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.btn_ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.disable = Utils.findRequiredViewAsType(source, R.id.btn_disable, "field 'disable'", LinearLayout.class);
    target.disableTitle = Utils.findRequiredViewAsType(source, R.id.btn_disable_title, "field 'disableTitle'", TextView.class);
    target.disableDate = Utils.findRequiredViewAsType(source, R.id.btn_disable_date, "field 'disableDate'", TextView.class);
    target.layerContent = Utils.findRequiredViewAsType(source, R.id.layer_content, "field 'layerContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2ESurveyDetailFragment target = this.target;
    // Throws on a second unbind, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.category = null;
    target.title = null;
    target.createDate = null;
    target.dueDate = null;
    target.elapsedDate = null;
    target.statistics = null;
    target.attach = null;
    target.onlyWorkplace = null;
    target.onlyWorkplaceTitle = null;
    target.translatableContent = null;
    target.imagesView = null;
    target.ok = null;
    target.disable = null;
    target.disableTitle = null;
    target.disableDate = null;
    target.layerContent = null;

    // @CallSuper requires any overriding unbind to call this one, so this listener removal is not
    // skipped.
    profileView.setOnClickListener(null);
    profileView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
