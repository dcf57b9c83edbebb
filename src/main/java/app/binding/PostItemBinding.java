/*
 * Base binding for a post item layout whose two icon slots are themselves CollapsibleFormBinding
 * instances, alongside a plain view and three text views. It declares two bindable properties, a
 * schedule request and a result listener. Each has an abstract setter and a getter that returns
 * the stored field. Instances come from the static inflate methods using R.layout.postItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class PostItemBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a view, so the icon's own views are reached through it.
   */
  public final CollapsibleFormBinding leftIcon;

  public final CollapsibleFormBinding rightIcon;

  public final View view;

  public final IOTextView textView1;

  public final IOTextView textView2;

  public final IOTextView textView3;



  public PostItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsibleFormBinding leftIcon, CollapsibleFormBinding rightIcon, View view, IOTextView textView1, IOTextView textView2, IOTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.view = view;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Inflates with a null binding component.
   */
  public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  public static PostItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (PostItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.postItem, root, attachToRoot, component);
  }

    @androidx.databinding.Bindable
    protected app.approval.ApprovalScheduleRequest mSchedule;

    public abstract void setSchedule(@androidx.annotation.Nullable app.approval.ApprovalScheduleRequest schedule);

    @androidx.annotation.Nullable
    public app.approval.ApprovalScheduleRequest getSchedule() {
        // Null until the implementing setter stores a value; the setter's parameter is declared
        // nullable as well.
        return mSchedule;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mItem;

    public abstract void setItem(@androidx.annotation.Nullable app.callbacks.ResultListener item);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getItem() {
        // Null until the implementing setItem stores a value.
        return mItem;
    }
}
