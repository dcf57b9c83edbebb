/*
 * Abstract data binding for a layout with six image views, six text views, two ConstraintLayout
 * panels and a root view. It is bound to one YNCheckDirectionWidget through the abstract
 * setCheckDirection. inflate builds everything from R.layout.ynCheckDirection.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class YNCheckDirectionBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A plain View field named root, filled from the constructor; it is separate from the _root
   * parameter handed to the base class.
   */
  public final View root;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final ImageView imageThird;

  public final ImageView imageFourth;

  public final ImageView imageFifth;

  public final ImageView imageSixth;

  public final IOTextView textFirst;

  public final IOTextView textSecond;

  public final IOTextView textThird;

  public final IOTextView textFourth;

  public final IOTextView textFifth;

  public final IOTextView textSixth;

  public final ConstraintLayout panelFirst;

  public final ConstraintLayout panelSecond;

  @Bindable
  public YNCheckDirectionWidget mCheckDirection;

  public YNCheckDirectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      ImageView imageFourth, ImageView imageFifth, ImageView imageSixth, IOTextView textFirst,
      IOTextView textSecond, IOTextView textThird, IOTextView textFourth, IOTextView textFifth,
      IOTextView textSixth, ConstraintLayout panelFirst, ConstraintLayout panelSecond) {
    // The base constructor runs first with _root and _localFieldCount, and then fifteen views are
    // stored. Twelve of them arrive as two runs of six same-typed parameters, so a caller that
    // shifts one argument still compiles but binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.panelFirst = panelFirst;
    this.panelSecond = panelSecond;
  }

  public abstract void setCheckDirection(@Nullable YNCheckDirectionWidget checkDirection);

  @NonNull
  public static YNCheckDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static YNCheckDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component through unchanged. The result is cast from ViewDataBinding, which fails
    // if R.layout.ynCheckDirection resolves to another binding class.
    return (YNCheckDirectionBinding) inflateInternal(inflater, R.layout.ynCheckDirection, root, attachToRoot, component);
  }
}
