/*
 * Binds a group row (avatar, check box, icon and text laid out in a ConstraintLayout with a
 * barrier) to a GroupData item and a selection flag. It inflates the groupItem layout. The setters
 * are abstract, so rebinding on change is up to the concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public abstract class GroupItemBinding11 extends ViewDataBinding {

  public final ImageView avatar;

  public final IOCheckBox checkBox;

  public final Barrier barrier;

  public final ConstraintLayout layout;

  public final ImageView icon;

  public final IOTextView text;

  /**
   * A boxed Boolean, so besides true and false it can hold null, which setSelected also accepts.
   */
  public Boolean selected;

  public GroupData groupData;

  /**
   * Stores the six views after the base class call; the barrier is kept as a field even though it
   * draws nothing itself.
   */
  public GroupItemBinding11(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, IOCheckBox checkBox, Barrier barrier, ConstraintLayout layout,
      ImageView icon, IOTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.barrier = barrier;
    this.layout = layout;
    this.icon = icon;
    this.text = text;
  }

  public abstract void setGroupData(@Nullable GroupData groupData);

  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static GroupItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and inflation goes on with that component.
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupItemBinding11 inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates groupItem with whatever component inflate supplied; root and attachToRoot decide
    // whether the row is added to a parent right away.
    return ViewDataBinding.inflateInternal(inflater, R.layout.groupItem, root, attachToRoot, component);
  }
}
