/*
 * Binding base for a row with title, subtitle and value texts and a linear container. It is driven
 * by a TemplateEditTime info object and a ResultListener, each with an abstract setter that the
 * concrete binding implements. The static inflate methods create that binding from the text item
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.template.TemplateEditTime;
import me.obteno.io.custom.view.IOTextView;

public abstract class TextItemBinding extends ViewDataBinding {
   public final IOTextView titleView;
   public final LinearLayout container;
   public final IOTextView subtitleView;
   public final IOTextView valueView;
   /**
    * Both variables are public and non-final, and both start null.
    */
   public TemplateEditTime info;
   public ResultListener item;

   public TextItemBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, LinearLayout container, IOTextView subtitleView, IOTextView valueView) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.container = container;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
   }

   public abstract void setInfo(TemplateEditTime info);

   public abstract void setItem(ResultListener item);

   /**
    * Delegates to the four-argument overload with a null binding component.
    */
   public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   /**
    * The inflated binding is cast to this type, so the text item layout must generate a subclass
    * of it.
    */
   public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (TextItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.TEXT_ITEM, root, attachToRoot, bindingComponent);
   }
}
