/*
 * Typed holder for an app bar list screen's views: an app bar, an image, a recycler list, title
 * and subtitle texts, and a sub toolbar. It also has a FreeTrialViewModel variable. The
 * constructor hands in the view references once and they stay fixed, while the view model field is
 * mutable and has no setter declared here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.account.dialog.FreeTrialViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class AppBarListBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final ImageView imageView;
   public final RecyclerView recyclerView;
   public final IOTextView titleView;
   public final IOTextView subtitleView;
   public final IOSubToolBarV2View toolbar;
   public FreeTrialViewModel dialog;

   /**
    * Passes the binding component, root view and observable field count to ViewDataBinding first,
    * then stores each child view in its matching final field.
    */
   public AppBarListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ImageView imageView, RecyclerView recyclerView, IOTextView titleView, IOTextView subtitleView, IOSubToolBarV2View toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.appBar = appBar;
      this.imageView = imageView;
      this.recyclerView = recyclerView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.toolbar = toolbar;
   }
}
