/*
 * Binds a signature widget from a SignatureWidget model. The model sets the visibility of the
 * delete, load and footer views and of the signature layer, the bitmap shown, the editable or
 * read-only background, and the widget layout. Taps go through three listeners with source ids 1,
 * 2 and 3, all handled by the single onClick, which calls the matching model method. Bit 0x1 marks
 * a new model and 0x2 a full invalidation; the listeners are attached only on 0x2.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.SignatureWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class SignatureWidgetBinding extends SignatureBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final WidgetLayout widgetLayout;
    public final IOTextView textView;
    public final View.OnClickListener signatureClickListener;
    public final View.OnClickListener deleteClickListener;
    public final View.OnClickListener loadClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // signature_container is found by id and fills slot 7 of the eight-slot array.
        sViewsWithIds.put(R.id.signature_container, 7);
    }

    public SignatureWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent,View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    public SignatureWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent,View root
            ,Object[] bindings) {
        // The base class receives six views by slot; the widget layout in slot 0 and the text view
        // in slot 2 are kept as fields here.
        super(bindingComponent,root,0
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[5]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (IOTextView) bindings[4]
        );
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.imageView.setTag(null);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        this.textView = (IOTextView) bindings[2];
        this.textView.setTag(null);
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);

        setRootTag(root);
        // Source ids pair each listener with a case in onClick: 1 calls onClickSignatureWidget, 3
        // calls onClickDelete and 2 calls onClickLoadSignature.
        this.signatureClickListener = new ClickListeners(this, 1);
        this.deleteClickListener = new ClickListeners(this, 3);
        this.loadClickListener = new ClickListeners(this, 2);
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
            // Bit 0x2 is inside both masks 0x2 and 0x3, so the first pass both attaches the
            // listeners and fills every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 55 is accepted; any other id returns false.
        switch(variableId) {
            case 55:
                setSignature((SignatureWidget) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setSignature(SignatureWidget SignatureWidget) {
        this.mSignature = SignatureWidget;
        synchronized (this) {
            // Bit 0x1 is outside mask 0x2, so a new model refreshes the views without reattaching
            // the listeners; they read mSignature when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // signature != null
        boolean statJavaLangObjectNull3 = false;
        // signature
        SignatureWidget signature = this.mSignature;
        // signature != null
        boolean statJavaLangObjectNull6 = false;
        // signature
        SignatureWidget signature1 = this.mSignature;
        // signature != null
        boolean statJavaLangObjectNull9 = false;
        // signature
        SignatureWidget signature2 = this.mSignature;

        // Each case checks its own copy of the model, so a click with no model set does nothing;
        // an unknown source id falls through the switch silently.
        switch(sourceId) {
            case 1: {
                statJavaLangObjectNull9 = (signature2) != (null);
                if (statJavaLangObjectNull9) {
                    // signature.onClickSignatureWidget()
                    signature2.onClickSignatureWidget();
                }

                break;
            }
            case 3: {
                statJavaLangObjectNull3 = (signature) != (null);
                if (statJavaLangObjectNull3) {
                    // signature.onClickDelete()
                    signature.onClickDelete();
                }

                break;
            }
            case 2: {
                statJavaLangObjectNull6 = (signature1) != (null);
                if (statJavaLangObjectNull6) {
                    // signature.onClickLoadSignature()
                    signature1.onClickLoadSignature();
                }

                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean signatureLoadBtnVisible = false;
        boolean signatureDeleteBtnVisible = false;
        Bitmap signatureSignatureBitmap = null;
        Drawable visibilityDrawable = null;
        boolean signatureSkipLayerVisible = false;
        boolean signatureEditable = false;
        SignatureWidget signature = this.mSignature;
        boolean signatureSignatureLayerVisible = false;
        boolean signatureBitmapValueBoolean = false;
        boolean signatureBitmapNullBoolean = false;

        long state1Long = dirtyFlags & 0x3L;
        if (state1Long != 0) {
            // With a null model every flag stays false and the bitmap stays null, so all toggled
            // views get false and the read-only background is chosen.
            if(signature != null) {
                // read signature.skipLayerVisible
                signatureSkipLayerVisible = signature.getSkipLayerVisible();
                // read signature.signatureLayerVisible
                signatureSignatureLayerVisible = signature.getSignatureLayerVisible();
                // read signature.signatureBitmap
                signatureSignatureBitmap = signature.getSignatureBitmap();
                // read signature.loadBtnVisible
                signatureLoadBtnVisible = signature.getLoadBtnVisible();
                // read signature.deleteBtnVisible
                signatureDeleteBtnVisible = signature.getDeleteBtnVisible();
                // read signature.editable
                signatureEditable = signature.getEditable();
            }
            if(state1Long != 0) {
                if(signatureEditable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read signature.signatureBitmap == null
            signatureBitmapNullBoolean = (signatureSignatureBitmap) == (null);
            // read signature.signatureBitmap != null
            signatureBitmapValueBoolean = (signatureSignatureBitmap) != (null);
            // Example: editable true picks bg_signature_editable, false picks
            // bg_signature_readonly.
            visibilityDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout.getContext(), (signatureEditable) ? (R.drawable.bg_signature_editable) : (R.drawable.bg_signature_readonly));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The delete listener (id 3) goes on titleText, the load listener (id 2) on hintText
            // and the signature listener (id 1) on the root layout.
            this.titleText.setOnClickListener(deleteClickListener);
            this.hintText.setOnClickListener(loadClickListener);
            this.rootLayout.setOnClickListener(signatureClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, signatureDeleteBtnVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.hintText, signatureLoadBtnVisible);
            // For a null bitmap the image receives true and the text view false; once a bitmap is
            // set, the two values swap.
            ViewBindingAdaptersKt.setVisibilityInverted(this.imageView, signatureBitmapNullBoolean);
            ViewBindingAdaptersKt.setImageBitmapValue(this.imageView, signatureSignatureBitmap);
            // The whole model, which may be null, is passed so the widget layout can configure
            // itself from it.
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, signature);
            ViewBindingAdaptersKt.setVisibilityInverted(this.textView, signatureBitmapValueBoolean);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, visibilityDrawable);
            ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, signatureSignatureLayerVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.footerText, signatureSkipLayerVisible);
        }
    }
}
