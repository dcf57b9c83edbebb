package app.binding;

import android.view.View;

/**
 * Holds the views of the user OT screen: a calendar with its header, progress half circle, several
 * text and image views, a list under swipe refresh, plus its view model.
 */
public abstract class UserOtBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.LinearLayout linearLayout2;
    public final android.widget.ImageView imageView;
    public final me.obteno.io.scheduleV2.view.CalendarHeaderView headerView;
    public final android.widget.LinearLayout linearLayout3;
    public final com.kizitonwose.calendarview.CalendarView calendarView;
    public final android.widget.LinearLayout linearLayout4;
    public final me.obteno.io.custom.view.IOTextView textView;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final android.widget.LinearLayout linearLayout5;
    public final me.obteno.io.architecture.common.view.IOProgressHalfCircle progressCircle;
    public final android.widget.ImageView imageView2;
    public final android.widget.ImageView imageView3;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final android.widget.ImageView imageView4;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final me.obteno.io.custom.view.IOTextView textView4;
    public final android.widget.ImageView imageView5;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.LinearLayout linearLayout6;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView imageView6;
    public final android.widget.LinearLayout linearLayout7;
    public final android.widget.LinearLayout linearLayout8;
    public final me.obteno.io.custom.view.IOTextView textView5;
    // variables
    public me.obteno.io.architecture.users.detail.ot.UserOTViewModel viewModel;

    /**
     * Twenty-seven views are passed positionally; a subclass that maps them by index must keep
     * this exact order, or views are cast to the wrong field.
     */
    public UserOtBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout linearLayout
        , android.widget.LinearLayout linearLayout2
        , android.widget.ImageView imageView
        , me.obteno.io.scheduleV2.view.CalendarHeaderView headerView
        , android.widget.LinearLayout linearLayout3
        , com.kizitonwose.calendarview.CalendarView calendarView
        , android.widget.LinearLayout linearLayout4
        , me.obteno.io.custom.view.IOTextView textView
        , me.obteno.io.custom.view.IOTextView textView2
        , android.widget.LinearLayout linearLayout5
        , me.obteno.io.architecture.common.view.IOProgressHalfCircle progressCircle
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , android.widget.ImageView imageView4
        , me.obteno.io.custom.view.IOTextView textView3
        , me.obteno.io.custom.view.IOTextView textView4
        , android.widget.ImageView imageView5
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.LinearLayout linearLayout6
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView imageView6
        , android.widget.LinearLayout linearLayout7
        , android.widget.LinearLayout linearLayout8
        , me.obteno.io.custom.view.IOTextView textView5
    ) {
        // The base constructor records the observable slot count before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.imageView = imageView;
        this.headerView = headerView;
        this.linearLayout3 = linearLayout3;
        // The calendar is a third-party view kept here only as a reference; nothing in this class
        // configures it.
        this.calendarView = calendarView;
        this.linearLayout4 = linearLayout4;
        this.textView = textView;
        this.textView2 = textView2;
        this.linearLayout5 = linearLayout5;
        this.progressCircle = progressCircle;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.constraintLayout = constraintLayout;
        this.imageView4 = imageView4;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView5 = imageView5;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.linearLayout6 = linearLayout6;
        this.constraintLayout2 = constraintLayout2;
        this.frameLayout = frameLayout;
        this.imageView6 = imageView6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.textView5 = textView5;
    }

    /**
     * Returns null until a view model is assigned.
     */
    public me.obteno.io.architecture.users.detail.ot.UserOTViewModel getViewModel() {
        return viewModel;
    }
}
