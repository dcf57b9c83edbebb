/*
 * Abstract binding for the report block check input item: it keeps an image view, two labels, two
 * groups, four text views and an edit field, plus a nullable block and position that subclasses
 * bind through setBlock and setPosition. Both inflate methods load item_report_block_check_input
 * through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubCheckList;

public abstract class ReportBlockBinding11 extends ViewDataBinding {
    @Nullable
    public LegoReportBlockSubCheckList block;
    @Nullable
    public Integer position;
    @NonNull
    public final IOHorizontalImageView avatarImage;
    @NonNull
    public final IOTextView label1;
    @NonNull
    public final IOTextView label2;
    /**
     * A ConstraintLayout Group; changing its visibility applies to all the views it references.
     */
    @NonNull
    public final Group group1;
    @NonNull
    public final Group group2;
    @NonNull
    public final IOTextView text1;
    @NonNull
    public final IOTextView text2;
    @NonNull
    public final IOEditText inputEdit;
    @NonNull
    public final IOTextView text3;
    @NonNull
    public final IOTextView text4;

    // Full data binding constructor
    public ReportBlockBinding11(@NonNull final Object bindingComponent, @NonNull final View root,
                                int localFieldCount, @NonNull final IOHorizontalImageView avatarImage,
                                @NonNull final IOTextView label1, @NonNull final IOTextView label2,
                                @NonNull final Group group1, @NonNull final Group group2,
                                @NonNull final IOTextView text1, @NonNull final IOTextView text2,
                                @NonNull final IOEditText inputEdit, @NonNull final IOTextView text3,
                                @NonNull final IOTextView text4) {
        // The ten views are stored exactly as passed, with no checks.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.label1 = label1;
        this.label2 = label2;
        this.group1 = group1;
        this.group2 = group2;
        this.text1 = text1;
        this.text2 = text2;
        this.inputEdit = inputEdit;
        this.text3 = text3;
        this.text4 = text4;
    }


    @NonNull
    public static ReportBlockBinding11 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ReportBlockBinding11 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable final ViewGroup root, final boolean attachToRoot,
                                               @Nullable final Object component) {
        // The cast throws ClassCastException if inflateInternal returns a binding that is not this
        // type.
        return (ReportBlockBinding11) ViewDataBinding.inflateInternal(inflater, R.layout.item_report_block_check_input, root, attachToRoot, component);
    }

    /**
     * Subclasses choose how a block maps onto the labels, groups, texts and input field.
     */
    public abstract void setBlock(@Nullable final LegoReportBlockSubCheckList block);

    /**
     * The position is a boxed Integer, so subclasses may receive null.
     */
    public abstract void setPosition(@Nullable final Integer position);
}
