/*
 * Keeps a detail screen in step with a MaternityDetailViewModel. Six LiveData values from the view
 * model are observed in local slots 0 to 5, and a change in any of them sets one dirty bit through
 * onFieldChange. setViewModel sets the view-model bit and invalidateAll sets the full-rebind bit.
 * executeBindings takes and clears the bits under the lock, re-reads and re-registers only the
 * LiveData whose bits are set, then writes the values into the views. Clicks on profileView and
 * nameText come back through onClick with a source id and are handed to the current view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.maternity.detail.MaternityDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class MaternityDetailBinding2 extends MaternityDetailBinding implements ClickListeners.ClickHandler
{

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        // Slots 6 to 12 of the mapped array hold the views looked up by these ids; executeBindings
        // never writes them, and they are passed to the superclass as they are.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 6);
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.contentFrame, 10);
        sViewsWithIds.put(R.id.headerImage, 11);
        sViewsWithIds.put(R.id.emptyLayout, 12);
    }
    public final LinearLayout rootLayout;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    // one bit per observed LiveData (0x1..0x20), 0x40: view model, 0x80: full rebind
    public long dirtyFlags = -1;

    public MaternityDetailBinding2(DataBindingComponent bindingComponent, View root)
    {
        // Thirteen slots: slot 0 is the root LinearLayout, slots 1 to 5 are the five views that
        // executeBindings writes to, and slots 6 to 12 come from sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES,
                        sViewsWithIds));
    }

    public MaternityDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 6 is the number of observed-field slots, matching cases 0 to 5 of onFieldChange and
        // the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 6, (AppBarLayout) bindings[8],
                (ImageView) bindings[11], (IOTextView) bindings[5],
                (LinearLayout) bindings[12], (IOTextView) bindings[2],
                (ConstraintLayout) bindings[9], (IOTextView) bindings[1],
                (IProfileView) bindings[3], (IRecyclerView) bindings[4],
                (CoordinatorLayout) bindings[7], (IOSubToolBarV2View) bindings[6],
                (FrameLayout) bindings[10]);
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.profileView.setTag(null);
        this.recyclerView.setTag(null);
        // Source ids 1 and 2 are the cases onClick switches on; executeBindings attaches
        // mCallback1 to profileView and mCallback2 to nameText.
        this.mCallback1 = new ClickListeners(this, 1);
        this.mCallback2 = new ClickListeners(this, 2);
        setRootTag(root);
        // invalidateAll runs last, so the first executeBindings sees the full-rebind bit, which is
        // part of every mask there, and binds every view and both listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 range, 1 user name, 2
        // empty state, 3 highlight text, 4 user, 5 user group. A true return asks for a rebind.
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModelEnabled((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelIsSaving((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelItems((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelUser((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Only variable id 54 is accepted, as the view model, and any other id returns false; an
        // object under 54 that is not a MaternityDetailViewModel makes the cast throw
        // ClassCastException.
        switch (variableId)
        {
            default:
                return false;
            case 54:
                setViewModel((MaternityDetailViewModel) variable);
        }
        return true;
    }

    public final boolean onChangeViewModelEnabled(LiveData ViewModelEnabled, int fieldId)
    {
        // Only fieldId 0, a change of the LiveData value as a whole, marks bit 0x1 dirty; any
        // other fieldId is ignored and returns false. The other five handlers follow the same
        // pattern with their own bit.
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsSaving(LiveData ViewModelIsSaving, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelItems(LiveData ViewModelItems, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelUser(LiveData ViewModelUser, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSubtitle(LiveData ViewModelSubtitle, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(MaternityDetailViewModel ViewModel)
    {
        // The model is stored before bit 0x40 is set, so the scheduled pass reads the new one.
        // With null, every LiveData slot is unregistered and the views receive false or null.
        this.viewModel = ViewModel;
        synchronized (this)
        {
            // Bit 0x40 without 0x80 re-reads every observed value but leaves the click listeners
            // in place, since they read this.viewModel only when clicked.
            dirtyFlags |= 0x40L;
        }
        // Reports the change under variable id 54, the same id setVariable accepts.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0)
    {
        // Source id 2 comes from nameText and 1 from profileView; any other id does nothing, and
        // so does a click while no view model is set.
        switch (sourceId)
        {
            case 2:
            {
                // viewModel.clearSearch()
                MaternityDetailViewModel viewModel = this.viewModel;

                if (viewModel != null)
                {
                    viewModel.clearSearch();
                }
                break;
            }
            case 1:
            {
                // viewModel.showUserLegacy(viewModel.user().getValue())
                MaternityDetailViewModel viewModel = this.viewModel;

                if (viewModel != null)
                {
                    // read viewModel.user()
                    LiveData<UserLegacy> viewModelUser = viewModel.user();

                    // If user() returns null, showUserLegacy is not called at all.
                    if (viewModelUser != null)
                    {
                        // The user value is read at click time, so it is null if the LiveData
                        // holds no value yet.
                        viewModel.showUserLegacy(viewModelUser.getValue());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        ArrayList itemsValue = null;
        String subtitleValue = null;
        LiveData<UserLegacy> user = null;
        androidx.lifecycle.LiveData<java.lang.String> subtitle = null;
        UserLegacy userValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> enabled = null;
        synchronized (this)
        {
            // Copying and zeroing the flags under the lock means a change that arrives while this
            // pass runs sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MaternityDetailViewModel viewModel = this.viewModel;
        boolean enabledGetValue = false;
        java.lang.Boolean isSavingGetValue1 = null;
        java.lang.Boolean enabledGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> title = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> isSaving = null;
        LiveData items = null;
        boolean isSavingIsVisibleOrGone = false;
        String titleGetValue = null;


        // 0xff covers all eight bits; with none set, no LiveData is read.
        if ((dirtyFlags & 0xffL) != 0)
        {


            // Each mask joins one LiveData bit with 0x40 and 0x80. After only the title changes,
            // dirtyFlags is 0x2 and only the 0xc2 blocks run; after setViewModel it is 0x40 and
            // all six run.
            if ((dirtyFlags & 0xc1L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getRangeLive()
                    enabled = viewModel.getRangeLive();
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when there is
                // no view model, so later changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, enabled);

                // If enabled is null its value stays null, and safeUnbox turns that into false, so
                // a missing model or value leaves nameText disabled.
                if (enabled != null)
                {
                    // read viewModel.getRangeLive().getValue()
                    enabledGetValue1 = enabled.getValue();
                }


                // read safeUnbox(viewModel.getRangeLive().getValue())
                enabledGetValue = ViewDataBinding.safeUnbox(enabledGetValue1);
            }
            if ((dirtyFlags & 0xc2L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getUserName()
                    title = viewModel.getUserName();
                }
                updateLiveDataRegistration(1, title);

                if (title != null)
                {
                    // read viewModel.getUserName().getValue()
                    titleGetValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getEmptyState()
                    isSaving = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(2, isSaving);

                // A null empty-state value is unboxed to false and passed to setVisibleOrGone as
                // false.
                if (isSaving != null)
                {
                    // read viewModel.getEmptyState().getValue()
                    isSavingGetValue1 = isSaving.getValue();
                }


                // read safeUnbox(viewModel.getEmptyState().getValue())
                isSavingIsVisibleOrGone = ViewDataBinding.safeUnbox(isSavingGetValue1);
            }
            if ((dirtyFlags & 0xc8L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getHighlightText()
                    items = viewModel.getHighlightText();
                }
                updateLiveDataRegistration(3, items);

                // The LiveData must hold an ArrayList or null; any other list type makes the cast
                // below throw.
                if (items != null)
                {
                    // read viewModel.getHighlightText().getValue()
                    itemsValue = (ArrayList) items.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.user()
                    user = viewModel.user();
                }
                updateLiveDataRegistration(4, user);

                if (user != null)
                {
                    // read viewModel.user().getValue()
                    userValue = user.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0)
            {

                if (viewModel != null)
                {
                    // read viewModel.getUserGroup()
                    subtitle = viewModel.getUserGroup();
                }
                updateLiveDataRegistration(5, subtitle);

                if (subtitle != null)
                {
                    // read viewModel.getUserGroup().getValue()
                    subtitleValue = subtitle.getValue();
                }
            }
        }

        // Every LiveData is read before any view is written, and each view update uses the same
        // mask as its read.
        if ((dirtyFlags & 0xc1L) != 0)
        {
            this.nameText.setEnabled(enabledGetValue);
        }
        // Listeners are attached only on a full rebind, so setViewModel does not re-attach them.
        if ((dirtyFlags & 0x80L) != 0)
        {
            this.nameText.setOnClickListener(mCallback2);
            this.profileView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc4L) != 0)
        {
            ViewBindingAdaptersKt.setVisibleOrGone(this.nameText, isSavingIsVisibleOrGone);
        }
        if ((dirtyFlags & 0xe0L) != 0)
        {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0xc2L) != 0)
        {
            TextViewBindingAdapter.setText(this.statusText, titleGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0)
        {
            // A null userValue is also passed on to setProfileFromUserLegacy.
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, userValue);
        }
        // When bit 0x8, 0x40 or 0x80 is set but the adapter is not a ListAdapter, or the value is
        // null, the list in the view is left as it was.
        if ((dirtyFlags & 0xc8L) != 0)
        {
            // A null itemsValue is passed through as is when the view model or its items are
            // missing.
            // The list branch of ViewBindingAdapters.submitListToVariousAdapters (that file names
            // the adapters of every screen and stays out of the build with them).
            if (itemsValue != null && this.recyclerView.getAdapter() instanceof androidx.recyclerview.widget.ListAdapter)
            {
                ((androidx.recyclerview.widget.ListAdapter) this.recyclerView.getAdapter()).submitList(itemsValue);
            }
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any set bit, including the -1 the field starts with, counts as pending.
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigning rather than OR-ing drops the other bits, which loses nothing because 0x80
            // is in every mask.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }
}
