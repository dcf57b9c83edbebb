package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.TargetData;

/**
 * Base binding for the leader target layout; the concrete subclass fills the two variables and
 * turns them into view updates.
 */
public abstract class TamLeaderTargetBinding extends ViewDataBinding {

  public TargetData targetData;

  public TAMLeaderMainViewModel viewModel;

  public TamLeaderTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                IOTextView actionText, IOTextView primaryText, ConstraintLayout contentLayout,
                                IOTextView secondaryText, IOTextView tertiaryText) {
    // The superclass must be set up before the view fields are stored, so the views are assigned
    // right after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.primaryText = primaryText;
    this.contentLayout = contentLayout;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  public abstract void setViewModel(TAMLeaderMainViewModel viewModel);

  public abstract void setTargetData(TargetData targetData);

  /**
   * Inflates with the default binding component by passing it as the component.
   */
  public static TamLeaderTargetBinding inflate(LayoutInflater inflater,
                                               ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and passed on when delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout through the given binding component.
   *
   * @param inflater         for the view binding
   * @param root             the root view
   * @param attachToRoot     whether to attach to root
   * @param bindingComponent for data binding
   */
  public static TamLeaderTargetBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object bindingComponent) {
    // The cast holds only while LayoutIds.tamLeaderTarget is bound to this class; pointing it at
    // another layout makes the cast fail at run time.
    return ((TamLeaderTargetBinding) (inflateInternal(inflater, R.layout.tamLeaderTarget,
            root, attachToRoot, bindingComponent)));
  }

  public final IOTextView actionText, primaryText, secondaryText, tertiaryText;
  public final ConstraintLayout contentLayout;
}
