package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.todo.staff.TodoStaffResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoStaffResultBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final IOTextView titleView;
   public final IOTextView subtitleView;
   public final ConstraintLayout headerLayout;
   public final FrameLayout contentFrame;
   public final NestedScrollView scrollView;
   public final IOTextView emptyView;
   public final IOFilterView filterView;
   public final FrameLayout listFrame;
   public final ConstraintLayout bottomLayout;
   /**
    * Typed as a plain View, so only View methods are available on it without a cast.
    */
   public final View divider;
   public final IOTextView statusView;
   public final CoordinatorLayout coordinator;
   /**
    * Typed as ViewTodoBinding rather than as a View subclass.
    */
   public final ViewTodoBinding actionButton;
   public final IOTextView countView;
   public final ImageView iconView;
   public final ImageView secondIconView;
   public final IProfileView profileView;
   public final ConstraintLayout footerLayout;
   /**
    * A ConstraintLayout Group applies visibility and elevation changes to the views it references
    * instead of laying out children of its own.
    */
   public final Group group;
   public final IOTextView nameView;
   public final IOTextView dateView;
   public final IOSubToolBarV2View toolbar;
   /**
    * Starts null, and this class never assigns it.
    */
   public TodoStaffResultViewModel viewModel;

   /**
    * All twenty-three views are passed positionally, so callers must keep this exact argument
    * order. Each view is stored unchanged after the superclass constructor.
    */
   public TodoStaffResultBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, IOTextView titleView, IOTextView subtitleView, ConstraintLayout headerLayout, FrameLayout contentFrame, NestedScrollView scrollView, IOTextView emptyView, IOFilterView filterView, FrameLayout listFrame, ConstraintLayout bottomLayout, View divider, IOTextView statusView, CoordinatorLayout coordinator, ViewTodoBinding actionButton, IOTextView countView, ImageView iconView, ImageView secondIconView, IProfileView profileView, ConstraintLayout footerLayout, Group group, IOTextView nameView, IOTextView dateView, IOSubToolBarV2View toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.appBar = appBar;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.headerLayout = headerLayout;
      this.contentFrame = contentFrame;
      this.scrollView = scrollView;
      this.emptyView = emptyView;
      this.filterView = filterView;
      this.listFrame = listFrame;
      this.bottomLayout = bottomLayout;
      this.divider = divider;
      this.statusView = statusView;
      this.coordinator = coordinator;
      this.actionButton = actionButton;
      this.countView = countView;
      this.iconView = iconView;
      this.secondIconView = secondIconView;
      this.profileView = profileView;
      this.footerLayout = footerLayout;
      this.group = group;
      this.nameView = nameView;
      this.dateView = dateView;
      this.toolbar = toolbar;
   }
}
