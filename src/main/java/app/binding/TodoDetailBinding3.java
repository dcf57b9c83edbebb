package app.binding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import me.obteno.io.architecture.common.view.file.IOVerticalFileView;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.custom.view.IOTextView;

public class TodoDetailBinding3 extends TodoLeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout infoLayout;
    public final LinearLayout contactLayout;

    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.todo_detail_content, 7);
    }

    public TodoDetailBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public TodoDetailBinding3(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[7], (IOVerticalFileView) bindings[6], (IOHorizontalImageView) bindings[5],
                (CardView) bindings[0], (IOTextView) bindings[2], (IOTextView) bindings[3]);

        this.fileView.setTag(null);
        this.imageView.setTag(null);
        this.cardView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.contactLayout = (LinearLayout) bindings[4];
        this.contactLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings draws every view, even with no
        // item set.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 54 is the id setLeaderUtil also reports through notifyPropertyChanged; other ids return
        // false so the caller knows the variable was not handled.
        if (54 == variableId) {
            setLeaderUtil((TodoItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLeaderUtil(@Nullable TodoItem leaderUtil) {
        this.leaderUtil = leaderUtil;
        synchronized (this) {
            // Bit 1 marks a new item, invalidateAll uses bit 2, and executeBindings reacts to
            // either through mask 3.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and zeroing dirtyFlags under the lock means a change made during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Model
        TodoItem model = this.leaderUtil;
        List pUrl = null;
        boolean hasContact = false;
        boolean hasUrl = false;
        boolean hasDes = false;
        String pDes = null;
        boolean hasAttachment = false;
        List pFile = null;
        if((flags & 3) != 0) {
            // With no item the booleans stay false and the lists and contents stay null, so the
            // card is drawn with files and images gone, the inactive colors and null contents.
            if(model != null) {
                hasContact = model.hasAttachImages();
                hasUrl = model.hasAttachFiles();
                hasDes = model.isFlagged();
                pFile = model.getAttachFileDataList();
                pUrl = model.getAttachImageUrls();
                pDes = model.getContents();
            }
            if((flags & 3) != 0) {
                if(hasContact)
                    flags = flags | 8;
                else
                    flags = flags | 4;
            }
            if((flags & 3) != 0) {
                if(hasDes)
                    flags = flags | 672;
                else
                    flags = flags | 336;
            }
        }
        // Derived
        if((flags & 3) != 0) {
            // The contact layout shows if the item has attached images or attached files; for
            // example, hasContact false and hasUrl true still gives true.
            hasAttachment = hasContact || hasUrl;
        }

        // Set
        if((flags & 3) != 0) {
            // File
            ViewBindingAdaptersKt.setVerticalFiles(this.fileView, pFile);
            // fileView follows hasUrl, taken from hasAttachFiles, while imageView below follows
            // hasContact, taken from hasAttachImages.
            ViewBindingAdaptersKt.setVisibleOrGone(this.fileView, hasUrl);
            // Image
            ViewBindingAdaptersKt.setVisibleOrGone(this.imageView, hasContact);
            ViewBindingAdaptersKt.setHorizontalImages(this.imageView, pUrl);
            // TextViews
            if(hasDes) {
                int pColor = getColorFromResource(titleText, R.color.active_text);
                titleText.setTextColor(pColor);
                pColor = getColorFromResource(infoLayout, R.color.base);
                ViewBindingAdapter.setBackground(this.infoLayout, Converters.convertColorToDrawable(pColor));
                pColor = getColorFromResource(subtitleText, R.color.active_text);
                subtitleText.setTextColor(pColor);
            } else {
                int pColor = getColorFromResource(titleText, R.color.base);
                titleText.setTextColor(pColor);
                pColor = getColorFromResource(infoLayout, R.color.inactive_background);
                ViewBindingAdapter.setBackground(this.infoLayout, Converters.convertColorToDrawable(pColor));
                pColor = getColorFromResource(subtitleText, R.color.base);
                subtitleText.setTextColor(pColor);
            }
            // isVisible
            ViewBindingAdaptersKt.setVisibleOrGone(this.contactLayout, hasAttachment);
            // The same contents string drives the subtitle's text, its visibility and its link
            // handling.
            TextViewBindingAdapter.setText(this.subtitleText, pDes);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(subtitleText, pDes);
            ViewBindingAdaptersKt.setSelectableLinkText(this.subtitleText, pDes);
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
            // Assigning 2 replaces any pending bit 1, which mask 3 still covers.
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
