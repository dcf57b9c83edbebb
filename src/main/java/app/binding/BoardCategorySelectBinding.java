/*
 * Typed holder for a board category selection screen. It holds header texts and an icon, a list, a
 * search layout with its edit box, an empty layout, a close image, and a container with name and
 * date texts, plus a BoardCategorySelectViewModel. The constructor fixes every view reference
 * once. The view model is a public mutable field with no setter declared here, so it is read and
 * written as a plain field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.category.BoardCategorySelectViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardCategorySelectBinding extends ViewDataBinding {
   public final IOTextView titleView;
   public final IOTextView subtitleView;
   public final ImageView iconView;
   public final IRecyclerView recyclerView;
   public final ConstraintLayout searchLayout;
   public final IOEditText searchView;
   public final ConstraintLayout emptyLayout;
   public final ImageView closeView;
   public final LinearLayout container;
   public final IOTextView nameView;
   public final IOTextView dateView;
   /**
    * Starts null, and this class never assigns it.
    */
   public BoardCategorySelectViewModel viewModel;

   /**
    * The superclass constructor runs first, then the eleven view arguments are stored exactly as
    * passed, with no null checks.
    */
   public BoardCategorySelectBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, IOTextView subtitleView, ImageView iconView, IRecyclerView recyclerView, ConstraintLayout searchLayout, IOEditText searchView, ConstraintLayout emptyLayout, ImageView closeView, LinearLayout container, IOTextView nameView, IOTextView dateView) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.iconView = iconView;
      this.recyclerView = recyclerView;
      this.searchLayout = searchLayout;
      this.searchView = searchView;
      this.emptyLayout = emptyLayout;
      this.closeView = closeView;
      this.container = container;
      this.nameView = nameView;
      this.dateView = dateView;
   }
}
