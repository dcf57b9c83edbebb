/*
 * Binds a history widget layout made of eight text views, three divider views, a profile view and
 * a content layout, and offers inflate factories that build it from R.layout.maternityHistory. A
 * ResultListener and a MaternityHistoryWidget are the bound values. Their setters are abstract, so
 * a concrete subclass decides how setting them refreshes the views. The shorter inflate passes a
 * null component to the longer one, which returns the cast result of inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.widget.maternity.MaternityHistoryWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class MaternityHistoryBinding extends ViewDataBinding {

  /**
   * Public and non-final; neither this field nor widget is written anywhere in this class.
   */
  public ResultListener viewModel;

  public MaternityHistoryWidget widget;

  public abstract void setViewModel(ResultListener viewModel);

  public abstract void setWidget(MaternityHistoryWidget widget);

  /**
   * The dividers sit between the text views in the parameter list. Putting a divider where a text
   * view goes fails to compile, since View is not an IOTextView. Swapping two text views, or two
   * dividers, compiles silently.
   */
  public MaternityHistoryBinding(Object bindingComponent, View root, int localFieldCount,
                                 IOTextView titleText, IOTextView firstText, IOTextView secondText,
                                 IOTextView thirdText, IOTextView fourthText, View dividerOne,
                                 IOTextView fifthText, View dividerTwo, IOTextView sixthText,
                                 View dividerThree, IOTextView seventhText, IProfileView profileView,
                                 ConstraintLayout contentLayout) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.dividerOne = dividerOne;
    this.fifthText = fifthText;
    this.dividerTwo = dividerTwo;
    this.sixthText = sixthText;
    this.dividerThree = dividerThree;
    this.seventhText = seventhText;
    this.profileView = profileView;
    this.contentLayout = contentLayout;
  }

  public static MaternityHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the layout through the given binding component.
   *
   * @param inflater         for the view binding
   * @param root             the root view
   * @param attachToRoot     whether to attach to root
   * @param bindingComponent for data binding
   */
  public static MaternityHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters. The cast needs the layout's binding to be this class or a subclass.
    return ((MaternityHistoryBinding) (inflateInternal(inflater, R.layout.maternityHistory,
            root, attachToRoot, bindingComponent)));
  }

  public final IOTextView titleText, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText, seventhText;
  public final View dividerOne, dividerTwo, dividerThree;
  public final IProfileView profileView;
  public final ConstraintLayout contentLayout;
}
