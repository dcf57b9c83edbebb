/*
 * Abstract binding for the report block card. It holds final references to a card, an icon, a
 * title, a header binding, a container and a recycler view, plus a report block variable. Static
 * inflate helpers build it from R.layout.report_block_card through inflateInternal. setReportBlock
 * is abstract, so the subclass decides how a new block reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding15 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView mCardView;
    @NonNull
    public final ImageView mIconView;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView mTitleView;
    @NonNull
    public final ReportBlockBinding16 mHeader;
    @NonNull
    public final android.widget.LinearLayout mContainer;
    @NonNull
    public final IRecyclerView mRecyclerView;
    /**
     * Non-final and not assigned here, so it is null until something sets it.
     */
    public LegoReportBlock mReportBlock;

    /**
     * All six references are set once, and localFieldCount is passed on unchanged.
     */
    public ReportBlockBinding15(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView CardView
        , ImageView IconView
        , me.obteno.io.custom.view.IOTextView TitleView
        , ReportBlockBinding16 Header
        , android.widget.LinearLayout Container
        , IRecyclerView RecyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mCardView = CardView;
        this.mIconView = IconView;
        this.mTitleView = TitleView;
        this.mHeader = Header;
        this.mContainer = Container;
        this.mRecyclerView = RecyclerView;
    }
    @NonNull
    public static ReportBlockBinding15 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component returned here is not kept, and the overload below receives null.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Nullable
    public static ReportBlockBinding15 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the card is added to root or only takes its layout params.
        return (ReportBlockBinding15) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.report_block_card, root, attachToRoot, bindingComponent);
    }
    public abstract void setReportBlock(@Nullable LegoReportBlock ReportBlock);

}
