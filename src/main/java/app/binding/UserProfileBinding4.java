package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import adapter2.TodoTaskResultAdapter;

public class UserProfileBinding4 extends ProfileItemBinding5 implements ClickListeners.ClickHandler {

    public static final IncludedLayouts includes = null;

    /**
     * With no id-only views, all five views are found through binding tags.
     */
    public static final SparseIntArray viewsWithIds = null;

    public final View.OnClickListener onClickListener;

    public long mDirtyFlags = -1L;

    public UserProfileBinding4(DataBindingComponent bindingComponent, View root) {
        // 5 is the bindings array size, one slot per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public UserProfileBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five slots go to the superclass, so this class keeps no extra view fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (IOTextView) bindings[3]
            , (ImageView) bindings[4]
            , (IOTextView) bindings[2]
            , (IProfileView) bindings[1]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.subtitleText.setTag(null);
        this.profileView.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new ClickListeners(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 4 & 0x6 is non-zero, so invalidating also refreshes the item views, and bit 4
            // attaches the click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 27 is routed to setListener and id 54 to setItem, the same ids those setters notify.
        if (27 == variableId) {
            setListener((ResultListener) variable);
        }
        else if (54 == variableId) {
            setItem((TodoTaskResultAdapter.TodoTaskViewHolder.TodoTaskItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(ResultListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings tests (0x6 and 0x4), so a new
            // listener updates no view. onClick reads the field directly at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setItem(TodoTaskResultAdapter.TodoTaskViewHolder.TodoTaskItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * sourceId is not examined, because the constructor creates only one listener, with id 1.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull3 = false;
        // listener
        ResultListener listener = this.listener;
        // item != null
        boolean itemJavaLangObjectNull1 = false;
        // item
        TodoTaskResultAdapter.TodoTaskViewHolder.TodoTaskItem item = this.item;
        // item.getUserLegacy()
        UserLegacy itemGetUserLegacy = null;
        // listener != null && item != null
        boolean listenerJavaLangObjectNullItemJavaLangObjectNull2 = false;



        listenerJavaLangObjectNull3 = (listener) != (null);
        itemJavaLangObjectNull1 = (item) != (null);
        // Both references must be non-null. Otherwise the click is ignored and getUserLegacy is
        // never called.
        listenerJavaLangObjectNullItemJavaLangObjectNull2 = listenerJavaLangObjectNull3 && itemJavaLangObjectNull1;
        if (listenerJavaLangObjectNullItemJavaLangObjectNull2) {



            // The UserLegacy is not checked before it is passed on, so the listener can receive
            // null.
            itemGetUserLegacy = item.getUserLegacy();

            listener.onResult(itemGetUserLegacy);
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        TodoTaskResultAdapter.TodoTaskViewHolder.TodoTaskItem item = this.item;
        // item.getGroupOrWorkplaceCode()
        String itemGetGroupOrWorkplaceCode = null;
        // item.getUserLegacy()
        UserLegacy itemGetUserLegacy = null;
        // item.isComplete()
        boolean itemIsComplete = false;
        // item.getUserNameOrWorkplaceName()
        String itemGetUserNameOrWorkplaceName = null;
        // item.getUserLegacy() == null
        boolean itemGetUserLegacyNull = false;

        // Mask 0x6 means either a new item (bit 2) or invalidateAll (bit 4).
        if ((dirtyFlags & 0x6L) != 0) {




            if (item != null) {
                // read item.getGroupOrWorkplaceCode()
                itemGetGroupOrWorkplaceCode = item.getGroupOrWorkplaceCode();
                // read item.getUserLegacy()
                itemGetUserLegacy = item.getUserLegacy();
                // read item.isComplete()
                itemIsComplete = item.isComplete();
                // read item.getUserNameOrWorkplaceName()
                itemGetUserNameOrWorkplaceName = item.getUserNameOrWorkplaceName();
            }


            // read (item.getUserLegacy()) == (null)
            itemGetUserLegacyNull = (itemGetUserLegacy) == (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemGetGroupOrWorkplaceCode);
            // The code string sets both the title text and the title's visibility.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, itemGetGroupOrWorkplaceCode);
            ViewBindingAdaptersKt.setVisibleOrGone(this.icon, itemIsComplete);
            TextViewBindingAdapter.setText(this.subtitleText, itemGetUserNameOrWorkplaceName);
            // The visibility adapter receives true when there is no UserLegacy, and the profile is
            // then filled from that same, possibly null, value.
            ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, itemGetUserLegacyNull);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, itemGetUserLegacy);
        }
        // This runs only after invalidateAll; the listener is final, so wiring it once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.profileView.setOnClickListener(onClickListener);
        }
    }
}
