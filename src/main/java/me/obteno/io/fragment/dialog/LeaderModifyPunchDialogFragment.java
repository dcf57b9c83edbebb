/*
 * Dialog in which a leader edits an employee's punch-in and punch-out times for one scheduled day.
 * onCreate reads the day's AttendanceData, the user and a full-day flag from the arguments.
 * setupLayout adapts the layout to full-day or half-day mode. A refresh calls loadPunchData, which
 * pairs raw punches into in/out records on the io thread and then binds them to punch views on the
 * main thread. In full-day mode the first view, with the memo, is validated and sent to the
 * server. Workplace picks go through a search dialog and a pending Runnable, and a successful save
 * notifies the parent fragment when the dialog is dismissed.
 */
package me.obteno.io.fragment.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import me.obteno.io.net.IORestClient;

import util.WorkplaceUtils;
import me.obteno.io.ui.util.IOToast;
import logging.Logger;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.search.SearchItem;
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment;
import me.obteno.io.architecture.common.search.SearchType;
import me.obteno.io.cps.R;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IOPunchTimeSetView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.PunchInfo;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.shared.attendance.AttData;
import me.obteno.io.shared.attendance.AttendanceData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.TraceData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.util.ServerClock;
import pn.DateFormats;

import we.BaseDialogFragment;

import xb.Unit;

/**
 * 班表期间，主管修改员工打卡
 */
public class LeaderModifyPunchDialogFragment extends BaseDialogFragment
        implements
        View.OnClickListener {

    @BindView(R.id.btn_ok)
    TextView mBtnOk;

    @BindView(R.id.sub_toolbar)
    IOSubToolBarV2View mToolBar;

    @BindView(R.id.first_item)
    IOPunchTimeSetView mFirstSet;

    @BindView(R.id.et_memo)
    EditText mFirstMemo;

    @BindView(R.id.container)
    LinearLayout mContainer;

    @BindView(R.id.tx_date)
    TextView mtxDate;

    @BindView(R.id.layer_ok)
    LinearLayout mLayerOk;

    /**
     * Day record taken from the arguments. Its ATT_LIST holds the raw punches that
     * buildAttendanceData pairs into attendanceList.
     */
    public AttendanceData attendanceData;

    //视为当前的时间
    public org.joda.time.DateTime today;

    //选中的日期
    public org.joda.time.DateTime selectedDate = null;

    /**
     * One entry per start/end pair. It is rebuilt on each load and read by index through
     * getAttendanceAt.
     */
    public ArrayList<AttendanceData> attendanceList;

    /**
     * Punch views currently in mContainer, in child order. collectPunchViews rebuilds the list
     * from the container.
     */
    public ArrayList<IOPunchTimeSetView> punchViews;
    /**
     * Last workplace picked in the search dialog. It is read by the pending update_place Runnable
     * when that Runnable runs.
     */
    public String workplaceId;
    public String workplaceName;
    public UserLegacy user;

    /**
     * Action waiting for a workplace choice. It is set when an in/out place field is clicked and
     * cleared after one choice is applied, so each click applies at most one choice.
     */
    public Runnable update_place = null;

    /**
     * When true, dismiss reports success to the parent fragment. It is set by a successful save
     * and also by the in/out save buttons.
     */
    public boolean saved = false;
    public boolean isFullDay = false;

    /**
     * With a null bundle no arguments are set, and onCreate then finds no attendance data, shows a
     * failure toast and dismisses.
     */
    public static LeaderModifyPunchDialogFragment newInstance(Bundle data){
        LeaderModifyPunchDialogFragment frag = new LeaderModifyPunchDialogFragment();
        if(data != null){
            frag.setArguments(data);
        }
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Logger.debug("####","onCreateView "+logTag+" "+(rootView != null));

        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        baseConfig = IOApp.baseConfig;
        super.onCreate(savedInstanceState);
        attendanceList = new ArrayList<>();
        punchViews = new ArrayList<>();
        // Server time with the time of day set to 00:00:00.000, so it marks the start of the
        // current server-side day.
        today = ServerClock.Companion.now().withTime(0,0,0,0);//对于需要当前时间，我们使用此方法。
        Bundle data = getArguments();
        if(data != null){
            // The arguments must carry the day record under this key. A missing key leaves
            // attendanceData null, which leads to the toast and dismiss below.
            if(data.containsKey("EXTRA_KEY_DATA")){
                attendanceData = (AttendanceData)data.getSerializable("EXTRA_KEY_DATA");
            }
            if(data.containsKey("EXTRA_KEY_USER_DATA")){
                user = (UserLegacy)data.getSerializable("EXTRA_KEY_USER_DATA");
            }

            // A missing key means half-day mode.
            isFullDay = data.getBoolean("EXTRA_KEY_CASE", false);
        }
        if(attendanceData == null){
            IOToast.makeFromResource(context,R.string.dialog_fail_re_try).show();
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setupLayout() {
        Logger.debug("####",logTag+"/setLayout isFullDay "+isFullDay);
        // Views must be bound before the toolbar, the visibility changes and collectPunchViews
        // below use them.
        unbinder = ButterKnife.bind(this,rootView);

        mToolBar.setClickListener(this);

        // Only full-day mode shows the memo and OK row, so only that mode can reach onSaveClicked
        // through btn_ok.
        if(isFullDay){
            mLayerOk.setVisibility(View.VISIBLE);
            mFirstMemo.setVisibility(View.VISIBLE);
            mFirstSet.setFullDayMode();
        }
        else {
            mFirstMemo.setVisibility(View.GONE);
            mLayerOk.setVisibility(View.GONE);
        }

        // Runs before any data is loaded, so the list reflects whatever punch views the layout
        // already holds in the container.
        collectPunchViews();

        showDate();
    }

    /**
     * The list is cleared on the main thread, then filled on the io thread, then consumed on the
     * main thread by onPunchViewsCreated. A failure at any step reaches onLoadError, which logs it
     * and hides the spinner.
     */
    public void loadPunchData(){

        //显示小菊花
        showLoading();

        attendanceList.clear();

        Single.just(1)
                .observeOn(Schedulers.io())
            .doOnSuccess(this::buildAttendanceData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPunchViewsCreated,this::onLoadError);
    }

    /**
     * 将打卡记录整理为每段的上下班数据
     */
    private void buildAttendanceData(Integer ot) throws Exception {
        //设置上班等数据

        AttendanceData data;
        if(attendanceData.getATT_LIST() != null){
            for(AttData attData : attendanceData.getATT_LIST()) {
                Logger.debug("####","AttData "+attData);
                if(attData.getINOUT_TYPE() == 1){
                    //1 = 개시, 2 = 완료
                    data = new AttendanceData();
                    data.setSCH_DATE(attendanceData.getSCH_DATE());
                    data.setUserId(attendanceData.getUserId());

                    data.setSCH_ATTENDANCE_TIME(attendanceData.getSCH_ATTENDANCE_TIME());
                    data.setSCH_QUITTING_TIME(attendanceData.getSCH_QUITTING_TIME());
                    data.setSCH_WORKPLACE_NAME(attendanceData.getSCH_WORKPLACE_NAME());
                    data.setSCH_WORKPLACE_ID(attendanceData.getSCH_WORKPLACE_ID());

                    data.setCHECK_ID(attData.getCHECK_ID());
                    data.setATTENDANCE_TIME(attData.getATTENDANCE_TIME());
                    // A temporary workplace is shown as the temp-workplace label followed by its
                    // name in parentheses, with a null place ID. The place-change flow in onClick
                    // later treats a null ID as needing confirmation.
                    if(!TextUtils.isEmpty(attData.getTEMP_WORKPLACE_NAME())){
                        data.setInPlace(getString(R.string.temp_workplace)+"("+attData.getTEMP_WORKPLACE_NAME()+")");
                        data.setInPlaceID(null);
                    }
                    else {
                        data.setInPlace(attData.getWORKPLACE_NAME());
                        data.setInPlaceID(attData.getWORKPLACE_ID());
                    }

                    attendanceList.add(data);
                }
                else if(attData.getINOUT_TYPE() == 2 && !attendanceList.isEmpty()){
                    data = attendanceList.get(attendanceList.size() - 1);
                    data.setQUITTING_TIME(attData.getQUITTING_TIME());
                    if(!TextUtils.isEmpty(attData.getTEMP_WORKPLACE_NAME())){
                        data.setOutPlace(getString(R.string.temp_workplace)+"("+attData.getTEMP_WORKPLACE_NAME()+")");
                        data.setOutPlaceID(null);
                    }
                    else {
                        data.setOutPlace(attData.getWORKPLACE_NAME());
                        data.setOutPlaceID(attData.getWORKPLACE_ID());
                    }

                    Logger.debug("####","AttendanceData "+data);
                }
            }
        }

        if(attendanceList.isEmpty()){
            data = new AttendanceData();
            data.setSCH_DATE(attendanceData.getSCH_DATE());
            data.setUserId(attendanceData.getUserId());

            data.setSCH_ATTENDANCE_TIME(attendanceData.getSCH_ATTENDANCE_TIME());
            data.setSCH_QUITTING_TIME(attendanceData.getSCH_QUITTING_TIME());
            data.setSCH_WORKPLACE_NAME(attendanceData.getSCH_WORKPLACE_NAME());
            data.setSCH_WORKPLACE_ID(attendanceData.getSCH_WORKPLACE_ID());
            attendanceList.add(data);
        }
    }

    /**
     * Creates ot detached views, with activity and baseTool set, and appends them to punchViews.
     * They are added to the container in addPunchViews.
     */
    private void createPunchViews(Integer ot) throws Exception {
        IOPunchTimeSetView view;
        for(int i = 0; i < ot; i++){
            view = new IOPunchTimeSetView(context);
            view.setActivity(activity);
            view.setBaseTool(baseTool);
            punchViews.add(view);
        }
    }

    /**
     * Skips views that already have a parent, so a view is never added twice. The list is then
     * rebuilt from the container, so the binding below follows the container's child order.
     */
    private void addPunchViews(Integer ot) throws Exception {
        for(IOPunchTimeSetView iov : punchViews){
            if(iov != null && iov.getParent() == null){
                mContainer.addView(iov);
            }
        }

        collectPunchViews();

        //对数据进行绑定显示
        bindAllPunchViews();

        //关闭小菊花
        hideLoading();
    }

    /**
     * Runs on the main thread after buildAttendanceData. The first record goes to mFirstSet, with
     * the second record passed as its neighbour. For example, with three records in half-day mode,
     * two extra views are created and bound through addPunchViews. With one record, or in full-day
     * mode, the spinner is hidden here instead.
     */
    private void onPunchViewsCreated(Integer ot)throws Exception{
        //第一条无论是半天还是全天都需要显示
        bindAttendanceView(getAttendanceAt(0), mFirstSet,null,getAttendanceAt(1));
        mContainer.removeAllViews();
        punchViews.clear();
        if(!isFullDay && attendanceList.size() > 1){
            //其余的记录需要额外创建视图
            Single.just(attendanceList.size() - 1)
                  .observeOn(Schedulers.trampoline())
                  .doOnSuccess(this::createPunchViews)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this::addPunchViews,LeaderModifyPunchDialogFragment::ignoreError);
        }
        else {
            hideLoading();
        }
    }

    /**
     * Errors from creating extra views end here with no logging.
     */
    public static void ignoreError(Throwable error)throws Exception{

    }

    private void onLoadError(Throwable ex) throws Exception{
        Logger.error(ex);
        //关闭小菊花
        hideLoading();
    }

    /**
     * Applies a search result only if it is a WorkplaceLegacy and a place field is waiting. Any
     * other result, or a result with no pending action, is ignored. It returns null to satisfy the
     * Unit-returning callback type.
     */
    private Unit onWorkplaceSelected(Object place) {
        if (place instanceof WorkplaceLegacy) {
            TraceData data = (WorkplaceLegacy)place;
            if (update_place != null) {
                workplaceId = data.WORKPLACE_ID;
                workplaceName = data.WORKPLACE_NAME;
                update_place.run();
                update_place = null;
            }
        }

        return null;
    }

    /**
     * Returns null instead of throwing for any index outside the list. For example, index -1 for
     * the first view's previous record, or size for the last view's next record, both give null.
     */
    public AttendanceData getAttendanceAt(int index){
        AttendanceData attendanceData = null;
        try {
            attendanceData = attendanceList.get(index);
        }
        catch (Exception e){
        }
        return attendanceData;
    }


    @Override
    public void updateHeaderDate() {
        if(attendanceData != null){
            mtxDate.setText(DateFormats.formatDateString(attendanceData.getSCH_DATE(), DateFormats.HEADER_PATTERN));
        }
    }

    /**
     * Checks are made in order and only the first failure is shown: an empty time, then a blank
     * memo (whitespace is trimmed), then a non-positive duration. For example, in 09:00 and out
     * 09:00:59 give 0 whole minutes and are rejected.
     */
    public void onSaveClicked(){

        String msg="";
        if(mFirstSet.hasEmptyTime()) {
            msg = getString(R.string.mod_punch_dialog_save_in_out_alert);
        }
        else if(TextUtils.isEmpty(mFirstMemo.getText().toString().trim())){
            msg = getString(R.string.msg_reason_empty);
        }
        else if(new Duration(mFirstSet.getInTimeDate(), mFirstSet.getOutTimeDate()).getStandardMinutes() <= 0) {
            msg = getString(R.string.mod_punch_dialog_save_in_out_alert2);
        }
        if( !TextUtils.isEmpty(msg) ){
            new InfoDialog(getContext(), InfoDialog.DIALOG_TYPE.DEFAULT).setContent("",msg, R.drawable.alert_big)
                    .show();

            return;
        }

        submitModification();
    }

    /**
     * Sends only the first view's times and places and the memo. The call is bound to the
     * fragment's DESTROY event, so a response arriving after destruction is not delivered to these
     * handlers.
     */
    public void submitModification(){

        showLoading();

        IOService service = IORestClient.getService();

        HashMap<String,String> data = IORestClient.newParams();

        // user comes from the arguments and is not checked for null before this read.
        data.put("USER_ID", user.UserId);
        data.put("DATE", attendanceData.getSCH_DATE());

        data.put("ATTENDANCE_WORKPLACE_ID", mFirstSet.getInPlaceId());
        data.put("ATTENDANCE_TIME", mFirstSet.getInTime());

        data.put("QUITTING_WORKPLACE_ID", mFirstSet.getOutPlaceId());
        data.put("QUITTING_TIME", mFirstSet.getOutTime());

        data.put("MODIFY_MEMO", mFirstMemo.getText().toString());

        service.rxManualRecord(data)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPunchSaved, this::onPunchError, this::onSaveComplete);

    }

    private void onSaveComplete() throws Exception {
        Logger.debug("####",getClass().getSimpleName()+" onComplete");
    }

    private void onPunchSaved(PunchInfo info)throws Exception{
        Logger.info("####", " apiRecordFullDay " + info.toString());
        //记得把小菊花关闭
        hideLoading();
        // The HTTP call can succeed while the server reports failure, so the payload is checked.
        // Only a success sets saved, so the parent is notified when dismiss runs next.
        if (IORestClient.isSuccess(info)) {
            new InfoDialog(getContext(), InfoDialog.DIALOG_TYPE.ICON)
                    .setContent(getContext().getString(R.string.mod_punch_dialog_save_in_out_done)
                            , getContext().getString(R.string.mod_punch_dialog_save_done_desc)
                            , R.drawable.svg_icon_check_popup)
                    .show();

            saved = true;

            dismiss();
        }
        else {
            IORestClient.showError(info,getContext());
        }
    }

    private void onPunchError(Throwable throwable)throws Exception{
        //记得把小菊花关闭
        hideLoading();
        IORestClient.handleError(this.getClass().getSimpleName(),throwable,getContext());
    }

    /**
     * Does nothing if either the record or the view is null. The neighbouring records are passed
     * to the view along with the data. In full-day mode, both in and out places are set to the
     * scheduled workplace, falling back to the user's own place when the schedule has none.
     */
    public final void bindAttendanceView(AttendanceData data,IOPunchTimeSetView iov,AttendanceData concat_before_data,AttendanceData concat_after_data){

        Logger.trace("showAttendanceData");

        if(data != null && iov != null) {

            iov.setActivity(activity);
            iov.setBaseTool(baseTool);
            iov.setListener(this);
            iov.setData(data,user,concat_before_data,concat_after_data);
            if(isFullDay){
                String workplace_id = TextUtils.isEmpty(data.getSCH_WORKPLACE_ID())?user.PlaceID: data.getSCH_WORKPLACE_ID();
                String workplace_name = TextUtils.isEmpty(data.getSCH_WORKPLACE_NAME())?user.Place:data.getSCH_WORKPLACE_NAME();
                iov.setInPlace(workplace_id,workplace_name);
                iov.setOutPlace(workplace_id,workplace_name);
            }
        }
    }

    /**
     * Casts every container child, so the container must hold only IOPunchTimeSetView children, or
     * this throws ClassCastException.
     */
    public void collectPunchViews(){
        punchViews.clear();
        IOPunchTimeSetView iov;
        for(int i = 0;i < mContainer.getChildCount();i++){
            iov = (IOPunchTimeSetView)mContainer.getChildAt(i);
            punchViews.add(iov);
        }
    }

    /**
     * Pairs the view at each index with the record at the same index and its two neighbours. A
     * missing neighbour arrives as null through getAttendanceAt.
     */
    public void bindAllPunchViews(){
        int index = 0;
        while(index < punchViews.size()){
            bindAttendanceView(getAttendanceAt(index), punchViews.get(index),getAttendanceAt(index - 1),getAttendanceAt(index + 1));
            index ++;
        }
    }

    public void showDate(){
        // Formats selectedDate, which starts as null and is not assigned anywhere in this class.
        mtxDate.setText(DateFormats.formatDateTime(selectedDate, DateFormats.DATE_PATTERN));
    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_leader_mod_punch;
    }

    /**
     * Handles btn_ok through its annotation, and also the toolbar and the punch views, which
     * receive this fragment as their listener.
     */
    @Override
    @OnClick(R.id.btn_ok)
    public void onClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.btn_in_save:
            case R.id.btn_out_save:
                bindAllPunchViews();
                saved=true;
                break;
            case R.id.toolbar_right:
                //取消
                dismiss();
                break;
            case R.id.btn_ok:
                onSaveClicked();
                break;
            case R.id.in_place:
                // The place field's tag holds the punch view it belongs to. Without that tag, the
                // click is ignored.
                IOPunchTimeSetView inview = (IOPunchTimeSetView)view.getTag();
                if(inview != null){
                    update_place = new Runnable() {
                        private void applyInPlace(IOPunchTimeSetView target) {
                            target.setInPlace(workplaceId,workplaceName);
                        }

                        @Override
                        public void run() {
                            // A null ID marks a temporary workplace, as set in
                            // buildAttendanceData, so replacing it first asks for confirmation.
                            // Otherwise the picked place is applied at once.
                            if (inview.getInPlaceId() == null) {
                                new ConfirmDialog(
                                        getContext(),
                                        getString(R.string.msg_change_workplace_confirm),
                                        getString(R.string.msg_change_workplace_confirm_info),
                                        () -> applyInPlace(inview)
                                ).show();
                            } else {
                                inview.setInPlace(workplaceId,workplaceName);
                            }
                        }
                    };

                    showWorkplaceSearch();
                }
                break;
            case R.id.out_place:
                IOPunchTimeSetView outview = (IOPunchTimeSetView)view.getTag();
                if(outview != null){
                    update_place = new Runnable() {
                        private void applyOutPlace(IOPunchTimeSetView target) {
                            target.setOutPlace(workplaceId,workplaceName);
                        }

                        @Override
                        public void run() {
                            if (outview.getOutPlaceId() == null) {
                                new ConfirmDialog(
                                        getContext(),
                                        getString(R.string.msg_change_workplace_confirm),
                                        getString(R.string.msg_change_workplace_confirm_info),
                                        () -> applyOutPlace(outview)
                                ).show();
                            } else {
                                outview.setOutPlace(workplaceId,workplaceName);
                            }
                        }
                    };

                    showWorkplaceSearch();
                }
                break;
        }
    }

    /**
     * Opens the workplace search as a child dialog. Its result goes to onWorkplaceSelected, which
     * runs the pending update_place.
     */
    public void showWorkplaceSearch() {
        SearchType type = new SearchType.PLACE();
        SearchItem item = new SearchItem(type);
        item.setTitle(type.getTitleForSelectView());
        SearchRealTimeDialogFragment fragment = SearchRealTimeDialogFragment.Companion.newInstance(item);
        fragment.setCallback(place -> onWorkplaceSelected(place));
        WorkplaceUtils.showDialog(getChildFragmentManager(), fragment);
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public void dismiss() {
        // Cancel and back also come through here, so once saved is true the parent is notified on
        // any dismissal. This requires the dialog to have a parent fragment.
        if(saved)
        //如果保存了，通知父fragment
        getParentFragment().onActivityResult(8817,Activity.RESULT_OK,null);

        super.dismiss();
    }

    /**
     * A refresh reloads and rebuilds all records and punch views from attendanceData.
     */
    @Override
    public void onRefresh() {
        loadPunchData();
    }
}
