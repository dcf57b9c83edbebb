/*
 * Keeps a board detail layout in step with a BoardDetailViewModel. Seven LiveData values from the
 * model are observed through numbered slots, and each change sets one bit in mDirtyFlags.
 * executeBindings later reads only the dirty values and pushes them into the views. Bits 0x1 to
 * 0x40 belong to slots 0 to 6, 0x80 marks a new view model and 0x100 a full invalidation. Every
 * slot mask also includes 0x80 and 0x100, so either of them forces all slots to be re-read. Every
 * read or write of mDirtyFlags locks on this, and the two click listeners route back through
 * onClick, which uses the model current at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.board.detail.BoardDetailListKt;
import me.obteno.io.architecture.board.detail.BoardDetailViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Adds the dirty-flag bookkeeping and view updates for the views held by BoardDetailBinding; as a
 * ClickHandler it receives the numbered callbacks of its own ClickListeners.
 */
public class BoardDetailBinding2 extends BoardDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, each put at a fixed position in the bindings
     * array (9 to 13); positions 0 to 8 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarId, 9);
        sViewsWithIds.put(R.id.contentLayoutId, 10);
        sViewsWithIds.put(R.id.countViewId, 11);
        sViewsWithIds.put(R.id.dateViewId, 12);
        sViewsWithIds.put(R.id.coverViewId, 13);
    }
    // views
    public final ConstraintLayout rootLayout;
    /**
     * Taken from bindings[2]; it receives clickListener, id 1, which leads to publishImgPath on
     * the model.
     */
    public final View dividerView;
    /**
     * Taken from bindings[5]; it shows the getDivName value, takes its colours from
     * getDisableColor and carries retryClickListener.
     */
    public final IOTextView titleView2;
    // listeners
    public final View.OnClickListener clickListener;
    /**
     * The ids 1 and 2 given to the two ClickListeners are the values onClick switches on.
     */
    public final View.OnClickListener retryClickListener;

    // State
    public long mDirtyFlags = -1L;

    /**
     * Size 14 covers positions 0 to 13: the nine tagged views plus the five id views listed in
     * sViewsWithIds.
     */
    public BoardDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public BoardDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching cases 0 to 6 of onFieldChange; each cast
        // fixes which array position feeds which parent field, so the positions must match the
        // layout's.
        super(bindingComponent, root, 7, (AppBarLayout) bindings[9],
                (ImageView) bindings[13], (IOTextView) bindings[4], (ImageView) bindings[1],
                (IOTextView) bindings[3], (ImageView) bindings[7], (ConstraintLayout) bindings[10],
                (LinearLayout) bindings[8], (IOTextView) bindings[12], (IOTextView) bindings[11],
                (IRecyclerView) bindings[6]);
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.moreView.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.titleView2 = (IOTextView) bindings[5];
        this.titleView2.setTag(null);
        this.recyclerView.setTag(null);
        // Ties this binding to its root view.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        this.retryClickListener = new ClickListeners(this, 2);
        // Invalidate:
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work is waiting; the constructor leaves 0x100, so a fresh binding
        // reports pending until its first executeBindings.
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
            // Assigns rather than ORs: 0x100 alone is enough because every mask in executeBindings
            // includes it, and it is the only bit that attaches the click listeners.
            mDirtyFlags = 0x100L;
        }
        // Asks for a rebind pass, which is what consumes the flag.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateLiveDataRegistration in executeBindings; an
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeCaption((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeItems((LiveData<List>) object, fieldId);
            case 4 :
                return onChangeFooter((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeColor((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 6 (getDisableColor), bit 0x40. Only fieldId 0 marks the bit and returns true; any other
     * id leaves the flags alone and returns false.
     */
    public final boolean onChangeColor(LiveData<Integer> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (getNoDiv), bit 0x20; one change here later updates moreView, footerLayout and
     * recyclerView together.
     */
    public final boolean onChangeVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (getImgPath), bit 0x10; only avatarView reloads its image for this bit.
     */
    public final boolean onChangeFooter(LiveData<String> ViewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (getDivName), bit 0x2; feeds titleView2.
     */
    public final boolean onChangeTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (getCategoryDetails), bit 0x8; feeds recyclerView.
     */
    private boolean onChangeItems(LiveData<List> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (getFrgDesc), bit 0x4; feeds nameView.
     */
    private boolean onChangeCaption(LiveData<String> ViewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 (getFrgName), bit 0x1; feeds titleView.
     */
    private boolean onChangeHeader(LiveData<String> ViewModelHeader, int fieldId) {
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
        // Only variable id 54 is accepted; any other id returns false and changes nothing, and a
        // value of another type fails the cast with ClassCastException.
        if (54 == variableId) {
            setViewModel((BoardDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BoardDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every slot mask, so a new model, or null, makes the next pass re-read
            // and re-register all seven slots; it does not reattach listeners, which only 0x100
            // does.
            mDirtyFlags |= 0x80L;
        }
        // Reports the change under the same id 54 that setVariable accepts.
        notifyPropertyChanged(54);
        super.requestRebind();
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a change arriving while the views are updated sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read and applied under the same mask, so a default left here is applied
        // only when the model or its value is really absent.
        int viewModelColorGetValue = 0;
        String viewModelFooterGetValue = null;
        String viewModelTitleGetValue = null;
        LiveData viewModelColor = null;
        String viewModelCaptionGetValue = null;
        List viewModelItemsGetValue = null;
        LiveData viewModelVisible = null;
        BoardDetailViewModel viewModel = null;
        LiveData viewModelCaption = null;
        LiveData viewModelFooter = null;
        String viewModelHeaderGetValue = null;
        LiveData viewModelHeader = null;
        boolean viewModelVisibleGetValue = false;
        LiveData viewModelTitle = null;
        LiveData viewModelItems = null;

        // The model is read once, so every value applied in this pass comes from the same
        // instance.
        viewModel = this.mViewModel;
        // 0x1ff covers all nine bits; a pass with no bits set skips every read.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Example: if only the header changed, the flags are 0x1; 0x1 & 0x181 is nonzero,
                // while 0x1 & 0x182 and every other mask give zero, so only titleView is
                // rewritten.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.header
                            viewModelHeader = viewModel.getFrgName();
                        }
                        // Points slot 0 at the current LiveData so its later changes return
                        // through onFieldChange case 0; with a null model the slot gets null.
                        updateLiveDataRegistration(0, viewModelHeader);


                        if (viewModelHeader != null) {
                            // read viewModel.header.value
                            viewModelHeaderGetValue = (String) viewModelHeader.getValue();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getDivName();
                        }
                        updateLiveDataRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.value
                            viewModelTitleGetValue = (String) viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.caption
                            viewModelCaption = viewModel.getFrgDesc();
                        }
                        updateLiveDataRegistration(2, viewModelCaption);


                        if (viewModelCaption != null) {
                            // read viewModel.caption.value
                            viewModelCaptionGetValue = (String) viewModelCaption.getValue();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getCategoryDetails();
                        }
                        updateLiveDataRegistration(3, viewModelItems);


                        if (viewModelItems != null) {
                            // read viewModel.items.value
                            viewModelItemsGetValue = (List) viewModelItems.getValue();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.footer
                            viewModelFooter = viewModel.getImgPath();
                        }
                        updateLiveDataRegistration(4, viewModelFooter);


                        if (viewModelFooter != null) {
                            // read viewModel.footer.value
                            viewModelFooterGetValue = (String) viewModelFooter.getValue();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.getNoDiv();
                        }
                        updateLiveDataRegistration(5, viewModelVisible);


                        // read viewModel.visible.value, false when missing
                        viewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisible != null ? (Boolean) viewModelVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.color
                            viewModelColor = viewModel.getDisableColor();
                        }
                        updateLiveDataRegistration(6, viewModelColor);


                        // read viewModel.color.value, 0 when missing
                        viewModelColorGetValue = ViewDataBinding.safeUnbox(viewModelColor != null ? (Integer) viewModelColor.getValue() : null);
                }
        }

        // The apply phase runs outside the lock, with each block guarded by the same mask as its
        // read above.
        if ((dirtyFlags & 0x181L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, viewModelHeaderGetValue);
                // The one getFrgName value sets both the text and the visibility of titleView.
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, viewModelHeaderGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                // Reloaded only when bit 0x10, 0x80 or 0x100 is set, so changes in other slots
                // never reload the image.
                ViewBindingAdaptersKt.loadImageCropped(this.avatarView, viewModelFooterGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                TextViewBindingAdapter.setText(this.nameView, viewModelCaptionGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                // One getNoDiv value drives three views: moreView and recyclerView through the
                // inverted adapter, and footerLayout through setVisibleOrGone, so they switch
                // together.
                ViewBindingAdaptersKt.setVisibilityInverted(this.moreView, viewModelVisibleGetValue);
                ViewBindingAdaptersKt.setVisibleOrGone(this.footerLayout, viewModelVisibleGetValue);
                ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // Attached only on full invalidation. The listener objects are final and onClick
                // reads mViewModel when clicked, so a new model needs no reattachment.
                ViewBindingAdaptersKt.setDebouncedClickListener(this.dividerView, this.clickListener);
                ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView2, this.retryClickListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                // The drawable tint and the text colour of titleView2 take the same int.
                this.titleView2.setCompoundDrawableTintList(android.content.res.ColorStateList.valueOf(viewModelColorGetValue));
                this.titleView2.setTextColor(viewModelColorGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                TextViewBindingAdapter.setText(this.titleView2, viewModelTitleGetValue);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView2, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                // The list is passed as is, so it is null when the model or its value is absent.
                BoardDetailListKt.submitBoardList(this.recyclerView, viewModelItemsGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // locals
        BoardDetailViewModel viewModel = null;
        BoardDetailViewModel viewModel1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Dispatches on the id each ClickListeners was built with: 1 comes from dividerView, 2
        // from titleView2.
        switch(callbackArg_0) {
            case 1: {
                viewModel = this.mViewModel;
                // The model is read at click time; with no model set, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.publishImgPath();
                }
                break;
            }
            case 2: {
                viewModel1 = this.mViewModel;
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel1.publishDivList();
                }
                break;
            }
        }
    }
}
