/*
 * Wraps an approval status card layout holding a profile view, a card and two text views, plus two
 * nullable bindable variables: a progress item and a result listener. The static inflate methods
 * create the binding from the layout resource, the three-argument form delegating to the
 * four-argument one with a null component. The setters for both variables are abstract, so a
 * concrete subclass decides how each value is stored; the getters only return what was stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.approval.ApprovalStatusProgressItem;
import me.obteno.io.custom.view.IOTextView;

public abstract class ProfileCardBinding2 extends androidx.databinding.ViewDataBinding {

  public final IOTextView infoText;
  public final IOTextView nameText;
  public final CardView cardView;
  public final me.obteno.io.scheduleV2.view.IProfileView profileView;



  /**
   * Parameters arrive in a different order from the field declarations; each is matched by name to
   * its field.
   */
  public ProfileCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      me.obteno.io.scheduleV2.view.IProfileView profileViewInput,
      CardView cardViewInput,me.obteno.io.custom.view.IOTextView nameTextInput,
      me.obteno.io.custom.view.IOTextView infoTextInput
                                ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileView = profileViewInput;
    this.cardView = cardViewInput;
    this.nameText = nameTextInput;
    this.infoText = infoTextInput;
  }
 


  public static ProfileCardBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The cast succeeds only if the binding created for that layout is this class or a subclass of
   * it; otherwise inflation throws ClassCastException.
   */
  public static ProfileCardBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Its own layout: profile_card (the alias profileCard) is ProfileCardBinding5's, which this
    // cast would not hold for.
    return (ProfileCardBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.zz_approval_status_card, root, attachToRoot, component);
  }


    @androidx.databinding.Bindable
    protected app.approval.ApprovalStatusProgressItem mProgress;

    public abstract void setProgress(@androidx.annotation.Nullable app.approval.ApprovalStatusProgressItem progress);

    @androidx.annotation.Nullable
    public app.approval.ApprovalStatusProgressItem getProgress() {
        return mProgress;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mItemViewModel;

    public abstract void setItemViewModel(@androidx.annotation.Nullable app.callbacks.ResultListener itemViewModel);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getItemViewModel() {
        return mItemViewModel;
    }
}
