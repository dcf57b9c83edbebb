/*
 * Holds non-null references to the views of a flexible work time screen. These include an app bar,
 * a calendar header and CalendarView, a nested scroll area, and left and right constraint blocks
 * with four directional icons. There are also start and end texts, two labels, a barrier, a
 * separator, a frame and a sub toolbar. A public bindable FlexibleWorkTimeViewModel sits
 * alongside, with no accessor declared in this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendarview.CalendarView;

import me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.CalendarHeaderView;

public abstract class FlexibleWorkTimeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CalendarHeaderView calendarHeader;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * CalendarView from the kizitonwose calendar library. This class only keeps the reference and
     * does no calendar setup.
     */
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final View divider;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final ConstraintLayout leftLayout;
    @NonNull
    public final ConstraintLayout rightLayout;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final ImageView iconTop;
    @NonNull
    public final ImageView iconBottom;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final IOSubToolBarV2View toolBar;
    @NonNull
    public final IOTextView textStart;
    @NonNull
    public final IOTextView textEnd;
    /**
     * A ConstraintLayout Barrier draws nothing. It takes its position from the furthest edge of
     * the views it references, so other views can align against whichever of them extends
     * furthest.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View separator;
    @NonNull
    public final IOTextView labelOne;
    @NonNull
    public final IOTextView labelTwo;
    @NonNull
    public final FrameLayout frame;

    @Bindable
    public FlexibleWorkTimeViewModel viewModel;

    /**
     * After the three ViewDataBinding arguments come 21 views, stored as final fields in exactly
     * the order passed. Same-typed arguments such as iconLeft and iconRight, or textStart and
     * textEnd, can be swapped without a compile error, which would bind the wrong view.
     */
    public FlexibleWorkTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CalendarHeaderView calendarHeader, LinearLayout contentLayout, CalendarView calendarView, View divider, IOTextView titleText, ConstraintLayout leftLayout, ConstraintLayout rightLayout, ImageView iconLeft, ImageView iconRight, ImageView iconTop, ImageView iconBottom, NestedScrollView scrollView, IOSubToolBarV2View toolBar, IOTextView textStart, IOTextView textEnd, Barrier barrier, View separator, IOTextView labelOne, IOTextView labelTwo, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.calendarHeader = calendarHeader;
        this.contentLayout = contentLayout;
        this.calendarView = calendarView;
        this.divider = divider;
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.scrollView = scrollView;
        this.toolBar = toolBar;
        this.textStart = textStart;
        this.textEnd = textEnd;
        this.barrier = barrier;
        this.separator = separator;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.frame = frame;
    }
}
