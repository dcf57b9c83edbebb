/*
 * Concrete binding for the normal image-guide widget layout. The two-argument constructor calls
 * mapBindings to collect nine views into an array, and the second constructor casts each slot,
 * clears the view tags and calls invalidateAll. setWidget, or setVariable with id 55, stores the
 * widget and sets dirty bit 0. executeBindings snapshots and clears mDirtyFlags under the lock,
 * reads every value from the widget, turns the colour and drawable resource ids into real colours
 * and drawables, and writes them into the views. mDirtyFlags is the state shared between the
 * setters and executeBindings.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import java.util.List;

import me.obteno.io.architecture.common.view.file.IOVerticalFileView;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.ImageGuideNormalWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.util.WidgetLayout;

public class ImageGuideNormalBinding2 extends ImageGuideNormalBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the guide content layout's view id to bindings slot 8; it is the only view located
        // by id rather than by binding tag.
        sViewsWithIds.put(R.id.guideContentLayout, 8);
    }
    public final LinearLayout contentLayout3;
    public final CardView cardView;

    // bit 0: widget changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public ImageGuideNormalBinding2(DataBindingComponent bindingComponent, View root) {
        // The array holds nine slots, indices 0 to 8, which the other constructor casts one by
        // one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }
    public ImageGuideNormalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the root WidgetLayout, 1 the content LinearLayout, 2 the title, 3 the
        // horizontal image view, 4 the file view, 5 the card, 6 the attach view, 7 the guide image
        // and 8 the guide content layout. The parent receives most of these views, and this class
        // keeps slots 1 and 5.
        super(bindingComponent, root, 0
            , (JaldeRiaAttachView) bindings[6]
            , (ImageView) bindings[7]
            , (IOVerticalFileView) bindings[4]
            , (IOHorizontalImageView) bindings[3]
            , (LinearLayout) bindings[8]
            , (IOTextView) bindings[2]
            , (WidgetLayout) bindings[0]
            );
            // Tags were needed only to locate views during mapBindings, so each bound view's tag
            // is reset to null.
            this.attachView.setTag(null);
            this.guideImage.setTag(null);
            this.fileView.setTag(null);
            this.horizontalImageView.setTag(null);
            this.contentLayout3 = (LinearLayout) bindings[1];
            this.contentLayout3.setTag(null);
            this.cardView = (CardView) bindings[5];
            this.cardView.setTag(null);
            this.titleText.setTag(null);
            this.rootLayout.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // Replaces the initial -1 with bit 1, so the first executeBindings rebinds every view even
        // if no widget has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces the flags instead of OR-ing them in; bit 1 alone already passes
            // the 0x3 mask in executeBindings.
            mDirtyFlags = 2;
        }
          requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this layout observes no fields; the constructor passes a local
        // field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 55 is the variable id for the widget; any other id leaves the binding unchanged and
        // returns false.
        if (55 == variableId) {
            setWidget((ImageGuideNormalWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWidget(ImageGuideNormalWidget Widget) {
        this.widget = Widget;
        synchronized(this) {
            // Written under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        List<String> images = null;
        // Copying and clearing under the lock means a flag set by setWidget during binding
        // survives for the next pass and is not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageGuideNormalWidget widget = this.widget;
        int widgetTextColor = 0;
        String widgetText = null;
        boolean widgetCardVisible = false;
        boolean attachFileVisible = false;
        List<AttachFileData> widgetAttachFiles = null;
        boolean widgetImageVisible = false;
        boolean widgetImageList = false;
        boolean widgetImageViewVisible = false;
        int widgetCardColor = 0;
        int widgetImageBackground = 0;
        Drawable widgetBackgroundDrawable = null;

        // Bit 0 or bit 1 triggers the reads. With a null widget every value keeps its default of
        // false, 0 or null. Afterwards a resource id of 0 skips the ContextCompat lookup: a
        // guideTextColor of 0 gives text colour 0, and a guideBackground of 0 gives a null
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {



                if (widget != null) {
                    // read widget.AttachImages
                    images = widget.getAttachImages();
                    // read widget.guideText
                    widgetText = widget.getGuideText();
                    // read widget.AttachFiles
                    widgetAttachFiles = widget.getAttachFiles();
                    // read widget.visibleOnlyGuide
                    widgetCardVisible = widget.getVisibleOnlyGuide();
                    // read widget.guideTextColor
                    widgetTextColor = widget.getGuideTextColor();
                    // read widget.guideBackground
                    widgetImageBackground = widget.getGuideBackground();
                    // read widget.visibleImageView
                    widgetImageViewVisible = widget.getVisibleImageView();
                    // read widget.hasAttachFiles
                    attachFileVisible = widget.getHasAttachFiles();
                    // read widget.CardBackgroundColor
                    widgetCardColor = widget.getCardBackgroundColor();
                    // read widget.hasAttachImages
                    widgetImageList = widget.getHasAttachImages();
                    // read widget.visibleEmpty
                    widgetImageVisible = widget.getVisibleEmpty();
                }


            // read ContextCompat.getColor(widget.guideTextColor)
            widgetTextColor = widgetTextColor != 0 ? ContextCompat.getColor(getRoot().getContext(), widgetTextColor) : 0;
            // read ContextCompat.getDrawable(widget.guideBackground)
            widgetBackgroundDrawable = widgetImageBackground != 0 ? ContextCompat.getDrawable(getRoot().getContext(), widgetImageBackground) : null;
            // read ContextCompat.getColor(widget.CardBackgroundColor)
            widgetCardColor = widgetCardColor != 0 ? ContextCompat.getColor(getRoot().getContext(), widgetCardColor) : 0;
        }
        // Uses the same mask as the read block, so views are written exactly when their values
        // have just been read.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.attachView, widgetImageViewVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.guideImage, widgetImageVisible);
            // The file list is handed over before the visibility is set; both calls run on every
            // pass, whatever the flag values.
            ViewBindingAdaptersKt.setVerticalFiles(this.fileView, widgetAttachFiles);
            ViewBindingAdaptersKt.setVisibleOrGone(this.fileView, attachFileVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.horizontalImageView, widgetImageList);
            // Images are passed even when hasAttachImages is false and the view has just been
            // hidden.
            ViewBindingAdaptersKt.setHorizontalImages(this.horizontalImageView, images);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout3, widgetBackgroundDrawable);

            this.cardView.setCardBackgroundColor(widgetCardColor);
            // Unlike the setVisibleOrGone calls above, the card's visibility goes through the
            // inverted adapter with visibleOnlyGuide.
            ViewBindingAdaptersKt.setVisibilityInverted(this.cardView, widgetCardVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, widgetText);

            this.titleText.setTextColor(widgetTextColor);
            // The whole widget, which may be null, is handed to setLayoutWidget for the root
            // layout.
            ViewBindingAdaptersKt.setLayoutWidget(this.rootLayout, widget);
        }
    }
}
