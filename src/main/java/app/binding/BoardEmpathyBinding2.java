/*
 * Binds a view model's two LiveData sources to a screen that has an empty-state view and a
 * recycler list. Setting the model, a LiveData change or invalidateAll each set a bit in
 * dirtyFlags and request a rebind. executeBindings then copies and clears the bits, re-registers
 * observers on the model's current LiveData and pushes only the affected values to the views. Bit
 * 0x1 is the count list, 0x2 the filtered users, 0x4 the model and 0x8 a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.board.empathy.BoardEmpathyViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEmojiCountLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class BoardEmpathyBinding2 extends BoardEmpathyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar and emoji-count view ids to slots 3 and 4 of the bindings array, so
     * mapBindings finds those views by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boardEmpathyToolbar, 3);
        sViewsWithIds.put(R.id.boardEmpathyEmojiCount, 4);
    }

    public final ConstraintLayout rootLayout;
    // Bit set of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public BoardEmpathyBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root, 1 the empty view, 2 the recycler, then the two views mapped by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public BoardEmpathyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, one for each LiveData registered at ids
        // 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
                , (IOEmojiCountLayout) bindings[4]
                , (View) bindings[1]
                , (IRecyclerView) bindings[2]
                , (IOSubToolBarV2View) bindings[3]
        );
        this.emptyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-refresh bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls: 0 is the count list and 1
        // the filtered users. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeCountItems((LiveData) object, fieldId);
            case 1:
                return onChangeFilteredUsers((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeCountItems(LiveData object, int fieldId) {
        // Only field id 0 sets the count bit, and the true return asks the framework for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilteredUsers(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 54 is the only variable this layout takes. For any other id it returns false, which
        // tells the caller the value was not applied here.
        if (54 == variableId) {
            setModel((BoardEmpathyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(BoardEmpathyViewModel viewModel) {
        // The field is stored before the bit is set, so the pass scheduled by requestRebind reads
        // the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean countItemsEmpty = false;
        List filteredUsersValue = null;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while the views
            // update sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BoardEmpathyViewModel viewModel = this.viewModel;
        if ((15 & dirtyFlags) != 0) {
            // 13 is 0x1|0x4|0x8: the count list, a new model or a full refresh. Example: if only
            // the filtered users changed, flags are 0x2 and 0x2&13 is 0, so this block is skipped
            // while the 14 block runs.
            if ((dirtyFlags & 13) != 0) {
                LiveData countItems = null;
                if (viewModel != null) {
                    countItems = viewModel.getCountItems();
                }
                // Moves the observer to the model's current LiveData, or drops it when the model
                // or the LiveData is null.
                updateLiveDataRegistration(0, countItems);
                if (countItems != null) {
                    ArrayList countItemsValue = (ArrayList) countItems.getValue();
                    // True only for a non-null empty list. A null value or a missing model leaves
                    // it false.
                    countItemsEmpty = !(countItemsValue == null) && countItemsValue.isEmpty();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData filteredUsers2 = null;
                if (viewModel != null) {
                    filteredUsers2 = viewModel.getFilteredUsers();
                }
                updateLiveDataRegistration(1, filteredUsers2);
                if (filteredUsers2 != null) {
                    filteredUsersValue = (List) filteredUsers2.getValue();
                }
            }
        }
        if ((13 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.emptyView, countItemsEmpty);
        }
        if ((14 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, filteredUsersValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x8 alone satisfies every mask in
            // executeBindings.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
