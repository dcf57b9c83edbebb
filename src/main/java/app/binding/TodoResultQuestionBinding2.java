package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionChoiceViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoResultQuestionBinding2 extends ViewDataBinding {
   public final IOTextView titleView;
   public final ImageView iconView;
   public final IOTextView subtitleView;
   public final LinearLayout container;
   public final IRecyclerView recyclerView;
   public final IOSubToolBarV2View toolbar;
   /**
    * Public and mutable, and this class never assigns it, so it is null until set from outside.
    */
   public TodoResultQuestionChoiceViewModel mViewModel;

   public TodoResultQuestionBinding2(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, ImageView iconView, IOTextView subtitleView, LinearLayout container, IRecyclerView recyclerView, IOSubToolBarV2View toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.iconView = iconView;
      this.subtitleView = subtitleView;
      this.container = container;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }

   /**
    * Returns the current mViewModel without a null check.
    */
   public TodoResultQuestionChoiceViewModel getViewModel() {
      return this.mViewModel;
   }
}
