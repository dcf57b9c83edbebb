/*
 * Holds typed references to the views of one screen: an app bar, avatar and icon images, a card
 * layout, several text views, two dividers, a list and a toolbar. A concrete subclass supplies the
 * views, and the constructor stores each in a final field that never changes afterwards. The
 * QuaveTraLeaderViewModel sits in a mutable public field that this class never writes, and
 * getViewModel just returns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel;

public abstract class SalesLeaderBinding extends androidx.databinding.ViewDataBinding {

  public final AppBarLayout appBar;
  public final ImageView avatarImage;
  public final me.obteno.io.custom.view.IOTextView nameText;
  public final ConstraintLayout cardLayout;
  public final ImageView iconImage;
  public final me.obteno.io.custom.view.IOTextView infoText;
  public final CoordinatorLayout coordinator;
  public final me.obteno.io.custom.view.IOTextView textOne;
  public final me.obteno.io.custom.view.IOTextView textTwo;
  public final View divider;
  public final View divider2;
  public final me.obteno.io.custom.view.IOTextView actionText;
  public final ImageView iconOne;
  public final ImageView iconTwo;
  public final me.obteno.io.custom.view.IRecyclerView listView;
  public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
  public final FrameLayout frameLayout;
  /**
   * Mutable and public, unlike the final view fields; it is the only field here that can change
   * after construction.
   */
  public QuaveTraLeaderViewModel mViewModel;

  /**
   * Parameters follow the field order one to one, seventeen views in all, so adding a view means
   * extending both the field list and this signature, and every subclass call to it.
   */
  public SalesLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView avatarImage,
      me.obteno.io.custom.view.IOTextView nameText, ConstraintLayout cardLayout,
      ImageView iconImage, me.obteno.io.custom.view.IOTextView infoText,
      CoordinatorLayout coordinator, me.obteno.io.custom.view.IOTextView textOne,
      me.obteno.io.custom.view.IOTextView textTwo, View divider,
      View divider2, me.obteno.io.custom.view.IOTextView actionText,
      ImageView iconOne, ImageView iconTwo,
      me.obteno.io.custom.view.IRecyclerView listView,
      me.obteno.io.custom.view.IOSubToolBarV2View toolBar,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.cardLayout = cardLayout;
    this.iconImage = iconImage;
    this.infoText = infoText;
    this.coordinator = coordinator;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.divider = divider;
    this.divider2 = divider2;
    this.actionText = actionText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.listView = listView;
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
  }

  /**
   * Returns null until outside code assigns mViewModel.
   */
  public QuaveTraLeaderViewModel getViewModel() {
    return mViewModel;
  }
}
