package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionDetailViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoResultQuestionDetailBinding2 extends ViewDataBinding {
    public final IOTextView answerView;

    public final IRecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final FrameLayout bottomContainer;

    public final CoordinatorLayout coordinatorLayout;

    public final IOTextView deleteView;

    public final IOTextView cancelView;

    public final AppBarLayout appBar;

    public final IOTextView submitView;

    /**
     * Null until assigned, because the constructor leaves it unset.
     */
    public TodoResultQuestionDetailViewModel viewModel;

    public final FrameLayout topContainer;

    public final IOTextView subtitleView;

    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final IOEditText inputEdit;

    public final IOTextView commentLabel;

    public final IOTextView titleView;

    /**
     * Holds the input layout that wraps the comment field; inputEdit is stored separately, so both
     * references must come from the same layout.
     */
    public final IOTextInputLayout inputLayout;

    public final View divider;

    public final IOTextView questionView;

    public final ImageView iconView;

    /**
     * The views must be passed in this parameter order. Several IOTextView and FrameLayout
     * parameters share types, so a wrong order compiles but assigns views to the wrong fields.
     */
    public TodoResultQuestionDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView subtitleView, AppBarLayout appBar, ImageView iconView, IOTextView commentLabel, ImageView imageView, NestedScrollView scrollView, IOTextView questionView, IOTextView answerView, IOEditText inputEdit, ConstraintLayout rootLayout, FrameLayout topContainer, FrameLayout bottomContainer, CoordinatorLayout coordinatorLayout, IOTextInputLayout inputLayout, IRecyclerView recyclerView, IOTextView submitView, IOTextView cancelView, IOTextView deleteView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.appBar = appBar;
        this.iconView = iconView;
        this.commentLabel = commentLabel;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.questionView = questionView;
        this.answerView = answerView;
        this.inputEdit = inputEdit;
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.inputLayout = inputLayout;
        this.recyclerView = recyclerView;
        this.submitView = submitView;
        this.cancelView = cancelView;
        this.deleteView = deleteView;
        this.divider = divider;
    }

    /**
     * Returns the stored model as is, which may be null.
     */
    public TodoResultQuestionDetailViewModel getViewModel() {
        return viewModel;
    }
}
