/*
 * Binding base for a ConstraintLayout with title and subtitle texts. It declares no variables, so
 * it only exposes its three views. Its static inflate methods create the concrete binding from the
 * constraint text layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class ConstraintTextBinding2 extends ViewDataBinding {
   public final ConstraintLayout rootLayout;
   public final IOTextView titleView;
   public final IOTextView subtitleView;

   public ConstraintTextBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, IOTextView titleView, IOTextView subtitleView) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   /**
    * Delegates to the four-argument overload with a null binding component.
    */
   public static ConstraintTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * The cast requires the layout's generated binding to extend this class. As in LayoutInflater,
    * attachToRoot decides whether the view is added to root.
    */
   public static ConstraintTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (ConstraintTextBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.CONSTRAINT_TEXT, root, attachToRoot, bindingComponent);
   }
}
