/*
 * Connects an EssayAdapter.ListItemViewHolder to six views in its row layout: the body container,
 * the translatable content, the name and id text, the profile picture and the divider line. The
 * constructor fills each field from the item view, and unbind releases them all.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class EssayAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public EssayAdapter.ListItemViewHolder target;

  @UiThread
  public EssayAdapter$ListItemViewHolder_ViewBinding(EssayAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", ConstraintLayout.class);
    target.translatableContent = Utils.findRequiredViewAsType(source, R.id.translatable_content, "field 'translatableContent'", IOTranslatableView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.profileView = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileView'", IProfileView.class);
    // The divider is looked up without a type check because the holder keeps it as a plain View.
    target.line = Utils.findRequiredView(source, R.id.under_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayAdapter.ListItemViewHolder target = this.target;
    // Because target is nulled just after this check, a second call to unbind ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.translatableContent = null;
    target.name = null;
    target.id = null;
    target.profileView = null;
    target.line = null;
  }
}
