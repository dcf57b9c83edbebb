/*
 * Declares the views of a statistics card and the two variables it binds. There is a header with
 * an icon, title, subtitle and badge, then four sections, each with a layout, icon, title and
 * subtitle; the fourth also has a caption. Subclasses supply the views through the constructor and
 * implement setViewModel and setPresenter for the viewModel and presenter fields. inflate returns
 * the binding of the inflated layout, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.data.state.WorkplaceStatsSection;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public abstract class FeatureItemBinding extends ViewDataBinding {

    /**
     * Not final and not set by this class, so it stays null until subclass code assigns it.
     */
    public ResultListener presenter;
    public WorkplaceStatsSection viewModel;
    public final ImageView actionIcon;
    public final IOTextView actionSubtitle;
    public final ConstraintLayout actionLayout;
    public final IOTextView actionTitle;
    public final ImageView badgeIcon;
    public final ImageView fourthIcon;
    public final IOTextView fourthCaption;
    public final ConstraintLayout fourthLayout;
    public final IOTextView fourthSubtitle;
    public final IOTextView fourthTitle;
    public final ImageView icon;
    public final ImageView secondIcon;
    public final ConstraintLayout secondLayout;
    public final IOTextView secondSubtitle;
    public final IOTextView secondTitle;
    public final ImageView thirdIcon;
    public final ConstraintLayout thirdLayout;
    public final IOTextView thirdSubtitle;
    public final IOTextView thirdTitle;
    public final ConstraintLayout rootLayout;
    public final IOTextView subtitleText;
    public final IOTextView titleText;

    /**
     * Arguments are matched by position: the header views come first, then the action, second,
     * third and fourth sections in turn. Many arguments share a type, so a swapped pair compiles
     * but binds the wrong view.
     */
    public FeatureItemBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ImageView icon
        , IOTextView titleText
        , IOTextView subtitleText
        , ImageView badgeIcon
        , ConstraintLayout actionLayout
        , ImageView actionIcon
        , IOTextView actionTitle
        , IOTextView actionSubtitle
        , ConstraintLayout secondLayout
        , ImageView secondIcon
        , IOTextView secondTitle
        , IOTextView secondSubtitle
        , ConstraintLayout thirdLayout
        , ImageView thirdIcon
        , IOTextView thirdTitle
        , IOTextView thirdSubtitle
        , ConstraintLayout fourthLayout
        , ImageView fourthIcon
        , IOTextView fourthTitle
        , IOTextView fourthSubtitle
        , IOTextView fourthCaption
    ) {
        // localFieldCount is passed up unchanged and sizes the base class's table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.actionIcon = actionIcon;
        this.actionSubtitle = actionSubtitle;
        this.actionLayout = actionLayout;
        this.actionTitle = actionTitle;
        this.badgeIcon = badgeIcon;
        this.fourthIcon = fourthIcon;
        this.fourthCaption = fourthCaption;
        this.fourthLayout = fourthLayout;
        this.fourthSubtitle = fourthSubtitle;
        this.fourthTitle = fourthTitle;
        this.icon = icon;
        this.secondIcon = secondIcon;
        this.secondLayout = secondLayout;
        this.secondSubtitle = secondSubtitle;
        this.secondTitle = secondTitle;
        this.thirdIcon = thirdIcon;
        this.thirdLayout = thirdLayout;
        this.thirdSubtitle = thirdSubtitle;
        this.thirdTitle = thirdTitle;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Abstract, so how the section model reaches the views is left to the subclass.
     */
    public abstract void setViewModel(WorkplaceStatsSection viewModel);

    /**
     * Abstract like setViewModel; this class fixes only the listener type.
     */
    public abstract void setPresenter(ResultListener presenter);

    public static FeatureItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Its result is unused; null is passed on as the binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static FeatureItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Its own layout: feature_item is the leader home's failed-card row (FeatureItemBinding6),
        // which this cast would not hold for.
        return (FeatureItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zz_attendance_stats_item, root, attachToRoot, bindingComponent);
    }
}
