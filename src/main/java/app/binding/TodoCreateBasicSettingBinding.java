package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoLeaderCreateViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoCreateBasicSettingBinding extends ViewDataBinding {
    @Bindable public TodoCreateViewModel viewModel;
    /**
     * Second bindable variable, kept separate from viewModel so the layout can reach both objects.
     */
    @Bindable public TodoLeaderCreateViewModel createHandler;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final IOTextView titleText;
    @NonNull public final IOTextView subtitleText;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final IOTextView dateText;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView nameText;
    @NonNull public final IOTextView valueText;
    @NonNull public final ImageView arrowImage;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final IOTextView firstText;
    @NonNull public final IOTextView secondText;
    @NonNull public final LinearLayout middleLayout;
    @NonNull public final IOTextView middleText;
    @NonNull public final ImageView leftIcon;
    @NonNull public final ImageView rightIcon;
    @NonNull public final ImageView topIcon;
    @NonNull public final ImageView bottomIcon;
    /**
     * Custom profile view type, stored without any setup here.
     */
    @NonNull public final IProfileView profileView;
    /**
     * Five ConstraintLayout cards follow, in the same order as their constructor parameters.
     */
    @NonNull public final ConstraintLayout cardOne;
    @NonNull public final ConstraintLayout cardTwo;
    @NonNull public final ConstraintLayout cardThree;
    @NonNull public final ConstraintLayout cardFour;
    @NonNull public final ConstraintLayout cardFive;
    @NonNull public final View dividerView;
    @NonNull public final LinearLayout sectionLayout;
    @NonNull public final ImageView sectionIcon;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final IOTextView bottomText;
    @NonNull public final LinearLayout extraLayout;
    @NonNull public final IOTextView extraText;
    @NonNull public final IOTextView extraSubText;
    @NonNull public final ImageView statusIcon;
    @NonNull public final ImageView checkIcon;
    @NonNull public final ImageView badgeIcon;
    @NonNull public final ImageView closeIcon;
    @NonNull public final View topDivider;
    @NonNull public final View bottomDivider;
    @NonNull public final LinearLayout infoLayout;
    @NonNull public final IOTextView infoText;
    @NonNull public final TextView labelOneText;
    @NonNull public final TextView labelTwoText;
    /**
     * A ConstraintLayout Barrier only positions other views and draws nothing, but it is kept here
     * like any other view.
     */
    @NonNull public final Barrier barrierView;
    @NonNull public final TextView labelThreeText;
    @NonNull public final TextView labelFourText;
    @NonNull public final ImageView thumbIcon;
    @NonNull public final ImageView arrowIcon;
    /**
     * Two ConstraintLayouts and one LinearLayout hold the action area; the six action texts and
     * actionIcon below follow them in constructor order.
     */
    @NonNull public final ConstraintLayout actionLayoutOne;
    @NonNull public final ConstraintLayout actionLayoutTwo;
    @NonNull public final LinearLayout actionLayout;
    @NonNull public final IOTextView actionTextOne;
    @NonNull public final IOTextView actionTextTwo;
    @NonNull public final IOTextView actionTextThree;
    @NonNull public final IOTextView actionTextFour;
    @NonNull public final ImageView actionIcon;
    @NonNull public final IOTextView actionTextFive;
    @NonNull public final IOTextView actionTextSix;

    /**
     * The arguments are positional and many share a type. Passing two IOTextViews or ImageViews in
     * swapped order still compiles but wires the wrong views, since each argument is stored in the
     * field at the matching position.
     */
    public TodoCreateBasicSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, IOTextView titleText, IOTextView subtitleText,
        LinearLayout contentLayout,
        IOTextView dateText, ImageView iconImage, TextView nameText, IOTextView valueText,
        ImageView arrowImage,
        LinearLayout footerLayout, IOTextView firstText, IOTextView secondText, LinearLayout middleLayout,
        IOTextView middleText, ImageView leftIcon, ImageView rightIcon, ImageView topIcon,
        ImageView bottomIcon, IProfileView profileView, ConstraintLayout cardOne,
        ConstraintLayout cardTwo, ConstraintLayout cardThree,

        ConstraintLayout cardFour, ConstraintLayout cardFive, View dividerView,

        LinearLayout sectionLayout, ImageView sectionIcon,

        LinearLayout bottomLayout, IOTextView bottomText, LinearLayout extraLayout,
        IOTextView extraText, IOTextView extraSubText, ImageView statusIcon,
        ImageView checkIcon, ImageView badgeIcon, ImageView closeIcon, View topDivider,
        View bottomDivider, LinearLayout infoLayout,
        IOTextView infoText, TextView labelOneText, TextView labelTwoText, Barrier barrierView,
        TextView labelThreeText, TextView labelFoutText,

        ImageView thumbIcon, ImageView arrowIcon,
        ConstraintLayout actionLayoutOne, ConstraintLayout actionLayoutTwo, LinearLayout actionLayout,
        IOTextView actionTextOne, IOTextView actionTextTwo,
        IOTextView actionTextThree, IOTextView actionTextFour, ImageView actionIcon,
        IOTextView actionTextFive, IOTextView actionTextSix) {
        // _localFieldCount tells ViewDataBinding how many observable values the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.firstText = firstText;
        this.secondText = secondText;

        this.middleLayout = middleLayout;
        this.middleText = middleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.profileView = profileView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;

        this.cardFour = cardFour;
        this.cardFive = cardFive;

        this.dividerView = dividerView;

        this.sectionLayout = sectionLayout;
        this.sectionIcon = sectionIcon;

        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.extraLayout = extraLayout;
        this.extraText = extraText;
        this.extraSubText = extraSubText;

        this.statusIcon = statusIcon;
        this.checkIcon = checkIcon;
        this.badgeIcon = badgeIcon;
        this.closeIcon = closeIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.labelOneText = labelOneText;
        this.labelTwoText = labelTwoText;
        this.barrierView = barrierView;
        this.labelThreeText = labelThreeText;
        // The parameter labelFoutText is stored in the field labelFourText.
        this.labelFourText = labelFoutText;
        this.thumbIcon = thumbIcon;
        this.arrowIcon = arrowIcon;
        this.actionLayoutOne = actionLayoutOne;
        this.actionLayoutTwo = actionLayoutTwo;
        this.actionLayout = actionLayout;
        this.actionTextOne = actionTextOne;
        this.actionTextTwo = actionTextTwo;
        this.actionTextThree = actionTextThree;
        this.actionTextFour = actionTextFour;
        this.actionIcon = actionIcon;
        this.actionTextFive = actionTextFive;
        this.actionTextSix = actionTextSix;
    }
}
