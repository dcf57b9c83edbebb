/*
 * Binds an input value model to an image, a caption and an edit text inside a linear layout.
 * setViewModel stores the model and sets bit 0x1. executeBindings builds a bold caption from the
 * title and sets the image visibility from the input type and the number-only flag. It fills the
 * input with the raw value string, or with the formatted number when input is number-only with a
 * positive digit limit.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.input3.EssentialValue;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.data.G;
import app.text.AppUtils;

public class PostEditorBinding extends ImageEditBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is tagged, so no id lookup is needed. mapBindings fills 4 slots: root 0,
        // caption 1, input 2, image 3.
        sViewsWithIds = null;
    }
    // Bit set of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mRootLayout;

    public PostEditorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PostEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOEditText) bindings[2]
            );
        this.imageView.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.captionText.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the initial-pass bit; it lies in the 0x3 mask, so the first pass binds every
            // view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted; any other id returns false.
        if (25 == variableId) {
            setViewModel((EssentialValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EssentialValue ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 lies in the 0x3 mask, so a new model rewrites the caption, the image visibility
            // and the input.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EssentialValue viewModel = this.viewModel;
        String title = null;
        boolean numericInput = false;
        G.FM_TYPE inputType = null;
        boolean exclusive = false;
        SpannableString caption = null;
        int maxInputCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                title = viewModel.getTitle();
                numericInput = viewModel.getNumberOnly();
                inputType = viewModel.getType();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (numericInput) {
                            // 0x20 marks number-only input and 0x10 the opposite. Only 0x20 is
                            // tested later, when maxInputCount is computed.
                            dirtyFlags |= 0x20L;
                } else {
                            dirtyFlags |= 0x10L;
                }
            }
            // This runs on every masked pass, including with a null model, in which case title is
            // null.
            caption = AppUtils.boldText(title, "1");
            // True for every type other than SALES, including the null type that a null model
            // leaves.
            exclusive = inputType != G.FM_TYPE.SALES;
            if ((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= exclusive ? 0x8L : 0x4L;
            }
        }

        // maxInputCount is 1 only when the number-only bit is set, the model is present and
        // getMaxDigit() is above 0. Example: number-only with a max digit of 5 gives 1; a max
        // digit of 0 gives 0.
        maxInputCount = ((dirtyFlags & 0x20L) != 0) && (viewModel != null) && viewModel.getMaxDigit() > 0 ? 0x1 : 0x0;
        // Example: type SALES and not number-only gives false; SALES and number-only gives true;
        // any other type gives true. Outside the mask the result is false.
        exclusive = ((dirtyFlags & 0x3L) != 0) && (exclusive || numericInput);

        // Number-only input with a digit limit shows the formatted value
        boolean formatValue = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if (numericInput) {
                formatValue = maxInputCount != 0;
            }
            // Exactly one of 0x80 (formatted) or 0x40 (raw) is set on a masked pass, so the value
            // string below is always read then.
            if (formatValue) {
                        dirtyFlags |= 0x80L;
            } else {
                        dirtyFlags |= 0x40L;
            }
        }

        String valueString = null;
        String formattedValue = null;
        // 0xc0 is 0x80 plus 0x40. The raw string is read for either bit, and formatting happens
        // only under 0x80.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (viewModel != null) {
                valueString = viewModel.getValueString();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                formattedValue = AppUtils.formatNumberString(valueString);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.imageView, exclusive);
            TextViewBindingAdapter.setText(this.captionText, caption);
            // A null model leaves both strings null, so the input is cleared.
            TextViewBindingAdapter.setText(this.inputText, formatValue ? formattedValue : valueString);
        }
    }
}
