/*
 * Binds a detail screen to a TAMLeaderDetailViewModel whose LiveData values supply three menu
 * items, a toolbar title, detail and date texts, and a status text; a status drawable comes from a
 * plain resource-id getter. Each menu item is a SimpleMenu whose count and title fill two text
 * views, and tapping one of the three item layouts passes that SimpleMenu back to
 * viewModel.onMenuSelected. LiveData callbacks and setViewModel only OR bits into mDirtyFlags and
 * queue a rebind. executeBindings takes and clears the bits, then re-reads and re-registers just
 * the LiveData whose own bit, the view-model bit or the full-rebind bit is set, and writes the
 * matching views.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.tam.leader.detail.TAMLeaderDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.SimpleMenu;

/**
 * Binding for a detail screen with seven observed LiveData fields. It implements
 * ClickListeners.ClickHandler so the three item layouts can route their clicks through onCallbackClick
 * by source id.
 */
public class TamLeaderDetailBindingImpl extends TamLeaderDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three header views are reached by id only; they fill slots 14 to 16 of the 17-slot bindings
     * array, and all three go to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 14);
        sViewsWithIds.put(R.id.header_layout, 15);
        sViewsWithIds.put(R.id.header_image, 16);
    }
    // bits 0x1-0x40: LiveData fields 0-6, 0x80: view model, 0x100: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final TextView reportCountText;
    public final ConstraintLayout reportItemLayout;
    public final TextView reportTitleText;
    public final ConstraintLayout secondItemLayout;
    public final TextView secondCountText;
    public final ConstraintLayout thirdItemLayout;
    // listeners
    public final View.OnClickListener reportClickListener;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;

    public TamLeaderDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public TamLeaderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one for each LiveData slot 0 to 6 passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (AppBarLayout) bindings[14]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[6]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[16]
            , (IOTextView) bindings[4]
            , (IOSubToolBarV2View) bindings[1]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[9]
            , (IOTextView) bindings[12]
            );
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportCountText = (TextView) bindings[10];
        this.reportCountText.setTag(null);
        this.reportItemLayout = (ConstraintLayout) bindings[11];
        this.reportItemLayout.setTag(null);
        this.reportTitleText = (TextView) bindings[13];
        this.reportTitleText.setTag(null);
        this.secondItemLayout = (ConstraintLayout) bindings[5];
        this.secondItemLayout.setTag(null);
        this.secondCountText = (TextView) bindings[7];
        this.secondCountText.setTag(null);
        this.thirdItemLayout = (ConstraintLayout) bindings[8];
        this.thirdItemLayout.setTag(null);
        this.statusView.setTag(null);
        this.toolbar.setTag(null);
        this.detailView.setTag(null);
        this.remarkView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.reportClickListener = new ClickListeners(this, 3);
        this.secondClickListener = new ClickListeners(this, 1);
        this.thirdClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x100, so this one bit refreshes every
                // view, reloads the drawable and reattaches the listeners.
                this.mDirtyFlags = 0x100L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides the bit: slot n sets 1 << n. As registered in executeBindings,
        // slot 0 is the workplace count, 1 the user count, 2 the category name, 3 the title, 4 the
        // date, 5 the status text and 6 the group count, whatever the handler names suggest.
        switch (localFieldId) {
            case 0 :
                return onChangeReportItemData((LiveData) object, fieldId);
            case 1 :
                return onChangeSecondTitleData((LiveData) object, fieldId);
            case 2 :
                return onChangeThirdData((LiveData) object, fieldId);
            case 3 :
                return onChangeSecondCountData((LiveData) object, fieldId);
            case 4 :
                return onChangeReportTitleData((LiveData) object, fieldId);
            case 5 :
                return onChangeThirdCountData((LiveData) object, fieldId);
            case 6 :
                return onChangeMenuData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportItemData(LiveData reportItemData, int fieldId) {
        // A LiveData value change is reported as fieldId 0; returning true lets the base class
        // schedule the rebind, and any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTitleData(LiveData secondTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdData(LiveData thirdData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondCountData(LiveData secondCountData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportTitleData(LiveData reportTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdCountData(LiveData thirdCountData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuData(LiveData menuData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 54 is bound here; other ids return false so the caller knows the variable was
        // not taken.
        if (54 == variableId) {
            setViewModel((TAMLeaderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TAMLeaderDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every LiveData mask and in the drawable mask, so a new view model
            // re-registers all seven LiveData and reloads the drawable.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a LiveData change during
            // binding sets new bits and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TAMLeaderDetailViewModel viewModel = this.viewModel;
        String workplaceCount = null;
        String workplaceTitle = null;
        String userCount = null;
        String userTitle = null;
        String categoryName = null;
        String titleValue = null;
        String dateValue = null;
        Drawable stateDrawable = null;
        String textValue = null;
        String groupCount = null;
        String groupTitle = null;

        // 0x1ff covers every bit, so this gate is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 = 0x1 | 0x80 | 0x100. Example: if only the group count changes, dirtyFlags is
            // 0x40; 0x40 & 0x181 is 0, so this block is skipped, and only the 0x1c0 block reruns,
            // updating titleView and secondCountText.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData reportItemData = null;
                if (viewModel != null) {
                    // read viewModel.getWorkplaceCount()
                    reportItemData = viewModel.getWorkplaceCount();
                }
                // Passing null when there is no view model drops the slot-0 observer, so a
                // detached view model no longer triggers rebinds.
                updateLiveDataRegistration(0, reportItemData);
                SimpleMenu reportItemDataGetValue = null;
                if (reportItemData != null) {
                    reportItemDataGetValue = (SimpleMenu) reportItemData.getValue();
                }
                // A LiveData without a value leaves count and title null, which then clear their
                // two text views.
                if (reportItemDataGetValue != null) {
                    workplaceCount = reportItemDataGetValue.getCount();
                    workplaceTitle = reportItemDataGetValue.getTitle();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData menuData = null;
                if (viewModel != null) {
                    // read viewModel.getUserCount()
                    menuData = viewModel.getUserCount();
                }
                // The user-count menu uses slot 1, so its changes set bit 0x2 and match the 0x182
                // mask here.
                updateLiveDataRegistration(1, menuData);
                SimpleMenu menuDataGetValue = null;
                if (menuData != null) {
                    menuDataGetValue = (SimpleMenu) menuData.getValue();
                }
                if (menuDataGetValue != null) {
                    userCount = menuDataGetValue.getCount();
                    userTitle = menuDataGetValue.getTitle();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData categoryNameData = null;
                if (viewModel != null) {
                    // read viewModel.getCategoryName()
                    categoryNameData = viewModel.getCategoryName();
                }
                // The category name uses slot 2 and bit 0x4.
                updateLiveDataRegistration(2, categoryNameData);
                if (categoryNameData != null) {
                    categoryName = (String) categoryNameData.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData titleData = null;
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    titleData = viewModel.getTitle();
                }
                // The title uses slot 3, bit 0x8; the date below uses slot 4, bit 0x10.
                updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    titleValue = (String) titleData.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData dateData = null;
                if (viewModel != null) {
                    // read viewModel.getDate()
                    dateData = viewModel.getDate();
                }
                updateLiveDataRegistration(4, dateData);
                if (dateData != null) {
                    dateValue = (String) dateData.getValue();
                }
            }
            if ((dirtyFlags & 0x180L) != 0) {
                // The resource id is read directly, not observed, so the drawable is reloaded only
                // when 0x80 or 0x100 is set.
                int stateTextRes = viewModel != null ? viewModel.getStateTextRes() : 0;
                // Resolved against the root view's context.
                stateDrawable = ContextCompat.getDrawable(getRoot().getContext(), stateTextRes);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData textData = null;
                if (viewModel != null) {
                    // read viewModel.getText()
                    textData = viewModel.getText();
                }
                // The status text uses slot 5, bit 0x20, separate from the drawable's mask, so
                // either can change without redoing the other.
                updateLiveDataRegistration(5, textData);
                if (textData != null) {
                    textValue = (String) textData.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData groupData = null;
                if (viewModel != null) {
                    // read viewModel.getGroupCount()
                    groupData = viewModel.getGroupCount();
                }
                // The group-count menu uses the last slot, 6, and bit 0x40.
                updateLiveDataRegistration(6, groupData);
                SimpleMenu groupDataGetValue = null;
                if (groupData != null) {
                    groupDataGetValue = (SimpleMenu) groupData.getValue();
                }
                if (groupDataGetValue != null) {
                    groupCount = groupDataGetValue.getCount();
                    groupTitle = groupDataGetValue.getTitle();
                }
            }
        }
        // The apply blocks reuse the masks of the compute blocks, so a value left null because its
        // block was skipped is never written.
        if ((dirtyFlags & 0x190L) != 0) {
                TextViewBindingAdapter.setText(this.dateView, dateValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                // Each menu LiveData feeds two views and one click target: groupCount fills
                // titleView and secondCountText and is chosen by the second item layout; userCount
                // fills reportCountText and remarkView and is chosen by the third; workplaceCount
                // fills reportTitleText and nameView and is chosen by the report item.
                TextViewBindingAdapter.setText(this.titleView, groupTitle);

                TextViewBindingAdapter.setText(this.secondCountText, groupCount);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                TextViewBindingAdapter.setText(this.reportCountText, userCount);

                TextViewBindingAdapter.setText(this.remarkView, userTitle);
        }
        // The listeners are final fields, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

                this.reportItemLayout.setOnClickListener(this.reportClickListener);
                this.secondItemLayout.setOnClickListener(this.secondClickListener);
                this.thirdItemLayout.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                TextViewBindingAdapter.setText(this.reportTitleText, workplaceCount);

                TextViewBindingAdapter.setText(this.nameView, workplaceTitle);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // Sets the start drawable of statusView; its text is set in a later block under a
                // different mask.
                TextViewBindingAdapter.setDrawableStart(this.statusView, stateDrawable);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                TextViewBindingAdapter.setText(this.statusView, textValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                // The category name becomes the toolbar title through a project binding adapter.
                ViewBindingAdaptersKt.setSubToolBarTitle(this.toolbar, categoryName);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                TextViewBindingAdapter.setText(this.detailView, titleValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read at click time, so a click before a view model is set does nothing.
        TAMLeaderDetailViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 3: {
                if (viewModel != null) {
                    // read viewModel.getWorkplaceCount()
                    LiveData viewModelGetWorkplaceCount = viewModel.getWorkplaceCount();
                    if (viewModelGetWorkplaceCount != null) {
                        // Passes the menu's current value, the same SimpleMenu the report item
                        // displays; it is null if the LiveData has no value yet.
                        viewModel.onMenuSelected((SimpleMenu) viewModelGetWorkplaceCount.getValue());
                    }
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    // read viewModel.getGroupCount()
                    LiveData viewModelGetGroupCount = viewModel.getGroupCount();
                    if (viewModelGetGroupCount != null) {
                        // The second item layout selects the group-count menu, whose title and
                        // count fill titleView and secondCountText.
                        viewModel.onMenuSelected((SimpleMenu) viewModelGetGroupCount.getValue());
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    // read viewModel.getUserCount()
                    LiveData viewModelGetUserCount = viewModel.getUserCount();
                    if (viewModelGetUserCount != null) {
                        // The third item layout selects the user-count menu shown in
                        // reportCountText and remarkView.
                        viewModel.onMenuSelected((SimpleMenu) viewModelGetUserCount.getValue());
                    }
                }
                break;
            }
        }
    }
}
