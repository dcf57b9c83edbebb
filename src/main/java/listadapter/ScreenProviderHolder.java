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
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.AttachFileViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.BarcodeViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.BlockViewHolder2;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.ChoiceListViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.DateViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.DropDownViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.EditableAttachFileViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.GroupViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.ImageAttachViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.LGRDetailSignatureViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.NestedColViewHolder;
import me.obteno.io.architecture.legoreport.detail.adapter.viewholder.NestedListViewHolder;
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
 * Each block type gets the first commit's holder: text (0101, a number block is a text block with
 * TEXT_IS_NUMBER_ONLY) TextInputViewHolder, barcode (0104, scanned through ScannerActivity)
 * BarcodeViewHolder, single choice (0201) ChoiceListViewHolder, multiple choice (0202)
 * GroupViewHolder, photo (0801) ImageAttachViewHolder, signature (0901)
 * LGRDetailSignatureViewHolder, date, date range, time and time range (0601, 0602, 0701, 0702)
 * DateViewHolder, grid (0103) NestedColViewHolder, check list (0501) BlockViewHolder2, rows (0102)
 * NestedListViewHolder with SubRowInputViewHolder, the staff, workplace, retailer and brand pickers
 * (0301-0304) DropDownViewHolder, whose rows open LGRDropDownDialogFragment, files (0802)
 * EditableAttachFileViewHolder, read (mode 0) AttachFileViewHolder, whose rows download the file. The other block types' holders are still left out, so their rows
 * are empty. No block type is drawn as a sticky header yet.
 */
public class ScreenProviderHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyCallback {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_BARCODE = 2;
    public static final int TYPE_SINGLE_CHOICE = 3;
    public static final int TYPE_MULTI_CHOICE = 4;
    public static final int TYPE_PHOTO = 5;
    public static final int TYPE_SIGNATURE = 6;
    public static final int TYPE_DATE = 7;
    public static final int TYPE_GRID = 9;
    public static final int TYPE_CHECK_LIST = 10;
    public static final int TYPE_ROWS = 11;
    public static final int TYPE_DROP_DOWN = 12;
    public static final int TYPE_FILES = 13;
    public static final int TYPE_FILES_READ = 14;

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
        if (!(item instanceof LegoReportBlock) || ((LegoReportBlock) item).CPNT_TYPE == null) {
            return TYPE_OTHER;
        }
        switch (((LegoReportBlock) item).CPNT_TYPE) {
            case "0101":
                return TYPE_TEXT;
            case "0104":
                return TYPE_BARCODE;
            case "0201":
                return TYPE_SINGLE_CHOICE;
            case "0202":
                return TYPE_MULTI_CHOICE;
            case "0801":
                return TYPE_PHOTO;
            case "0802":
                return mode == 0 ? TYPE_FILES_READ : TYPE_FILES;
            case "0901":
                return TYPE_SIGNATURE;
            case "0102":
                return TYPE_ROWS;
            case "0301":
            case "0302":
            case "0303":
            case "0304":
                return TYPE_DROP_DOWN;
            case "0103":
                return TYPE_GRID;
            case "0501":
                return TYPE_CHECK_LIST;
            case "0601":
            case "0602":
            case "0701":
            case "0702":
                return TYPE_DATE;
            default:
                return TYPE_OTHER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
                return TextInputViewHolder.Companion.create(parent);
            case TYPE_BARCODE:
                return BarcodeViewHolder.Factory.create(parent, fragment);
            case TYPE_SINGLE_CHOICE:
                return ChoiceListViewHolder.Companion.create(parent);
            case TYPE_MULTI_CHOICE:
                return GroupViewHolder.Factory.create(parent);
            case TYPE_PHOTO:
                return ImageAttachViewHolder.Companion.create(parent, fragment);
            case TYPE_SIGNATURE:
                return LGRDetailSignatureViewHolder.Factory.create(parent, fragment, mode);
            case TYPE_DATE:
                return DateViewHolder.Companion.create(parent);
            case TYPE_GRID:
                return NestedColViewHolder.Factory.create(parent);
            case TYPE_CHECK_LIST:
                return BlockViewHolder2.Companion.create(parent, fragment);
            case TYPE_ROWS:
                return NestedListViewHolder.Factory.create(parent);
            case TYPE_DROP_DOWN:
                return DropDownViewHolder.Companion.create(parent, fragment);
            case TYPE_FILES:
                return EditableAttachFileViewHolder.Companion.create(parent, fragment);
            case TYPE_FILES_READ:
                return AttachFileViewHolder.Companion.create(parent, fragment);
            default:
                break;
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
