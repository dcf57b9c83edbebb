package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.TodoManagementFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoLeaderItemBinding extends ViewDataBinding {

    public final View bottomDivider;

    public final IOTextView count;

    public final IOTextView detail;

    public final IOTextView dueDate;

    public final IOTextView extra;

    public final View highlight;

    public final ImageView icon;

    public final IOTextView label;

    public final IProfileView profileView;

    public final ConstraintLayout rootContainer;
  /**
   * A boxed Boolean, so it can be null as well as true or false; nothing in this class sets it.
   */
  public Boolean mSelected;

  /**
   * Nothing in this class writes it; it holds whatever an implementation of setItem stores.
   */
  public TodoManagementFragment.TodoTemplateAdapter.TodoTemplateItem mItem;

  /**
   * Nothing in this class writes it; setViewModel and setListener leave storing it to the
   * implementation.
   */
  public ResultListener mViewModel;

  /**
   * Fifteen views arrive in layout order. Neighbouring parameters often share a type: the View
   * dividers, status bar and highlight, and the IOTextView texts. The compiler therefore cannot
   * catch a swapped pair.
   */
  public TodoLeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView title, View topDivider, IOTextView subtitle, IProfileView profileView,
      ImageView icon, ConstraintLayout rootContainer, View bottomDivider, IOTextView dueDate,
      View statusBar, View highlight, IOTextView label, IOTextView detail, IOTextView extra,
      IOTextView count, IOTextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.topDivider = topDivider;
    this.subtitle = subtitle;
    this.profileView = profileView;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.bottomDivider = bottomDivider;
    this.dueDate = dueDate;
    this.statusBar = statusBar;
    this.highlight = highlight;
    this.label = label;
    this.detail = detail;
    this.extra = extra;
    this.count = count;
    this.status = status;
  }

  public abstract void setViewModel(ResultListener viewModel);

  /**
   * Abstract; the concrete subclass decides how the item reaches the row's views.
   */
  public abstract void setItem(
      TodoManagementFragment.TodoTemplateAdapter.TodoTemplateItem item);

  /**
   * Inflates with the default binding component, passing it as the component to the
   * four-argument overload.
   */
  public static TodoLeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The looked-up default component is handed on so this overload keeps the default-component
    // behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TodoLeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ((TodoLeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.todo_leader_item, root, attachToRoot, component));
  }

  /**
   * Declared after the constructor, but still final and assigned only there.
   */
  public final IOTextView status;

  public final View statusBar;

  public final IOTextView subtitle;

  public final IOTextView title;

  public final View topDivider;

    /** The row's click listener, as the template list adapter hands it over when it inflates the row: the row's view model. */
    public void setListener(@androidx.annotation.Nullable app.callbacks.ResultListener listener) {
        // Delegates entirely, so a null listener reaches setViewModel unchanged.
        setViewModel(listener);
    }
}
