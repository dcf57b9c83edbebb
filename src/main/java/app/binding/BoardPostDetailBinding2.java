/*
 * Binds a post-detail screen to its view model. The title view shows the string held by the view
 * model's comment-count LiveData, the comment list receives the activity-items ArrayList, and four
 * views forward taps to view model actions. setViewModel, the two LiveData callbacks reached
 * through onFieldChange, and invalidateAll each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits under the object lock, then redoes only the blocks
 * whose masks they hit. Click ids given to each ClickListeners reach onClick, which calls the view
 * model only when one is set.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.obteno.io.cps.R;

public class BoardPostDetailBinding2 extends BoardPostDetailBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the views that carry no binding expression in slots 6 to 11 of the array built by
     * mapBindings; slots 0 to 5 hold the bound views, so the size 12 passed to mapBindings must
     * cover both ranges.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.board_post_action_icon, 6);
        sViewsWithIds.put(R.id.board_post_detail_info_layout, 7);
        sViewsWithIds.put(R.id.board_post_detail_info_list, 8);
        sViewsWithIds.put(R.id.board_post_detail_input_layout, 9);
        sViewsWithIds.put(R.id.board_post_detail_input_comment_layout, 10);
        sViewsWithIds.put(R.id.board_post_detail_input_submit_btn, 11);
    }
    // dirty flags: 0x1 title, 0x2 activity items, 0x4 view model, 0x8 click listeners
    public long mDirtyFlags = -1l;
    // views
    public final ImageView mboundView3;
    // listeners, each forwarding its source id to handleClick
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback1;

    public BoardPostDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the 12 views under root into an array and hands it to the main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public BoardPostDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots kept by the base class, matching slots 0
        // and 1 used by updateLiveDataRegistration; each cast decides which array slot becomes
        // which base-class view field.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (android.view.View) bindings[11]
            , (me.obteno.io.custom.view.IOEmojiListLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[1]
            , (android.view.View) bindings[8]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[6]
            );
        // Resets the tags of the bound views and sets the root's tag before any listener is made
        // or a rebind is requested.
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.emojiList.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.commentList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListeners(this, 3);
        mCallback2 = new ClickListeners(this, 2);
        mCallback4 = new ClickListeners(this, 4);
        mCallback1 = new ClickListeners(this, 1);
        // Must come last: it sets bit 0x8 and requests the first pass, which attaches the
        // listeners created just above and reads both LiveData values. It also replaces the -1 the
        // field started with.
        invalidateAll();
    }
    /**
     * Marks the activity items dirty (0x2) only when the observed LiveData reports field id 0; any
     * other id returns false and no rebind follows.
     */
    private boolean onActivityItemsChanged(LiveData ActivityItems, int fieldId) {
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
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the registration slots used in executeBindings(): 0 is the title and 1
        // is the activity items.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData) object, fieldId);
            case 1 :
                return onActivityItemsChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is taken, as the view model; for any other id nothing changes, and
        // false tells the caller the variable was not applied.
        if (54 == variableId) {
            setViewModel((BoardPostDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Marks the title dirty (0x1) on field id 0, the same way onActivityItemsChanged does for the
     * list.
     */
    public final boolean onTitleChanged(LiveData Title, int fieldId) {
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

    public void setViewModel(BoardPostDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x4 is inside both masks 0xd and 0xe, so a new view model makes the next pass
        // re-read and re-register both LiveData sources.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once into a local so each case tests and calls the same reference; with no view
        // model set, a tap does nothing.
        BoardPostDetailViewModel viewModel = this.viewModel;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.openEmojiDialog();
                }
                break;
            // Ids 2 and 3, attached to mboundView3 and the title view, lead to the same call.
            case 2:
                if (viewModel != null) {
                    viewModel.onCommentDetailClicked();
                }
                break;
            case 3:
                if (viewModel != null) {
                    viewModel.onCommentDetailClicked();
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.onAddCommentClicked();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps any bit set by a LiveData callback
        // during this pass for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardPostDetailViewModel viewModel = this.viewModel;
        String viewModelTitleGetValue = null;
        ArrayList viewModelActivityItemsLiveDataGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // Mask 0xd is the title, view model and full-invalidate bits. Example: a title
                // change alone sets 0x1; 0x1 & 0xd is non-zero while 0x1 & 0xe is 0, so only the
                // title is re-read and set.
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getCommentCountLive();
                        }
                        // Registering under slot 0 routes later changes of this LiveData to
                        // onTitleChanged through onFieldChange; passing null when there is no view
                        // model drops the earlier observer.
                        updateLiveDataRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.value
                            viewModelTitleGetValue = (String) viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        LiveData viewModelActivityItemsLiveData = null;
                        if (viewModel != null) {
                            // read viewModel.activityItemsLiveData
                            viewModelActivityItemsLiveData = viewModel.getActivityItemsLive();
                        }
                        // Slot 1 routes later changes to onActivityItemsChanged in the same way.
                        updateLiveDataRegistration(1, viewModelActivityItemsLiveData);

                        if (viewModelActivityItemsLiveData != null) {
                            // read viewModel.activityItemsLiveData.value
                            viewModelActivityItemsLiveDataGetValue = (ArrayList) viewModelActivityItemsLiveData.getValue();
                        }
                }
        }
        // Listeners are attached only on the pass where bit 0x8 is set, which comes from the
        // constructor's call to invalidateAll(). A view model change never re-attaches them.
        if ((dirtyFlags & 0x8L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.avatarView, mCallback4);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.titleView, mCallback3);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.emojiList, mCallback1);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.mboundView3, mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The value is passed even when null, from no view model or an empty LiveData.
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The list, possibly null, goes to submitListItems on every pass whose bits hit 0xe.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.commentList, viewModelActivityItemsLiveDataGetValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including after construction until the first pass runs.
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
                // Assigns rather than ORs, dropping other pending bits; nothing is lost because
                // 0x8 is inside every mask, so the next pass redoes all work, listener attachment
                // included.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
