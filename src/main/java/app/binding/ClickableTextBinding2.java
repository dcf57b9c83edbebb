/*
 * Shows a title text chosen from a ProfileFlag item's flag and sends the item to a ResultListener
 * when the title is clicked. The setters store a value, set a dirty bit (0x1 for the item, 0x2 for
 * the listener) and request a rebind. invalidateAll sets bit 0x4. The dirty bits are read and
 * cleared under a lock on this. executeBindings turns the bits into view updates, and onClick
 * reads the current fields at the moment of the click.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileFlag;
import app.resources2.StringIds;

public class ClickableTextBinding2 extends TitleBinding4 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mboundView0;

    public final View.OnClickListener mCallback;

    public long mDirtyFlags = -1;

    public ClickableTextBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots from the tagged views: slot 0 is the root ConstraintLayout
        // and slot 1 the title text view handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ClickableTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[1]
            );

            this.mboundView0 = (ConstraintLayout) bindings[0];
            // Clears the tags that mapBindings used to find these views, leaving the tags free for
            // other use.
            this.mboundView0.setTag(null);
            this.titleText.setTag(null);

            setRootTag(root);
            // Source id 1 is the value onClick receives; there is only one source, so onClick
            // never checks it.
            this.mCallback = new ClickListeners(this, 1);
            // Starts with the full-rebind bit, so the first executeBindings sets the title and
            // attaches the listener.
            invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bits; 0x4 lies inside the 0x5 mask used below, so a full
            // invalidate still recomputes the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object v) {
        boolean variableSet = true;
        // 25 and 27 are the same ids the two setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this binding does not hold it.
        if (25 == variableId) {
            setItem((ProfileFlag) v);
        }
        else if (27 == variableId) {
            setInfo((ResultListener) v);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ProfileFlag _item) {
        this.mItem = _item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setInfo(ResultListener _info) {
        this.mInfo = _info;
        synchronized (this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so a new listener changes
            // no view; onClick reads mInfo at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a setter that runs during binding
            // marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileFlag item = this.mItem;
        String itemFlagBooleanTitleFeatureFalseTitleModifiyTitle = null;
        boolean itemFlagBoolean = false;

        // Runs on an item change (0x1) or a full invalidate (0x4); a null item leaves the flag
        // false, so the title_modifiy string is shown.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.flag
                    itemFlagBoolean = item.getFlag();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    // Example: flag true sets bit 0x10 and selects title_feature; flag false sets
                    // 0x8 and selects title_modifiy.
                    if(itemFlagBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                String titleFeature = null;
                String titleModifiy = null;
                if (itemFlagBoolean) {
                    // read StringIds.title_feature
                    titleFeature = titleText.getResources().getString(R.string.title_feature);
                }
                else {
                    // read StringIds.title_modifiy
                    titleModifiy = titleText.getResources().getString(R.string.title_modifiy);
                }
            // read item.flag ? title_feature : title_modifiy
            itemFlagBooleanTitleFeatureFalseTitleModifiyTitle = itemFlagBoolean? titleFeature : titleModifiy;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemFlagBooleanTitleFeatureFalseTitleModifiyTitle);
        }
        // The listener is attached only on a full invalidate, because mCallback is final and never
        // has to be replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleText.setOnClickListener(mCallback);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int __sourceId, View callbackArg_0) {
        // item
        ProfileFlag item = this.mItem;
        // info
        ResultListener info = this.mInfo;
        // info != null
        boolean infoJavaLangObjectNull = (info) != (null);
        // info != null
        if (infoJavaLangObjectNull) {


            // The item may be null here; only a null listener makes the click do nothing.
            info.onResult(item);
        }
    }
}
