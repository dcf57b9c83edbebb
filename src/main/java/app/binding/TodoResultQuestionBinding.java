package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdapters;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionDetailFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;
import app.resources2.DimenIds;

public class TodoResultQuestionBinding extends TodoResultQuestionDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped without bindings, so the 8 slots hold the root and seven bound views.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mRootLayout;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener2;
    /**
     * Bit 1 is the item, bit 2 the question and bit 4 the full rebind. The initial -1 is replaced
     * by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public TodoResultQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public TodoResultQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: the row reads plain getters from the QuestionItem, so it
        // refreshes only when setQuestion is called again or on a full rebind.
        super(bindingComponent, root, 0, (IOTextView) bindings[1], (IOTextView) bindings[2], (IOTextView) bindings[7], (IOTextView) bindings[6], (IProfileView) bindings[5], (IOTextView) bindings[4], (View) bindings[3]);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.scoreText.setTag(null);
        this.profileView.setTag(null);
        this.answerText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        this.mClickListener1 = new ClickListeners(this, 1);
        this.mClickListener2 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 27 maps to the item listener and id 54 to the question; any other id returns false.
        if (27 == variableId) {
            setItem((ResultListener) variable);
            return true;
        }
        if (54 == variableId) {
            setQuestion((TodoResultQuestionDetailFragment.Content2.QuestionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ResultListener ResultListener) {
        // Bit 1 appears in no mask in executeBindings. The listener is read only in onClick, so a
        // new one takes effect on the next click without any view update.
        this.item = ResultListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setQuestion(TodoResultQuestionDetailFragment.Content2.QuestionItem questionItem) {
        this.question = questionItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean selected;
        User user;
        Drawable background;
        Drawable start;
        String date;
        CharSequence right_text;
        String title;
        String score;
        String status;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TodoResultQuestionDetailFragment.Content2.QuestionItem questionItem = this.question;
        float margin = 0.0f;
        // 6 is the question bit plus the full-rebind bit. A null question clears every view and
        // treats the row as unselected.
        if ((6 & dirtyFlags) != 0) {
            if (questionItem != null) {
                user = questionItem.getUser();
                title = questionItem.getTitle();
                start = questionItem.getStartDrawable();
                date = questionItem.getDate();
                score = questionItem.getScore();
                status = questionItem.getStatus();
                right_text = questionItem.getAnswer();
                background = questionItem.getBackground();
                selected = questionItem.isSelected();
            } else {
                selected = false;
                user = null;
                title = null;
                background = null;
                status = null;
                score = null;
                date = null;
                right_text = null;
                start = null;
            }
            if ((6 & dirtyFlags) != 0) {
                if (selected) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // A selected question puts R.dimen.selectedMargin on profileView; an unselected or
            // null one gets R.dimen.defaultMargin. Outside this block margin stays 0, but it is
            // never applied then, because setMargin runs under the same mask.
            margin = selected ? this.profileView.getResources().getDimension(R.dimen.selectedMargin) : this.profileView.getResources().getDimension(R.dimen.defaultMargin);
        } else {
            selected = false;
            user = null;
            title = null;
            background = null;
            start = null;
            status = null;
            score = null;
            date = null;
            right_text = null;
        }
        // Title and divider are shown only for a selected question, while date and answer
        // visibility follow their own text.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, selected);
            TextViewBindingAdapter.setText(this.dateText, date);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dateText, date);
            TextViewBindingAdapter.setText(this.statusText, status);
            TextViewBindingAdapter.setText(this.scoreText, score);
            ViewBindingAdaptersKt.setMargin(this.profileView, margin);
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, user);
            ViewBindingAdapters.setBackground(this.answerText, background);
            TextViewBindingAdapter.setDrawableStart(this.answerText, start);
            TextViewBindingAdapter.setText(this.answerText, right_text);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.answerText, right_text);
            ViewBindingAdaptersKt.setVisibleOrGone(this.divider, selected);
        }
        // Listeners are attached only on the full rebind, since they read question and item at
        // click time.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.mRootLayout, this.mClickListener1);
            ViewBindingAdaptersKt.setViewClickListener(this.profileView, this.mClickListener2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which is enough to select both blocks in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Id 1, the row, sends the question's target user; id 2, the profile view, sends its user.
        // Nothing happens when either the listener or the question is missing.
        if (viewId != 1) {
        } else {
            TodoResultQuestionDetailFragment.Content2.QuestionItem QuestionItem = this.question;
            ResultListener ResultListener = this.item;
            if (ResultListener != null) {
                if (QuestionItem != null) {
                    ResultListener.onResult(QuestionItem.getTargetUser());
                }
            }
            return;
        }
        if (viewId != 2) {
        } else {
            TodoResultQuestionDetailFragment.Content2.QuestionItem QuestionItem2 = this.question;
            ResultListener ResultListener2 = this.item;
            if (ResultListener2 != null) {
                if (QuestionItem2 != null) {
                    ResultListener2.onResult(QuestionItem2.getUser());
                }
            }
        }
    }
}
