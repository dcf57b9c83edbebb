package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.R;
import leader.status.LeaderMainStatus;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Base binding for the zz_ot_leader_profile layout (the overtime leader list's staff row), fed a LeaderMainStatus and the list's ResultListener.
 */
public abstract class ProfileBinding4 extends ViewDataBinding {

  public final LinearLayout actionContainer;

  public final LinearLayout infoContainer;

  public final IOTextView nameText;

  public final IProfileView profileView;

  public final IOTextView statusText;

  public LeaderMainStatus mProfileItem;

  public ResultListener mViewModel;

  /**
   * The view parameters are not in field declaration order; callers must pass them in this order.
   */
  public ProfileBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView nameText, IProfileView profileView, LinearLayout infoContainer,
      IOTextView statusText, LinearLayout actionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.profileView = profileView;
    this.infoContainer = infoContainer;
    this.statusText = statusText;
    this.actionContainer = actionContainer;
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static ProfileBinding4 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Return value is discarded; inflation uses a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static ProfileBinding4 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    return (ProfileBinding4)inflateInternal(inflater, R.layout.zz_ot_leader_profile, root, attachToRoot, _bindingComponent);
  }

  public abstract void setProfileItem(LeaderMainStatus ProfileItem);

  public abstract void setViewModel(ResultListener ViewModel);
}
