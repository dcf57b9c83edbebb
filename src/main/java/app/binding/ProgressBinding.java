/*
 * Abstract binding for an item_progress_section row. The constructor stores an icon, an
 * IOProgressCircle2 and four texts for count, target, percent and total. The row's data arrives
 * through setProgressSection and setListener, which a subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOProgressCircle2;
import me.obteno.io.custom.view.IOTextView;
import app.data.state.ProgressSection;

public abstract class ProgressBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView icon;

  public final IOProgressCircle2 progressCircle;

  public final IOTextView countText;

  public final IOTextView targetText;

  public final IOTextView percentText;

  public final IOTextView totalText;

  public ProgressSection mProgressSection;

  /**
   * Holds a ResultListener; the abstract setter for the row's listener is named setListener, while
   * this field is named mPresenter.
   */
  public ResultListener mPresenter;

  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, IOProgressCircle2 progressCircle, IOTextView countText,
      IOTextView targetText, IOTextView percentText, IOTextView totalText) {
    // The four IOTextView parameters share a type, so their order decides which text view each
    // field gets.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progressCircle = progressCircle;
    this.countText = countText;
    this.targetText = targetText;
    this.percentText = percentText;
    this.totalText = totalText;
  }

  public abstract void setProgressSection(ProgressSection progressSection);

  public abstract void setListener(ResultListener presenter);

  public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is discarded, and null is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_progress_section, root, attachToRoot, component);
  }
}
