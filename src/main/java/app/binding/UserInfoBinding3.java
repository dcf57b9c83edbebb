/*
 * Binds a member row with an avatar, a profile view, and name and role text to three variables. A
 * legacy user is drawn into the profile view, a MemberInfo view model supplies the texts and
 * enabled states, and a ResultListener is invoked when the avatar is tapped. Each setter stores
 * its variable, sets a dirty bit and requests a rebind; executeBindings refreshes only the views
 * tied to the bits that changed. onClick sends the current view model, not the user, to the
 * listener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;

public class UserInfoBinding3 extends ProfileBinding8 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the content layout is found by id, into slot 5; the avatar, the profile view, the
        // name, the role and the root come from binding tags.
        viewsWithIds.put(me.obteno.io.R.id.content_layout, 5);
    }
    public long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener avatarClickListener;

    public UserInfoBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public UserInfoBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            );
        this.avatar.setTag(null);
        this.profileView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        setRootTag(root);
        // listeners
        avatarClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the initial bit still refreshes everything, because each mask in
                // executeBindings (0xa, 0x8 and 0x9) includes 0x8.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 51, 25 and 27 route to the three setters; any other id returns false.
        if (51 == variableId) {
            setUser((me.obteno.io.shared.user.UserLegacy) variable);
        }
        else if (25 == variableId) {
            setViewModel((me.obteno.io.architecture.common.fragment.data.MemberInfo) variable);
        }
        else if (27 == variableId) {
            setItem((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(me.obteno.io.architecture.common.fragment.data.MemberInfo ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        this.item = Item;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so a new listener changes nothing on screen;
            // it is read only when the avatar is clicked.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setUser(me.obteno.io.shared.user.UserLegacy User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags under the lock lets a setter that runs mid-pass set a
            // new bit and trigger another pass.
            this.dirtyFlags = 0;
        }
        me.obteno.io.shared.user.UserLegacy user = this.user;
        me.obteno.io.architecture.common.fragment.data.MemberInfo viewModel = this.viewModel;
        java.lang.String viewModelRecipientType = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelGroupName = null;
        boolean appSelectUtilStringEquals1NotStringEquals1 = false;

        // dirty bits: 0x1 user, 0x2 viewModel, 0x4 item, 0x8 initial bind
        if ((dirtyFlags & 0xaL) != 0) {



                if (viewModel != null) {
                    // read viewModel.recipientType
                    viewModelRecipientType = viewModel.getRecipientType();
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                    // read viewModel.groupName
                    viewModelGroupName = viewModel.getGroupName();
                }


                // The three views are disabled only when recipientType equals "1". A null view
                // model or a null recipientType gives true and keeps them enabled, and so does any
                // other value, such as "2".
                appSelectUtilStringEquals1NotStringEquals1 = !"1".equals(viewModelRecipientType);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The avatar, the name and the role share one enabled value, so they always switch
            // together.
            this.avatar.setEnabled(appSelectUtilStringEquals1NotStringEquals1);
            TextViewBindingAdapter.setText(this.nameText, viewModelUserName);
            this.nameText.setEnabled(appSelectUtilStringEquals1NotStringEquals1);
            TextViewBindingAdapter.setText(this.roleText, viewModelGroupName);
            this.roleText.setEnabled(appSelectUtilStringEquals1NotStringEquals1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on the initial pass, since the listener object never
            // changes afterwards.
            this.avatar.setOnClickListener(avatarClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs on a user change or on the initial pass; a null user is passed to the adapter
            // unchanged.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        me.obteno.io.architecture.common.fragment.data.MemberInfo viewModel = this.viewModel;
        app.callbacks.ResultListener item = this.item;
        boolean itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            // Skipped when no listener is set, and the view model handed over may be null.
            item.onResult(viewModel);
        }
    }
}
