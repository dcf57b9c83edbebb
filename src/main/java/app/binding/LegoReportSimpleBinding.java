/*
 * Base binding for a report screen. It keeps twelve final view fields, among them an app bar, a
 * horizontal scroll view, a swipe-refresh layout with an IRecyclerView, and a toolbar, plus an
 * LGRSimpleViewModel field. It only stores what the constructor receives and exposes the view
 * model through a getter; there are no setters or inflate helpers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.simple.LGRSimpleViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LegoReportSimpleBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ImageView imageView1;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final ImageView imageView2;

  public final HorizontalScrollView horizontalScrollView;

  public final ConstraintLayout constraintLayout;

  public final IRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final IOSubToolBarV2View toolbar;

  public final IOTextView textView;

  public final FrameLayout frameLayout;

  /**
   * Public and non-final; it stays null until assigned, since nothing in this class writes it.
   */
  public LGRSimpleViewModel viewModel;

  /**
   * Parameters map one to one onto the fields in declaration order. Both ImageView arguments and
   * both LinearLayout arguments share a type, so swapping either pair compiles but exchanges the
   * views.
   */
  public LegoReportSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView imageView1, LinearLayout linearLayout1, LinearLayout linearLayout2, ImageView imageView2, HorizontalScrollView horizontalScrollView, ConstraintLayout constraintLayout, IRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, IOSubToolBarV2View toolbar, IOTextView textView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.imageView2 = imageView2;
    this.horizontalScrollView = horizontalScrollView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.textView = textView;
    this.frameLayout = frameLayout;
  }

  /**
   * Returns the field as it is, which is null until assigned.
   */
  public LGRSimpleViewModel getViewModel() {
    return viewModel;
  }}
