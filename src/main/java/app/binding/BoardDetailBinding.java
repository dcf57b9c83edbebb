/*
 * Typed holder for a board detail screen. It holds an app bar, a cover image, a title, an avatar
 * and name, a more image, content and footer layouts, count and date texts, and a list. View
 * references are fixed at construction. The BoardDetailViewModel sits in mViewModel, which
 * getViewModel reads back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.board.detail.BoardDetailViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardDetailBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final ImageView coverView;
   public final IOTextView titleView;
   public final ImageView avatarView;
   public final IOTextView nameView;
   public final ImageView moreView;
   public final ConstraintLayout contentLayout;
   public final LinearLayout footerLayout;
   public final IOTextView countView;
   public final IOTextView dateView;
   public final IRecyclerView recyclerView;
   /**
    * Mutable and public, and nothing in this class assigns it, so it stays null until set from
    * outside.
    */
   public BoardDetailViewModel mViewModel;

   /**
    * Java requires the ViewDataBinding constructor to run before the eleven view fields are
    * assigned.
    */
   public BoardDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ImageView coverView, IOTextView titleView, ImageView avatarView, IOTextView nameView, ImageView moreView, ConstraintLayout contentLayout, LinearLayout footerLayout, IOTextView countView, IOTextView dateView, IRecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.appBar = appBar;
      this.coverView = coverView;
      this.titleView = titleView;
      this.avatarView = avatarView;
      this.nameView = nameView;
      this.moreView = moreView;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
      this.countView = countView;
      this.dateView = dateView;
      this.recyclerView = recyclerView;
   }

   /**
    * Returns mViewModel as it stands, which is null before any assignment.
    */
   public BoardDetailViewModel getViewModel() {
      return this.mViewModel;
   }
}
