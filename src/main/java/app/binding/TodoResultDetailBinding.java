package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.todo.leader.TodoResultDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoResultDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView dateText;
    @NonNull
    public final IOTextView statusText;
    @NonNull
    public final IOTextView noteText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final IOTextView summaryText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final IOTextView headerText;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final IProfileView profileView;
    /**
     * Held without an adapter, since none is attached in this class.
     */
    @NonNull
    public final IRecyclerView questionList;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final IOTextView labelOne;
    @NonNull
    public final IOTextView labelTwo;
    @NonNull
    public final IOSubToolBarV2View toolBar;

    @Bindable
    public TodoResultDetailViewModel viewModel;

    /**
     * 19 views follow the three ViewDataBinding arguments and fill the fields in the same order.
     * There are eight IOTextView parameters, so swapping, for example, dateText and statusText
     * compiles but binds the wrong view.
     */
    public TodoResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, IOTextView titleText, IOTextView dateText, IOTextView statusText, IOTextView noteText, ConstraintLayout contentLayout, IOTextView summaryText, CoordinatorLayout coordinatorLayout, LinearLayout listLayout, IOTextView headerText, ImageView iconOne, ImageView iconTwo, IProfileView profileView, IRecyclerView questionList, ConstraintLayout bottomLayout, FrameLayout frame, IOTextView labelOne, IOTextView labelTwo, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.contentLayout = contentLayout;
        this.summaryText = summaryText;
        this.coordinatorLayout = coordinatorLayout;
        this.listLayout = listLayout;
        this.headerText = headerText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.profileView = profileView;
        this.questionList = questionList;
        this.bottomLayout = bottomLayout;
        this.frame = frame;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.toolBar = toolBar;
    }

    /**
     * Returns viewModel as stored. It is null until assigned.
     */
    @Nullable
    public TodoResultDetailViewModel getViewModel() {
        return viewModel;
    }
}
