/*
 * Binds the fragment's views by id and routes add and delete clicks to its onClick, then clears
 * everything on unbind. The constructor fills the fragment's fields from the given root view. It
 * keeps the two clickable views so unbind can detach their listeners. unbind may succeed only
 * once.
 */
package me.obteno.io.util.image;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageViewPageDialogFragment_ViewBinding implements Unbinder {
  public ImageViewPageDialogFragment target;

  public View btnAddView;

  public View btnDeleteView;

  @UiThread
  public ImageViewPageDialogFragment_ViewBinding(final ImageViewPageDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarView.class);
    target.mImageIndicator = Utils.findRequiredViewAsType(source, R.id.image_indicator, "field 'mImageIndicator'", JaldeRiaIndicator.class);
    target.mBottomLayer = Utils.findRequiredViewAsType(source, R.id.bottom_layer, "field 'mBottomLayer'", LinearLayout.class);
    target.mBtnLayer = Utils.findRequiredViewAsType(source, R.id.btn_layer, "field 'mBtnLayer'", LinearLayout.class);
    View view;
    // The add button is both a bound field and a click source, so it is found once, cast, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", LinearLayout.class);
    btnAddView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap does not add or delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxAdd = Utils.findRequiredViewAsType(source, R.id.tx_add, "field 'mTxAdd'", TextView.class);
    // Delete has no field; only its view is kept, so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPageDialogFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields drops the fragment's references to its old views.
    target.mViewPager = null;
    target.mToolBar = null;
    target.mImageIndicator = null;
    target.mBottomLayer = null;
    target.mBtnLayer = null;
    target.mBtnAdd = null;
    target.mTxAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
