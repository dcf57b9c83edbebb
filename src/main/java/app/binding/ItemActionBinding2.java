/*
 * Binds a row layout with an icon, a caption and a label to a user date model and a result
 * callback. Each setter stores its variable, sets its dirty bit and asks for a rebind.
 * executeBindings later snapshots and clears the bits and updates only the views whose inputs
 * changed. Tapping the caption goes through a ClickListeners instance back into onClick, which
 * hands the current user to the callback.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;

public class ItemActionBinding2 extends ImageTextBinding4 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the action_label view id to slot 3 of the bindings array; the other views are located
     * through their binding tags instead.
     */
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(me.obteno.io.R.id.action_label, 3);
    }
    public long dirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener captionClickListener;

    public ItemActionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a four-slot array, which the next
        // constructor casts by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public ItemActionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        // Drops the binding tags that were used to locate these views, now that the views are held
        // in fields.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // listeners
        captionClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 is the initial-bind bit, and both masks in
                // executeBindings (0x5 and 0x4) include it, so this one bit forces every view to
                // refresh.
                dirtyFlags = 0x4L;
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
        if (25 == variableId) {
            setUser((app.profile2.UserAddDate) variable);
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
    public void setUser(app.profile2.UserAddDate User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        this.item = Item;
        synchronized(this) {
            // executeBindings never tests bit 0x2, so a new item causes no view update; the new
            // callback is read only when the caption is clicked.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags under the lock means a setter that runs during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        app.profile2.UserAddDate user = this.user;
        boolean userDateEmpty = false;
        java.lang.String userDateText = null;

        // 0x5 is the user bit or the initial-bind bit. With a null user, userDateEmpty stays false
        // and userDateText stays null, which blanks the caption.
        if ((dirtyFlags & 0x5L) != 0) {



                if (user != null) {
                    // read user.dateEmpty
                    userDateEmpty = user.isDateEmpty();
                    // read user.dateText
                    userDateText = user.getDateText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.icon, userDateEmpty);
            TextViewBindingAdapter.setText(this.caption, userDateText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.caption.setOnClickListener(captionClickListener);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        app.profile2.UserAddDate user = this.user;
        app.callbacks.ResultListener item = this.item;
        boolean itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            // Runs only when a callback is set, and the user passed to it may still be null.
            item.onResult(user);
        }
    }
}
