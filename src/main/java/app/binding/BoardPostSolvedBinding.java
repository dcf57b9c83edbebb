/*
 * Binds one solved board post row. Each setter records which input changed as a bit in dirtyFlags
 * and requests a rebind. executeBindings later copies and clears those bits and updates only the
 * views whose inputs changed. The post drives the solver name, solver profile and solve date; the
 * attachment view model drives the badges, status, file count, media and completion views; the
 * translated text drives the translatable view. Two click listeners are built once in the
 * constructor and attached only on a full rebind, and they route taps through onClick to the view
 * model.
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

import app.adapter2.AttachmentBinder;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase;
import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.architecture.common.view.TranslatedTextBinder;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.architecture.data.common.Solve;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;

public class BoardPostSolvedBinding extends BoardPostItemBinding4 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the two view ids to indices 14 and 15, so mapBindings fills those slots of the bindings
     * array that the constructor reads.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // 0x1 post, 0x4 translatedText, 0x8 viewModel, 0x10 full rebind,
    // 0x20 / 0x40 solve date missing / present
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final View.OnClickListener solverClickListener;
    public final View.OnClickListener secondClickListener;

    static {
        viewsWithIds.put(R.id.viewId14, 14);
        viewsWithIds.put(R.id.viewId15, 15);
    }

    public BoardPostSolvedBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and returns 16 slots, one for each index the
        // three-argument constructor casts (0 through 15), so the count must be the highest index
        // used plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    public BoardPostSolvedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes its index holds that view type; a layout with another view type at an
        // index fails here with ClassCastException. The views are handed to the superclass in its
        // parameter order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[15]
                , (View) bindings[3]
                , (IOTextView) bindings[12]
                , (IOTextView) bindings[11]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[14]
                , (ImageView) bindings[1]
                , (IOTextView) bindings[2]
                , (LinearLayout) bindings[10]
                , (IOTextView) bindings[7]
                , (IProfileView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (IOTextView) bindings[8]
                , (IOTranslatableViewV2) bindings[9]
        );
        // The tags on the bound views are cleared once they are mapped, and setRootTag then tags
        // the root with this binding, so the binding can be found from the root view later.
        this.solvedBadge.setTag(null);
        this.downloadButton.setTag(null);
        this.countLabelView.setTag(null);
        this.filesLayer.setTag(null);
        this.solvedIcon.setTag(null);
        this.expandButton.setTag(null);
        this.statusView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.mediaLayer.setTag(null);
        this.solverView.setTag(null);
        this.solverProfile.setTag(null);
        this.completeContainer.setTag(null);
        this.solveDateView.setTag(null);
        this.translatableView.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the source ids onClick switches on: 1 opens the solver's profile
        // and 2 downloads all files. Both listeners are final and never replaced, which is why
        // executeBindings attaches them only on a full rebind.
        this.solverClickListener = new ClickListeners(this, 1);
        this.secondClickListener = new ClickListeners(this, 2);
        // Schedules the first full bind, so every view is filled before the row is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 lies in every mask executeBindings tests (0x11, 0x14,
            // 0x18), so dropping the other pending bits loses nothing. This is also how the
            // starting value of -1L becomes 0x10 in the constructor.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting -1L, means a bind is still owed; executeBindings
            // resets the field to 0.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id goes to one setter. An unknown id returns false, telling the caller this layout
        // has no such variable. A value of the wrong type for its id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setPost((BoardPost) variable);
        }
        else if (27 == variableId) {
            setFeature((ResultListener) variable);
        }
        else if (50 == variableId) {
            setTranslatedText((GetTranslatedTextBase) variable);
        }
        else if (54 == variableId) {
            setViewModel((AttachmentBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPost(BoardPost post) {
        this.mPost = post;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setFeature(ResultListener feature) {
        // Only stores the listener: no dirty bit is set, no rebind is requested, and neither
        // onClick nor executeBindings in this class reads it.
        this.mFeature = feature;
    }

    @Override
    public void setTranslatedText(GetTranslatedTextBase translatedText) {
        this.mTranslatedText = translatedText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AttachmentBinder viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field: the binding was built with 0 local fields, so changes
        // arrive only through the setters.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the fields at tap time, so a post or view model set after the last bind is
                // used. Every link from the post to its solve info to the solver must be non-null;
                // if any is missing, the tap does nothing.
                BoardPost post = mPost;
                AttachmentBinder viewModel = mViewModel;
                if (viewModel != null && post != null) {
                    Solve solveInfo = post.getSolveInfo();
                    if (solveInfo != null) {
                        User solver = solveInfo.getSolver();
                        if (solver != null) {
                            viewModel.openProfile(solver.getUserId());
                        }
                    }
                }
                break;
            }
            case 2: {
                AttachmentBinder viewModel = mViewModel;
                // With no view model, the download tap is ignored.
                if (viewModel != null) {
                    viewModel.downloadAllFiles();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the same lock the setters use. A setter that runs
        // during binding therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BoardPost post = mPost;
        GetTranslatedTextBase translatedText = mTranslatedText;
        AttachmentBinder viewModel = mViewModel;
        // The post section runs when the post changed (0x1) or on a full rebind (0x10). For
        // example, after only setPost, dirtyFlags is 0x1: 0x1 & 0x11 is non-zero, while 0x1 & 0x18
        // is zero, so the view model views are left untouched.
        long postDirtyFlags = dirtyFlags & 0x11L;
        User postSolveInfoSolver;
        String postSolveInfoSolverUserName;
        boolean postSolveInfoSolveDtNotNull;
        Solve postSolveInfo;

        if (postDirtyFlags != 0L) {
            if (post != null) {
                postSolveInfo = post.getSolveInfo();
            } else {
                postSolveInfo = null;
            }
            String postSolveInfoSolveDt;
            if (postSolveInfo != null) {
                postSolveInfoSolver = postSolveInfo.getSolver();
                postSolveInfoSolveDt = postSolveInfo.getSolveDt();
            } else {
                postSolveInfoSolver = null;
                postSolveInfoSolveDt = null;
            }
            postSolveInfoSolverUserName = postSolveInfoSolver != null ? postSolveInfoSolver.getUserName() : null;
            postSolveInfoSolveDtNotNull = postSolveInfoSolveDt != null;
            // Records the outcome only in the local copy: 0x40 when a solve date exists, 0x20
            // otherwise. These bits never reach the field, and 0x40 is what lets the next step
            // read the display date.
            if (postSolveInfoSolveDtNotNull) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        } else {
            postSolveInfoSolveDtNotNull = false;
            postSolveInfo = null;
            postSolveInfoSolverUserName = null;
            postSolveInfoSolver = null;
        }
        // The translated text is rebound on 0x4 or 0x10, and the view model views on 0x8 or 0x10.
        long translatedTextDirtyFlags = dirtyFlags & 0x14L;
        long viewModelDirtyFlags = dirtyFlags & 0x18L;
        boolean viewModelHasMedia = false;
        boolean viewModelIsCompleteSolve = false;
        boolean viewModelShowFileDownload = false;
        boolean viewModelIsComplete = false;
        String viewModelStatusText = null;
        boolean viewModelIsSolveType = false;
        String viewModelFileCountLabel = null;
        boolean viewModelHasStatus = false;

        // With a null view model the defaults stay in place: every boolean is false and both
        // strings are null, and that is what the view model views receive.
        if (viewModelDirtyFlags != 0L && viewModel != null) {
            viewModelHasMedia = viewModel.hasMedia();
            viewModelIsCompleteSolve = viewModel.isCompleteSolve();
            viewModelShowFileDownload = viewModel.isDownloadAllVisible();
            viewModelIsComplete = viewModel.isComplete();
            viewModelStatusText = viewModel.getLabel();
            viewModelIsSolveType = viewModel.isSolveType();
            viewModelFileCountLabel = viewModel.getFileCountLabel();
            viewModelHasStatus = viewModel.getHasStatus();
        }
        // getDate is called only when this pass set 0x40, so a post with solve info but no solve
        // date never has its date read. For example, a non-null solveDt sets 0x40 and
        // solveDateView gets getDate(); a null solveDt sets 0x20 and solveDateView's text is set
        // to null.
        String postSolveInfoDate = (dirtyFlags & 0x40L) != 0L && postSolveInfo != null ? postSolveInfo.getDate() : null;
        // the date is only shown once a solve date exists
        String solveDateText = postDirtyFlags != 0L ? (postSolveInfoSolveDtNotNull ? postSolveInfoDate : null) : null;

        if (viewModelDirtyFlags != 0L) {
            ViewBindingAdaptersKt.setActivatedState(this.solvedBadge, viewModelIsSolveType);
            ViewBindingAdaptersKt.setVisibleOrGone(this.solvedBadge, viewModelIsComplete);
            ViewBindingAdaptersKt.setVisibleOrGone(this.downloadButton, viewModelShowFileDownload);
            TextViewBindingAdapter.setText(this.countLabelView, viewModelFileCountLabel);
            // The one file count label feeds the count text and is also passed to
            // setVisibleIfNotEmpty for both the count view and the files layer.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.countLabelView, viewModelFileCountLabel);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.filesLayer, viewModelFileCountLabel);
            ViewBindingAdaptersKt.setActivatedState(this.solvedIcon, viewModelIsSolveType);
            ViewBindingAdaptersKt.setVisibleOrGone(this.solvedIcon, viewModelIsComplete);
            ViewBindingAdaptersKt.setActivatedState(this.expandButton, viewModelIsSolveType);
            ViewBindingAdaptersKt.setVisibleOrGone(this.expandButton, viewModelHasStatus);
            TextViewBindingAdapter.setText(this.statusView, viewModelStatusText);
            ViewBindingAdaptersKt.setActivatedState(this.statusView, viewModelIsSolveType);
            ViewBindingAdaptersKt.setVisibleOrGone(this.statusView, viewModelHasStatus);
            ViewBindingAdaptersKt.setVisibleOrGone(this.mediaLayer, viewModelHasMedia);
            ViewBindingAdaptersKt.setVisibleOrGone(this.completeContainer, viewModelIsCompleteSolve);
        }
        // Only a full rebind attaches the click listeners, since they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0L) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.downloadButton, this.secondClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.solverProfile, this.solverClickListener);
        }
        if (postDirtyFlags != 0L) {
            // A null post, solve info or solver sets the name text to null and passes null to
            // setProfileFromUser.
            TextViewBindingAdapter.setText(this.solverView, postSolveInfoSolverUserName);
            ViewBindingAdaptersKt.setProfileFromUser(this.solverProfile, postSolveInfoSolver);
            TextViewBindingAdapter.setText(this.solveDateView, solveDateText);
        }
        if (translatedTextDirtyFlags != 0L) {
            // bindTranslatedText is called even when the translated text is null, as it is before
            // setTranslatedText runs.
            TranslatedTextBinder.bindTranslatedText(this.translatableView, translatedText);
        }
    }
}
