package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionChoiceViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TodoResultQuestionChoiceBinding extends TodoResultQuestionBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids get positions 4 to 6; positions 0 to 3 are the views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarId, 4);
        sViewsWithIds.put(R.id.iconId, 5);
        sViewsWithIds.put(R.id.choiceContainerId, 6);
    }
    // views
    public final LinearLayout rootLayout;
    // listeners
    public final View.OnClickListener clickListener;

    // State
    public long mDirtyFlags = -1L;

    public TodoResultQuestionChoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 covers the four tagged views and the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public TodoResultQuestionChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, matching cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3, (IOTextView) bindings[1], (ImageView) bindings[5],
                (IOTextView) bindings[2], (LinearLayout) bindings[6], (IRecyclerView) bindings[3],
                (IOSubToolBarV2View) bindings[4]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        // Invalidate:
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
            // 0x10 is in every mask and is the only bit that attaches the title click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeading((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeItems((LiveData<PagedList>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 2 (getData), bit 0x4; feeds recyclerView.
     */
    private boolean onChangeItems(LiveData<PagedList> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (getSelectCount), bit 0x2.
     */
    public final boolean onChangeSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 (getTitle), bit 0x1; as in the other handlers, only fieldId 0 marks the bit and
     * returns true.
     */
    private boolean onChangeHeading(LiveData<String> ViewModelHeading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; other ids return false and change nothing.
        if (54 == variableId) {
            setViewModel((TodoResultQuestionChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TodoResultQuestionChoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every slot mask, so the next pass re-reads and re-registers all three
            // slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so changes during the apply phase land in the next
            // pass.
            mDirtyFlags = 0;
        }
        String viewModelSubtitleGetValue = null;
        LiveData viewModelHeading = null;
        TodoResultQuestionChoiceViewModel viewModel = null;
        PagedList viewModelItemsGetValue = null;
        String viewModelHeadingGetValue = null;
        LiveData viewModelSubtitle = null;
        LiveData viewModelItems = null;

        viewModel = this.mViewModel;
        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Example: setViewModel alone leaves 0x8; 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c
                // are all nonzero, so every slot is re-read, while 0x8 & 0x10 is zero and the
                // listener stays as it was.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.heading
                            viewModelHeading = viewModel.getTitle();
                        }
                        // Points slot 0 at the current LiveData, or at null without a model, so
                        // its changes return through onFieldChange case 0.
                        updateLiveDataRegistration(0, viewModelHeading);


                        if (viewModelHeading != null) {
                            // read viewModel.heading.value
                            viewModelHeadingGetValue = (String) viewModelHeading.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSelectCount();
                        }
                        updateLiveDataRegistration(1, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.value
                            viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getData();
                        }
                        updateLiveDataRegistration(2, viewModelItems);


                        if (viewModelItems != null) {
                            // read viewModel.items.value
                            viewModelItemsGetValue = (PagedList) viewModelItems.getValue();
                        }
                }
        }

        // The subtitle value goes to subtitleView and the heading value to titleView, matching the
        // slot masks 0x1a and 0x19.
        if ((dirtyFlags & 0x1aL) != 0) {

                TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Attached only on full invalidation; the model is looked up at click time.
                ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView, this.clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, viewModelHeadingGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // A null PagedList is passed on when the model or its value is absent.
                ViewBindingAdaptersKt.submitPagedDataList(this.recyclerView, viewModelItemsGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // locals
        TodoResultQuestionChoiceViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The callback id is not checked because only one listener exists; with no model set, the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.publishDataList();
        }
    }
}
