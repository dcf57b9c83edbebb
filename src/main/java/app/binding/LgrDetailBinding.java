/*
 * Typed holder for the views of the report detail layout and for an LGRDetailViewModel. It has no
 * inflate methods and no binding logic; a subclass must supply the views. The constructor passes
 * the binding component, root and local field count to ViewDataBinding, then stores each of the 33
 * view references as a final field, so none can be reassigned after construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class LgrDetailBinding extends ViewDataBinding {
  public final FlexboxLayout tagFlexbox;

  public final IProfileView secondProfileView;

  public final IOTextView extraText;

  public final IOSubToolBarV2View toolbar;

  public final ConstraintLayout bottomLayout;

  public final IOTextView label1Text;

  public final IOTextView label2Text;

  public final IOTextView statusText;

  public final CoordinatorLayout coordinator;

  public final IOTextView headerText;

  public final IOTextView summaryText;

  public final CardView summaryCard;

  public final IOTextView actionText;

  public final View divider;

  public final IOTextView label3Text;

  public final ImageView avatarImage;

  public final CardView infoCard;

  public final ImageView iconImage;

  public final ConstraintLayout rootLayout;

  public final IOTextView subtitleText;

  public final IOTextView footerText;

  public final IProfileView profileView;

  public final AppBarLayout appBar;

  public final ImageView closeImage;

  public final IOTextView titleText;

  public final IRecyclerView recyclerView;

  public final LinearLayout contentLayout;

  public final FrameLayout frameLayout;

  public final IOEditText searchEdit;

  public final IOTextView tailText;

  public final IOTextView nameText;

  public final IOTextView dateText;

  public final ImageView badgeImage;

  /**
   * Not final and never set in this class; getViewModel returns whatever was last stored here, and
   * null until then.
   */
  public LGRDetailViewModel viewModel;

  /**
   * The parameter list is long and many neighbours share a type (IOTextView, ImageView, CardView,
   * IProfileView), so callers must keep the exact order. A mismatch still compiles and only shows
   * up as the wrong views.
   */
  public LgrDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, IOTextView titleText, ImageView iconImage, IOTextView subtitleText,
      CoordinatorLayout coordinator, ImageView avatarImage, IOTextView nameText,
      IOTextView dateText, IOTextView statusText, LinearLayout contentLayout,
      ImageView closeImage, IOTextView summaryText, FlexboxLayout tagFlexbox, CardView summaryCard,
      IOTextView headerText, View divider, IProfileView profileView, IOTextView actionText,
      IProfileView secondProfileView, IRecyclerView recyclerView, IOSubToolBarV2View toolbar,
      IOTextView footerText, ConstraintLayout bottomLayout, CardView infoCard,
      IOEditText searchEdit, ConstraintLayout rootLayout, IOTextView label1Text,
      IOTextView label2Text, IOTextView label3Text, FrameLayout frameLayout, IOTextView extraText,
      ImageView badgeImage, IOTextView tailText) {
    // _localFieldCount sizes the superclass's tracking of observed fields; the view arguments come
    // in their own order, which differs from the order the fields are declared in.
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is stored exactly once here; because the fields are final, one that receives
    // null stays null for the life of this binding.
    this.appBar = appBar;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.coordinator = coordinator;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.summaryText = summaryText;
    this.tagFlexbox = tagFlexbox;
    this.summaryCard = summaryCard;
    this.headerText = headerText;
    this.divider = divider;
    // profileView and secondProfileView share the IProfileView type, as do summaryCard and
    // infoCard, so swapping those arguments compiles without error.
    this.profileView = profileView;
    this.actionText = actionText;
    this.secondProfileView = secondProfileView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.infoCard = infoCard;
    this.searchEdit = searchEdit;
    this.rootLayout = rootLayout;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.frameLayout = frameLayout;
    this.extraText = extraText;
    this.badgeImage = badgeImage;
    this.tailText = tailText;
  }

  /**
   * A plain read of the public field; no observation or rebind happens here.
   */
  public LGRDetailViewModel getViewModel() {
    return viewModel;
  }
}
