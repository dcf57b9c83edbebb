/*
 * Base binding for a group selection row. It holds a text view, three image views and the selected
 * group item, with an abstract setter for that item and static inflation from
 * R.layout.documentGroupSelectItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment;

public abstract class DocumentGroupSelectBinding3 extends ViewDataBinding {
  public final TextView textView;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  /**
   * Public and null until something assigns it; the abstract setter is the declared way to set it.
   */
  public DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem selectedGroup;

  public DocumentGroupSelectBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ImageView imageView1, ImageView imageView2, ImageView imageView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  /**
   * Passes a null binding component to inflateWithComponent, so inflation proceeds with no
   * component; attachToRoot decides whether the new view joins root.
   */
  public static DocumentGroupSelectBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  public static DocumentGroupSelectBinding3 inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Throws ClassCastException if the binding built for this layout is not a
    // DocumentGroupSelectBinding3.
    return (DocumentGroupSelectBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.documentGroupSelectItem, root, attachToRoot, component);
  }

  public abstract void setSelectedGroup(DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem selectedGroup);}
