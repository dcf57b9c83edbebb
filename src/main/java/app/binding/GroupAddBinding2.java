/*
 * Binds a GroupAddViewModel to an add-group screen. setViewModel sets bit 0x4, and executeBindings
 * subscribes to the view model's group and saveEnabled LiveData in observer slots 0 and 1. When
 * either LiveData emits, onFieldChange routes by slot to onChangeGroupName or onChangeLoading,
 * which set bit 0x1 or 0x2 and so cause another pass. The group's name goes into saveText, and
 * saveEnabled drives titleText's enabled state. The two click listeners, attached only on a full
 * invalidation (bit 0x8), call addRow or close on the view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.group.edit.add.GroupAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.group.Group;


public class GroupAddBinding2 extends GroupAddBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subToolbar, 4);
        sViewsWithIds.put(R.id.labelText, 5);
        sViewsWithIds.put(R.id.contentContainer, 6);
    }

    public final ConstraintLayout rootLayout2;
    public final IOTextView titleText8;

    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 means the group LiveData changed, 0x2 the saveEnabled LiveData changed, 0x4 the
     * view model was replaced, and 0x8 a full rebind is needed.
     */
    public long mDirtyFlags = -1L;

    public GroupAddBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public GroupAddBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to super is the number of observer slots that updateLiveDataRegistration
        // fills in executeBindings.
        super(bindingComponent, root, 2, (LinearLayout) bindings[6]
                , (IOTextView) bindings[3]
                , (IOSubToolBarV2View) bindings[4]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleText8 = (IOTextView) bindings[2];
        this.titleText8.setTag(null);
        this.saveText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 2);
        mCallback2 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 8;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (54 == variableId) {
                setViewModel((GroupAddViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(GroupAddViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public final boolean onChangeGroupName(LiveData ViewModelGroupLive, int fieldId) {
        // LiveData changes arrive with field id 0. Any other id returns false, and only a true
        // result makes the binding schedule a rebind.
        switch (fieldId) {
            case 0 :
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(LiveData viewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the LiveData was registered in: 0 for the group and 1 for
        // saveEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupName((LiveData) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, View arg) {
        switch(callbackId) {
            case 1: {
                // The view model is read at click time, and with none set the click is ignored.
                GroupAddViewModel item0 = viewModel;
                if (item0 != null) {
                    item0.addRow();
                }
                break;
            }
            case 2: {
                GroupAddViewModel item1 = viewModel;
                if (item1 != null) {
                    item1.close();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupAddViewModel model = viewModel;
        java.lang.String item4 = null;
        boolean enabled = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xd covers bits 0x1, 0x4 and 0x8: the group LiveData changed, the view
                // model was replaced, or a full rebind is due. A saveEnabled change alone (0x2)
                // skips this block.
                if((dirtyFlags & 0xdL) != 0) {
                    LiveData obj2 = null;
                    if (model != null) {
                        obj2 = model.getGroup();
                    }
                    // Points slot 0 at the current LiveData, or clears the slot when there is
                    // none, so later emissions come back through onFieldChange with localFieldId
                    // 0.
                    updateLiveDataRegistration(0, obj2);

                    Group obj6 = null;
                    if (obj2 != null) {
                            obj6 = (Group) obj2.getValue();
                    }
                    // A null view model, LiveData or value leaves item4 null, so saveText is
                    // emptied.
                    if (obj6 != null) {
                            item4 = obj6.getGroupName();
                    }
                }

                if((dirtyFlags & 0xeL) != 0) {
                    LiveData saveEnabledLive = null;
                    if (model != null) {
                        saveEnabledLive = model.getSaveEnabled();
                    }
                    updateLiveDataRegistration(1, saveEnabledLive);

                    // safeUnbox turns a missing value into false, so titleText stays disabled
                    // until saveEnabled holds true.
                    enabled = safeUnbox(saveEnabledLive != null ? (Boolean) saveEnabledLive.getValue() : null);
                }
        }

        // The listeners are attached only on a full invalidation, because onClick reads the view
        // model itself.
        if ((dirtyFlags & 0x8L) != 0) {
            // titleText gets id 2, which saves. titleText8 gets id 1, which adds a row of names.
            this.titleText.setOnClickListener(mCallback1);
            this.titleText8.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.saveText, item4);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.titleText.setEnabled(enabled);
        }
    }
}
