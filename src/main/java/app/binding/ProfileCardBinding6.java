/*
 * Abstract binding for the profile card layout. It stores the profile, card, name and role views
 * given to its constructor and inflates item_profile_card through the data binding library. A
 * nullable approval status and result listener are set through abstract setters and read through
 * plain getters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.approval.ApprovalStatusLegacy;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class ProfileCardBinding6 extends androidx.databinding.ViewDataBinding {

  public final IProfileView profileView;

  public final CardView card;

  public final IOTextView nameText;

  public final IOTextView roleText;



  /**
   * Each view is assigned from the argument in the same position, so a subclass must pass them in
   * this order.
   */
  public ProfileCardBinding6(Object bindingComponent,
      android.view.View view, int localFieldCount, IProfileView profileView,
      CardView card,
      IOTextView nameText,
      IOTextView roleText) {
    super(bindingComponent, view, localFieldCount);
    this.profileView = profileView;
    this.card = card;
    this.nameText = nameText;
    this.roleText = roleText;
  }


  public static ProfileCardBinding6 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflation proceeds with the looked-up default component.
    return inflate(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ProfileCardBinding6 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ProfileCardBinding6)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_card, root, attachToRoot, bindingComponent);
  }

    @androidx.databinding.Bindable
    protected app.approval.ApprovalStatusLegacy mStatus;

    public abstract void setStatus(@androidx.annotation.Nullable app.approval.ApprovalStatusLegacy status);

    @androidx.annotation.Nullable
    public app.approval.ApprovalStatusLegacy getStatus() {
        return mStatus;
    }

    /**
     * Same pattern as mStatus, for the listener passed to setFeature.
     */
    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mFeature;

    public abstract void setFeature(@androidx.annotation.Nullable app.callbacks.ResultListener feature);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getFeature() {
        return mFeature;
    }
}
