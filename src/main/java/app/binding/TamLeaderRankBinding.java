/*
 * Binds a leader ranking screen's views to a TAMLeaderRankViewModel through five observed
 * LiveData. Header text and title set the toolbar's hint and title, the subtitle fills the name
 * text, the paged list goes to the ranking recycler, and a count string fills the empty-state
 * text. A title resource id supplies the empty text's top drawable, and reloadData is wired to
 * swipe-to-refresh. Taps on the name text and badge icon call emitRefresh and emitRetry through
 * onClick. Change handlers and setViewModel only OR bits into dirtyFlags under the lock and
 * request a rebind, and executeBindings takes the bits and updates only the views whose masks
 * match.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TamLeaderRankBinding extends LeaderRankBinding implements ClickListeners.ClickHandler  {
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views with no binding expressions, mapped from layout id to bindings slots 7 to 12; slots 0
    * to 6 hold the root and the other views.
    */
   public static final android.util.SparseIntArray sViewsWithIds;
   static {
       sViewsWithIds = new android.util.SparseIntArray();
       sViewsWithIds.put(R.id.rankTabScroll, 7);
       sViewsWithIds.put(R.id.rankTabLayout, 8);
       sViewsWithIds.put(R.id.appBarLayout, 9);
       sViewsWithIds.put(R.id.rankHeaderLayout, 10);
       sViewsWithIds.put(R.id.listStateImage, 11);
       sViewsWithIds.put(R.id.listStateLayout, 12);
  }
   // views
   public final LinearLayout rootLayout;
   // variables
   public RankRefreshListener rankListener;

   // listeners
   public final android.view.View.OnClickListener firstClickListener;
   public final android.view.View.OnClickListener secondClickListener;

   /**
    * All bits are set until invalidateAll in the constructor replaces them with the full-rebind
    * bit 0x40.
    */
   public long dirtyFlags = -1;
   public TamLeaderRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }
   public TamLeaderRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
       // 5 is the number of LiveData observer slots, 0 to 4, that onFieldChange dispatches on.
       super(bindingComponent, root, 5
               , (AppBarLayout) bindings[9]
               , (ImageView) bindings[11]
               , (LinearLayout) bindings[12]
               , (IOTextView) bindings[3]
               , (LinearLayout) bindings[8]
               , (ImageView) bindings[2]
               , (HorizontalScrollView) bindings[7]
               , (ConstraintLayout) bindings[10]
               , (IRecyclerView) bindings[6]
               , (SwipeRefreshLayout) bindings[5]
               , (IOSubToolBarV2View) bindings[1]
               , (TextView) bindings[4]
               );
       this.nameText.setTag(null);
       this.badgeIcon.setTag(null);
       this.rootLayout = (LinearLayout) bindings[0];
       this.rootLayout.setTag(null);
       this.rankList.setTag(null);
       this.refreshLayout.setTag(null);
       this.toolbar.setTag(null);
       this.emptyText.setTag(null);
       setRootTag(root);
       // listeners
       firstClickListener = new ClickListeners(this, 2);
       // Listener ids select the onClick branch: firstClickListener's 2 calls emitRefresh, and
       // this one's 1 calls emitRetry.
       secondClickListener = new ClickListeners(this, 1);
       invalidateAll();
   }

   @Override
   public void invalidateAll() {
       synchronized(this) {
               // 0x40 is in every mask in executeBindings, so assigning it alone repeats every
               // binding, including the one-time listener and list settings.
               dirtyFlags = 0x40L;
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
       if (54 == variableId) {
           setViewModel((me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel) variable);
       }
       else {
           variableSet = false;
       }
           return variableSet;
   }

   public void setViewModel(me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel ViewModel) {
       this.viewModel = ViewModel;
       synchronized(this) {
           // 0x20 marks a new view model and is in masks 0x61, 0x60, 0x62, 0x64, 0x68 and 0x70, so
           // every value is re-read from it.
           dirtyFlags |= 0x20L;
       }
       notifyPropertyChanged(54);
       super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       // By the registrations in executeBindings, slot 0 holds getHeaderTextData, slot 1
       // getTitleData, slot 2 getSubtitle, slot 3 getData and slot 4 getTotalCountData. The
       // handler for slot n sets bit 1 << n, so a value change in slot 3 sets 0x8.
       switch (localFieldId) {
           case 0 :
               return onChangeTitle((LiveData) object, fieldId);
           case 1 :
               return onChangeSubtitle((LiveData) object, fieldId);
           case 2 :
               return onChangeSubtitleText((LiveData) object, fieldId);
           case 3 :
               return onChangeList((LiveData) object, fieldId);
           case 4 :
               return onChangeFooter((LiveData) object, fieldId);
       }
       return false;
   }
   private boolean onChangeTitle(LiveData title, int fieldId) {
       // Only field id 0, the LiveData value, sets the bit and asks for a rebind; other ids return
       // false.
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x1L;
           }
           return true;
       }
       return false;
   }
   private boolean onChangeSubtitle(LiveData subtitle, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x2L;
           }
           return true;
       }
       return false;
   }
   public final boolean onChangeSubtitleText(LiveData subtitleText, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x4L;
           }
           return true;
       }
       return false;
   }
   private boolean onChangeList(LiveData list, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x8L;
           }
           return true;
       }
       return false;
   }
   private boolean onChangeFooter(LiveData footer, int fieldId) {
       if (fieldId == 0) {
           synchronized (this) {
                   dirtyFlags |= 0x10L;
           }
           return true;
       }
       return false;
   }

   @Override
   public void executeBindings() {
       long dirtyFlags = 0;
       synchronized(this) {
           // Copy and clear under the lock so that changes during this pass set bits for the next
           // pass.
           dirtyFlags = this.dirtyFlags;
           this.dirtyFlags = 0;
       }
       androidx.lifecycle.LiveData viewModelFooter = null;
       String viewModelTitleData = null;
       String viewModelHeaderTextDataValue = null;
       androidx.lifecycle.LiveData viewModelSubtitle = null;
       me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel viewModel = this.viewModel;
       String viewModelSubtitleText = null;
       RankRefreshListener viewModelReloadDataKotlinJvmFunctionsFunction0 = null;
       int viewModelTitleResId = 0;
       androidx.lifecycle.LiveData viewModelTitle = null;
       androidx.lifecycle.LiveData viewModelTotalCountData = null;
       PagedList viewModelPagedList = null;
       android.graphics.drawable.Drawable androidxCoreContentContextCompatGetDrawableNameTextGetContextViewModelTitleResId = null;
       androidx.lifecycle.LiveData viewModelHeaderTextData = null;
       String androidxLifecycleLiveDataViewModelTotalCountDataValue = null;

       if ((dirtyFlags & 0x7fL) != 0) {
           // 0x61 is header text (0x1), view model (0x20) or full rebind (0x40); a subtitle change
           // alone (0x4) gives 0x4 & 0x61 = 0 and skips this block.
           if ((dirtyFlags & 0x61L) != 0) {
                   if (viewModel != null) {
                       // read viewModel.headerTextData
                       viewModelHeaderTextData = viewModel.getHeaderTextData();
                   }
               updateLiveDataRegistration(0, viewModelHeaderTextData);

               if (viewModelHeaderTextData != null) {
                   // read viewModel.headerTextData.value
                   viewModelHeaderTextDataValue = (java.lang.String) viewModelHeaderTextData.getValue();
               }
           }
           // 0x60 holds no LiveData bit, so the refresh listener and title drawable are recomputed
           // only for a new view model or a full rebind; with no view model titleResId stays 0.
           if ((dirtyFlags & 0x60L) != 0) {
                   if (viewModel != null) {
                       // read viewModel::reloadData
                       if (rankListener == null) {
                           // Created once and reused; later rebinds only swap the view model
                           // through withViewModel.
                           rankListener = new RankRefreshListener();
                       }
                       viewModelReloadDataKotlinJvmFunctionsFunction0 = rankListener.withViewModel(viewModel);
                       // read viewModel.titleResId
                       viewModelTitleResId = viewModel.getTitleResId();
                   }


                   // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModel.titleResId)
                   androidxCoreContentContextCompatGetDrawableNameTextGetContextViewModelTitleResId = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelTitleResId);
           }
           if ((dirtyFlags & 0x62L) != 0) {
                   if (viewModel != null) {
                       // read viewModel.titleData
                       viewModelTitle = viewModel.getTitleData();
                   }
               updateLiveDataRegistration(1, viewModelTitle);

               if (viewModelTitle != null) {
                   // read viewModel.titleData.value
                   viewModelTitleData = (java.lang.String) viewModelTitle.getValue();
               }
           }
           if ((dirtyFlags & 0x64L) != 0) {
                   if (viewModel != null) {
                       // read viewModel.subtitle
                       viewModelSubtitle = viewModel.getSubtitle();
                   }
               updateLiveDataRegistration(2, viewModelSubtitle);

               if (viewModelSubtitle != null) {
                   // read viewModel.subtitle.value
                   viewModelSubtitleText = (java.lang.String) viewModelSubtitle.getValue();
               }
           }
           // Slot 3 observes getData(); its PagedList value is what the ranking list receives.
           if ((dirtyFlags & 0x68L) != 0) {
                   if (viewModel != null) {
                       // read viewModel.pagedList
                       viewModelTotalCountData = viewModel.getData();
                   }
               updateLiveDataRegistration(3, viewModelTotalCountData);

               if (viewModelTotalCountData != null) {
                   // read viewModel.pagedList.value
                   viewModelPagedList = (PagedList) viewModelTotalCountData.getValue();
               }
           }
           // Slot 4 observes getTotalCountData(), a string later shown as the empty text.
           if ((dirtyFlags & 0x70L) != 0) {
                   if (viewModel != null) {
                       // read viewModel.totalCountData
                       viewModelFooter = viewModel.getTotalCountData();
                   }
               updateLiveDataRegistration(4, viewModelFooter);

               if (viewModelFooter != null) {
                   // read viewModel.totalCountData.value
                   androidxLifecycleLiveDataViewModelTotalCountDataValue = (java.lang.String) viewModelFooter.getValue();
               }
           }
       }
       // batch finished
       if ((dirtyFlags & 0x64L) != 0) {
           // 0x64: the name text follows the subtitle value, null when there is no view model or
           // LiveData.
           TextViewBindingAdapter.setText(this.nameText, viewModelSubtitleText);
       }
       if ((dirtyFlags & 0x40L) != 0) {
           // Applied only on a full rebind: the click listeners, item animator type 0 and refresh
           // color scheme 1 depend on no variable.
           this.nameText.setOnClickListener(firstClickListener);
           this.badgeIcon.setOnClickListener(secondClickListener);
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.rankList, 0);
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, 1);
       }
       if ((dirtyFlags & 0x68L) != 0) {
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitTamLeaderRankList(this.rankList, viewModelPagedList);
       }
       if ((dirtyFlags & 0x60L) != 0) {
           // With no view model the local listener is null, so the gesture listener is cleared;
           // the top drawable changes along with it because both depend only on the view model.
           this.refreshLayout.setOnRefreshListener(viewModelReloadDataKotlinJvmFunctionsFunction0);
           TextViewBindingAdapter.setDrawableTop(this.emptyText, androidxCoreContentContextCompatGetDrawableNameTextGetContextViewModelTitleResId);
       }
       if ((dirtyFlags & 0x62L) != 0) {
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setSubToolBarTitle(this.toolbar, viewModelTitleData);
       }
       if ((dirtyFlags & 0x61L) != 0) {
           // The toolbar gets its title from slot 1 and its hint from slot 0, each under its own
           // mask, so one changing does not redo the other.
           me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setSubToolBarHint(this.toolbar, viewModelHeaderTextDataValue);
       }
       if ((dirtyFlags & 0x70L) != 0) {
           // emptyText takes its drawable from the 0x60 block and its text here, so a count change
           // does not reload the drawable.
           TextViewBindingAdapter.setText(this.emptyText, androidxLifecycleLiveDataViewModelTotalCountDataValue);
       }
   }
   // Listener Stub Implementations
   @Override
   public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
       // Case 1 comes from the badge icon's listener and case 2 from the name text's; any other id
       // does nothing, and so does a tap with no view model.
       switch(callbackArg_0) {
           case 1: {
               // localize variables for thread safety
               // viewModel != null
               boolean viewModelJavaLangObjectNull = false;
               // viewModel
               me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel viewModel = this.viewModel;



               viewModelJavaLangObjectNull = (viewModel) != (null);
               if (viewModelJavaLangObjectNull) {


                   viewModel.emitRetry();
               }
               break;
           }
           case 2: {
               // localize variables for thread safety
               // viewModel
               me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel viewModel = this.viewModel;
               // viewModel != null
               boolean viewModelJavaLangObjectNull = false;



               viewModelJavaLangObjectNull = (viewModel) != (null);
               if (viewModelJavaLangObjectNull) {


                   viewModel.emitRefresh();
               }
               break;
           }
       }
   }
   // inner class
   public static class RankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
       public me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel viewModel;
       @Override
       public void onRefresh() {
           // Forwards the swipe gesture to reloadData on the view model last set through
           // withViewModel.
           viewModel.reloadData();
       }

       public RankRefreshListener withViewModel(me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel viewModel) {
           this.viewModel = viewModel;
           // Null for a null view model, so the caller clears the gesture listener.
           return (viewModel == null) ? null : this;
       }
   }
   // dirty flag
   /* flag mapping
       flag 0 (0x1L): viewModel.headerTextData
       flag 1 (0x2L): viewModel.titleData
       flag 2 (0x4L): viewModel.subtitle
       flag 3 (0x8L): viewModel.pagedList
       flag 4 (0x10L): viewModel.totalCountData
       flag 5 (0x20L): viewModel
       flag 6 (0x40L): null
   flag mapping end*/
}
