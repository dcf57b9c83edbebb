/*
 * Connects a C2ERecipientDialogFragment to its layout through ButterKnife. The constructor looks
 * up each required view by id and stores it in the fragment's field. It also sends clicks on the
 * filter and the top button to the fragment's onClick. unbind nulls those fields and removes both
 * listeners; it works only once, and a second call throws.
 */
package me.obteno.io.architecture.c2e.detail;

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

public class C2ERecipientDialogFragment_ViewBinding implements Unbinder {
  public C2ERecipientDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener on the filter; btnTopView does the same for
   * the top button.
   */
  public View filterView;

  public View btnTopView;

  @UiThread
  public C2ERecipientDialogFragment_ViewBinding(final C2ERecipientDialogFragment target,
      View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'toolBar'", IOSubToolBarV2View.class);
    View view;
    // Fetched as a plain View, kept in filterView, then cast to TextView. A missing id or wrong
    // type throws an IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onClick'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    filterView = view;
    // Clicks reach the fragment's onClick, which switches on the view id, so the filter and
    // btn_top ids must match its cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'onClick'");
    target.btnTop = Utils.castView(view, R.id.btn_top, "field 'btnTop'", ImageView.class);
    btnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layerEmpty = Utils.findRequiredViewAsType(source, R.id.empty_layer, "field 'layerEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2ERecipientDialogFragment target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.filter = null;
    target.totalCount = null;
    target.recyclerView = null;
    target.btnTop = null;
    target.layerEmpty = null;
    target.refreshLayout = null;

    // Each listener captures the fragment, so it is removed as well as the view reference dropped.
    filterView.setOnClickListener(null);
    filterView = null;
    btnTopView.setOnClickListener(null);
    btnTopView = null;
  }
}
