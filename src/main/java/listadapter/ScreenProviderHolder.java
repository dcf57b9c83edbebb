package listadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.maternity.holder.BindableItemHolder;
import app.ui.decoration.StickyHeaderDecoration;
import me.obteno.io.architecture.kotlin.NetworkState;
import me.obteno.io.architecture.legoreport.detail.LGRDetailFragment;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.TextInputViewHolder;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * The report detail screen's block list (declared nowhere in the first commit; written from
 * LGRDetailFragment's calls and the view holders in legoreport/detail/adapter/viewholder): one row
 * a block of the report, made by the block type's view holder. It keeps the screen's mode (0 read,
 * 1 write, 2 edit) in screen.ScreenProviderHolder, which the rows read while they bind (the block
 * bindings' pageIndex is that mode, as SubChoiceViewHolder sets it: 0 shows the answer as text).
 * The items are the view model's block list itself (LgrDetailBinding hands it over), so a finished
 * load (setLoadState) or a failed check (the fragment) redraws the rows.
 * Text blocks (0101, a number block is a text block with TEXT_IS_NUMBER_ONLY) have their holder
 * (TextInputViewHolder); the other block types' holders are still left out, so their rows are
 * empty. No block type is drawn as a sticky header yet.
 */
public class ScreenProviderHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyCallback {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_TEXT = 1;

    public final LGRDetailFragment fragment;

    public int mode;

    public List<Object> items = new ArrayList<>();

    public NetworkState loadState;

    public ScreenProviderHolder(LGRDetailFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
        screen.ScreenProviderHolder.setScreenType(mode);
        screen.ScreenProviderHolder.setProvider(() -> this.mode);
    }

    /** The view model's block list; the same list object, so later additions show on a redraw. */
    @SuppressWarnings("unchecked")
    public void submitList(List<?> list) {
        items = list != null ? (List<Object>) list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setLoadState(NetworkState state) {
        loadState = state;
        notifyDataSetChanged();
    }

    public void updateMode(int mode) {
        this.mode = mode;
        screen.ScreenProviderHolder.setScreenType(mode);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof LegoReportBlock && "0101".equals(((LegoReportBlock) item).CPNT_TYPE)) {
            return TYPE_TEXT;
        }
        return TYPE_OTHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            return TextInputViewHolder.Companion.create(parent);
        }
        View empty = new View(parent.getContext());
        empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(empty) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindableItemHolder) {
            ((BindableItemHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getHeaderLayoutRes(int adapterPosition) {
        return 0;
    }

    @Override
    public void bindHeader(View header, int adapterPosition) {
    }

    @Override
    public int getHeaderPosition(int itemPosition) {
        return -1;
    }

    @Override
    public boolean isHeaderPosition(int itemPosition) {
        return false;
    }
}
