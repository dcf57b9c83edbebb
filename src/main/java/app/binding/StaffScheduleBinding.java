package app.binding;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.StaffListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.StaffBindingLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Staff row binding that includes a profile sub-layout and turns clicks into StaffListener
 * callbacks.
 */
public class StaffScheduleBinding extends StaffItemBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    static {
        // Eleven slots; the template layout is included at slot 5, under the view at slot 1.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1
            , new String[] {"io_schedule_view_template1"}
            , new int[] {5}
            , new int[] {R.layout.scheduleViewTemplate1});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.dividerView, 6);
        viewIdMap.put(R.id.infoLayout, 7);
        viewIdMap.put(R.id.avatarImage, 8);
        viewIdMap.put(R.id.statusView, 9);
        viewIdMap.put(R.id.badgeImage, 10);
    }
    // views
    public final CardView cardView;
    // listeners
    public final View.OnClickListener onEditClick;
    public final View.OnClickListener onSelectClick;

    public StaffScheduleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    public StaffScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves field 0 for watching the included binding, which is how
        // onFieldChange receives its changes.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (IProfileView) bindings[2]
            , (View) bindings[6]
            , (RectProfileBinding) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[9]
            );
        this.infoLayout.setTag(null);
        this.profileView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Registering the included binding lets it share this binding's lifecycle and rebind
        // scheduling.
        setContainedBinding(this.includedBinding);
        this.nameView.setTag(null);
        this.roleView.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 passed here are the sourceId values that onClick switches on; 2 maps to
        // onStaffAdded and 1 to onStaffSelected.
        onSelectClick = new ClickListeners(this, 2);
        onEditClick = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // The included binding must be invalidated too, or its views would keep stale values after
        // a full refresh.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the included binding, is observed; changes on any other field are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeProfileView((RectProfileBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setStaffLegacy((StaffBindingLegacy) variable);
        }
        else if (27 == variableId) {
            setStaffState((StaffListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStaffLegacy(StaffBindingLegacy StaffLegacy) {
        this.staffLegacy = StaffLegacy;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setStaffState(StaffListener StaffState) {
        this.staffState = StaffState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner, or its LiveData bindings would not observe.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeProfileView(RectProfileBinding ProfileView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is set, but no mask in executeBindings tests it, so this alone
                    // triggers no view update here.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionComplexstaffNameGroup = null;
        StaffBindingLegacy staffLegacy = this.staffLegacy;
        java.lang.CharSequence androidXDatabindingExpressionComplexstaffNameCharSequence = null;

        // Mask 0xa is the staffLegacy bit (0x2) plus invalidate-all (0x8). A null staff leaves
        // both texts null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (staffLegacy != null) {
                    androidXDatabindingExpressionComplexstaffNameCharSequence = staffLegacy.getFormatName(getRoot().getContext());
                    androidXDatabindingExpressionComplexstaffNameGroup = staffLegacy.Group;
                }
        }
        // Click listeners are attached only on a full invalidation; they read the current fields
        // when clicked, so they never need rebinding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.infoLayout.setOnClickListener(onEditClick);
            this.profileView.setOnClickListener(onSelectClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdaptersKt.setProfileFromStaff(this.profileView, staffLegacy);
            TextViewBindingAdapter.setText(this.nameView, androidXDatabindingExpressionComplexstaffNameGroup);
            TextViewBindingAdapter.setText(this.roleView, androidXDatabindingExpressionComplexstaffNameCharSequence);
        }
        // The included binding runs its own pending bindings after this one's.
        executeBindingsOn(includedBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        StaffBindingLegacy staffLegacy = this.staffLegacy;
        StaffListener staffState = this.staffState;


        switch(sourceId) {
            case 2: {
                // A null listener makes the click a no-op; the staff value passed on may itself be
                // null.
                if (staffState != null) {
                    staffState.onStaffAdded(staffLegacy);
                }
                break;
            }
            case 1: {
                if (staffState != null) {
                    staffState.onStaffSelected(staffLegacy);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): staffLegacy
        flag 2 (0x4L): staffState
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
