/*
 * Binds a comment list screen to a CommentViewModel that exposes five LiveData values:
 * suggestions, an attached image URL, a submit-enabled flag, a mention-loading flag and a paged
 * list of comments. Each LiveData is observed as a numbered local field, and a change to field n
 * sets bit 1 << n in dirtyFlags. Setting the view model sets 0x20, and invalidateAll sets 0x40.
 * executeBindings re-reads and re-registers only the LiveData whose own bit, 0x20 or 0x40 is
 * pending, then updates just the views tied to those bits. Three ClickListeners route taps to
 * onClick, which forwards them to the view model current at tap time.
 */
package app.binding;

import callback.ClickListeners;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.List;

import me.obteno.io.architecture.common.fragment.CommentViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class CommentListBinding extends CommentBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expressions, placed in slots 9 to 12 of the 13-slot bindings
     * array so the base class can hold them.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Slot 0 of the bindings array, the layout root.
     */
    public final LinearLayout rootLayout;
    /**
     * Click listeners with ids 2, 1 and 3; each calls back into onClick, which picks the action by
     * id.
     */
    public final android.view.View.OnClickListener onSecondClick;
    public final android.view.View.OnClickListener onFirstClick;
    public final android.view.View.OnClickListener onThirdClick;

    /**
     * Pending bits: 0x1 to 0x10 are one per LiveData field, 0x20 is a new view model and 0x40 is a
     * full rebind; 0x80 and 0x100 appear only on the local copy in executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.TOOLBAR, 9);
        sViewsWithIds.put(R.id.INPUT_LAYOUT, 10);
        sViewsWithIds.put(R.id.IMAGE_EMOJI, 11);
        sViewsWithIds.put(R.id.EDIT_COMMENT, 12);
    }

    public CommentListBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public CommentListBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Declares 5 local fields, one for each LiveData that updateLiveDataRegistration observes.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[6]
                , (IOEditText) bindings[12], (ConstraintLayout) bindings[10]
                , (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[5]
                , (CardView) bindings[4], (IRecyclerView) bindings[1]
                , (IRecyclerView) bindings[3], (LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[8], (IOSubToolBarV2View) bindings[9]);

        this.imageBack.setTag(null);
        this.imageSend.setTag(null);
        this.imageAttach.setTag(null);
        this.cardComment.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.listComments.setTag(null);
        this.listReplies.setTag(null);
        this.bottomLayout.setTag(null);
        this.imageClose.setTag(null);

        setRootTag(root);
        onSecondClick = new ClickListeners(this, 2);
        onFirstClick = new ClickListeners(this, 1);
        onThirdClick = new ClickListeners(this, 3);
        // Schedules a full rebind, so the listeners and every list are set on the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted, and it is routed to setViewModel.
        if (54 == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler, and each handler sets only its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((LiveData) object, fieldId);
            case 1 :
                return onChangeLiveData1((LiveData) object, fieldId);
            case 2 :
                return onChangeLiveData2((LiveData) object, fieldId);
            case 3 :
                return onChangeLiveData3((LiveData) object, fieldId);
            case 4 :
                return onChangeLiveData4((LiveData) object, fieldId);
            default :
                return false;
        }
    }

    /**
     * Paged list field; marks bit 0x10.
     */
    public final boolean onChangeLiveData4(LiveData pagedListData, int fieldId) {
        // Field id 0 means the LiveData's own value changed; returning true tells the base class a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Submit-enabled field; marks bit 0x4.
     */
    public final boolean onChangeLiveData2(LiveData liveBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Suggestions field; marks bit 0x1.
     */
    public final boolean onChangeLiveData0(LiveData listLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Image URL field; marks bit 0x2.
     */
    public final boolean onChangeLiveData1(LiveData imageData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Mention-loading field; marks bit 0x8.
     */
    public final boolean onChangeLiveData3(LiveData dataBooleanChange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable CommentViewModel viewModelChanged) {
        // 0x20 is part of every mask in executeBindings, so all five LiveData are re-read and
        // re-registered from the new model; a null model unregisters all of them.
        this.viewModel = viewModelChanged;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        switch (id) {
            case 1 :
                // Id 1, set on imageSend, clears the attached image; with a null view model any
                // tap does nothing.
                final CommentViewModel viewModelOne = this.viewModel;
                if (viewModelOne != null) {
                    viewModelOne.clearImage();
                }
                break;
            case 2 :
                // Id 2, set on imageBack, asks the view model to refresh.
                final CommentViewModel viewModelTwo = this.viewModel;
                if (viewModelTwo != null) {
                    viewModelTwo.requestRefresh();
                }
                break;
            case 3 :
                // Id 3, set on imageClose, submits the comment.
                final CommentViewModel viewModelThree = this.viewModel;
                if (viewModelThree != null) {
                    viewModelThree.submitComment();
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means changes that arrive during this
            // pass schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentViewModel viewModel = this.viewModel;
        List list = null;
        String imageUrl = null;

        boolean isSubmitEnabled = false;
        int mentionView = 0;
        PagedList pagedListValue = null;

        // 0x7f covers every bit that can be pending, so no LiveData is read when nothing changed.
        if ((0x7fL & dirtyFlags) != 0) {
            // Each mask is its own LiveData bit plus 0x20 and 0x40. For example, 0x61 is 0x40 |
            // 0x20 | 0x1, so suggestions are re-read after a full rebind, a new view model or a
            // suggestions change, but not after an image URL change.
            if ((dirtyFlags & 0x61L) != 0) {
                final LiveData listReplyLiveData = (viewModel != null) ? viewModel.getSuggestions() : null;
                // Registering null when there is no view model drops any earlier observer on this
                // slot; a non-null value replaces it.
                updateLiveDataRegistration(0, listReplyLiveData);

                if (listReplyLiveData != null) {
                    list = (List) listReplyLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                final LiveData urlImageChanged = (viewModel != null) ? viewModel.getImageUrlLive() : null;
                updateLiveDataRegistration(1, urlImageChanged);

                if (urlImageChanged != null) {
                    imageUrl = (String) urlImageChanged.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                final LiveData liveBooleanUpdate = (viewModel != null) ? viewModel.getSubmitEnabledLive() : null;
                updateLiveDataRegistration(2, liveBooleanUpdate);

                // safeUnbox turns a null LiveData or a null value into false.
                isSubmitEnabled = ViewDataBinding.safeUnbox(liveBooleanUpdate != null ? (Boolean) liveBooleanUpdate.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                final LiveData changeData = (viewModel != null) ? viewModel.getMentionLoadingLive() : null;
                updateLiveDataRegistration(3, changeData);
                final boolean mentionLoadingValue = ViewDataBinding.safeUnbox(changeData != null ? (Boolean) changeData.getValue() : null);

                if ((dirtyFlags & 0x68L) != 0) {

                    if (mentionLoadingValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the bottom layout shows only while
                // mentions are loading.
                mentionView = mentionLoadingValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                final LiveData pagedList = (viewModel != null) ? viewModel.getPagedList() : null;
                updateLiveDataRegistration(4, pagedList);
                if (pagedList != null) {
                    pagedListValue = (PagedList) pagedList.getValue();
                }
            }
        }
        // Listeners and the item animator type are set only on a full rebind, because they do not
        // depend on the view model.
        if ((0x40L & dirtyFlags) != 0) {

            this.imageBack.setOnClickListener(this.onSecondClick);
            imageSend.setOnClickListener(onFirstClick);
            ViewBindingAdaptersKt.setItemAnimatorType(listComments, 0);
            imageClose.setOnClickListener(onThirdClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Both adapters receive a null imageUrl when there is no view model or value;
            // cardComment's visibility follows imageUrl through setVisibleIfNotEmpty.
            ViewBindingAdaptersKt.loadImageCircular(this.imageAttach, imageUrl);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.cardComment, imageUrl);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // A null page list is passed through unchanged when the LiveData holds no value.
            ViewBindingAdaptersKt.submitCommentPagedList(this.listComments, pagedListValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdaptersKt.submitListItems(this.listReplies, list);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.bottomLayout.setVisibility(mentionView);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The submit-enabled flag drives imageClose, the view whose tap submits the comment.
            this.imageClose.setEnabled(isSubmitEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is replaced rather than combined, but 0x40 is in every mask, so every step
            // still runs.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

}
