/*
 * Binds the to-do map screen's title, toggle icon and recycler view to a ZallaLinViewModel2, and
 * routes the icon's clicks back to it. The constructor takes views from the mapped bindings array,
 * creates the click listener and requests a full rebind. LiveData callbacks and setViewModel set
 * bits and request a rebind. executeBindings consumes those bits to re-read the enabled flag,
 * title and widget list, and onClick calls toggleEnabled on the current view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.zallalin.main.ZallaLinViewModel2;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import res.R;

/**
 * Binds the to-do map screen to a ZallaLinViewModel2. Each LiveData source and the view-model
 * variable owns one bit in mDirtyFlags, and executeBindings redoes only the work whose bits are
 * set.
 */
public class TodoMainBinding extends MapCoordinatorBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 9 hold views that have ids but no bound expressions; they are passed on to the
     * superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.mapCard, 7);
        sViewsWithIds.put(R.id.mapView, 8);
        sViewsWithIds.put(R.id.mapContainer, 9);
    }

    // views
    public final LinearLayout mRootLayout;
    public final ImageView mIconView;
    /**
     * Built with this binding as handler and id 1; it is attached to the icon only on a full
     * rebind.
     */
    public final View.OnClickListener mClickListener;

    public long mDirtyFlags = -1L;

    public TodoMainBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 to 3 are the root, title, icon and recycler view, and 4 to 9 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TodoMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots: enabled, title and widgets.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[6]
            , (CardView) bindings[7]
            , (IOTextView) bindings[1]
            , (IOMapViewV2) bindings[8]
            , (IRecyclerView) bindings[3]
            , (CoordinatorLayout) bindings[5]
            , (IOSubToolBarV2View) bindings[4]
            , (FrameLayout) bindings[9]
            );
        this.mapTitle.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIconView = (ImageView) bindings[2];
        this.mIconView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListeners(this, 1);
        // Runs last, after the listener exists, because the pass this schedules attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone marks a full rebind; since every mask below includes it, each block
                // runs.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 54 is the view model variable, the same id the list binding uses; other ids are
        // rejected.
        if (54 == variableId) {
            setViewModel((ZallaLinViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ZallaLinViewModel2 ViewModel) {
        this.mapViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes the next pass re-read all three LiveData from the new view model, but it
            // leaves the click listener alone, since that needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow executeBindings: 0 is getEnabled, 1 getTitle, 2 getWidgets, and each marks
        // its own bit 0x1, 0x2 or 0x4.
        switch (localFieldId) {
        case 0 :
            return onChangeDoneState((LiveData) object, fieldId);
        case 1 :
            return onChangeTitle((LiveData) object, fieldId);
        case 2 :
            return onChangeItemList((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoneState(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change during the pass sets a new bit for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData mapViewModelTitle = null;
        String mapViewModelTitleGetValueAny = null;
        LiveData mapViewModelDoneState = null;
        Drawable iconViewAndroidRAndroidIdIconOnMIconViewAndroidRAndroidIdIconOff = null;
        ArrayList mapViewModelWidgetsGetValueAny = null;
        boolean mapViewModelDoneStateGetValueBoolean = false;
        LiveData mapViewModelWidgets = null;
        ZallaLinViewModel2 mapViewModel = this.mapViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is 0x1, 0x8 and 0x10: the enabled value changed, the view model changed, or
                // a full rebind is due.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (mapViewModel != null) {
                            mapViewModelDoneState = mapViewModel.getEnabled();
                        }
                        // Re-registering moves observation to the current view model's LiveData;
                        // null stops observing slot 0.
                        updateLiveDataRegistration(0, mapViewModelDoneState);

                        mapViewModelDoneStateGetValueBoolean = ViewDataBinding.safeUnbox(mapViewModelDoneState != null ? (Boolean) mapViewModelDoneState.getValue() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(mapViewModelDoneStateGetValueBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // Example: enabled true picks iconOn, while false, a null value or no view
                        // model all unbox to false and pick iconOff.
                        iconViewAndroidRAndroidIdIconOnMIconViewAndroidRAndroidIdIconOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(mIconView.getContext(), mapViewModelDoneStateGetValueBoolean ? R.drawable.iconOn : R.drawable.iconOff);
                }
                // 0x1a adds the title bit 0x2 to the view-model and full-rebind bits.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (mapViewModel != null) {
                            mapViewModelTitle = mapViewModel.getTitle();
                        }
                        updateLiveDataRegistration(1, mapViewModelTitle);

                        if (mapViewModelTitle != null) {
                            mapViewModelTitleGetValueAny = (String) mapViewModelTitle.getValue();
                        }
                }
                // 0x1c does the same for the widgets bit 0x4; a title change alone (0x2) skips
                // this block and the icon block.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (mapViewModel != null) {
                            mapViewModelWidgets = mapViewModel.getWidgets();
                        }
                        updateLiveDataRegistration(2, mapViewModelWidgets);

                        if (mapViewModelWidgets != null) {
                            mapViewModelWidgetsGetValueAny = (ArrayList) mapViewModelWidgets.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The title may be null when there is no view model or no value yet.
            TextViewBindingAdapter.setText(this.mapTitle, mapViewModelTitleGetValueAny);
        }
        // Set only on a full rebind, so replacing the view model keeps the same listener, which
        // reads mapViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mIconView.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.mIconView, iconViewAndroidRAndroidIdIconOnMIconViewAndroidRAndroidIdIconOff);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The list may be null; the adapter helper receives it as is.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListToVariousAdapters(this.recyclerView, mapViewModelWidgetsGetValueAny);
        }
    }

    /**
     * Both callback arguments are ignored, since this binding has only one listener, id 1.
     */
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // mapViewModel != null
        boolean mapViewModelJavaLangObjectNull = false;
        ZallaLinViewModel2 mapViewModel = this.mapViewModel;

        // A click before any view model is set does nothing.
        mapViewModelJavaLangObjectNull = (mapViewModel) != (null);
        if (mapViewModelJavaLangObjectNull) {
                // If this updates the getEnabled LiveData, onChangeDoneState sets 0x1 and the next
                // pass swaps the icon.
                mapViewModel.toggleEnabled();
        }
    }
    /* dirty flags
        0x1L: mapViewModel.getEnabled()
        0x2L: mapViewModel.getTitle()
        0x4L: mapViewModel.getWidgets()
        0x8L: view model variable
        0x10L: full rebind
    */
}
