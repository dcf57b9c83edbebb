/*
 * Binds a category-selection screen to a BoardCategorySelectViewModel. Three observed sources feed
 * the views: an empty-state LiveData drives visibility, a filtered-items LiveData fills the list
 * and a search-query MutableStateFlow fills the search box. Three debounced click targets call
 * back into the view model. Setters and observer callbacks only OR bits into mDirtyFlags under the
 * instance lock and request a rebind; executeBindings later takes and clears those bits in one
 * locked step and refreshes only the views whose sources changed. Text typed into the search box
 * flows back through textAttrChanged into the same StateFlow that drives it.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import app.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import me.obteno.io.architecture.board.category.BoardCategorySelectViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class BoardCategorySelectBinding2 extends BoardCategorySelectBinding implements ClickListeners.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 7 to 12 of the 13-entry bindings array; slots 0 to 6 are views tagged
   * in the layout, and the second constructor casts each slot to the type it expects.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_empty, 7);
    sViewsWithIds.put(R.id.empty_create_name, 8);
    sViewsWithIds.put(R.id.input_root, 9);
    sViewsWithIds.put(R.id.input_clear, 10);
    sViewsWithIds.put(R.id.ll_list, 11);
    sViewsWithIds.put(R.id.category_title, 12);
  }

  public final ConstraintLayout mboundView0;
  public final LinearLayout mboundView5;

  public final View.OnClickListener mCallback11;
  public final View.OnClickListener mCallback12;
  public final View.OnClickListener mCallback10;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to the setup bit 0x10.
   */
  public long mDirtyFlags = -1L;

  public BoardCategorySelectBinding2(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public BoardCategorySelectBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3
        , (IOTextView) bindings[12]
        , (IOTextView) bindings[6]
        , (ImageView) bindings[3]
        , (IRecyclerView) bindings[4]
        , (ConstraintLayout) bindings[11]
        , (IOEditText) bindings[2]
        , (ConstraintLayout) bindings[9]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[7]
        , (IOTextView) bindings[1]
        , (IOTextView) bindings[8]
        );
    // Clearing the tags removes the binding markers that mapBindings read.
    this.nameView.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.recyclerView.setTag(null);
    this.searchView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback11 = new ClickListeners(this, 3);
    this.mCallback12 = new ClickListeners(this, 1);
    this.mCallback10 = new ClickListeners(this, 2);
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
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (54 == variableId) {
      setViewModel((BoardCategorySelectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(BoardCategorySelectViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is part of all three source masks in executeBindings, so a new view model makes
      // every observed source be fetched and registered again.
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIsEmptyChanged((LiveData) object, fieldId);
      case 1 :
        return onItemsChanged((LiveData) object, fieldId);
      case 2 :
        return onSearchQueryChanged((MutableStateFlow) object, fieldId);
    }
    return false;
  }
  public final boolean onIsEmptyChanged(LiveData ViewModelIsEmpty, int fieldId) {
    // Only fieldId 0, a change of the whole observed value, marks the dirty bit; returning true
    // tells the base class a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onItemsChanged(LiveData ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSearchQueryChanged(MutableStateFlow ViewModelSearchQuery, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    if (sourceId == 1) {
      BoardCategorySelectViewModel viewModelField = this.viewModel;
      if (viewModelField != null) {
        viewModelField.clearSelections();
      }
    }
    else if (sourceId == 2) {
      BoardCategorySelectViewModel viewModelField = this.viewModel;
      if (viewModelField != null) {
        viewModelField.resetSearch();
      }
    }
    else if (sourceId == 3) {
      BoardCategorySelectViewModel viewModelField = this.viewModel;
      if (viewModelField != null) {
        viewModelField.submitSelection();
      }
    }
  }

  @Override
  public void executeBindings() {
    // Bits are copied and zeroed inside one lock, so a change arriving while views update sets
    // fresh bits and causes another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BoardCategorySelectViewModel viewModel = this.viewModel;
    boolean viewModelIsEmptyGetValue = false;
    ArrayList viewModelItemsGetValue;
    String viewModelSearchQueryGetValue;

    // 0x1 isEmpty, 0x2 items, 0x4 searchQuery, 0x8 view model, 0x10 one-time setup
    if ((dirtyFlags & 0x1fL) != 0) {
      // Mask 0x19 is isEmpty, view model or setup. For example, a view-model swap (0x8) enters
      // here, but a change only to items (0x2) skips this and leaves the visibility views alone.
      if ((dirtyFlags & 0x19L) != 0) {
        LiveData viewModelIsEmpty;
        if (viewModel != null) {
          viewModelIsEmpty = viewModel.getEmptyStateLive();
        } else {
          viewModelIsEmpty = null;
        }
        // Re-registering slot 0 stops observing any earlier LiveData and observes the new one, or
        // nothing when it is null.
        updateLiveDataRegistration(0, viewModelIsEmpty);
        // safeUnbox turns a null LiveData or a null value into false.
        viewModelIsEmptyGetValue = safeUnbox(viewModelIsEmpty != null ? (Boolean) viewModelIsEmpty.getValue() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        LiveData viewModelItems;
        if (viewModel != null) {
          viewModelItems = viewModel.getFilteredItemsLive();
        } else {
          viewModelItems = null;
        }
        updateLiveDataRegistration(1, viewModelItems);
        if (viewModelItems != null) {
          viewModelItemsGetValue = (ArrayList) viewModelItems.getValue();
        } else {
          viewModelItemsGetValue = null;
        }
      } else {
        viewModelItemsGetValue = null;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        MutableStateFlow viewModelSearchQuery;
        if (viewModel != null) {
          viewModelSearchQuery = viewModel.getSearchQuery();
        } else {
          viewModelSearchQuery = null;
        }
        // The StateFlow goes through the Kotlin helper in slot 2, since updateLiveDataRegistration
        // takes only LiveData.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSearchQuery);
        if (viewModelSearchQuery != null) {
          viewModelSearchQueryGetValue = (String) viewModelSearchQuery.getValue();
        } else {
          viewModelSearchQueryGetValue = null;
        }
      } else {
        viewModelSearchQueryGetValue = null;
      }
    } else {
      viewModelSearchQueryGetValue = null;
      viewModelItemsGetValue = null;
    }
    // Only invalidateAll sets 0x10; setViewModel adds 0x8 without it, so listeners and the text
    // watcher are attached once and not again for later view models.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingAdaptersKt.setDebouncedClickListener(this.nameView, this.mCallback11);
      ViewBindingAdaptersKt.setDebouncedClickListener(this.iconView, this.mCallback10);
      TextViewBindingAdapter.setTextWatcher(this.searchView, null, null, null, textAttrChanged);
      ViewBindingAdaptersKt.setDebouncedClickListener(this.subtitleView, this.mCallback12);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.iconView, viewModelSearchQueryGetValue);
      // Writing the query back after each edit does not loop, because
      // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
      TextViewBindingAdapter.setText(this.searchView, viewModelSearchQueryGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView5, viewModelIsEmptyGetValue);
      ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, viewModelIsEmptyGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelItemsGetValue);
    }
  }
  // Writes the edited search text back into the view model's search query
  public InverseBindingListener textAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        String callbackArg_0 = TextViewBindingAdapter.getTextString(searchView);
        BoardCategorySelectViewModel viewModel = BoardCategorySelectBinding2.this.viewModel;
        // Edits made while no view model or no query flow is set are dropped.
        if (viewModel != null) {
            MutableStateFlow viewModelSearchQuery = viewModel.getSearchQuery();
            if (viewModelSearchQuery != null) {
                viewModelSearchQuery.setValue(callbackArg_0);
            }
        }
    }
  };
}
