/*
 * Abstract data binding for a detail screen, holding final references to its views plus one
 * bindable LeaveDetailViewModel. The views are a toolbar, title and subtitle texts, a summary
 * block, a status icon and text, a date text and a detail block. They also include an action card
 * and three row groups, each with a divider, an icon, a ConstraintLayout, text views and a
 * LinearLayout. No accessor is declared here, so the public mViewModel field is the way to reach
 * the view model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import me.obteno.io.architecture.leave.detail.LeaveDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class LeaveDetailBinding extends androidx.databinding.ViewDataBinding {
  public final IOTextView titleText;

  public final IOTextView subtitleText;

  public final ConstraintLayout summaryLayout;

  public final IOTextView summaryText;

  public final ImageView statusIcon;

  public final IOTextView statusText;

  public final IOTextView dateText;

  public final ConstraintLayout detailLayout;

  public final IOTextView detailText;

  public final IOSubToolBarV2View toolbar;

  public final CardView actionCard;

  public final IOTextView actionText;

  public final View actionDivider;

  public final ImageView actionIcon;

  public final ConstraintLayout actionLayout;

  public final IOTextView actionLabel;

  public final LinearLayout actionContainer;

  public final IOTextView actionHint;

  public final View secondDivider;

  public final ImageView secondIcon;

  public final ConstraintLayout secondLayout;

  public final IOTextView secondText;

  public final LinearLayout secondContainer;

  public final IOTextView thirdText;

  public final IOTextView thirdLabel;

  public final View thirdDivider;

  public final ImageView thirdIcon;

  public final ConstraintLayout thirdLayout;

  public final IOTextView thirdHint;

  public final LinearLayout thirdContainer;

  @Bindable
  public LeaveDetailViewModel mViewModel;

  public LeaveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, IOTextView subtitleText, ConstraintLayout summaryLayout,
      IOTextView summaryText, ImageView statusIcon, IOTextView statusText, IOTextView dateText,
      ConstraintLayout detailLayout, IOTextView detailText, IOSubToolBarV2View toolbar,
      CardView actionCard, IOTextView actionText, View actionDivider, ImageView actionIcon,
      ConstraintLayout actionLayout, IOTextView actionLabel, LinearLayout actionContainer,
      IOTextView actionHint, View secondDivider, ImageView secondIcon,
      ConstraintLayout secondLayout, IOTextView secondText, LinearLayout secondContainer,
      IOTextView thirdText, IOTextView thirdLabel, View thirdDivider, ImageView thirdIcon,
      ConstraintLayout thirdLayout, IOTextView thirdHint, LinearLayout thirdContainer) {
    // _localFieldCount goes to the base class before any view is stored. The thirty views follow
    // in parameter order, and because many share the IOTextView or ImageView type, a misordered
    // caller would compile and bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryLayout = summaryLayout;
    this.summaryText = summaryText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.dateText = dateText;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.toolbar = toolbar;
    this.actionCard = actionCard;
    this.actionText = actionText;
    this.actionDivider = actionDivider;
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
    this.actionLabel = actionLabel;
    this.actionContainer = actionContainer;
    this.actionHint = actionHint;
    // The second group has no label or hint, so it takes five views, while the action and third
    // groups take seven each.
    this.secondDivider = secondDivider;
    this.secondIcon = secondIcon;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.secondContainer = secondContainer;
    this.thirdText = thirdText;
    this.thirdLabel = thirdLabel;
    this.thirdDivider = thirdDivider;
    this.thirdIcon = thirdIcon;
    this.thirdLayout = thirdLayout;
    this.thirdHint = thirdHint;
    this.thirdContainer = thirdContainer;
  }
}
