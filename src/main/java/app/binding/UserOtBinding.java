/*
 * Holds twenty-seven views of one screen: a CalendarHeaderView and a CalendarView, an
 * IRecyclerView and a SwipeRefreshLayout, an IOProgressHalfCircle, and ImageViews named top,
 * cancel, save, retry, delete and edit button. It also holds text views such as addButton,
 * headerTitle, subtitleView, errorText and secondaryText, and several linear, constraint and frame
 * layouts. A UserOTViewModel is kept in a public field and returned by getViewModel. The class is
 * abstract and only stores what it is given.
 */
package app.binding;

import android.view.View;

public abstract class UserOtBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.LinearLayout linearLayout2;
    public final android.widget.ImageView topButton;
    public final me.obteno.io.scheduleV2.view.CalendarHeaderView weekDaysView;
    public final android.widget.LinearLayout linearLayout3;
    /**
     * Held alongside weekDaysView, but this class does not link the two views in any way.
     */
    public final com.kizitonwose.calendarview.CalendarView calendarView;
    public final android.widget.LinearLayout linearLayout4;
    /**
     * addButton is an IOTextView, unlike the other button fields, which are ImageViews. Code that
     * treats all the buttons alike must allow for its different type.
     */
    public final me.obteno.io.custom.view.IOTextView addButton;
    public final me.obteno.io.custom.view.IOTextView headerTitle;
    public final android.widget.LinearLayout emptyView;
    public final me.obteno.io.architecture.common.view.IOProgressHalfCircle progressHalfCircle;
    public final android.widget.ImageView cancelButton;
    public final android.widget.ImageView saveButton;
    public final androidx.constraintlayout.widget.ConstraintLayout invertedView;
    public final android.widget.ImageView retryButton;
    public final me.obteno.io.custom.view.IOTextView subtitleView;
    public final me.obteno.io.custom.view.IOTextView errorText;
    public final android.widget.ImageView deleteButton;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.LinearLayout linearLayout6;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView editButton;
    /**
     * progressView is a LinearLayout and a separate field from progressHalfCircle, so changing one
     * does not affect the other unless the layout nests them.
     */
    public final android.widget.LinearLayout progressView;
    public final android.widget.LinearLayout linearLayout8;
    public final me.obteno.io.custom.view.IOTextView secondaryText;
    // variables
    public me.obteno.io.architecture.users.detail.ot.UserOTViewModel viewModel;

    /**
     * Takes twenty-seven positional arguments. The numbered layouts (linearLayout through
     * linearLayout8, skipping 5 and 7) and the many ImageViews share types, so only the argument
     * order maps each field to its view.
     */
    public UserOtBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout linearLayout
        , android.widget.LinearLayout linearLayout2
        , android.widget.ImageView topButton
        , me.obteno.io.scheduleV2.view.CalendarHeaderView weekDaysView
        , android.widget.LinearLayout linearLayout3
        , com.kizitonwose.calendarview.CalendarView calendarView
        , android.widget.LinearLayout linearLayout4
        , me.obteno.io.custom.view.IOTextView addButton
        , me.obteno.io.custom.view.IOTextView headerTitle
        , android.widget.LinearLayout emptyView
        , me.obteno.io.architecture.common.view.IOProgressHalfCircle progressHalfCircle
        , android.widget.ImageView cancelButton
        , android.widget.ImageView saveButton
        , androidx.constraintlayout.widget.ConstraintLayout invertedView
        , android.widget.ImageView retryButton
        , me.obteno.io.custom.view.IOTextView subtitleView
        , me.obteno.io.custom.view.IOTextView errorText
        , android.widget.ImageView deleteButton
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.LinearLayout linearLayout6
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView editButton
        , android.widget.LinearLayout progressView
        , android.widget.LinearLayout linearLayout8
        , me.obteno.io.custom.view.IOTextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.topButton = topButton;
        this.weekDaysView = weekDaysView;
        this.linearLayout3 = linearLayout3;
        this.calendarView = calendarView;
        this.linearLayout4 = linearLayout4;
        this.addButton = addButton;
        this.headerTitle = headerTitle;
        this.emptyView = emptyView;
        this.progressHalfCircle = progressHalfCircle;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.invertedView = invertedView;
        this.retryButton = retryButton;
        this.subtitleView = subtitleView;
        this.errorText = errorText;
        this.deleteButton = deleteButton;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.linearLayout6 = linearLayout6;
        this.constraintLayout2 = constraintLayout2;
        this.frameLayout = frameLayout;
        this.editButton = editButton;
        this.progressView = progressView;
        this.linearLayout8 = linearLayout8;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns viewModel unchanged, so the result is null until the field is assigned.
     */
    public me.obteno.io.architecture.users.detail.ot.UserOTViewModel getViewModel() {
        return viewModel;
    }
}
