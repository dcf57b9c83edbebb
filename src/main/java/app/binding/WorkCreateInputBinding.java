/*
 * Binding base for a work creation input row with close and clear images and an IOEditText. It is
 * driven by a WorkCreateInputWidget variable set through an abstract setter. The three views are
 * fixed at construction, and the static inflate methods create the concrete binding from the work
 * create input layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget;
import me.obteno.io.custom.view.IOEditText;

public abstract class WorkCreateInputBinding extends ViewDataBinding {
   public final ImageView closeView;
   public final ImageView clearView;
   public final IOEditText editText;
   /**
    * Public and mutable next to setInputWidget, and null until assigned.
    */
   public WorkCreateInputWidget inputWidget;

   public WorkCreateInputBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeView, ImageView clearView, IOEditText editText) {
      super(bindingComponent, root, localFieldCount);
      this.closeView = closeView;
      this.clearView = clearView;
      this.editText = editText;
   }

   public abstract void setInputWidget(WorkCreateInputWidget inputWidget);

   /**
    * Delegates to the four-argument overload with a null binding component.
    */
   public static WorkCreateInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * The inflated binding is cast to this type, so the layout must generate a subclass of it.
    */
   public static WorkCreateInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (WorkCreateInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.WORK_CREATE_INPUT, root, attachToRoot, bindingComponent);
   }
}
