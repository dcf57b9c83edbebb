/*
 * Binds an account card to a RegisteredAccount and a ResultListener. The title shows an authorized
 * or to-be-authorized string chosen from the account's isAuth value, and the subtitle shows the
 * client name. Clicks on the title are debounced and routed through onClick, which hands the
 * current account to the handler. Setters mark bits in mDirtyFlags and queue a rebind;
 * executeBindings takes and clears them and re-reads the account only when its bit or the
 * full-rebind bit is set. No fields are observed, so changes inside an account already set show
 * only after setAccount or invalidateAll runs again.
 */
package app.binding;

import callback.ClickListeners;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.account.Client;
import me.obteno.io.architecture.data.account.RegisteredAccount;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.resources2.StringIds;
import app.text.AppUtils;

public class RegisteredAccountBindingImpl extends RegisteredAccountBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view is looked up by id alone, and mapBindings fills the three slots from the
     * layout's bound views.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // bit 0x1: account, 0x2: handler, 0x4: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final CardView cardView;
    // listeners
    public final View.OnClickListener clickListener;

    public RegisteredAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RegisteredAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 25 goes to setAccount and 27 to setHandler; any other id returns false.
        if (25 == variableId) {
            setAccount((RegisteredAccount) variable);
            return true;
        }
        if (27 == variableId) {
            setHandler((ResultListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAccount(RegisteredAccount Account) {
        this.account = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHandler(ResultListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x2 is outside every mask in executeBindings, so this rebind changes no view;
            // onClick reads the handler when the title is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a setter running during
            // binding queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisteredAccount account = this.account;
        // 0x5 = 0x1 | 0x4: the account texts are recomputed for a new account or a full rebind,
        // and not for a handler change alone (0x2 & 0x5 is 0).
        long accountDirtyFlags = dirtyFlags & 0x5L;
        String accountIsAuthText = null;
        String accountClientInfoClientName = null;

        if (accountDirtyFlags != 0) {
                Client accountClientInfo = null;
                String accountIsAuth = null;

                // A null account leaves clientInfo and isAuth null, so the subtitle is cleared.
                if (account != null) {
                    // read account.clientInfo
                    accountClientInfo = account.clientInfo;
                    // read account.isAuth
                    accountIsAuth = account.isAuth();
                }


                if (accountClientInfo != null) {
                    // read account.clientInfo.getClientName()
                    accountClientInfoClientName = accountClientInfo.getClientName();
                }

                // When AppUtils.isStringOne(isAuth) returns true, the title shows
                // R.string.authorized; otherwise it shows R.string.to_be_authorized.
                boolean accountIsAuthAppUtilitiesIsStringOne = AppUtils.isStringOne(accountIsAuth);
            if (accountDirtyFlags != 0) {
                if(accountIsAuthAppUtilitiesIsStringOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                Resources resources;
                int accountIsAuthStringId;
                if (accountIsAuthAppUtilitiesIsStringOne) {
                        // The string is resolved through the title view's own resources.
                        resources = titleView.getResources();
                        accountIsAuthStringId = R.string.authorized;
                }
                else {
                        resources = titleView.getResources();
                        accountIsAuthStringId = R.string.to_be_authorized;
                }
                accountIsAuthText = resources.getString(accountIsAuthStringId);
        }

        // Uses the same mask as the computation above, so the texts are written only right after
        // they were read.
        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, accountIsAuthText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, accountClientInfoClientName);
        }
        // The listener is a final field, so it is attached on full rebinds only; it sits on the
        // title view, not on the card.
        if ((dirtyFlags & 0x4L) != 0) {

                ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView, this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        RegisteredAccount account = this.account;
        ResultListener handler = this.handler;


        if (handler != null) {
            // Hands over the account held at click time, which is null if none was set.
            handler.onResult(account);
        }
    }
}
