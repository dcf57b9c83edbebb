/*
 * Binds a place file list screen to a PlaceDetailFileViewModel: the title text shows the attribute
 * name, the empty text shows the total count string, and the recycler receives the paged list.
 * Three LiveData values are observed in slots 0 to 2, setViewModel() sets bit 0x8 and
 * invalidateAll() sets 0x10, and executeBindings() rereads only the values whose mask has a set
 * bit. A click on the title text goes through ClickListeners back to onClick(), which asks the
 * view model to post its attribute list.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class PlaceDetailFileBinding2 extends PlaceDetailFileBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ni, 4);
        sViewsWithIds.put(R.id.K, 5);
        sViewsWithIds.put(R.id.lo, 6);
        sViewsWithIds.put(R.id.X1, 7);
        sViewsWithIds.put(R.id.i6, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public PlaceDetailFileBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PlaceDetailFileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots. The views after it come from slots 1 to 8,
        // and slot 0 becomes the container below.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[5]
            , (ImageView) bindings[7]
            , (IOTextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (IRecyclerView) bindings[3]
            , (IOTextView) bindings[1]
            , (IOSubToolBarV2View) bindings[4]
            , (FrameLayout) bindings[6]
            );
        this.emptyText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.fileList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so that the first bind, which carries bit 0x10, has a
        // listener to attach to the title text. Its source id 1 comes back as sourceId in
        // onClick().
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 54 is the view model; other ids return false.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.place.detail.sub.PlaceDetailFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indexes match the updateLiveDataRegistration slots in executeBindings(): 0 total count, 1 data, 2
        // attribute name.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalCount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeAttrName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalCount(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other id is ignored and returns false,
        // leaving the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeAttrName(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(me.obteno.io.architecture.place.detail.sub.PlaceDetailFileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three read masks, so a new view model causes all three LiveData
            // values to be fetched and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAttrNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalCount3 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAttrName = null;
        String viewModelTotalCount3GetValue = null;
        androidx.lifecycle.LiveData viewModelData = null;
        androidx.paging.PagedList viewModelDataGetValue = null;
        me.obteno.io.architecture.place.detail.sub.PlaceDetailFileViewModel viewModel = this.viewModel;
        // 0x1f is the union of all five bits. Each nested mask adds 0x8 and 0x10 to one LiveData
        // bit: 0x19 is total count, 0x1a is data and 0x1c is attribute name.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalCount3
                    viewModelTotalCount3 = viewModel.getTotalCount();
                }
                // Called even when the LiveData is null, so slot 0 always reflects the current
                // view model's object rather than an earlier one.
                updateLiveDataRegistration(0, viewModelTotalCount3);


                if (viewModelTotalCount3 != null) {
                    // read viewModel.totalCount3.getValue()
                    viewModelTotalCount3GetValue = viewModelTotalCount3.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(1, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = (androidx.paging.PagedList) viewModelData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.attrName
                    viewModelAttrName = viewModel.getAttrName();
                }
                updateLiveDataRegistration(2, viewModelAttrName);


                if (viewModelAttrName != null) {
                    // read viewModel.attrName.getValue()
                    viewModelAttrNameGetValue = viewModelAttrName.getValue();
                }
            }
        }
        // All reads finish before any view is written. Example: if only the data LiveData fires,
        // the flags are 0x2, so only the 0x1a branch runs and the file list gets the new PagedList
        // while both text views keep their text.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, viewModelTotalCount3GetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null PagedList is passed through when the view model or its data is null.
            me.obteno.io.architecture.place.file.PlaceFileBindings.submitPlaceFileList(this.fileList, viewModelDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelAttrNameGetValue);
        }
        // Only a full bind attaches the click listener, since mCallback is final and never changes
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        me.obteno.io.architecture.place.detail.sub.PlaceDetailFileViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.postAttrList();
        }
    }
    // callback functions
    public final android.view.View.OnClickListener mCallback;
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 matches every mask in executeBindings(), so the next pass reads and writes
            // everything and also attaches the listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
