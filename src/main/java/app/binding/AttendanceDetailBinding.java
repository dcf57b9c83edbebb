/*
 * Holds the views of an attendance detail screen and the AttendanceUserViewModel bound to them, on
 * top of the data binding base class. The view references are final and set once in the
 * constructor. The view model field is public and not final, and the getter reads it back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.attendance.detail.AttendanceUserViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class AttendanceDetailBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final IOTextView title;

  public final ImageView image;

  public final IOTextView subtitle;

  public final IOTextView summary;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final IOTextView emptyText;

  public final IRecyclerView recycler;

  public final IOTextView countText;

  public final FrameLayout frame;

  public AttendanceUserViewModel viewModel;

  /**
   * Passes the binding component, root view and local field count to the base class, then stores
   * each view in the field of the same name, in argument order.
   */
  public AttendanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, IOTextView title, ImageView image, IOTextView subtitle,
      IOTextView summary, LinearLayout leftPanel, LinearLayout rightPanel, IOTextView emptyText,
      IRecyclerView recycler, IOTextView countText, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
    this.summary = summary;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.emptyText = emptyText;
    this.recycler = recycler;
    this.countText = countText;
    this.frame = frame;
  }

  /**
   * Returns the field as it stands, so it stays null until something assigns viewModel.
   */
  public AttendanceUserViewModel getViewModel() {
    return viewModel;
  }
}
