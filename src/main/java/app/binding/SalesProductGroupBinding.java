/*
 * Abstract binding for a sales product-group screen. It holds 36 view references, spanning an app
 * bar, tab values, filter and sort areas, a recycler and a bottom bar, plus one
 * QuaveTraProductGroupViewModel. The constructor only stores the views it is given; it clears no
 * tags and schedules no binding. getVm is the only accessor and returns mVm as last assigned.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductGroupViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Silences lint's restricted-API check for this class.
 */
@SuppressLint("RestrictedApi")
public abstract class SalesProductGroupBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    /**
     * arrowIcon, arrowLayout and arrowValue are all IOTextView, neither an image nor a layout
     * container.
     */
    public final IOTextView arrowIcon;
    public final IOTextView arrowLayout;
    public final IOTextView arrowValue;
    public final ImageView brandIcon;
    public final IOTextView brandLabel;
    public final IOTextView brandName;
    public final IOTextView brandValue;
    public final IOTextView brandSubLabel;
    public final IOTextView brandSubValue;
    /**
     * Plain View references with no text or image API.
     */
    public final View center;
    public final View center1;
    public final ImageView chevronIcon;
    /**
     * chevronLayout and chevronValue are LinearLayout containers, while chevronIcon is an image
     * and chevronName is text.
     */
    public final LinearLayout chevronLayout;
    public final IOTextView chevronName;
    public final LinearLayout chevronValue;
    public final ImageView contentIcon;
    public final ConstraintLayout contentLayout;
    public final IOTextView content;
    public final IOTextView date;
    public final IOTextView dateText;
    public final IOTextView period;
    public final IOTextView message;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final IOTextView title;
    public final IRecyclerView recycler;
    /**
     * Three IOTextView fields whose names differ only by a numeric suffix. Keep them distinct when
     * passing constructor arguments.
     */
    public final IOTextView tabValue;
    public final IOTextView tabValue1;
    public final IOTextView tabValue11;
    public final ConstraintLayout filterLayout;
    public final ConstraintLayout sortLayout;
    public final IOSubToolBarV2View toolBar;
    public final ConstraintLayout bottomLayout;
    public final IOTextView nextText;
    public final FrameLayout overlayFrame;
    /**
     * This field is public, so it can be assigned with no notification. Nothing in this class
     * writes to it.
     */
    @Bindable
    public QuaveTraProductGroupViewModel mVm;

    /**
     * Thirty-six view arguments follow _localFieldCount in field order. Many share the IOTextView,
     * ImageView or ConstraintLayout type, so a swapped argument still compiles and only shows up
     * at run time.
     */
    public SalesProductGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppBarLayout appBar, IOTextView arrowIcon, IOTextView arrowLayout, IOTextView arrowValue, ImageView brandIcon, IOTextView brandLabel, IOTextView brandName, IOTextView brandValue, IOTextView brandSubLabel, IOTextView brandSubValue, View center, View center1,
                                       ImageView chevronIcon, LinearLayout chevronLayout, IOTextView chevronName, LinearLayout chevronValue, ImageView contentIcon, ConstraintLayout contentLayout, IOTextView content, IOTextView date, IOTextView dateText, IOTextView period, IOTextView message,
                                       ImageView leftImage, ImageView rightImage, IOTextView title, IRecyclerView recycler, IOTextView tabValue, IOTextView tabValue1, IOTextView tabValue11, ConstraintLayout filterLayout, ConstraintLayout sortLayout, IOSubToolBarV2View toolBar, ConstraintLayout bottomLayout, IOTextView nextText, FrameLayout overlayFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.arrowIcon = arrowIcon;
        this.arrowLayout = arrowLayout;
        this.arrowValue = arrowValue;
        this.brandIcon = brandIcon;
        this.brandLabel = brandLabel;
        this.brandName = brandName;
        this.brandValue = brandValue;
        this.brandSubLabel = brandSubLabel;
        this.brandSubValue = brandSubValue;
        this.center = center;
        this.center1 = center1;
        this.chevronIcon = chevronIcon;
        this.chevronLayout = chevronLayout;
        this.chevronName = chevronName;
        this.chevronValue = chevronValue;
        this.contentIcon = contentIcon;
        this.contentLayout = contentLayout;
        this.content = content;
        this.date = date;
        this.dateText = dateText;
        this.period = period;
        this.message = message;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.title = title;
        this.recycler = recycler;
        this.tabValue = tabValue;
        this.tabValue1 = tabValue1;
        this.tabValue11 = tabValue11;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.toolBar = toolBar;
        this.bottomLayout = bottomLayout;
        this.nextText = nextText;
        this.overlayFrame = overlayFrame;
    }

    @Nullable
    public QuaveTraProductGroupViewModel getVm() {
        // Returns null until something assigns mVm.
        return mVm;
    }
}
