/*
 * Binds the place photo layout to a PlacePhotoMainViewModel and turns clicks on its images and
 * caption into view-model calls. Four LiveData sources (span count, photo list, title and summary)
 * are observed under local ids 0–3, and each sets one bit of mDirtyFlags; executeBindings takes
 * the bits and updates only the views that depend on them. The span count drives both the grid of
 * recyclerView and which of imageThree, imageFour and imageFive shows as activated. Clicking those
 * images sends span counts 1, 2 and 3 back to the model. The five click listeners are built once
 * and attached only on a full bind.
 */
package app.binding;

import callback.ClickListeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;


import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.photo.main.PlacePhotoMainBindings;
import me.obteno.io.architecture.place.photo.main.PlacePhotoMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class PlacePhotoMainBinding2 extends PlacePhotoMainBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8–16 are found by view id; slots 0–7 are the views this binding writes to or tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_one, 8);
        sViewsWithIds.put(R.id.layout_footer_base, 9);
        sViewsWithIds.put(R.id.summary_layout, 10);
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.content_frame, 12);
        sViewsWithIds.put(R.id.user_avatar, 13);
        sViewsWithIds.put(R.id.iv_content, 14);
        sViewsWithIds.put(R.id.iv_badge_icon, 15);
        sViewsWithIds.put(R.id.tv_summary_photo, 16);
    }
    // views
    public final android.widget.LinearLayout mSummaryLayout;
    // listeners
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback5;

    public PlacePhotoMainBinding2(DataBindingComponent bindingComponent, View root) {
        // 17 slots, indexes 0–16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public PlacePhotoMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of LiveData local ids, one for each case in onFieldChange.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[11]
            , (ImageView) bindings[13]
            , (IOTextView) bindings[6]
            , (NestedScrollView) bindings[14]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[1]
            , (HorizontalScrollView) bindings[9]
            , (ImageView) bindings[15]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (IRecyclerView) bindings[7]
            , (IOTextView) bindings[2]
            , (IOSubToolBarV2View) bindings[8]
            , (IOTextView) bindings[16]
            , (FrameLayout) bindings[12]
            );
        // These are the views the bind writes to; clearing their tags frees the markers used to
        // find them.
        this.titleText.setTag(null);
        this.imageOne.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.mSummaryLayout = (android.widget.LinearLayout) bindings[0];
        this.mSummaryLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 1);
        mCallback2 = new ClickListeners(this, 5);
        mCallback3 = new ClickListeners(this, 3);
        mCallback4 = new ClickListeners(this, 2);
        mCallback5 = new ClickListeners(this, 4);
        // Queued only after the listeners exist, because the full bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough: it is in every mask executeBindings tests, and it is
                // the only bit that attaches the listeners.
                mDirtyFlags = 0x20L;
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
        // Only id 54 maps to the model; other ids return false.
        if (54 == variableId) {
            setModel((PlacePhotoMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(PlacePhotoMainViewModel Model) {
        mViewModel = Model;
        synchronized(this) {
            // Bit 0x10 is in all four source masks (0x31, 0x32, 0x34, 0x38), so a new model
            // re-reads and re-registers every LiveData. The listeners are not re-attached because
            // 0x20 stays clear.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 span count, 1 photo list, 2 title, 3 summary, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeModelPageList((LiveData<PagedList>) object, fieldId);
            case 2 :
                return onChangeModelLoading((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeModelBadge((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(LiveData<Integer> State, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0x1, which then refreshes both the image
        // states and the grid span.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPageList(LiveData<PagedList> PageList, int fieldId) {
        // Bit 0x2 causes only the photo list to be resubmitted.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(LiveData<String> Loading, int fieldId) {
        // Local id 2 holds getTitle(); bit 0x4 updates titleText.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBadge(LiveData<String> Badge, int fieldId) {
        // Local id 3 holds getSummary(); bit 0x8 updates captionText.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so changes made during this bind schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueTwo = false;
        LiveData<Integer> modelState = null;
        LiveData<? extends PagedList> modelPageListLiveData = null;
        LiveData<String> modelLoadingLiveData = null;
        LiveData<String> modelBadgeLiveData = null;
        java.lang.String modelLoading = null;
        java.lang.String modelBadge = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueOne = false;
        PlacePhotoMainViewModel Model = mViewModel;
        androidx.paging.PagedList modelPageList = null;
        int androidxDatabindingViewDataBindingSafeUnboxToIntModelStateGetValue = 0;
        java.lang.Integer modelStateValue1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueThree = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = span count (0x1) | model (0x10) | invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Model != null) {
                        modelState = Model.getSpanCount();
                    }
                    // Moves the local id 0 observer to the current LiveData, or removes it when
                    // the model or LiveData is null.
                    updateLiveDataRegistration(0, modelState);
                    if (modelState != null) {
                        modelStateValue1 = modelState.getValue();
                    }


                    // A missing value unboxes to 0. Example: value 2 gives One=false, Two=true and
                    // Three=false, so only imageFour is activated and setGridSpanCount receives 2;
                    // a value of 0 or null activates none of the three.
                    androidxDatabindingViewDataBindingSafeUnboxToIntModelStateGetValue = safeUnbox(modelStateValue1);
                    androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueTwo = androidxDatabindingViewDataBindingSafeUnboxToIntModelStateGetValue == 2;
                    androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueOne = androidxDatabindingViewDataBindingSafeUnboxToIntModelStateGetValue == 1;
                    androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueThree = androidxDatabindingViewDataBindingSafeUnboxToIntModelStateGetValue == 3;
            }
            // 0x34 = title (0x4) | model | invalidate.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (Model != null) {
                        modelLoadingLiveData = Model.getTitle();
                    }
                    updateLiveDataRegistration(2, modelLoadingLiveData);
                    if (modelLoadingLiveData != null) {
                        modelLoading = modelLoadingLiveData.getValue();
                    }
            }
            // 0x32 = photo list (0x2) | model | invalidate; a null model or value passes a null
            // list on to submitPlacePhotoList.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (Model != null) {
                        modelPageListLiveData = Model.getPhotoList();
                    }
                    updateLiveDataRegistration(1, modelPageListLiveData);
                    if (modelPageListLiveData != null) {
                        modelPageList = modelPageListLiveData.getValue();
                    }
            }
            // 0x38 = summary (0x8) | model | invalidate.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (Model != null) {
                        modelBadgeLiveData = Model.getSummary();
                    }
                    updateLiveDataRegistration(3, modelBadgeLiveData);
                    if (modelBadgeLiveData != null) {
                        modelBadge = modelBadgeLiveData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelLoading);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full bind; the listeners call back into this binding, which reads
            // the model at click time, so a later setModel needs no re-attach.
            this.imageOne.setOnClickListener(mCallback1);
            this.imageThree.setOnClickListener(mCallback3);
            // imageFour gets mCallback5 (id 4, span 2) and imageFive gets mCallback2 (id 5, span
            // 3), which match the activated states set below.
            this.imageFour.setOnClickListener(mCallback5);
            this.imageFive.setOnClickListener(mCallback2);
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
            // captionText gets mCallback4, source id 2, which calls onSummaryClick.
            this.captionText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingAdaptersKt.setActivatedState(this.imageThree, androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueOne);
            ViewBindingAdaptersKt.setActivatedState(this.imageFour, androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueTwo);
            ViewBindingAdaptersKt.setActivatedState(this.imageFive, androidxDatabindingViewDataBindingSafeUnboxModelStateGetValueThree);
            // The same unboxed count that picks the activated image also sets the grid span.
            PlacePhotoMainBindings.setGridSpanCount(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxToIntModelStateGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            PlacePhotoMainBindings.submitPlacePhotoList(this.recyclerView, modelPageList);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, modelBadge);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at click time, so clicks go to whichever model is current; with no
        // model set, the click does nothing.
        PlacePhotoMainViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Source ids match the listeners built in the constructor: 1 is imageOne, 2 is
            // captionText, and 3, 4 and 5 set span counts 1, 2 and 3 from imageThree, imageFour
            // and imageFive. Ids with no case are ignored.
            switch(sourceId) {
                case 5: {
                    viewModel.setSpanCount(3);
                    break;
                }
                case 3: {
                    viewModel.setSpanCount(1);
                    break;
                }
                case 2: {
                    viewModel.onSummaryClick();
                    break;
                }
                case 4: {
                    viewModel.setSpanCount(2);
                    break;
                }
                case 1: {
                    viewModel.onImageOneClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getSpanCount()
        flag 1 (0x2L): viewModel.getPhotoList()
        flag 2 (0x4L): viewModel.getTitle()
        flag 3 (0x8L): viewModel.getSummary()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
