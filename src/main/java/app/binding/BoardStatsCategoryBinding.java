/*
 * Declares the abstract binding for the board stats category layout, holding up to ten nullable
 * views and a category variable. Its static inflate methods build the concrete binding from
 * R.layout.board_stats_category. A subclass supplies the views through the constructor and
 * implements setCategory.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import me.obteno.io.architecture.data.board.BoardStatsCategory;
import me.obteno.io.custom.view.IOTextView;

public abstract class BoardStatsCategoryBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    public final IOTextView countText;
    @Nullable
    public final IOTextView averageText;
    @Nullable
    public final IOTextView nameText;
    @Nullable
    public final IOTextView labelText;
    @Nullable
    public final IOTextView valueText;
    @Nullable
    public final View divider;
    @Nullable
    public final IOTextView infoText;
    @Nullable
    public final CardView cardView;
    @Nullable
    public final IOTextView maxText;
    @Nullable
    public final IOTextView rateText;
    /**
     * Holds the current category, which is set through the abstract setCategory.
     */
    public BoardStatsCategory category;

    /**
     * The parameter order differs from the field order, since divider comes before valueText. Each
     * argument is stored in the field of the same name, so subclasses must pass views in parameter
     * order.
     */
    public BoardStatsCategoryBinding(@Nullable Object androidxDatabindingComponent, @Nullable View root, int localFieldCount
        , @Nullable IOTextView countText
        , @Nullable IOTextView averageText
        , @Nullable IOTextView nameText
        , @Nullable IOTextView labelText
        , @Nullable View divider
        , @Nullable IOTextView valueText
        , @Nullable IOTextView infoText
        , @Nullable IOTextView maxText
        , @Nullable CardView cardView
        , @Nullable IOTextView rateText
         ) {
        super(androidxDatabindingComponent, root, localFieldCount);
        this.countText = countText;
        this.averageText = averageText;
        this.nameText = nameText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.divider = divider;
        this.infoText = infoText;
        this.cardView = cardView;
        this.maxText = maxText;
        this.rateText = rateText;
    }
    @NonNull
    public static BoardStatsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static BoardStatsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it, cast to
        // this base type.
        return (BoardStatsCategoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.board_stats_category, root, attachToRoot, component);
    }

    public abstract void setCategory(@Nullable BoardStatsCategory category);
}
