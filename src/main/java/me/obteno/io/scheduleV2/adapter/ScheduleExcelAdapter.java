/*
 * Drives a spreadsheet-style schedule grid: a vertical main list in which each row is a horizontal
 * IRecyclerView of cells backed by a cached ScheduleExcelRowAdapter, followed by one footer item.
 * Every row list shares one scroll listener, so dragging any row moves all of them, and each row
 * that binds is aligned to the current offset of the first registered list. In normal mode,
 * tapping a cell activates it and rebinds its row with that cell's ScheduleData, which shows the
 * single shared CalendarDetailView in that row. In expanded mode, a cursor drawn by
 * SelectionDecoration marks selectedCell and is moved by selectCell, selectNextCell or repeated
 * taps. setRows loads data asynchronously on the main thread, and registerList must have added at
 * least one list before anything reads the first list's offset.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.core.config.user.UserConfig;
import me.obteno.io.data.Account;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import util.WorkplaceUtils;

import me.obteno.io.IOApp;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;
import me.obteno.io.net.data.ScheduleRowData;
import me.obteno.io.scheduleV2.view.CalendarDetailView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.scheduleV2.view.ScheduleCursorView;
import me.obteno.io.scheduleV2.view.TemplateKeyboardView;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;

import dates.DateFormats;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

/**
 * Acts as the click listener for every row's name, profile and delete views and for cell bodies,
 * so all taps arrive at onClick, which reads view ids and tags.
 */
public class ScheduleExcelAdapter extends BaseListAdapter<ScheduleRowData, ScheduleExcelAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * attachedLists holds the lists kept horizontally aligned; it is reset to allLists on each
     * load and grows as row holders bind. allLists holds only lists passed to registerList, and
     * its first element is the reference for firstListScrollOffset and selectCell.
     */
    public ArrayList<IRecyclerView> attachedLists, allLists;
    public IRecyclerView mainList;
    /**
     * Keyed by row position; getRowAdapter fills it lazily, and removals shift entries down one
     * key so each row keeps its cells.
     */
    public SparseArray<ScheduleExcelRowAdapter> rowAdapters;
    /**
     * The list the user is currently dragging or flinging; only its onScrolled deltas are copied
     * to the other lists, so the lists being moved programmatically do not echo back.
     */
    public RecyclerView scrollingList = null;

    public DateTime date;

    public boolean normalMode = true;
    public boolean scrollable = false;
    public boolean readOnly = false;
    public boolean expanded = false;
    public boolean selecting = false;
    public boolean editable = false;
    public RecyclerView.RecycledViewPool viewPool;
    public CalendarDetailView popupView;
    public SparseArray<ScheduleRowData> rowData;
    /**
     * baseRowHeight sets the footer height in normal mode; rowHeight is the footer height in use,
     * and it drops to 0 in expanded mode unless FuncSet.useMaternity() is true.
     */
    public final int baseRowHeight;
    public int rowHeight;
    /**
     * Last settled horizontal pixel offset shared by every row list; it is reset to 0 on load and
     * when leaving expanded mode.
     */
    public int scrollOffset = 0;
    public View.OnClickListener clickListener;
    /**
     * Marker objects passed as payloads and matched by object identity in the payload
     * onBindViewHolder to choose a partial row update instead of a full bind.
     */
    public Object typeChangePayload = new Object(), deselectPayload = new Object(), refreshPayload = new Object();
    public SelectionDecoration overlayDecoration;
    public ScheduleCursorView cursorView;
    public View selectedView = null;
    public PublishSubject<ViewHolder> holderSubject;
    public PublishSubject<Integer> positionSubject;
    /**
     * x is the cell index inside a row list and y is the row position in the main list.
     */
    public Point selectedCell = new Point(0, 0);
    public String selectedUserId = null;
    public DividerItemDecoration divider;
    public G.SCH_VIEW_TYPE viewType = G.SCH_VIEW_TYPE.TEMPLATE;
    public TemplateKeyboardView templateKeyboard;
    /**
     * Last valid row and column indices, set in loadRows and used by the wrap-around in
     * selectNextCell and selectCellAndAdvance.
     */
    public int maxRow = 0;
    public int maxColumn = 0;
    public boolean changing = false;

    /**
     * recyclerView must be an IRecyclerView because it is cast directly; editable is only stored.
     */
    public ScheduleExcelAdapter(Context context, RecyclerView recyclerView, View.OnClickListener listener, boolean editable) {
        this.context = context;

        clickListener = listener;
        mainList = (IRecyclerView) recyclerView;
        layoutManager = mainList.getLinearLayoutManager();
        this.editable = editable;

        viewPool = new RecyclerView.RecycledViewPool();
        popupView = new CalendarDetailView(context);
        popupView.setListener(clickListener);
        popupView.setPermitApproval(false);
        rowData = new SparseArray<>();
        items = new ArrayList<>();

        rowAdapters = new SparseArray<>();
        attachedLists = new ArrayList<>();
        allLists = new ArrayList<>();
        date = DateFormats.now();

        baseRowHeight = context.getResources().getDimensionPixelSize(me.obteno.io.cps.R.dimen.px384);
        rowHeight = baseRowHeight;

        cursorView = new ScheduleCursorView(context);
        // The cursor decoration goes on the main list so the cursor can be drawn over any visible
        // row on each frame.
        overlayDecoration = new SelectionDecoration(cursorView);
        mainList.addItemDecoration(overlayDecoration);
        // One divider instance is shared by every row list and is added to each in
        // onCreateViewHolder.
        divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(context, me.obteno.io.cps.R.drawable.xml_divider_line_eaeaea));

        initSubjects();

        // When the main list stops, the offset is reread from the reference list and every
        // attached row is snapped to it. A vertical drag drops any normal-mode selection, because
        // its popup belongs to a row that may scroll away.
        mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);

                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollOffset = firstListScrollOffset();
                    for (IRecyclerView list : attachedLists) {
                        scrollListTo(list, scrollOffset);
                    }
                }
                else if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    clearSelectionAt(-1, -1);
                }
            }
        });
    }

    /**
     * Draws cursorView straight onto the main list's canvas over the selected cell; the cursor
     * view is never attached to a parent, so it is measured and laid out once here at a fixed
     * size.
     */
    public class SelectionDecoration extends RecyclerView.ItemDecoration {

        public Canvas canvas = null;
        public final Rect itemRect = new Rect();
        public final Rect popupRect = new Rect();
        public final int popupWidth, popupHeight;

        public ScheduleCursorView cursorView;

        public SelectionDecoration(ScheduleCursorView cursorView) {
            this.cursorView = cursorView;

            popupWidth = context.getResources().getDimensionPixelSize(me.obteno.io.cps.R.dimen.px221);
            popupHeight = context.getResources().getDimensionPixelSize(me.obteno.io.cps.R.dimen.px245);

            this.cursorView.measure(popupWidth, popupHeight);
            // Fixes the cursor bounds at popupWidth by popupHeight from the origin; draw() then
            // paints within those bounds wherever the canvas is translated.
            this.cursorView.layout(0, 0, popupWidth, popupHeight);

        }

        /**
         * Uses the canvas kept from the latest onDrawOver. If either the row holder for
         * selectedCell.y or the cell holder for selectedCell.x is not currently bound, nothing is
         * drawn.
         */
        public void drawSelection() {
            if (canvas == null) {
                return;
            }

            final ViewHolder holder = (ViewHolder) mainList.findViewHolderForAdapterPosition(selectedCell.y);
            if (holder != null && holder.list != null) {
                RecyclerView.ViewHolder _holder = holder.list.findViewHolderForAdapterPosition(selectedCell.x);
                if (_holder != null) {
                    canvas.save();
                    mainList.getDecoratedBoundsWithMargins(holder.itemView, itemRect);

                    // The clip spans from the row list's left edge to the row's right edge and is
                    // popupHeight tall, so the cursor never paints over the name column. Example:
                    // list left 200 and cell left 150 translate the cursor to x = 350.
                    popupRect.top = itemRect.top;

                    popupRect.left = holder.list.getLeft();
                    popupRect.bottom = popupRect.top + popupHeight;
                    popupRect.right = itemRect.right;

                    canvas.clipRect(popupRect);
                    canvas.translate(popupRect.left + _holder.itemView.getLeft(), popupRect.top);
                    cursorView.draw(canvas);
                    canvas.restore();
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The canvas is always stored, but the cursor is drawn only in expanded mode.
            this.canvas = canvas;
            if (expanded && parent.getLayoutManager() != null) {
                drawSelection();
            }
        }
    }

    /**
     * Runs on the main thread from setRows and touches only data and adapter caches; setItems
     * and notifyDataSetChanged follow in finishLoad.
     */
    private void loadRows(Collection<? extends ScheduleRowData> items, Integer holder) throws Exception {
        // Resets selection, the change flag and scroll state before the new data goes in. With 5
        // rows whose first row has 7 cells, maxRow becomes 4 and maxColumn 6. Empty input leaves
        // items empty and keeps the previous maxRow and maxColumn.
        initSubjects();
        setChanging(false);
        selectedCell.set(0, 0);

        this.items.clear();
        attachedLists.clear();
        attachedLists.addAll(allLists);

        scrollOffset = 0;

        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            maxRow = this.items.size() - 1;
            maxColumn = this.items.get(0).SCH_LIST != null ? this.items.get(0).SCH_LIST.size() - 1 : 0;
            // Discards the cached row adapters and builds a new one for each row from its
            // SCH_LIST.
            rebuildRowAdapters();
        }
    }

    /**
     * Runs after loadRows succeeds: updateItems hands the rows to the base adapter, aligns the
     * lists and does a full notify, and only then is the caller's callback run.
     */
    private void finishLoad(Collection<? extends ScheduleRowData> items, Runnable onFinish, Integer holder) throws Exception {
        updateItems(items);
        if (onFinish != null) {
            onFinish.run();
        }
    }

    /**
     * Also runs onFinish when loadRows throws, so a caller waiting on completion continues; the
     * throwable is not passed on.
     */
    private static void onLoadError(Runnable onFinish, Throwable throwable) throws Exception {
        if (onFinish != null) {
            onFinish.run();
        }
    }

    /**
     * Each subject is created only while its field is null, so repeated loads do not add
     * subscribers. Emissions are handled on the main thread: a holder is rebound as an editable
     * row, and an Integer is applied to every attached list as a horizontal pixel offset.
     */
    public final void initSubjects() {

        if (holderSubject == null) {
            holderSubject = PublishSubject.create();
            holderSubject.toSerialized()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            viewHolder -> rebindHolder(viewHolder),
                            throwable -> onHolderError(throwable),
                            () -> onHolderComplete()
                    )
            ;
        }

        if (positionSubject == null) {
            positionSubject = PublishSubject.create();
            positionSubject.toSerialized()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            position -> syncAllLists(position),
                            throwable -> onPositionError(throwable),
                            () -> onPositionComplete()
                    )
            ;
        }
    }

    private void rebindHolder(ViewHolder viewHolder) throws Exception {
        bindEditableRow(viewHolder);
    }

    private static void onHolderError(Throwable throwable) throws Exception {

    }

    private static void onHolderComplete() throws Exception {

    }

    /**
     * Treats position as a pixel offset, not an item index, because scrollListTo compares it with
     * computeHorizontalScrollOffset.
     */
    private void syncAllLists(Integer position) throws Exception {
        for (IRecyclerView list : attachedLists) {
                scrollListTo(list, position);
        }
    }

    private static void onPositionError(Throwable throwable) throws Exception {

    }

    private static void onPositionComplete() throws Exception {

    }

    /**
     * A row holder first receives its cached row adapter, then is bound by mode. The footer's
     * height depends on whether the main list can scroll. Example: 10 rows with positions 0 to 5
     * visible gives 10 > 6, so the footer keeps rowHeight and shows GoTop; otherwise it doubles to
     * fill the space.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // 626833: schedule row, 626688: footer
        if (holder.getItemViewType() == 626833) {
            holder.list.setAdapter(getRowAdapter(holder.getAdapterPosition()));

            if (readOnly) {
                bindReadOnlyRow(holder);
            }
            else {
                bindEditableRow(holder);
            }
        }
        else {
            holder.itemView.getLayoutParams().height = rowHeight;
            if (normalMode) {
                holder.itemView.setVisibility(View.VISIBLE);

                scrollable = getItemCount() - 1 > mainList.getLinearLayoutManager().findLastVisibleItemPosition() + 1 - mainList.getLinearLayoutManager().findFirstVisibleItemPosition();
                if (scrollable) {
                    holder.itemView.getLayoutParams().height = rowHeight;
                    holder.GoTop.setVisibility(View.VISIBLE);
                    holder.itemBody.setBackgroundResource(R.color.color_f4f4f4);
                }
                else {
                    holder.itemView.getLayoutParams().height = rowHeight * 2;
                    holder.GoTop.setVisibility(View.GONE);
                    holder.itemBody.setBackgroundResource(R.color.neutral_0);
                }
            }
            else {
                // Outside normal mode the footer uses rowHeight, which setExpanded sets to 0
                // unless useMaternity is on.
                holder.itemView.getLayoutParams().height = rowHeight;
                holder.itemBody.setBackgroundResource(R.color.neutral_0);
            }
        }
    }

    /**
     * Only the first payload is read, and each recognised payload returns early. Footer items,
     * empty payloads and unrecognised payloads fall through to the superclass.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {

        if (holder.getItemViewType() == 626833 && payloads.isEmpty() == false) {
            if (holder.list != null && typeChangePayload.equals(payloads.get(0))) {
                // Refreshing the cells for a new view type can rebind the selected cell, so
                // selectedView is marked activated again afterwards.
                getRowAdapter(holder.getAdapterPosition()).notifyDataSetChanged();

                if (selectedView != null) {
                    selectedView.setActivated(true);
                }
                return;
            }

            if (holder.list != null && deselectPayload.equals(payloads.get(0))) {
                setSubBodyVisible(false, holder.subBody);
                return;
            }

            // Sent by notifyRefresh after a mode change: redraws every cell, shows the delete
            // button only when expanded and closes any popup.
            if (holder.list != null && refreshPayload.equals(payloads.get(0))) {
                getRowAdapter(holder.getAdapterPosition()).notifyDataSetChanged();
                holder.btnDelete.setVisibility(expanded ? View.VISIBLE : View.GONE);
                setSubBodyVisible(false, holder.subBody);
                return;
            }

            // In expanded mode only the changed cell is refreshed. Otherwise the shared popup is
            // bound to the cell and shown in this row, and if the cell sits at the first or last
            // visible slot, every attached list is scrolled so that cell starts at the left edge.
            if (holder.list != null && payloads.get(0) instanceof ScheduleData) {
                ScheduleData scheduleData = (ScheduleData) payloads.get(0);
                if (expanded) {
                    getRowAdapter(position).notifyItemChanged(scheduleData.index);
                }
                else if (getRowData(position) != null){
                    popupView.bind(scheduleData, selectedUserId);
                    setSubBodyVisible(true, holder.subBody);

                    if (holder.list.getLinearLayoutManager().findLastVisibleItemPosition() == scheduleData.index ||
                            holder.list.getLinearLayoutManager().findFirstVisibleItemPosition() == scheduleData.index) {
                        for (IRecyclerView list : attachedLists) {
                            list.getLinearLayoutManager().scrollToPositionWithOffset(scheduleData.index, 0);
                        }
                    }
                }
                return;
            }

            if (holder.list != null && payloads.get(0) instanceof ScheduleRowData) {
                getRowAdapter(position).notifyDataSetChanged();
                return;
            }
        }

        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;

        // The footer's GoTop goes straight to the external listener, not to this adapter's
        // onClick.
        if (viewType == 626688) {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_excel_row_footer, parent, false));
            if (holder.GoTop != null) {
                holder.GoTop.setOnClickListener(clickListener);
            }
        }
        else {
            holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_excel_row, parent, false));

            // All row lists share one view pool, the divider and the sync scroll listener.
            // Animations are off so cell updates during scrolling do not run.
            if (holder.list != null) {
                holder.list.setRecycledViewPool(viewPool);
                holder.list.setItemAnimator(null);

                holder.list.addItemDecoration(divider);
                holder.list.getLinearLayoutManager().setItemPrefetchEnabled(true);
                holder.list.setHasFixedSize(true);
                holder.list.addOnScrollListener(scrollListener);
            }

            if (holder.btnDelete != null) {
                holder.btnDelete.setOnClickListener(this);
            }
            if (holder.staffName != null) {
                holder.staffName.setOnClickListener(this);
            }
            if (holder.profile != null) {
                holder.profile.setOnClickListener(this);
            }
        }

        return holder;
    }

    /**
     * Completes both subjects, which ends the subscriptions made in initSubjects; the fields stay
     * non-null afterwards.
     */
    public void disposeSubjects() {

        if (holderSubject != null) {
            holderSubject.onComplete();
        }
        if (positionSubject != null) {
            positionSubject.onComplete();
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setSelecting(boolean selecting) {
        if (this.selecting != selecting) {
            this.selecting = selecting;
        }
    }

    /**
     * notifyItemRemoved is called before the item leaves the list, then later rows are reindexed
     * and each cached adapter moves from key i + 1 to key i. Example: removing row 2 of 5 moves
     * adapters 3 and 4 to keys 2 and 3 and selects (0, 2); removing the last row selects (0, 0).
     */
    public void removeRow(int position) {
        ViewHolder holder = (ViewHolder) mainList.findViewHolderForAdapterPosition(position);

        if (holder != null) {
            setChanging(true);
            int pos = holder.getAdapterPosition();
            notifyItemRemoved(pos);

            items.remove(pos);

            // Removing the final row notifies the external listener with mainList as the source
            // view.
            if (items.isEmpty()) {
                if (clickListener != null) {
                    clickListener.onClick(this.mainList);
                }
            }
            else {
                maxRow--;
                for (int i = pos; i < items.size(); i++) {
                    items.get(i).index = i;
                    if (rowAdapters.indexOfKey(i + 1) >= 0) {
                        ScheduleExcelRowAdapter adapter = rowAdapters.get(i + 1);
                        adapter.setMarkedIndex(i);
                        rowAdapters.append(i, adapter);
                    }
                }

                if (pos == items.size()) {
                    selectCell(0, 0);
                }
                else {
                    selectCell(0, pos);
                }
            }
        }
        else {
            // With no bound holder for the position, the data and count are updated and later
            // rows are shifted the same way.
            setChanging(true);
            notifyItemRemoved(position);
            items.remove(position);
            maxRow--;
            for (int i = position; i < items.size(); i++) {
                items.get(i).index = i;
                if (rowAdapters.indexOfKey(i + 1) >= 0) {
                    ScheduleExcelRowAdapter adapter = rowAdapters.get(i + 1);
                    adapter.setMarkedIndex(i);
                    rowAdapters.append(i, adapter);
                }
            }
        }
    }

    /**
     * Turns an absolute target offset into a relative scrollBy. Example: current 300, target 120
     * gives scrollBy(-180). The moved list is not scrollingList, so the shared listener does not
     * pass this scroll on.
     */
    public final void scrollListTo(IRecyclerView list, int position) {
        int offset = list.computeHorizontalScrollOffset();
        if (offset != position) {
            int dx = position - offset;
            list.scrollBy(dx, 0);
        }
    }

    public final void scrollAllToSelectedX() {
        for (IRecyclerView list : attachedLists) {
            list.getLinearLayoutManager().scrollToPositionWithOffset(selectedCell.x, 0);
        }
    }

    public final void scrollMainToSelectedRow() {
        mainList.getLinearLayoutManager().scrollToPositionWithOffset(selectedCell.y, 0);
    }

    /**
     * Stores the cell and gives the template keyboard the selected row and cell, preferring the
     * cell's modyData when present. The main and row lists scroll when the target is at or beyond
     * a visible edge, so a partly shown edge item is also brought fully into view. Row lists also
     * scroll when the same cell is selected again. The final invalidate redraws the cursor. Column
     * visibility is checked on allLists' first list, so at least one list must be registered.
     */
    public final void selectCell(int x, int y) {
        boolean isSamePos = selectedCell.x == x && selectedCell.y == y;
        selectedCell.set(x, y);

        if (templateKeyboard != null) {
            ScheduleRowData rowData = getSelectedRow();
            ScheduleData scheduleData = getSelectedData();
            if (scheduleData != null){
                scheduleData = scheduleData.modyData != null ? scheduleData.modyData : scheduleData;
            }
            templateKeyboard.bindSchedule(rowData, scheduleData);
        }

        if (mainList.getLinearLayoutManager().findLastVisibleItemPosition() <= y ||
                mainList.getLinearLayoutManager().findFirstVisibleItemPosition() >= y) {
            scrollMainToSelectedRow();
        }

        LinearLayoutManager lm = allLists.get(0).getLinearLayoutManager();
        if (isSamePos || lm.findLastVisibleItemPosition() <= x ||
                lm.findFirstVisibleItemPosition() >= x) {
            scrollAllToSelectedX();
        }

        mainList.postInvalidateOnAnimation();
    }

    /**
     * position is a cell index; after the jump the shared offset is reread from the reference list
     * so later alignment uses the new position.
     */
    public void scrollRowsTo(int position) {
        for (IRecyclerView list : attachedLists) {
            list.getLinearLayoutManager().scrollToPositionWithOffset(position, 0);
        }
        scrollOffset = firstListScrollOffset();
    }

    /**
     * Entering expanded mode needs a non-null activity, forces horizontal cursor movement and
     * hides the footer. It turns an existing normal-mode selection into the cursor position,
     * otherwise it starts at (0, 0), and then refreshes every row. Leaving resets the cell, footer
     * height and offset and scrolls every registered list back to 0.
     */
    public void setExpanded(IOBaseActivity activity, boolean expanded) {
        if (this.expanded != expanded) {
            if (expanded && activity != null) {
                if (cursorView.isVerticalMove()) {
                    cursorView.toggleMoveDirection();
                }

                this.expanded = true;
                normalMode = false;

                rowHeight = FuncSet.useMaternity() ? baseRowHeight : 0;

                if (selectedView != null) {
                    setSelecting(false);
                    // The row index is read from the cell view's link_01 tag, the same tag onClick
                    // reads for item_body taps.
                    int pos = (Integer) selectedView.getTag(R.string.link_01);
                    selectedView.setActivated(false);
                    selectedView = null;
                    ScheduleRowData rowData = getRowData(pos);
                    if (rowData != null) {
                        rowData.isOpen = false;
                    }

                    selectCell(selectedCell.x, selectedCell.y);
                }
                else {
                    selectCell(0, 0);
                }

                notifyRefresh();
            }
            else {
                this.expanded = false;
                selectedCell.set(0, 0);
                normalMode = true;
                rowHeight = baseRowHeight;
                scrollOffset = 0;

                for (IRecyclerView list : allLists) {
                    scrollListTo(list, scrollOffset);
                }
            }
        }
    }

    public void setChanging(boolean changing) {
        this.changing = changing;
    }

    public void setSelectedUserId(String selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setTemplateKeyboard(TemplateKeyboardView templateKeyboard) {
        this.templateKeyboard = templateKeyboard;
    }

    /**
     * Sends typeChangePayload to every item; the footer does not match the row type check, so its
     * bind falls through to the superclass.
     */
    public void setViewType(G.SCH_VIEW_TYPE viewType) {
        this.viewType = viewType;
        notifyItemRangeChanged(0, getItemCount(), typeChangePayload);
    }

    /**
     * Showing moves the single shared popup into subBody; hiding only changes visibility and
     * leaves the popup where it is.
     */
    public final void setSubBodyVisible(boolean visible, ViewGroup subBody) {
        if (visible) {
            subBody.setVisibility(View.VISIBLE);
            attachPopup(subBody);
        }
        else {
            if (subBody.getVisibility() == View.VISIBLE) {
                subBody.setVisibility(View.GONE);
            }
        }
    }

    public void notifyRowChanged(int rowIndex, ScheduleData scheduleData) {
        notifyItemChanged(rowIndex, scheduleData);
    }

    public void notifyCellChanged(ScheduleData scheduleData) {
        notifyItemChanged(selectedCell.y, scheduleData);
    }

    public void notifyRefresh() {
        notifyItemRangeChanged(0, getItemCount(), refreshPayload);
    }

    /**
     * Returns at once. Single.just hops to the main thread, where loadRows runs in doOnSuccess and
     * finishLoad in the success callback. An exception in loadRows skips finishLoad and goes to
     * onLoadError, so onFinish runs on both paths.
     */
    public void setRows(Collection<? extends ScheduleRowData> items, Runnable onFinish) {
        Single.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((integer) -> loadRows(items, integer))
                .subscribe(
                        (integer) -> finishLoad(items, onFinish, integer),
                        throwable -> onLoadError(onFinish, throwable)
                )
        ;
    }

    /**
     * Only one popup instance exists, so attaching it to a new row detaches it first;
     * removeAllViews empties the previous parent entirely, not just the popup.
     */
    public final void attachPopup(ViewGroup parent) {
        ViewGroup vg = (ViewGroup) popupView.getParent();

        if (vg != null) {
            if (vg.equals(parent)) {
                return;
            }
            vg.removeAllViews();
        }

        parent.addView(popupView);
    }

    /**
     * Removes the list's other scroll listeners so only the shared sync listener remains, then
     * adds the list to both collections without duplicates; the first list registered becomes the
     * offset reference.
     */
    public void registerList(IRecyclerView list) {
        list.clearOnScrollListeners();
        list.addOnScrollListener(scrollListener);

        if (!attachedLists.contains(list)) {
            attachedLists.add(list);
        }
        if (!allLists.contains(list)) {
            allLists.add(list);
        }
    }

    /**
     * Shows the template type name in its color and hides the profile, popup and delete button.
     * The row's list is then attached and aligned to the reference offset so a recycled row does
     * not keep a stale scroll position.
     */
    public final void bindReadOnlyRow(ViewHolder holder) {
        ScheduleRowData data = getRowData(holder.getAdapterPosition());
        if (data != null) {
            holder.staffName.setText(data.SCH_TYPE_NAME);
            holder.staffName.setTextColor(WorkplaceUtils.parseColor(data.TMPL_COLOR));
            holder.profile.setVisibility(View.GONE);
            setSubBodyVisible(false, holder.subBody);
            holder.btnDelete.setVisibility(View.GONE);
        }

        if (!attachedLists.contains(holder.list)) {
            attachedLists.add(holder.list);
        }
        scrollListTo(holder.list, firstListScrollOffset());
    }

    /**
     * The last argument to setProfileImage is true only for a maternity row seen by an admin or by
     * the row's own user. A resigned row gets dimmed text and a DST_IN filter on the profile, and
     * both are reset otherwise because holders are recycled.
     */
    public final void bindEditableRow(final ViewHolder holder) {
        ScheduleRowData data = getRowData(holder.getAdapterPosition());
        if (data != null) {
            holder.staffName.setText(data.USER_NAME);
            holder.profile.setVisibility(View.VISIBLE);
            holder.profile.setProfileImage(data.USER_REG_IMG, data.IS_LEADER, (UserConfig.INSTANCE.isAdminRole() || data.USER_ID.equals(Account.getLoginUser().UserId)) && WorkplaceUtils.isTrue(data.IS_MATERNITY));

            // resigned members are shown dimmed
            if (WorkplaceUtils.isTrue(data.IS_RESIGN)) {
                holder.staffName.setTextColor(IOApp.resignedTextColor);
                holder.profile.setColorFilter(ContextCompat.getColor(context, R.color.color_cacaca_a60), PorterDuff.Mode.DST_IN);
            }
            else {
                holder.staffName.setTextColor(IOApp.defaultTextColor);
                holder.profile.setColorFilter(null);
            }

            setSubBodyVisible(false, holder.subBody);
            holder.btnDelete.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        // Holders are recycled, so the same row list may bind many times; the contains check keeps
        // attachedLists free of duplicates.
        if (!attachedLists.contains(holder.list)) {
            attachedLists.add(holder.list);
        }
        scrollListTo(holder.list, firstListScrollOffset());
    }

    /**
     * @return boolean 현재 선택된 뷰를 다른뷰로 변경했을때 edit모드를 disable 해야될 경우 return true
     */
    public final boolean clearSelectionAt(int rowIndex, int colIndex) {
        // With no active selection this does nothing and returns false. rowIndex -1, as sent on
        // drags, or a second tap on the same cell drops the selection, closes its popup and
        // returns true. A different row closes the old row's popup, while a different cell in the
        // same row skips that step because the caller rebinds the row next; both return false.
        if (selectedView != null) {
            int pos = (Integer)selectedView.getTag(R.string.link_01);
            int col = (Integer)selectedView.getTag(R.string.link_02);
            selectedView.setActivated(false);
            selectedView = null;

            if (rowIndex == -1 || (rowIndex == pos && colIndex == col)) {
                setSelecting(false);
                notifyItemChanged(pos, deselectPayload);
                return true;
            }
            if (rowIndex != pos) {
                notifyItemChanged(pos, deselectPayload);
            }
        }
        return false;
    }

    /**
     * Only one row list drives horizontal scrolling at a time. A drag or fling on another list
     * stops the previous driver and takes over, and when the driver settles, its offset becomes
     * scrollOffset and every attached list is snapped to it.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView list, int state) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                if (list.equals(scrollingList)) {
                    scrollOffset = list.computeHorizontalScrollOffset();
                    for (IRecyclerView _list : attachedLists) {
                        scrollListTo(_list, scrollOffset);
                    }

                    scrollingList = null;
                }
            }
            else if (state == RecyclerView.SCROLL_STATE_SETTLING ||
                    state == RecyclerView.SCROLL_STATE_DRAGGING) {

                if (scrollingList != null && scrollingList.equals(list) == false) {
                    scrollingList.stopScroll();
                }

                scrollingList = list;

                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    clearSelectionAt(-1, -1);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            // Deltas are copied only while no normal-mode cell is selected. Item decorations are
            // invalidated so the expanded cursor follows the moving cells.
            if (selecting == false && scrollingList == list && dx != 0) {
                mainList.invalidateItemDecorations();

                for (RecyclerView _list : attachedLists) {
                    if (_list.equals(scrollingList) == false) {
                        _list.scrollBy(dx, dy);
                    }
                }
            }
        }
    };

    public ScheduleData getSelectedData() {
        // Creates and caches a row adapter if the selected row has none yet.
        ScheduleExcelRowAdapter adapter = getRowAdapter(selectedCell.y);

        return adapter.getItem(selectedCell.x);
    }

    public ScheduleRowData getSelectedRow() {
        return getRowData(selectedCell.y);
    }

    /**
     * Linear scan that returns the first row whose USER_ID matches, or null when none does.
     */
    public ScheduleRowData findRowByUserId(String userId) {
        for (ScheduleRowData rowData : items) {
            if (rowData.USER_ID.equals(userId)) {
                return rowData;
            }
        }
        return null;
    }

    public ScheduleRowData getRowData(int position) {
        // The item id equals the position for real rows, so this reads items directly by
        // position.
        int index = (int) getItemId(position);
        // The footer position and any out-of-range position give -1 from getItemId, so both return
        // null.
        if (index == -1) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Creates the row adapter on first use and fills it from that row's SCH_LIST. The index,
     * workplace id, view type and template mode are set again on every call, so mode changes take
     * effect at the next bind; the workplace id is null while expanded.
     */
    public final ScheduleExcelRowAdapter getRowAdapter(int position) {
        ScheduleExcelRowAdapter adapter = null;

        if (rowAdapters.indexOfKey(position) >= 0) {
            adapter = rowAdapters.get(position);
        }

        if (adapter == null) {
            adapter = new ScheduleExcelRowAdapter(context, this);
            ScheduleRowData rowData = getRowData(position);
            if (rowData != null) {
                adapter.updateItems(rowData.SCH_LIST);
            }
            rowAdapters.append(position, adapter);
        }

        adapter.setMarkedIndex(position);
        adapter.setWorkplaceId(expanded ? null : selectedUserId).setViewType(viewType);
        adapter.setTemplateMode(readOnly);

        return adapter;
    }

    /**
     * Reads the first registered list, so at least one list must have gone through registerList
     * before this is called.
     */
    public final int firstListScrollOffset() {
        return allLists.get(0).computeHorizontalScrollOffset();
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer; with no rows the count is 1 and only the footer shows.
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, which is items.size(), is the footer; every position before it
        // is a schedule row.
        return (getItemCount() - 1) == position ? 626688 : 626833;
    }

    public boolean hasSelection() {
        return selectedView != null;
    }

    /**
     * Rebuilding from zero keeps keys equal to current positions after a reload.
     */
    public final void rebuildRowAdapters() {
        int i = 0, len = items.size();
        rowAdapters.clear();

        while (i < len) {
            getRowAdapter(i++);
        }
    }

    public boolean isChanging() {
        return changing;
    }

    @Override
    public void onClick(View view) {
        // Read-only mode ignores every tap, including the delete button and cell bodies.
        if (readOnly) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_profile:
            case R.id.tx_name:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;

            case R.id.btn_delete:
                // Deletion follows the same steps as removeRow: notify, remove, renumber, shift
                // cached adapters and select a neighbouring row.
                ViewHolder holder = (ViewHolder) mainList.findContainingViewHolder(view);
                if (holder != null) {
                    setChanging(true);
                    int pos = holder.getAdapterPosition();
                    notifyItemRemoved(pos);
                    items.remove(pos);

                    if (items.isEmpty()) {
                        if (clickListener != null) {
                            clickListener.onClick(this.mainList);
                        }
                    }
                    else {
                        maxRow--;
                        for (int i = pos; i < items.size(); i++) {
                            items.get(i).index = i;
                            if (rowAdapters.indexOfKey(i + 1) >= 0) {
                                ScheduleExcelRowAdapter adapter = rowAdapters.get(i + 1);
                                adapter.setMarkedIndex(i);
                                rowAdapters.append(i, adapter);
                            }
                        }

                        if (pos == items.size()) {
                            selectCell(0, 0);
                        }
                        else {
                            selectCell(0, pos);
                        }
                    }
                }

                break;

            case R.id.item_body:
                int rowIndex = (int) view.getTag(R.string.link_01);
                int colIndex = (int) view.getTag(R.string.link_02);

                // In expanded mode, tapping the cursor's own cell flips its move direction and
                // tapping another cell moves the cursor there; popups are not used.
                if (expanded) {
                    if (selectedCell.x == colIndex && selectedCell.y == rowIndex) {
                        cursorView.toggleMoveDirection();
                        mainList.postInvalidateOnAnimation();
                    }
                    else {
                        selectCell(colIndex, rowIndex);
                    }
                    break;
                }

                // In normal mode a tap first clears the selection. If clearSelectionAt returns
                // true, the tap was a deselection and stops here.
                selectedCell.set(0, 0);

                if (clearSelectionAt(rowIndex, colIndex) == true) {
                    break;
                }

                if (getRowData(rowIndex) != null) {
                    // Activates the tapped cell and rebinds its row with the cell's ScheduleData,
                    // which opens the popup. selecting is then set, which stops scroll mirroring
                    // while the popup is open, and the row is scrolled to the top.
                    selectedCell.set(colIndex, rowIndex);
                    view.setActivated(true);
                    notifyItemChanged(rowIndex, getRowAdapter(rowIndex).getItem(colIndex));
                    setSelecting(true);
                    selectedView = view;

                    scrollMainToSelectedRow();
                }

                break;
        }
    }

    @Override
    public void updateItems(Collection<? extends ScheduleRowData> items) {
        // After the base update, every registered list is scrolled to scrollOffset, which is 0
        // after a load, before the full rebind.
        super.updateItems(items);
        for (IRecyclerView list : allLists) {
            scrollListTo(list, scrollOffset);
        }
        notifyDataSetChanged();
    }

    /**
     * Vertical mode walks down a column, then to the top of the next column, then back to (0, 0);
     * horizontal mode walks across rows the same way. Example with maxRow 2 and maxColumn 3:
     * vertical from (1, 2) goes to (2, 0), and horizontal from (3, 1) goes to (0, 2).
     */
    public void selectNextCell() {
        int x = selectedCell.x;
        int y = selectedCell.y;

        if (cursorView.isVerticalMove()) {
            y++;
            if (y > maxRow) {
                x++;
                if (x > maxColumn) {
                    x = y = 0;
                }
                else {
                    y = 0;
                }
            }
        }
        else {
            x++;
            if (x > maxColumn) {
                y++;
                if (y > maxRow) {
                    x = y = 0;
                }
                else {
                    x = 0;
                }
            }
        }

        selectCell(x, y);
    }

    /**
     * Always advances horizontally, whatever the cursor's direction. Example with maxColumn 6 and
     * maxRow 4: (6, 4) wraps to (0, 0), and (2, 1) moves to (3, 1).
     */
    public void selectCellAndAdvance(int x, int y) {
        selectedCell.set(x, y);
        int tmpx = selectedCell.x;
        int tmpy = selectedCell.y;

        tmpx++;
        if (tmpx > maxColumn) {
            tmpy++;
            if (tmpy > maxRow) {
                tmpx = tmpy = 0;
            }
            else {
                tmpx = 0;
            }
        }

        selectCell(tmpx, tmpy);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tx_name) @Nullable public TextView staffName;
        @BindView(R.id.sub_info_layer) @Nullable public FrameLayout subBody;
        @BindView(R.id.recyclerview_row) @Nullable public IRecyclerView list;
        @BindView(R.id.iv_profile) @Nullable public IProfileView profile;
        @BindView(R.id.item_body) public ConstraintLayout itemBody;
        @BindView(R.id.go_top)
        @Nullable public ImageView GoTop;
        @BindView(R.id.btn_delete)
        @Nullable public ImageView btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
