/*
 * Binds an AttendanceUserViewModel to an attendance detail layout: five LiveData values from the
 * view model feed four text views, the right panel's visibility and the recycler's paged list. All
 * state lives in one dirtyFlags bit mask. Each observed LiveData owns one bit (slots 0–4 map to
 * 0x1–0x10), setting the view model sets 0x20, and invalidateAll sets 0x40. Change callbacks only
 * set bits under the instance lock and ask for a rebind. executeBindings later takes and clears
 * the mask, re-reads and re-registers only the LiveData whose bit (or 0x20/0x40) is set, and
 * writes the matching views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import me.obteno.io.architecture.attendance.detail.AttendanceUserViewModel;

public class AttendanceUserBinding extends AttendanceDetailBinding {

    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to 0x40; after construction every write happens inside
     * synchronized(this).
     */
    public long dirtyFlags = -1;

    /**
     * No included layouts, so mapBindings has no include slots to resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 7–11 of the objects array for views located by id rather than by
     * binding tag; these slot numbers must agree with the casts in the three-argument constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(
            R.id.appBar,
            7);
        sViewsWithIds.put(
            R.id.headerTitle,
            8);
        sViewsWithIds.put(
            R.id.contentFrame,
            9);
        sViewsWithIds.put(
            R.id.headerImage,
            10);
        sViewsWithIds.put(
            R.id.infoLayout,
            11);
    }

    /**
     * Builds a 12-slot view array (indexes 0–11) from the inflated root and hands it to the
     * constructor that does the casting.
     */
    public AttendanceUserBinding(final androidx.databinding.DataBindingComponent component, final View root) {
        this(
            component,
            root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    public AttendanceUserBinding(
            final androidx.databinding.DataBindingComponent component,
            final View root,
            final Object[] objects) {

        // The 5 is the number of LiveData registration slots, matching ids 0–4 used by
        // updateLiveDataRegistration and onFieldChange. Each objects[n] cast must match the view
        // inflated at that slot, or construction fails with ClassCastException.
        super(component,
            root,
            5,
            (com.google.android.material.appbar.AppBarLayout) objects[7],
            (me.obteno.io.custom.view.IOTextView) objects[5],
            (android.widget.ImageView) objects[10],
            (me.obteno.io.custom.view.IOTextView) objects[2],
            (me.obteno.io.custom.view.IOTextView) objects[1],
            (android.widget.LinearLayout) objects[11],
            (android.widget.LinearLayout) objects[4],
            (me.obteno.io.custom.view.IOTextView) objects[3],
            (me.obteno.io.custom.view.IRecyclerView) objects[6],
            (me.obteno.io.custom.view.IOTextView) objects[8],
            (android.widget.FrameLayout) objects[9]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.summary.setTag(null);
        this.rightPanel.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) objects[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        this.recycler.setTag(null);

        // Marks the root as belonging to this binding, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x40 instead of OR-ing it in; every mask tested in executeBindings
     * includes 0x40, so the next pass re-reads and rewrites all values.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x40L;
        }

        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings still has work; the lock pairs with the writers so a
     * bit set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 54 is accepted; any other id returns false so the caller knows this layout
     * lacks that variable. The cast throws if the object is not an AttendanceUserViewModel.
     */
    @Override
    public boolean setVariable(final int variableId, final Object object) {

        boolean variableSet = true;

        if (54 == variableId) {
            setViewModel((AttendanceUserViewModel) object);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 0x20 appears in every read mask, so the next pass re-reads all five LiveData from the
     * new model and moves each registration to it. A null model is allowed and binds every view to
     * null.
     */
    public void setViewModel(final AttendanceUserViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized(this) {
            dirtyFlags |= 0x20L;
        }

        // Tells property observers that variable 54 changed, then schedules executeBindings.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Called for a registered LiveData change with the slot it was registered under. Each case
     * sets bit 1 << slot; for example, slot 3 sets 0x8. Unknown slots return false and cause no
     * rebind.
     */
    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {

        switch (localFieldId) {

            case 4:
                return onDurationChanged((LiveData) object, fieldId);

            case 2:
                return onStatusChanged((LiveData) object, fieldId);

            case 3:
                return onDepartmentChanged((LiveData) object, fieldId);

            case 0:
                return onNameChanged((LiveData) object, fieldId);

            case 1:
                return onPagedListChanged((LiveData) object, fieldId);

            default:
                return false;
        }
    }

    /**
     * Slot 4 (getDurationTextLive), bit 0x10. Only field id 0 counts as a change; returning true
     * asks the base binding to schedule a rebind.
     */
    public final boolean onDurationChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (getTotalCountLive), bit 0x4.
     */
    private boolean onStatusChanged(LiveData object, int br) {
        if (br == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (getHeaderTextLive), bit 0x8.
     */
    private boolean onDepartmentChanged(LiveData object, int br) {
        if (br == 0) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (getDateTextLive), bit 0x1.
     */
    private boolean onNameChanged(LiveData object, int br) {
        if (br == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (getData), bit 0x2.
     */
    private boolean onPagedListChanged(LiveData object, int br) {
        if (br == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask in one locked step, so a change that arrives while views are
     * being written sets a fresh bit and gets its own pass instead of being lost. Each value block
     * runs when its own bit or 0x20/0x40 is set; for example, 0x61 is 0x40|0x20|0x1.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AttendanceUserViewModel viewModel = this.viewModel;

        PagedList pagedList = null;

        java.lang.String departmentValue = null;
        int emptyTextVisible = 0;

        java.lang.String durationValue = null;
        java.lang.String summary = null;

        java.lang.String statusIsPresent = null;

        // 0x7f covers every bit from 0x1 to 0x40; with none set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                // Re-registering on every pass moves the observer to whatever LiveData the current
                // model returns, and a null model leaves slot 0 with nothing registered.
                androidx.lifecycle.LiveData<?> department = viewModel != null ? viewModel.getDateTextLive() : null;
                updateLiveDataRegistration(0, department);


                if (department != null) {
                    departmentValue = (java.lang.String) department.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                androidx.lifecycle.LiveData pagedList__bind = viewModel != null ? viewModel.getData() : null;
                updateLiveDataRegistration(1, pagedList__bind);


                if (pagedList__bind != null) {
                    // The value must be a PagedList or null; any other type throws here.
                    pagedList = (PagedList) pagedList__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                androidx.lifecycle.LiveData<?> summary__bind = viewModel != null ? viewModel.getTotalCountLive() : null;
                updateLiveDataRegistration(2, summary__bind);


                if (summary__bind != null) {
                    summary = (java.lang.String) summary__bind.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                // read viewmodel.headerTextLive
                androidx.lifecycle.LiveData<?> headerTextLive = null;
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModel != null) {
                        // read viewmodel.headerTextLive
                        headerTextLive = viewModel.getHeaderTextLive();
                    }
                    updateLiveDataRegistration(3, headerTextLive);


                    if(headerTextLive != null) {
                        // read viewmodel.headerTextLive.getValue()
                        statusIsPresent = (java.lang.String) headerTextLive.getValue();
                    }
                }

            }
            // The duration text drives both the title and the right panel. An empty or null string
            // hides the panel (GONE); otherwise it is VISIBLE. For example, "" gives GONE and "8h"
            // gives VISIBLE.
            if ((dirtyFlags & 0x70L) != 0) {

                androidx.lifecycle.LiveData<?> getDurationTextLive = null;
                if(viewModel != null) {
                    getDurationTextLive = viewModel.getDurationTextLive();
                }
                updateLiveDataRegistration(4, getDurationTextLive);


                if (getDurationTextLive != null) {
                    durationValue = (java.lang.String) getDurationTextLive.getValue();
                }
                boolean getDurationTextLiveTextIsEmptyViewModelHeaderTextLiveValueIsPresentJavaLangObjectNull = false;
                getDurationTextLiveTextIsEmptyViewModelHeaderTextLiveValueIsPresentJavaLangObjectNull = android.text.TextUtils.isEmpty(durationValue);

                if ((dirtyFlags & 0x70L) != 0) {
                    if (getDurationTextLiveTextIsEmptyViewModelHeaderTextLiveValueIsPresentJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }


                emptyTextVisible = getDurationTextLiveTextIsEmptyViewModelHeaderTextLiveValueIsPresentJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // Views are written under the same masks their values were read under, so each local
        // written here was filled in this pass; a single LiveData change touches only its own
        // views.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, durationValue);
            this.rightPanel.setVisibility(emptyTextVisible);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, summary);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, departmentValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, statusIsPresent);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The paged list, possibly null, goes to submitAttendanceUserList for the recycler.
            me.obteno.io.architecture.kotlin.AttendanceBindingAdaptersKt.submitAttendanceUserList(this.recycler, pagedList);
        }
    }
}
