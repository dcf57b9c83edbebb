package app.binding;

import android.view.View;

public abstract class TodoManagementBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.ImageView backImage;
    public final me.obteno.io.custom.view.IOTextView textView1;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final me.obteno.io.custom.view.IOTextView textView4;
    public final me.obteno.io.custom.view.IOTextView textView5;
    public final me.obteno.io.custom.view.IOTextView textView6;
    public final me.obteno.io.custom.view.IOTextView textView7;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * divider is the ninth argument, but divider2 and divider3 are the last two.
     */
    public final android.view.View divider;
    public final android.view.View divider2;
    public final android.view.View divider3;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout layout1;
    public final androidx.constraintlayout.widget.ConstraintLayout layout2;
    public final androidx.constraintlayout.widget.ConstraintLayout layout3;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    /**
     * The template contents and info views are typed with the project's own view classes, so their
     * methods are reachable without casting.
     */
    public final me.obteno.io.architecture.todo.view.ViewTodoTemplateContents templateContents;
    public final me.obteno.io.architecture.todo.view.ViewTodoTemplateInfo templateInfo;
    public final me.obteno.io.architecture.common.filter.IOFilterView filterView;
    /**
     * profile1 and profile2 are arguments 18 and 20, each following a text view (textView4 and
     * textView5).
     */
    public final me.obteno.io.scheduleV2.view.IProfileView profile1;
    public final me.obteno.io.scheduleV2.view.IProfileView profile2;
    // variables
    public me.obteno.io.architecture.todo.leader.TodoManagementDetailViewModel mViewModel;

    /**
     * The parameter order is the wiring contract. The app bar, back image and title come first,
     * then the template contents, the header layout and the filter-row texts. The coordinator
     * appears twelfth, and the toolbar only twenty-second, after the recycler view. Many
     * neighbours share IOTextView, ConstraintLayout, View or IProfileView, so swapping two of them
     * compiles but binds the wrong view.
     */
    public TodoManagementBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView backImage
        , me.obteno.io.custom.view.IOTextView titleText
        , me.obteno.io.architecture.todo.view.ViewTodoTemplateContents templateContents
        , android.widget.LinearLayout headerLayout
        , me.obteno.io.custom.view.IOTextView textView1
        , me.obteno.io.architecture.common.filter.IOFilterView filterView
        , me.obteno.io.custom.view.IOTextView textView2
        , android.view.View divider
        , me.obteno.io.custom.view.IOTextView textView3
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , androidx.constraintlayout.widget.ConstraintLayout layout1
        , androidx.constraintlayout.widget.ConstraintLayout layout2
        , androidx.constraintlayout.widget.ConstraintLayout layout3
        , me.obteno.io.architecture.todo.view.ViewTodoTemplateInfo templateInfo
        , me.obteno.io.custom.view.IOTextView textView4
        , me.obteno.io.scheduleV2.view.IProfileView profile1
        , me.obteno.io.custom.view.IOTextView textView5
        , me.obteno.io.scheduleV2.view.IProfileView profile2
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
        , me.obteno.io.custom.view.IOTextView textView6
        , me.obteno.io.custom.view.IOTextView textView7
        , android.view.View divider2
        , android.view.View divider3
        ) {
        // The base constructor runs before these assignments, so no view field is set while it
        // executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backImage = backImage;
        this.titleText = titleText;
        this.templateContents = templateContents;
        this.headerLayout = headerLayout;
        this.textView1 = textView1;
        this.filterView = filterView;
        this.textView2 = textView2;
        this.divider = divider;
        this.textView3 = textView3;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.templateInfo = templateInfo;
        this.textView4 = textView4;
        this.profile1 = profile1;
        this.textView5 = textView5;
        this.profile2 = profile2;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }
    //getters
    public me.obteno.io.architecture.todo.leader.TodoManagementDetailViewModel getViewModel() {
        // Null until something assigns mViewModel; no setter is declared here.
        return mViewModel;
    }

}
