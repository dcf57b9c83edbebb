/*
 * Fills the fragment's view fields with the views found by id in the inflated layout, and routes
 * clicks on the add and delete buttons to the fragment's onClick. The constructor does the
 * binding, and unbind clears the fields and listeners and may run only once.
 */
package me.obteno.io.architecture.image;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;

public class ImageViewPageDialogFragment_ViewBinding implements Unbinder {
  public ImageViewPageDialogFragment target;

  public View btnAddView;

  public View btnDeleteView;

  @UiThread
  public ImageViewPageDialogFragment_ViewBinding(final ImageViewPageDialogFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    fragment.mToolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarView.class);
    fragment.mImageIndicator = Utils.findRequiredViewAsType(source, R.id.image_indicator, "field 'mImageIndicator'", JaldeRiaIndicator.class);
    fragment.mBottomLayer = Utils.findRequiredViewAsType(source, R.id.bottom_layer, "field 'mBottomLayer'", LinearLayout.class);
    fragment.mBtnLayer = Utils.findRequiredViewAsType(source, R.id.btn_layer, "field 'mBtnLayer'", LinearLayout.class);
    // The add button is stored in mBtnAdd and also given a click listener. The raw view is kept so
    // that unbind can remove that listener. DebouncingOnClickListener filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    fragment.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", LinearLayout.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View view) {
        fragment.onClick(view);
      }});

    fragment.mTxAdd = Utils.findRequiredViewAsType(source, R.id.tx_add, "field 'mTxAdd'", TextView.class);
    // The delete button has no field in the fragment. It is kept here only so that its listener
    // can be cleared.
    btnDeleteView = view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View view) {
        fragment.onClick(view);
      }});
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPageDialogFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
