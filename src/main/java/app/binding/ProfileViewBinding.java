/*
 * Declares a binding type with three optional views and two variables, viewState and viewModel,
 * whose setters are left to a subclass. The constructor passes localFieldCount to ViewDataBinding
 * and stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.scheduleV2.view.IProfileView;
import app.model.UserSelectionSummary;

public abstract class ProfileViewBinding extends ViewDataBinding {

  // views
  @Nullable
  public final ImageView imageView;
  @Nullable
  public final TextView nameText;
  @Nullable
  public final IProfileView profileView;

  public ProfileViewBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageView, TextView nameText, IProfileView profileView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.nameText = nameText;
    this.profileView = profileView;
  }

  public abstract void setViewState(@Nullable ResultListener viewState);
  public abstract void setViewModel(@Nullable UserSelectionSummary viewModel);

  /**
   * Public fields for the two variables; this class never writes them.
   */
  public ResultListener viewState;
  public UserSelectionSummary viewModel;
}
