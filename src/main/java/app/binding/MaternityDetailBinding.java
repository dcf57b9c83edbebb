/*
 * Holds the views of a maternity detail screen: app bar, avatar, name and subtitle texts, header,
 * status text, profile view, list, coordinator, toolbar and a frame container. It also holds the
 * MaternityDetailViewModel the layout binds to. A subclass locates the twelve views and passes
 * them positionally to this constructor, which forwards the base arguments to ViewDataBinding. The
 * constructor then stores each view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.maternity.detail.MaternityDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class MaternityDetailBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView avatar;

    public final IOTextView nameText;

    public final LinearLayout headerLayout;

    public final IOTextView subtitleText;

    public final ConstraintLayout contentLayout;

    public final IOTextView statusText;

    public final IProfileView profileView;

    public final IRecyclerView recyclerView;

    public final CoordinatorLayout coordinator;

    public final IOSubToolBarV2View toolbar;

    public final FrameLayout container;

    /**
     * Stays null until assigned; getViewModel returns it as is.
     */
    public MaternityDetailViewModel viewModel;

    /**
     * Several parameters share a type (IOTextView appears three times), so swapping two of them
     * would still compile but bind the wrong views.
     */
    public MaternityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ImageView avatar, IOTextView nameText, LinearLayout headerLayout,
        IOTextView subtitleText, ConstraintLayout contentLayout, IOTextView statusText,
        IProfileView profileView, IRecyclerView recyclerView, CoordinatorLayout coordinator,
        IOSubToolBarV2View toolbar, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.avatar = avatar;
        this.nameText = nameText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.profileView = profileView;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * Returns the field without any null check, so callers get null before a view model has been
     * assigned.
     */
    public MaternityDetailViewModel getViewModel() {
        return viewModel;
    }
}
