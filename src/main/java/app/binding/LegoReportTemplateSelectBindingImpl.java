/*
 * Binds LGRTemplateSelectViewModel to a template picker screen. One Boolean LiveData sets the
 * visibility of the bottom bar and, inverted, of the template list. A MutableStateFlow<String> is
 * two-way bound to the search field. A list LiveData fills the template list. The three observed
 * slots, setViewModel (0x8) and invalidateAll (0x10) each raise a dirty bit. executeBindings takes
 * those bits under the lock, re-reads and re-registers the affected sources, then writes the
 * views. Edits in the search field go back into the same flow through inverseTextListener. Clicks
 * on the right icon reach onClick through a ClickListeners created with source id 1.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

import res.ID;

public class LegoReportTemplateSelectBindingImpl extends LegoReportTemplateSelectBinding implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids belong to views that no expression writes. Slots 1 to 4 are absent from this
    // table, and those are the views whose tags the constructor clears.
    sViewsWithIds.put(ID.templateToolbar, 5);
    sViewsWithIds.put(ID.appBar, 6);
    sViewsWithIds.put(ID.searchRoot, 7);
    sViewsWithIds.put(ID.searchIcon, 8);
  }

  /**
   * With -1 every bit is set, including 0x10, so listeners are attached and every value is read in
   * the first pass.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final LinearLayout bottomBar;
  @NonNull
  public final ConstraintLayout rootLayout;
  // listeners
  @Nullable
  public final View.OnClickListener clickListener;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every mask in executeBindings includes 0x10, so this single bit refreshes every view and
      // also reattaches the listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the registration calls in executeBindings: 0 for bottom bar
    // visibility, 1 for the search text flow and 2 for the template list.
    switch(localFieldId) {
      case 0 :
        return onDataSlot0Changed((LiveData) object, fieldId);
      case 1 :
        return onDataSlot1Changed((MutableStateFlow) object, fieldId);
      case 2 :
        return onDataSlot2Changed((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onDataSlot0Changed(LiveData<Boolean> _isBottomBarVisibleLive, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Emissions from the state flow are routed here as well. A new search string sets bit 0x2, which
   * rewrites the field and the visibility of the right icon.
   */
  private boolean onDataSlot1Changed(MutableStateFlow<String> _strSearchText, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onDataSlot2Changed(LiveData _uiTemplateListLive, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int localFieldId, Object object) {
    boolean variableSet = true;
    if (54 == localFieldId) {
      setViewModel((LGRTemplateSelectViewModel) object);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The model goes into the superclass field templateViewModel. Bit 0x8 makes all three sources
   * re-read and re-register from the new model.
   */
  public void setViewModel(@Nullable LGRTemplateSelectViewModel viewModel) {
    this.templateViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  public LegoReportTemplateSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public LegoReportTemplateSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed slots, one per case in onFieldChange.
    super(bindingComponent, root, 3
        , (AppBarLayout) bindings[6]
        , (ImageView) bindings[8]
        , (ImageView) bindings[2]
        , (IRecyclerView) bindings[3]
        , (IOEditText) bindings[1]
        , (ConstraintLayout) bindings[7]
        , (IOSubToolBarV2View) bindings[5]
    );
    this.rightIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bottomBar = (LinearLayout) bindings[4];
    this.bottomBar.setTag(null);
    this.templateList.setTag(null);
    this.searchInput.setTag(null);
    setRootTag(root);
    // Clicks are forwarded to onClick with source id 1. The listener is created before
    // invalidateAll requests the pass that attaches it under bit 0x10.
    this.clickListener = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean bottomBarVisibleNewVisibilityBoolean = false;
    List itemListListGetValue = null;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a change that arrives while views are
      // being written sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LGRTemplateSelectViewModel viewModel = this.templateViewModel;
    String searchInputSearchText = null;

    // Example: the user types, the flow emits, and dirtyFlags becomes 0x2. Only the 0x1a block
    // runs, so the search text is re-read and written, while visibility and the list stay as they
    // are.
    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {
        LiveData viewModelIsBottomBarVisibleLi = null;
        if (viewModel != null) {
          viewModelIsBottomBarVisibleLi = viewModel.getBottomBarVisibleLive();
        }

        updateLiveDataRegistration(0, viewModelIsBottomBarVisibleLi);

        // safeUnbox turns a missing model, LiveData or value into false, so both visibility
        // adapters receive false in that case.
        bottomBarVisibleNewVisibilityBoolean = safeUnbox(viewModelIsBottomBarVisibleLi != null ? (Boolean) viewModelIsBottomBarVisibleLi.getValue() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        MutableStateFlow viewModelGetSearchTextFlow = null;
        if (viewModel != null) {
          viewModelGetSearchTextFlow = viewModel.getSearchTextFlow();
        }

        // state flows are observed through the Kotlin extension, not as LiveData
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelGetSearchTextFlow);

        if (viewModelGetSearchTextFlow != null) {
          searchInputSearchText = (String) viewModelGetSearchTextFlow.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        LiveData viewModelUiTemplateListLive = null;
        if (viewModel != null) {
          viewModelUiTemplateListLive = viewModel.getTemplateListLive();
        }

        updateLiveDataRegistration(2, viewModelUiTemplateListLive);

        if (viewModelUiTemplateListLive != null) {
          itemListListGetValue = (List) viewModelUiTemplateListLive.getValue();
        }
      }
    }
    // The search text drives both the visibility of the right icon and the field's text.
    // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a round trip
    // from typing, through inverseTextListener and the flow, back to this call does not rewrite
    // the field.
    if ((dirtyFlags & 0x1aL) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.rightIcon, searchInputSearchText);
      TextViewBindingAdapter.setText(this.searchInput, searchInputSearchText);
    }
    // Listeners and the text watcher use no model value, so they are set just in passes that carry
    // the invalidate bit.
    if ((dirtyFlags & 0x10L) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.rightIcon, this.clickListener);
      // The before, on and after callbacks are null and only the inverse listener is given, so
      // each text change calls inverseTextListener.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, inverseTextListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.bottomBar, bottomBarVisibleNewVisibilityBoolean);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.templateList, bottomBarVisibleNewVisibilityBoolean);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.templateList, itemListListGetValue);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    LGRTemplateSelectViewModel viewModel = this.templateViewModel;
    if (viewModel != null) {
      viewModel.clearSearchText();
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.bottomBarVisibleLive
        flag 1 (0x2L): viewModel.searchTextFlow
        flag 2 (0x4L): viewModel.templateListLive
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/

  // writes the edited search text back into the view model
  @NonNull
  public InverseBindingListener inverseTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change. It reads the field's current text and sets it on the model's
      // search flow, which then reports back through slot 1. If there is no model or no flow, the
      // edit is not stored anywhere.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
      LGRTemplateSelectViewModel viewModel = templateViewModel;
      if (viewModel != null) {
        MutableStateFlow viewModelSearchTextFlow = viewModel.getSearchTextFlow();
        if (viewModelSearchTextFlow != null) {
          viewModelSearchTextFlow.setValue(callbackArg_0);
        }
      }
    }
  };
}
