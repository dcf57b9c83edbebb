package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionDetailViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TodoResultQuestionDetailBinding3 extends TodoResultQuestionDetailBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 11 to 20 are the views found by id. Slots 0 to 10 come from tagged views in the
        // layout, and the constructor's casts read both ranges.
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.contentLayout, 12);
        sViewsWithIds.put(R.id.headerContainer, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.footerContainer, 15);
        sViewsWithIds.put(R.id.editText, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.headerImage, 18);
        sViewsWithIds.put(R.id.headerText, 19);
        sViewsWithIds.put(R.id.actionImage, 20);
    }

    public final IOTextView commentView;
    /**
     * Bits 1 through 4096 belong to the `LiveData` in slots 0 to 12 (slot n sets 1 << n). 8192
     * marks a new view model and 16384 a full rebind. The -1 start value is replaced by 16384 in
     * `invalidateAll` at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;
    // Pushes the edited input text back into the view model
    public InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from `inputLayout` each time the edit changes. If there is no
            // view model, or its search text `LiveData` is null, the text is dropped. Once slot 4
            // is registered, setting the value flags bit 16 and schedules a rebind of the input
            // text.
            String text = ViewBindingAdaptersKt.getInputEditText(TodoResultQuestionDetailBinding3.this.inputLayout);
            TodoResultQuestionDetailViewModel viewModel = TodoResultQuestionDetailBinding3.this.viewModel;
            if (viewModel != null) {
                MutableLiveData searchText = viewModel.getSearchText();
                if (searchText != null) {
                    searchText.setValue(text);
                }
            }
        }
    };

    public TodoResultQuestionDetailBinding3(DataBindingComponent bindingComponent, View view) {
        // Twenty-one slots cover the root, ten tagged views and ten id-keyed views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    public TodoResultQuestionDetailBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 13 reserves slots 0 to 12, which `updateLiveDataRegistration`
        // uses in `executeBindings` and which `onFieldChange` switches on.
        super(bindingComponent, view, 13, (IOTextView) bindings[4], (IOTextView) bindings[5], (AppBarLayout) bindings[11], (ImageView) bindings[20], (IOTextView) bindings[3], (ImageView) bindings[18], (NestedScrollView) bindings[17], (IOTextView) bindings[19], (IOTextView) bindings[2], (IOEditText) bindings[16], (ConstraintLayout) bindings[12], (FrameLayout) bindings[13], (FrameLayout) bindings[15], (CoordinatorLayout) bindings[0], (IOTextInputLayout) bindings[8], (IRecyclerView) bindings[10], (IOTextView) bindings[6], (IOTextView) bindings[7], (IOTextView) bindings[1], (View) bindings[14]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.commentLabel.setTag(null);
        this.answerView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.inputLayout.setTag(null);
        this.commentView = (IOTextView) bindings[9];
        this.commentView.setTag(null);
        this.recyclerView.setTag(null);
        this.submitView.setTag(null);
        this.cancelView.setTag(null);
        this.deleteView.setTag(null);
        setRootTag(view);
        // Ids 1, 2 and 3 select the comment label, clear and comment cases in `onClick`. The order
        // in which the listeners are created does not affect which id each carries.
        this.clickListener2 = new ClickListeners(this, 2);
        this.clickListener1 = new ClickListeners(this, 1);
        this.clickListener3 = new ClickListeners(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16384 is bit 14, and every mask in `executeBindings` includes it (0x4000), so a full
            // rebind recomputes and writes every view and attaches the listeners.
            this.dirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The helper names do not follow slot numbers; for example, slot 3 calls
        // `onChangeFlagFive` and slot 5 calls `onChangeFlagNine`. The bit each one ORs in is still
        // 1 << slot. Returning true makes the binding framework schedule a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeFlagOne((LiveData) observable, fieldId);
            case 1:
                return onChangeFlagTwo((LiveData) observable, fieldId);
            case 2:
                return onChangeFlagThree((LiveData) observable, fieldId);
            case 3:
                return onChangeFlagFive((LiveData) observable, fieldId);
            case 4:
                return onChangeFlagFour((MutableLiveData) observable, fieldId);
            case 5:
                return onChangeFlagNine((LiveData) observable, fieldId);
            case 6:
                return onChangeFlagSix((LiveData) observable, fieldId);
            case 7:
                return onChangeFlagSeven((LiveData) observable, fieldId);
            case 8:
                return onChangeFlagEight((LiveData) observable, fieldId);
            case 9:
                return onChangeFlagNineteen((LiveData) observable, fieldId);
            case 10:
                return onChangeFlagTen((LiveData) observable, fieldId);
            case 11:
                return onChangeFlagEleven((LiveData) observable, fieldId);
            case 12:
                return onChangeFlagTwelve((LiveData) observable, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeFlagOne(LiveData flag, int fieldId) {
        // Field id 0 is the whole-object change a `LiveData` observer reports. Any other id is
        // ignored and returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFlagTwo(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeFlagThree(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeFlagFive(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeFlagFour(MutableLiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeFlagNine(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeFlagSix(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeFlagSeven(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeFlagEight(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onChangeFlagNineteen(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    public final boolean onChangeFlagTen(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    public final boolean onChangeFlagEleven(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    public final boolean onChangeFlagTwelve(LiveData flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 54 is accepted, the same id `setViewModel` passes to `notifyPropertyChanged`.
        // Any other id returns false.
        if (54 != variableId) {
            return false;
        }
        setViewModel((TodoResultQuestionDetailViewModel) variable);
        return true;
    }

    public void setViewModel(TodoResultQuestionDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 8192 appears in all thirteen value masks and in the editor action mask. A new view
            // model therefore re-reads every value and re-registers each slot against the new view
            // model's `LiveData`, or against null when the view model is null.
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TodoResultQuestionDetailViewModel viewModel = this.viewModel;
        CharSequence titleText;
        String commentLabelText;
        String searchText;
        TextView.OnEditorActionListener editorActionListener;
        Drawable commentLabelIcon;
        PagedList pagedList;
        String commentText;
        CharSequence subtitleText;
        CharSequence cancelText;
        CharSequence submitText;
        boolean commentVisible;
        CharSequence deleteText;
        boolean inputVisible;
        String answerText;
        // 0x7fff covers bits 0 to 14, so any pending flag enters the read phase. The else branch
        // only fills the locals with defaults.
        if ((0x7fffL & dirtyFlags) != 0L) {
            // Each block tests its slot bit together with 0x6000 (view model or full rebind). For
            // example, if only slot 0 changes, flags are 1: 1 & 0x6001 is non-zero and this block
            // runs, while every other mask misses and those locals stay null or false. Those
            // defaults are never written, because each write below uses the same mask.
            if ((dirtyFlags & 0x6001L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getInputVisible();
                } else {
                    data = null;
                }
                // Registering before reading keeps slot 0 observing the current `LiveData`;
                // passing null drops the observation. `safeUnbox` turns a null or missing value
                // into false, which hides the input.
                updateLiveDataRegistration(0, data);
                inputVisible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                inputVisible = false;
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getDeleteText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    deleteText = (CharSequence) data.getValue();
                } else {
                    deleteText = null;
                }
            } else {
                deleteText = null;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getTitleText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    titleText = (CharSequence) data.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCommentLabelText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    commentLabelText = (String) data.getValue();
                } else {
                    commentLabelText = null;
                }
            } else {
                commentLabelText = null;
            }
            if ((dirtyFlags & 0x6010L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSearchText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    searchText = (String) data.getValue();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCancelText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    cancelText = (CharSequence) data.getValue();
                } else {
                    cancelText = null;
                }
            } else {
                cancelText = null;
            }
            if ((dirtyFlags & 0x6040L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCommentVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                commentVisible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                commentVisible = false;
            }
            // The editor action listener is a plain getter, not a `LiveData`, so it is only
            // fetched on a view model change or a full rebind, never on a slot change.
            editorActionListener = (dirtyFlags & 0x6000L) != 0L && viewModel != null ? viewModel.getEditorActionListener() : null;
            long iconFlags = dirtyFlags & 0x6080L;
            if (iconFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCommentIconVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                boolean showIcon = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (iconFlags != 0L) {
                    dirtyFlags |= showIcon ? 65536L : 32768L;
                }
                // A true flag loads the comment icon through the comment label's own context. A
                // false, null or missing flag leaves the icon null, so the write below removes any
                // previous icon.
                if (showIcon) {
                    commentLabelIcon = g.a_2.b(this.commentLabel.getContext(), R.drawable.commentIcon);
                } else {
                    commentLabelIcon = null;
                }
            } else {
                commentLabelIcon = null;
            }
            // The paged list is read like the other slots. A null view model or null `LiveData`
            // yields a null list, which is handed to the recycler view as is.
            if ((dirtyFlags & 0x6100L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPagedList();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    pagedList = (PagedList) data.getValue();
                } else {
                    pagedList = null;
                }
            } else {
                pagedList = null;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCommentText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    commentText = (String) data.getValue();
                } else {
                    commentText = null;
                }
            } else {
                commentText = null;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSubtitleText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    subtitleText = (CharSequence) data.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getAnswerText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    answerText = (String) data.getValue();
                } else {
                    answerText = null;
                }
            } else {
                answerText = null;
            }
            // Slot 12 uses bit 4096 (0x1000), which together with 0x6000 gives the 0x7000 mask.
            if ((dirtyFlags & 0x7000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSubmitText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                if (data != null) {
                    submitText = (CharSequence) data.getValue();
                } else {
                    submitText = null;
                }
            } else {
                submitText = null;
            }
        } else {
            commentVisible = false;
            deleteText = null;
            inputVisible = false;
            titleText = null;
            answerText = null;
            commentLabelText = null;
            searchText = null;
            submitText = null;
            editorActionListener = null;
            commentLabelIcon = null;
            pagedList = null;
            commentText = null;
            subtitleText = null;
            cancelText = null;
        }
        // Apply phase: each view is written only when its slot bit, 8192 or 16384 is set,
        // mirroring the read masks above so that each view receives a freshly read value.
        if ((dirtyFlags & 0x6004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            // This runs whenever slot 7 is dirty, so a null icon is written as well as a loaded
            // one.
            Y0.e_2.c(this.commentLabel, commentLabelIcon);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentLabel, commentLabelText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.commentLabel, commentLabelText);
        }
        // Only the full rebind attaches these. The listeners are final and look up
        // `this.viewModel` at click time, so a later view model swap needs no reattachment.
        if ((dirtyFlags & 0x4000L) != 0L) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.commentLabel, this.clickListener1);
            ViewBindingAdaptersKt.setInputTextInverseListener(this.inputLayout, this.inputCallback);
            ViewBindingAdaptersKt.setClearClickListener(this.inputLayout, this.clickListener2);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.commentView, this.clickListener3);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerView, answerText);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.inputLayout, inputVisible);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            // Values pushed by the view model reach the input here; edits typed by the user travel
            // the other way through `inputCallback`.
            ViewBindingAdaptersKt.setInputEditText(this.inputLayout, searchText);
        }
        if ((dirtyFlags & 0x6000L) != 0L) {
            // Written on view model change or full rebind, and null when there is no view model.
            ViewBindingAdaptersKt.setEditorActionListener(this.inputLayout, editorActionListener);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, commentText);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.commentView, commentVisible);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            ViewBindingAdaptersKt.submitQuestionDetailPagedList(this.recyclerView, pagedList);
        }
        if ((dirtyFlags & 0x7000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitView, submitText);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelView, cancelText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.cancelView, cancelText);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteView, deleteText);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TodoResultQuestionDetailViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCommentLabelClick();
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClearClick();
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCommentClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
