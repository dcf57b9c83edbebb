/*
 * Binds the notification list screen: a PushViewModel's notification list LiveData feeds the
 * recycler's PushListAdapter. setViewModel() sets bit 0x2, a LiveData change sets 0x1, and
 * invalidateAll() sets the setup bit 0x4. executeBindings() takes and clears the bits,
 * re-registers the LiveData from the current model and submits its value when any of the three
 * bits is set. The item animator is configured only when the setup bit is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.push.PushViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import list.PushListAdapter;
import app.notification.NotificationItem;

public class PushBinding2 extends PushBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // These ids fill slots 2 to 4; slot 0 is the root layout and slot 1 the recycler, so
        // mapBindings is asked for five slots.
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.toolBarAlt, 2);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.iconView, 3);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.listLayout, 4);
    }

    /**
     * Starts with every bit set, so any check before the first invalidateAll() call still sees pending work.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;


    public PushBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    public PushBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives field 0 to the notification list LiveData, the only case
        // handled in onFieldChange().
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (IRecyclerView) bindings[1]
                , (IOSubToolBarV2View) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the setup bit, which makes executeBindings() bind everything once.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((PushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PushViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 lies in the 0x7 mask, so the next pass reads notificationListLive from the new
            // model and moves the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only localFieldId 0 is ever registered; any other id reports no change.
                return onChangeViewModelNotificationListLive((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotificationListLive(LiveData ViewModelNotificationListLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 marks a new list value; it is inside 0x7 but not 0x4, so the list is
                    // resubmitted and the animator is left alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a value that arrives mid-pass sets a new bit
            // instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushViewModel viewModel = this.viewModel;
        LiveData viewModelNotificationListLive = null;
        List viewModelNotificationListLiveGet0 = null;

        // The first pass carries 0x4, a model change 0x2 and a list change 0x1; each of them meets
        // 0x7, so any one rereads the list.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.notificationListLive
                viewModelNotificationListLive = viewModel.getNotificationListLive();
            }
            // With no view model this registers null, which drops the observer on any previous
            // model's LiveData.
            updateLiveDataRegistration(0, viewModelNotificationListLive);


            if (viewModelNotificationListLive != null) {
                // read viewModel.notificationListLive.getValue()
                viewModelNotificationListLiveGet0 = (List) viewModelNotificationListLive.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The list is submitted before the animator type is set; on the first pass both happen
            // together.
            // The inbox branch of ViewBindingAdapters.submitListItems (that file names the adapters
            // of every screen and stays out of the build with them); a null list leaves the
            // adapter as it is.
            if (viewModelNotificationListLiveGet0 != null && this.recyclerView.getAdapter() instanceof PushListAdapter) {
                ((PushListAdapter) this.recyclerView.getAdapter()).submitList((List<NotificationItem>) viewModelNotificationListLiveGet0);
            }
        }
        // Only the setup bit reaches this step, so a model or list change alone keeps the current
        // animator.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
    }
}
