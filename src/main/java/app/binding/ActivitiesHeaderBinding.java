/*
 * Binding base for the activities header layout. It holds an ActivitiesHeaderWidget and a
 * ResultListener as public fields. Its static inflate methods build the concrete binding from the
 * layout resource, and the concrete binding implements setHeader.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.widget.common.ActivitiesHeaderWidget;

public abstract class ActivitiesHeaderBinding extends ViewDataBinding {
   public ActivitiesHeaderWidget header;
   public ResultListener item;

   public ActivitiesHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   /**
    * Only header has an abstract setter here; item is a public field with no setter declared in
    * this class.
    */
   public abstract void setHeader(ActivitiesHeaderWidget header);

   public static ActivitiesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * The result of inflateInternal is cast to this type, so the layout resource must generate an
    * ActivitiesHeaderBinding subclass or the cast throws ClassCastException.
    */
   public static ActivitiesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (ActivitiesHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ACTIVITIES_HEADER, root, attachToRoot, bindingComponent);
   }
}
