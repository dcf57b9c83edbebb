/*
 * Binds a bookmark list screen's views to an LGRBookmarkViewModel. The view model's load-state
 * string controls the title row's visibility and the empty-state text, its paged list goes to the
 * recycler, and its refresh method is wired to swipe-to-refresh. setViewModel, onFieldChange and
 * invalidateAll only record which inputs changed, as bits in the shared dirtyFlags field under the
 * object's lock, and then request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the inputs whose masks match, re-registers the two LiveData observers and pushes
 * the values to the views.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class BookmarkBinding extends LegoReportBookmarkBinding  {
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views with no binding expressions, mapped from layout id to their slot in the bindings array
    * (5 to 9); slots 0 to 4 hold the root and the other views.
    */
   public static final android.util.SparseIntArray sViewsWithIds;
   static {
       sViewsWithIds = new android.util.SparseIntArray();
       sViewsWithIds.put(R.id.bookmarkToolbar, 5);
       sViewsWithIds.put(R.id.appBarLayout, 6);
       sViewsWithIds.put(R.id.bookmarkContainer, 7);
       sViewsWithIds.put(R.id.listStateImage, 8);
       sViewsWithIds.put(R.id.listStateLayout, 9);
  }
   // views
   public final LinearLayout rootLayout;
   public final LinearLayout titleLayout;
   // variables
   public BookmarkRefreshListener refreshListener;

   /**
    * Starts with every bit set; the constructor's invalidateAll call then replaces it with 0x8,
    * the full-rebind bit, before any binding runs.
    */
   public long dirtyFlags = -1;
   public BookmarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }
   public BookmarkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
       super(bindingComponent, root, 2
               , (AppBarLayout) bindings[6]
               , (ImageView) bindings[8]
               , (LinearLayout) bindings[9]
               , (IRecyclerView) bindings[4]
               , (SwipeRefreshLayout) bindings[3]
               , (IOSubToolBarV2View) bindings[5]
               , (IOTextView) bindings[2]
               , (FrameLayout) bindings[7]
               );
       this.rootLayout = (LinearLayout) bindings[0];
       this.rootLayout.setTag(null);
       this.titleLayout = (LinearLayout) bindings[1];
       this.titleLayout.setTag(null);
       this.bookmarkList.setTag(null);
       this.refreshLayout.setTag(null);
       this.emptyText.setTag(null);
       setRootTag(root);
       invalidateAll();
   }

   @Override
   public void invalidateAll() {
       synchronized(this) {
               // Assigns rather than ORs, because 0x8 is part of every mask tested in
               // executeBindings, so this single bit makes every binding run again.
               dirtyFlags = 0x8L;
       }
       requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
       synchronized(this) {
           if (dirtyFlags != 0) {
               return true;
           }
       }
       return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable)  {
       boolean variableSet = true;
       // Only variable id 54 is recognised; any other id leaves the binding untouched and returns
       // false so the caller knows it was not applied.
       if (54 == variableId) {
           setViewModel((me.obteno.io.architecture.legoreport.main.LGRBookmarkViewModel) variable);
       }
       else {
           variableSet = false;
       }
           return variableSet;
   }

   public void setViewModel(me.obteno.io.architecture.legoreport.main.LGRBookmarkViewModel ViewModel) {
       this.viewModel = ViewModel;
       synchronized(this) {
           // Bit 0x4 marks the view model as replaced; it is in masks 0xd, 0xc and 0xe, so the
           // load state, the refresh listener and the paged list are all re-read from the new
           // object.
           dirtyFlags |= 0x4L;
       }
       notifyPropertyChanged(54);
       super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       switch (localFieldId) {
           case 0 :
               return onChangeLoadState((LiveData) object, fieldId);
           case 1 :
               return onChangePagedList((LiveData) object, fieldId);
       }
       return false;
   }
   private boolean onChangeLoadState(LiveData loadState, int fieldId) {
       // Slot 0 holds the load-state LiveData; field id 0 (its value) sets bit 0x1 and returns
       // true so a rebind follows, while other ids are ignored.
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x1L;
           }
           return true;
       }
       return false;
   }
   private boolean onChangePagedList(LiveData pagedList, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x2L;
           }
           return true;
       }
       return false;
   }

   @Override
   public void executeBindings() {
       long dirtyFlags = 0;
       synchronized(this) {
           // Copy and clear under the lock so that changes arriving during this pass set bits for
           // the next pass rather than being lost.
           dirtyFlags = this.dirtyFlags;
           this.dirtyFlags = 0;
       }
       androidx.lifecycle.LiveData viewModelPagedList = null;
       me.obteno.io.architecture.legoreport.main.LGRBookmarkViewModel viewModel = this.viewModel;
       androidx.lifecycle.LiveData viewModelLoadState = null;
       BookmarkRefreshListener viewModelReloadDataKotlinJvmFunctionsFunction0 = null;
       String viewModelLoadStateNumberTextJavaLangStringViewModelLoadStateValueEmpty = null;
       PagedList viewModelPagedListPagedList = null;
       String viewModelLoadStateValue = null;

       if ((dirtyFlags & 0xfL) != 0) {
           // 0xd is load state (0x1), view model (0x4) or full rebind (0x8); a load-state change
           // alone gives 0x1 & 0xd = 0x1 and enters here, while a paged-list change alone (0x2)
           // does not.
           if ((dirtyFlags & 0xdL) != 0) {
                   if (viewModel != null) {
                       // read viewModel.loadState
                       viewModelLoadState = viewModel.getLoadStateLiveData();
                   }
               updateLiveDataRegistration(0, viewModelLoadState);

               if (viewModelLoadState != null) {
                   // read viewModel.loadState.value
                   viewModelLoadStateValue = (java.lang.String) viewModelLoadState.getValue();
               }


               // read AppUtils.formatNumberString(viewModel.loadState.value)
               viewModelLoadStateNumberTextJavaLangStringViewModelLoadStateValueEmpty = app.text.AppUtils.formatNumberString(viewModelLoadStateValue);
           }
           if ((dirtyFlags & 0xcL) != 0) {
                   if (viewModel != null) {
                       // read viewModel::refresh
                       if (refreshListener == null) {
                           refreshListener = new BookmarkRefreshListener();
                       }
                       viewModelReloadDataKotlinJvmFunctionsFunction0 = refreshListener.withViewModel(viewModel);
                   }
           }
           if ((dirtyFlags & 0xeL) != 0) {
                   if (viewModel != null) {
                       // read viewModel.pagedList
                       viewModelPagedList = viewModel.getData();
                   }
               updateLiveDataRegistration(1, viewModelPagedList);

               if (viewModelPagedList != null) {
                   // read viewModel.pagedList.value
                   viewModelPagedListPagedList = (PagedList) viewModelPagedList.getValue();
               }
           }
       }
       // batch finished
       if ((dirtyFlags & 0xdL) != 0) {
           // The title row's visibility follows the raw load-state string while the empty text
           // shows its formatted form; both come from the same read.
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setGoneIfZeroText(this.titleLayout, viewModelLoadStateValue);
           TextViewBindingAdapter.setText(this.emptyText, viewModelLoadStateNumberTextJavaLangStringViewModelLoadStateValueEmpty);
       }
       if ((dirtyFlags & 0x8L) != 0) {
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.bookmarkList, 0);
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, 0);
       }
       if ((dirtyFlags & 0xeL) != 0) {
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitLgReportList(this.bookmarkList, viewModelPagedListPagedList);
       }
       if ((dirtyFlags & 0xcL) != 0) {
           // With no view model the local stays null, so the previous refresh listener is removed
           // rather than left pointing at an old view model.
           this.refreshLayout.setOnRefreshListener(viewModelReloadDataKotlinJvmFunctionsFunction0);
       }
   }
   // inner class
   public static class BookmarkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
       public me.obteno.io.architecture.legoreport.main.LGRBookmarkViewModel viewModel;
       @Override
       public void onRefresh() {
           viewModel.refresh();
       }

       public BookmarkRefreshListener withViewModel(me.obteno.io.architecture.legoreport.main.LGRBookmarkViewModel viewModel) {
           this.viewModel = viewModel;
           // Returns null for a null view model so the caller clears the gesture listener;
           // otherwise it returns this same shared instance.
           return (viewModel == null) ? null : this;
       }
   }
   // dirty flag
   /* flag mapping
       flag 0 (0x1L): viewModel.loadState
       flag 1 (0x2L): viewModel.pagedList
       flag 2 (0x4L): viewModel
       flag 3 (0x8L): null
   flag mapping end*/
}
