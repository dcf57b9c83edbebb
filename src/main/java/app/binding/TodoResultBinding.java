package app.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.todo.leader.TodoResultViewModel;
import me.obteno.io.custom.view.IOChipLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Silences lint's restricted-API check for this class.
 */
@SuppressLint("RestrictedApi")
public abstract class TodoResultBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout field named root. It is stored separately from the _root view handed to
     * ViewDataBinding.
     */
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final ImageView backIcon;
    /**
     * completeCircle and confirmCircle are both IOProgressHalfCircle gauges rather than plain
     * views.
     */
    public final IOProgressHalfCircle completeCircle;
    public final IOTextView completePercentText;
    public final IOProgressHalfCircle confirmCircle;
    public final IOTextView confirmPercentText;
    public final ConstraintLayout layout1;
    /**
     * Named layout but typed IOChipLayout, unlike layout1, layout2 and layout3, which are
     * ConstraintLayouts.
     */
    public final IOChipLayout layout;
    public final IOTextView titleText;
    public final HorizontalScrollView scroll;
    public final IOTextView completeTitleText;
    public final ConstraintLayout bar;
    public final ConstraintLayout layout3;
    /**
     * chart and chart2 are separate MPAndroidChart BarChart instances.
     */
    public final BarChart chart;
    public final ConstraintLayout layout2;
    public final ImageView arrowIcon;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The main layout is a MotionLayout, not a ConstraintLayout like the other layout fields.
     */
    public final MotionLayout mainLayout;
    /**
     * Typed ViewTodoBinding rather than a View, so it is held as a binding object.
     */
    public final ViewTodoBinding itemWeek1;
    public final IOTextView text;
    public final BarChart chart2;
    public final LinearLayout legendLayout;
    public final FrameLayout fragment;
    public final IOSubToolBarV2View toolBar;
    public final TabLayout tabLayout;
    public final IOTextView completeCountText;
    public final IOTextView confirmCountText;
    public final IOTextView inspectCountText;
    public final IOTextView completeTitleText3;
    public final ImageView infoIcon;
    public final IOTextView infoText;
    /**
     * Assigning it directly sends no property change and requests no rebind.
     */
    @Bindable
    public TodoResultViewModel mVm;

    /**
     * Arguments must follow the declared order. Many share the IOTextView, ConstraintLayout or
     * ImageView type, so a swap compiles without warning.
     */
    public TodoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout root, AppBarLayout appBar, ImageView backIcon,
                                IOProgressHalfCircle completeCircle, IOTextView completePercentText,
                                IOProgressHalfCircle confirmCircle, IOTextView confirmPercentText,
                                ConstraintLayout layout1, IOChipLayout layout, IOTextView titleText,
                                HorizontalScrollView scroll, IOTextView completeTitleText,
                                ConstraintLayout bar, ConstraintLayout layout3, BarChart chart,
                                ConstraintLayout layout2, ImageView arrowIcon,
                                CoordinatorLayout coordinatorLayout, MotionLayout mainLayout,
                                ViewTodoBinding itemWeek1, IOTextView text, BarChart chart2,
                                LinearLayout legendLayout, FrameLayout fragment,
                                IOSubToolBarV2View toolBar, TabLayout tabLayout,
                                IOTextView completeCountText, IOTextView confirmCountText,
                                IOTextView inspectCountText, IOTextView completeTitleText3,
                                ImageView infoIcon, IOTextView infoText) {
        // Only the field count goes to ViewDataBinding; the views are kept solely in the fields
        // below.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.appBar = appBar;
        this.backIcon = backIcon;
        this.completeCircle = completeCircle;
        this.completePercentText = completePercentText;
        this.confirmCircle = confirmCircle;
        this.confirmPercentText = confirmPercentText;
        this.layout1 = layout1;
        this.layout = layout;
        this.titleText = titleText;
        this.scroll = scroll;
        this.completeTitleText = completeTitleText;
        this.bar = bar;
        this.layout3 = layout3;
        this.chart = chart;
        this.layout2 = layout2;
        this.arrowIcon = arrowIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.mainLayout = mainLayout;
        this.itemWeek1 = itemWeek1;
        this.text = text;
        this.chart2 = chart2;
        this.legendLayout = legendLayout;
        this.fragment = fragment;
        this.toolBar = toolBar;
        this.tabLayout = tabLayout;
        this.completeCountText = completeCountText;
        this.confirmCountText = confirmCountText;
        this.inspectCountText = inspectCountText;
        this.completeTitleText3 = completeTitleText3;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
    }
}
