/*
 * Drives a six-row month grid in a RecyclerView, where each row holds seven day cells. items is a
 * flat list of up to 42 CalendarData, addressed as column plus row times seven. Rows are bound in
 * full by bindHolder or in part through payload tokens, with refresh and view-type updates routed
 * through two main-thread subjects. Outside edit mode, clicking a cell toggles a detail view shown
 * under its row; in edit mode the selection moves between editable cells, feeds the template
 * keyboard and is drawn by SelectionDecoration. selectedIndex and selectedPoint hold the same cell
 * in flat and column/row form, kept aligned by syncSelectedPoint.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger;

import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.data.CalendarData;
import me.obteno.io.scheduleV2.view.CalendarDayView;
import me.obteno.io.scheduleV2.view.CalendarDetailView;
import me.obteno.io.scheduleV2.view.TemplateKeyboardView;
import me.obteno.io.shared.schedule.ScheduleData;

import org.joda.time.DateTime;

import app.util.ServerClock;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class ScheduleCalendarAdapter extends BaseListAdapter<CalendarData, ScheduleCalendarAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Six rows of seven cells; it is also the bound on the selection scan in selectNextEditable.
     */
    public final int cellCount = 42;
    /**
     * Day view activated by the last non-edit click; deselectCell and the clear methods reset it.
     */
    public View selectedView = null;
    public View.OnClickListener clickListener;
    public IRecyclerView recyclerView;
    public SelectionDecoration selectionDecoration;
    public DateTime today;
    public CalendarDetailView detailView;
    /**
     * Set when the adapter is attached to a RecyclerView, so the next refresh does one full
     * notifyDataSetChanged instead of token rebinds.
     */
    public boolean needsDataRefresh = false;

    public DateTime firstDay = null;
    public DateTime lastDay = null;
    /**
     * Identity tokens sent as notify payloads. onBindViewHolder matches them with contains to
     * choose a full rebind, a text-only update or hiding the detail layer.
     */
    public Object refreshToken = new Object();
    public Object updateToken = new Object();
    public Object clearToken = new Object();

    /**
     * Holds one calendar row. ButterKnife fills the nullable fields from the row layout when the
     * holder is built, and cols is ordered by column, so index i is day column i.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body)
        @Nullable
        public LinearLayout itemBody;

        @BindView(R.id.row_body)
        @Nullable
        public LinearLayout rowBody;

        @BindView(R.id.sub_info_layer)
        @Nullable
        public FrameLayout subBody;

        @BindViews({R.id.col01, R.id.col02, R.id.col03, R.id.col04, R.id.col05, R.id.col06, R.id.col07})
        @Nullable
        public List<CalendarDayView> cols;


        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

    }


    public G.SCH_VIEW_TYPE viewType = G.SCH_VIEW_TYPE.TEMPLATE;

    public PublishSubject<ViewHolder> bindSubject;

    public PublishSubject<ViewHolder> updateSubject;

    public TemplateKeyboardView templateKeyboard;

    public boolean selectionActive = false;

    public boolean editMode = false;

    /**
     * True only when approval is not disabled and the calendar is not read-only. It switches the
     * editability checks from isThisMonth to isEditable.
     */
    public boolean editableMode = false;

    public boolean approvalDisabled = false;

    public boolean readOnly = false;

    /**
     * Pixel height applied to each row on a full bind; it stays 0 until computeRowHeight runs.
     */
    public int rowHeight = 0;

    /**
     * Column (x, 0 to 6) and row (y, 0 to 5) of the selected cell.
     */
    public Point selectedPoint = new Point(0, 0);

    public int selectedIndex = 0;

    /**
     * The view must be an IRecyclerView, since it is cast and its layout manager is read here. The
     * detail view, the selection decoration and both subjects are created once, so binding needs
     * no further setup.
     */
    public ScheduleCalendarAdapter(Context context, RecyclerView view, View.OnClickListener listener, boolean approvalDisabled,boolean readOnly) {
        this.context = context;
        this.clickListener = listener;
        this.recyclerView = (IRecyclerView)view;
        this.layoutManager = this.recyclerView.getLinearLayoutManager();
        this.approvalDisabled = approvalDisabled;
        this.readOnly = readOnly;
        this.editableMode = !approvalDisabled && !readOnly;
        today = ServerClock.Companion.now();
        detailView = new CalendarDetailView(context);
        detailView.setListener(listener);
        if(approvalDisabled){
            detailView.setPermitApproval(false);
        }

        this.items = new ArrayList<>();
        selectionDecoration = new SelectionDecoration();

        recyclerView.addItemDecoration(selectionDecoration);

        initSubjects();

    }

    /**
     * Static accessors that SelectionDecoration uses to read the outer adapter's state.
     */
    public static Context getContext(ScheduleCalendarAdapter adapter) {
        return adapter.context;
    }

    public static int getSelectedIndex(ScheduleCalendarAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static Point getSelectedPoint(ScheduleCalendarAdapter adapter) {
        return adapter.selectedPoint;
    }

    public static IRecyclerView getRecyclerView(ScheduleCalendarAdapter adapter) {
        return adapter.recyclerView;
    }

    public static boolean isEditMode(ScheduleCalendarAdapter adapter) {
        return adapter.editMode;
    }

    public final void setSelectionActive(boolean selectionActive) {
        if (this.selectionActive != selectionActive) {
            this.selectionActive = selectionActive;
        }
    }

    /**
     * Paints the highlight drawable over the selected cell after the rows are drawn, and only in
     * edit mode.
     */
    public class SelectionDecoration extends RecyclerView.ItemDecoration {

        public Drawable highlightDrawable;

        public Canvas canvas = null;

        public int columnWidth;

        public int rowHeight;

        public final Rect cellRect = new Rect();

        public final Rect selectionRect = new Rect();

        public SelectionDecoration() {
            highlightDrawable = ContextCompat.getDrawable(getContext(ScheduleCalendarAdapter.this), R.drawable.xml_excel_selector);
        }

        /**
         * Finds the laid-out row at selectedPoint.y, splits its decorated bounds into seven equal
         * columns and places the drawable over column x; for a 700-pixel row and x = 3 the box
         * spans 300 to 400. Nothing is drawn when no canvas has been stored, when selectedIndex is
         * -1 or when the row is scrolled off screen.
         */
        public void drawSelection() {

            if (canvas == null || getSelectedIndex(ScheduleCalendarAdapter.this) == -1) {
                return;
            }

            View view = getRecyclerView(ScheduleCalendarAdapter.this).getLinearLayoutManager().findViewByPosition(getSelectedPoint(ScheduleCalendarAdapter.this).y);

            if (view != null) {
                canvas.isOpaque();
                getRecyclerView(ScheduleCalendarAdapter.this).getDecoratedBoundsWithMargins(view, cellRect);
                columnWidth = cellRect.width() / 7;
                rowHeight = cellRect.height();
                selectionRect.top = cellRect.top;
                selectionRect.left = columnWidth * getSelectedPoint(ScheduleCalendarAdapter.this).x;
                selectionRect.bottom = cellRect.bottom;
                selectionRect.right = selectionRect.left + columnWidth;
                highlightDrawable.setBounds(selectionRect);
                highlightDrawable.draw(canvas);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The canvas is kept only for the current draw pass, so drawSelection runs right after
            // it is stored.
            if (isEditMode(ScheduleCalendarAdapter.this) == false || parent.getLayoutManager() == null) {
                return;
            }

            canvas = c;
            drawSelection();
        }
    }



    /**
     * Moves the single shared detail view into container. When the view sits in another parent,
     * that parent is emptied of every child, not only the detail view, before the add, since a
     * view can have just one parent.
     */
    public final void attachDetailView(ViewGroup container) {

        ViewGroup parent = (ViewGroup) detailView.getParent();

        if (parent != null) {
            if (parent.equals(container)) {
                return;
            }

            parent.removeAllViews();

        }

        container.addView(detailView);
    }

    /**
     * Fully binds the seven cells of one row. Each cell view is tagged with its row and column so
     * onClick and deselectCell can recover its position. A cell with no item keeps whatever
     * content it had; this happens, for example, when the holder's position is -1 and the index
     * goes negative.
     */
    public final void bindHolder(ViewHolder holder) {

        int adapterPos = holder.getAdapterPosition();

        for (int i = 0; i < holder.cols.size(); i++) {
            int index = this.getCellIndex(i, adapterPos);
            CalendarData aItem = this.getItemAt(index);
            CalendarDayView aView = holder.cols.get(i);

            aView.setTag(R.string.link_01, Integer.valueOf(adapterPos));
            aView.setTag(R.string.link_02, Integer.valueOf(i));

            if (aItem != null) {
                ScheduleData pData = aItem.sData;

                // The display uses the modified schedule when one exists and otherwise falls back
                // to the original.
                ScheduleData mData = null;

                if (pData.modyData != null) {
                    mData = pData.modyData;
                }

                if (mData != null) {
                    pData = mData;
                }

                // Edit mode marks modified cells; otherwise the overtime flag is shown.
                if (editMode) {

                    aView.bodyLayout.setBackgroundResource(R.drawable.xml_bg_calendar_edit_col);

                    boolean isMody = aItem.sData.modyData != null;

                    aView.setMody(isMody);
                } else {

                    aView.bodyLayout.setBackgroundResource(R.drawable.xml_bg_excel_col);
                    // 변경된 일정 정보 기준으로 초과근무 표시
                    boolean isOver = pData.hasOverTime();

                    aView.setOverTime(isOver);
                }

                // After the common bind, the cell text follows viewType: workplace or memo text,
                // the template name when the schedule has one and the view is not TIME, and
                // otherwise the time description.
                aView.bind(aItem, editMode, editableMode);

                //보기 선택
                if (viewType == G.SCH_VIEW_TYPE.WORKPLACE) {
                    aView.setTime(pData.getFormattedSchWorkplace());
                }
                else if (viewType == G.SCH_VIEW_TYPE.MEMO) {
                    aView.setTime(pData.getFormattedSchMemo());
                }
                else if (pData.hasTmp && viewType != G.SCH_VIEW_TYPE.TIME) {
                    aView.setTmpName(pData);
                }
                else {
                    aView.setTime(pData.desc);
                }
            }
        }
    }

    /**
     * Drops the activated view, re-derives selectedPoint from selectedIndex and, in edit mode,
     * moves the selection to that cell or to the next editable one. clearSelection does the same
     * without re-deriving the point.
     */
    public final void clearSelectionAndRefocus() {
        if (selectedView != null) {
            selectedView.setActivated(false);
            selectedView = null;
        }
        syncSelectedPoint();
        if (editMode) {
            if (!isSelectedEditable()) {
                selectNextEditable();
            } else {
                selectCell(selectedPoint.x, selectedPoint.y);
            }
        }
    }

    public final void clearSelection() {

        if (selectedView != null) {
            selectedView.setActivated(false);
            selectedView = null;
        }
        if (editMode) {
            if (!isSelectedEditable()) {
                selectNextEditable();
            }
            else {
                selectCell(selectedPoint.x, selectedPoint.y);
            }
        }
    }

    /**
     * Takes the clicked row and column, or -1 as the row to force a clear. Returns true only when
     * the click hits the cell already selected or the row is -1; it then turns selection off and
     * hides the old row's detail layer. A different row also gets clearToken but returns false.
     * The same row with another column returns false without notifying, leaving the caller to
     * rebind that row.
     */
    public final boolean deselectCell(int position, int rpos) {

        if (selectedView == null) {
            return false;
        }

        final int selectedRW = (int) selectedView.getTag(R.string.link_01);
        final int selectedW = (int) selectedView.getTag(R.string.link_02);

        selectedView.setActivated(false);
        selectedView = null;

        if (position == -1 || (position == selectedRW && rpos == selectedW)) {
            setSelectionActive(false);
            notifyItemChanged(selectedRW, clearToken);
            return true;
        } else if (position != selectedRW) {
            notifyItemChanged(selectedRW, clearToken);
            return false;
        }

        return false;
    }

    /**
     * Empties and hides whatever container holds the detail view, so the previous row's detail
     * layer disappears.
     */
    public final void detachDetailView() {
        ViewGroup parent = (ViewGroup) detailView.getParent();
        if (parent != null) {
            parent.removeAllViews();
            parent.setVisibility(View.GONE);
        }
    }

    public ScheduleData getSelectedData() {
        return getDataAt(selectedPoint.x, selectedPoint.y);
    }

    /**
     * getItemId turns any index outside items into -1, so a negative or out-of-range cell index
     * yields null instead of throwing.
     */
    public CalendarData getItemAt(int index) {

        int pos = (int) getItemId(index);
        if (pos == -1) {
            return null;
        }

        return this.items.get(pos);
    }

    /**
     * Lookup failures are swallowed and reported as null.
     */
    public ScheduleData getDataAt(int col, int row) {

        try {
            int index = getCellIndex(col, row);
            if (getItemAt(index) != null) {
                return getItemAt(index).sData;
            }
        } catch (RuntimeException exception) {
            // do nothing.
        }
        return null;
    }

    /**
     * Row-major flat index: column 3 of row 2 gives 17.
     */
    public int getCellIndex(int col, int row) {
        return col + (row * 7);
    }

    /**
     * Inverse of getCellIndex: a selectedIndex of 17 gives column 3, row 2.
     */
    public final void syncSelectedPoint() {
        int xPos = selectedIndex % 7;
        int yPos = selectedIndex / 7;
        selectedPoint.set(xPos, yPos);
    }

    /**
     * A cell counts as selectable only when it has an item and, in editable mode, is marked
     * editable, or otherwise belongs to the shown month.
     */
    public boolean isSelectedEditable() {
        int cellIndex = getCellIndex(selectedPoint.x, selectedPoint.y);
        CalendarData data = getItemAt(cellIndex);

        if (data == null) {
            return false;
        }

        if (editableMode) {
            return data.isEditable;
        }
        else {
            return data.isThisMonth;
        }
    }

    /**
     * Payload rebinds are queued onto the main thread. bindSubject runs a full bindHolder and logs
     * errors; updateSubject refreshes only the cell text and ignores errors.
     */
    public void initSubjects() {
        bindSubject = PublishSubject.create();
        bindSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindHolderAsync, ScheduleCalendarAdapter::logBindError, ScheduleCalendarAdapter::onBindComplete);

        updateSubject = PublishSubject.create();
        updateSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateHolderData, ScheduleCalendarAdapter::onUpdateError, ScheduleCalendarAdapter::onUpdateComplete);
    }

    private void bindHolderAsync(ViewHolder holder) throws Exception {
        bindHolder(holder);
    }

    public static void logBindError(Throwable throwable) throws Exception {
        Logger.error(throwable);
    }

    public static void onBindComplete() throws Exception {
    }

    /**
     * Text-only refresh used for view-type changes. It updates the modified marker and the text
     * chosen by viewType, but leaves backgrounds and overtime untouched.
     */
    private void updateHolderData(ViewHolder holder) throws Exception {

        int pos = holder.getAdapterPosition();

        for (int idx = 0; idx < holder.cols.size(); idx++) {
            int index = getCellIndex(idx, pos);

            CalendarData cData = getItemAt(index);

            CalendarDayView aView = holder.cols.get(idx);

            if (cData != null) {
                ScheduleData data = cData.sData;

                if (data.modyData != null) {
                    data = data.modyData;
                    aView.setMody(true);
                }
                else {
                    aView.setMody(false);
                }

                //보기 선택
                if (viewType == G.SCH_VIEW_TYPE.WORKPLACE) {
                    aView.setTime(data.getFormattedSchWorkplace());
                }
                else if (viewType == G.SCH_VIEW_TYPE.MEMO) {
                    aView.setTime(data.getFormattedSchMemo());
                }
                else if (data.hasTmp && viewType != G.SCH_VIEW_TYPE.TIME) {
                    aView.setTmpName(data);
                }
                else {
                    aView.setTime(data.desc);
                }
            }
        }
    }

    public static void onUpdateError(Throwable throwable) throws Exception {
    }

    public static void onUpdateComplete() throws Exception {
    }

    /**
     * Sets the selection and hands the keyboard the modified schedule when there is one, otherwise
     * the original, which may be null. It scrolls the row to the top when the row sits at or past
     * either edge of the visible range. It then requests a redraw so SelectionDecoration moves the
     * highlight.
     */
    public final void selectCell(int x, int y) {
        selectedPoint.set(x, y);

        if (templateKeyboard != null) {
            ScheduleData data = getSelectedData();
            if (data != null) {
                if (data.modyData != null) {
                    data = data.modyData;
                }
            }
            templateKeyboard.setData(data);
        }

        // 선택된 행이 보이도록 스크롤
        if((recyclerView.getLinearLayoutManager().findLastVisibleItemPosition() <= selectedPoint.y)||
                (recyclerView.getLinearLayoutManager().findFirstVisibleItemPosition() >= selectedPoint.y)){
            recyclerView.getLinearLayoutManager().scrollToPositionWithOffset(selectedPoint.y,0);
        }
        recyclerView.postInvalidateOnAnimation();

    }

    /**
     * Scans forward from the cell after selectedPoint until it finds a selectable cell. The scan
     * runs left to right, wrapping from the last column to the next row and from row 5 back to row
     * 0.
     */
    public void selectNextEditable() {
        int x = selectedPoint.x;
        int y = selectedPoint.y;

        int sLop = 0;

        boolean cond = false;

        do {
            sLop++;
            x++;
            if (x >= 7) {
                x = 0;
                y++;

                if (y >= 6) {
                    x = 0;
                    y = 0;
                }
            }

            CalendarData cData = getItemAt(getCellIndex(x, y));

            // A missing item, or no selected index, ends the scan at the first cell.
            if (cData == null || selectedIndex == -1) {
                x = 0;
                y = 0;
                cond = false;
                break;
            }

            if (editableMode) {
                cond = !cData.isEditable;
            }
            else {
                cond = !cData.isThisMonth;
            }

        } while (cond && sLop <= 42);

        // When the scan runs past 42 steps without a match, the point derived from selectedIndex
        // is used instead.
        if (sLop > 42) {
            syncSelectedPoint();
            x = selectedPoint.x;
            y = selectedPoint.y;
        }

        selectCell(x, y);
    }

    /**
     * Because selectNextEditable starts after the given cell, position 10 sets (3, 1) and the scan
     * begins at (4, 1).
     */
    public void selectPosition(int position) {
        int xPos = position % 7;
        int yPos = position / 7;
        selectedPoint.set(xPos, yPos);
        selectNextEditable();
    }

    /**
     * Resets the selection and the detail view first. The first refresh after attaching then
     * rebuilds every row; later ones send refreshToken, so rows rebind through bindSubject.
     */
    public void refresh() {

        Logger.log("Calendar", "notifyDataSetChanged2 " + needsDataRefresh);

        clearSelectionAndRefocus();
        detachDetailView();

        if (needsDataRefresh) {
            Logger.log("Calendar", "notifyDataSetChanged2 called ");
            this.notifyDataSetChanged();
            needsDataRefresh = false;
        }
        else {
            notifyAllCells();
        }
        Logger.log("Calendar", "notifyDataSetChanged2 e ");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Logger.log("Calendar", "onBindViewHolder [" + position + "]");
        // rowHeight is written into the existing layout params, so computeRowHeight must run
        // before binding for rows to get a real height.
        holder.rowBody.getLayoutParams().height = rowHeight;
        bindHolder(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        Logger.log("Calendar", "onBindViewHolder payloads [" + position + "]" + (payloads.isEmpty() ? " empty " : payloads.get(0)));

        // Order matters here: the refresh, update and clear tokens are checked before a
        // ScheduleData payload, and only the first payload is tested for ScheduleData.
        if (payloads.isEmpty() == false) {

            if (payloads.contains(refreshToken)) {
                bindSubject.onNext(holder);
                return;
            }
            else if (payloads.contains(updateToken)) {
                updateSubject.onNext(holder);
                return;
            }
            else if (payloads.contains(clearToken)) {
                setSubBodyVisible(false, holder.subBody);
                return;
            }
            else if (payloads.get(0) instanceof ScheduleData) {

                ScheduleData data = (ScheduleData)payloads.get(0);

                // In edit mode the payload updates only the column given by its index modulo 7;
                // for example, index 17 updates column 3. Outside edit mode it fills the detail
                // view and shows it under this row.
                if (editMode) {
                    int x = data.index % 7;

                    CalendarDayView col = holder.cols.get(x);

                    if (data.modyData != null) {
                        data = data.modyData;
                        col.setMody(true);
                    }
                    else {
                        col.setMody(false);
                    }

                    //보기 선택
                    if (viewType == G.SCH_VIEW_TYPE.WORKPLACE) {
                        col.setTime(data.getFormattedSchWorkplace());
                    }
                    else if (viewType == G.SCH_VIEW_TYPE.MEMO) {
                        col.setTime(data.getFormattedSchMemo());
                    }
                    else if (data.hasTmp && viewType != G.SCH_VIEW_TYPE.TIME) {
                        col.setTmpName(data);
                    }
                    else {
                        col.setTime(data.desc);
                    }
                }
                else if (data != null) {

                    detailView.bind(data, null);
                    setSubBodyVisible(true, holder.subBody);

                }
                return;
            }
        }
        // No payload, or one not recognised above, falls back to the superclass handling.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // Always six rows once any item exists, whatever the item count; cells beyond items stay
        // empty.
        return items.isEmpty() ? 0 : 6;
    }

    @Override
    public long getItemId(int position) {
        // Item ids double as indexes into items, with -1 for anything out of range.
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type.
        return 0x00099091;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Logger.log("Calendar", "onCreateViewHolder " + viewType);

        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_calendar_row, parent, false));

        // Each day column routes its clicks to this adapter's onClick.
        for (View view : holder.cols) {
            view.setOnClickListener(this);
        }


        return holder;
    }

    /**
     * Completes both subjects, so token payloads sent afterwards are no longer processed; call it
     * only on teardown.
     */
    public void disposeSubjects() {
        if (bindSubject != null) {
            bindSubject.onComplete();
        }
        if (updateSubject != null) {
            updateSubject.onComplete();
        }
    }

    /**
     * Entering edit mode needs a non-null activity; with a null activity, a request to enter
     * leaves editMode false. Entering hides the detail view and moves to an editable cell. Leaving
     * only realigns selectedPoint with selectedIndex.
     */
    public void setEditMode(IOBaseActivity activity, boolean editMode) {

        if (this.editMode != editMode) {
            if (editMode && activity != null) {
                this.editMode = true;
                detachDetailView();
                clearSelection();
                setSelectionActive(false);
            }
            else {
                this.editMode = false;
                syncSelectedPoint();
            }
        }
    }

    /**
     * Keeps selectedIndex and selectedPoint aligned.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        syncSelectedPoint();
    }

    public void setTemplateKeyboard(TemplateKeyboardView templateKeyboard) {
        this.templateKeyboard = templateKeyboard;
    }

    /**
     * Rebinds only the cell text in every row, through updateToken.
     */
    public void setViewType(G.SCH_VIEW_TYPE viewType) {
        this.viewType = viewType;
        notifyItemRangeChanged(0, getItemCount(), updateToken);
    }

    public final void setSubBodyVisible(boolean isVisible, ViewGroup subBody) {
        if (isVisible) {
            subBody.setVisibility(View.VISIBLE);

            attachDetailView(subBody);
        }
        else {

            subBody.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forces the next refresh to do a full notifyDataSetChanged.
        needsDataRefresh = true;
    }

    @Override
    public void onClick(View v) {
        // Cell views carry their row under link_01 and their column under link_02, both set by
        // bindHolder.
        switch (v.getId()) {

            //클릭 이벤트 ----------------------------------------------------
            case R.id.col_body:
            case R.id.col01:
            case R.id.col02:
            case R.id.col03:
            case R.id.col04:
            case R.id.col05:
            case R.id.col06:
            case R.id.col07:

                int rpos = (int) v.getTag(R.string.link_01);
                int pos = (int) v.getTag(R.string.link_02);

                // In edit mode, a cell with a pending request is passed to the outer listener with
                // its CalendarData as the view tag; any other cell just becomes the selection.
                if (editMode) {
                    CalendarData data = getItemAt(getCellIndex(pos, rpos));

                    if (data != null && data.hasRequest && clickListener != null) {
                        v.setTag(data);
                        clickListener.onClick(v);
                    }
                    else {

                        selectCell(pos, rpos);
                    }
                }
                else {
                    syncSelectedPoint();
                    // 이미 선택된 항목인 경우
                    if (deselectCell(rpos, pos)) {
                        return;
                    }

                    // A newly selected cell is activated, its row receives the cell's ScheduleData
                    // as a payload to show the detail layer, and the row is scrolled to the top.
                    selectedPoint.set(pos, rpos);
                    v.setActivated(true);
                    setSelectionActive(true);

                    notifyItemChanged(rpos, getDataAt(pos, rpos));

                    selectedView = v;

                    recyclerView.getLinearLayoutManager().scrollToPositionWithOffset(rpos,0);
                }
                break;
            case R.id.btn_delete:

                // Removes the item at the adapter position of the row that holds the delete
                // button.
                ViewHolder holder = (me.obteno.io.scheduleV2.adapter.ScheduleCalendarAdapter.ViewHolder) recyclerView.findContainingViewHolder(v);
                if(holder != null){
                    int adpPos = holder.getAdapterPosition();
                    notifyItemRemoved(adpPos);
                    items.remove(adpPos);
                }
                break;
            default:
        }
    }

    public void notifyAllCells() {
        // Token rebind of every row without recreating views.
        notifyItemRangeChanged(0, getItemCount(), refreshToken);
    }

    @Override
    public void updateItems(Collection<? extends CalendarData> items) {
        // Replaces the adapter's list with the new items after the superclass update.
        super.updateItems(items);

        this.items.clear();
        this.items.addAll(items);
    }

    public void notifySelectedChanged(ScheduleData selectedData) {
        // Rebinds the selected row with selectedData as the payload.
        notifyItemChanged(selectedPoint.y, selectedData);
    }

    /**
     * Splits the inner height into six rows with integer division: 1220 pixels with 10 pixels of
     * top and bottom padding gives 200.
     */
    public void computeRowHeight() {
        int divider = 6;
        rowHeight = (int) Math.floor((recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()) / divider);
    }
}
