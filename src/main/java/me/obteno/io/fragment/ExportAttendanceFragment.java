/*
 * Dialog fragment that picks a month and an email address and asks the server to email that
 * month's attendance export. onCreate fixes the starting month and today; initView binds the views
 * and redraws the month label and next-button state; initListener fills in the saved report email
 * and keeps the send button in step with email validity. Sending first goes through a confirmation
 * dialog, then exportAttendance posts the month and address and handles the reply on the main
 * thread. Month arrows and calendar picks change currentMonth and call initView again.
 */
package me.obteno.io.fragment;

import base.AppDialog;

import app.datetime.DateTimeUtils;
import logging.Logger;
import app.resources2.StringIds;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import me.obteno.io.IOApp;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.Account;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.scheduleV2.dialog.CalendarDialog;
import me.obteno.io.scheduleV2.dialog.ConfirmDialog;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;
import me.obteno.io.shared.user.LoginUser;

import org.joda.time.DateTime;

import util.Analysis;
import util.Analysis.MyAtt.Action;
import me.obteno.io.cps.R;

public class ExportAttendanceFragment extends AppDialog implements View.OnClickListener {

	// <editor-fold defaultstate="collapsed" desc="lifecycle">
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		// Assigned before super.onCreate, so anything the base reads during its own setup already
		// sees this colour.
		this.themeColor = IOApp.themeColor23;
		super.onCreate(savedInstanceState); 
		Bundle args = getArguments();
		// A missing key, missing arguments, or a stored null all fall through to the today
		// fallback below.
		if (args != null && args.containsKey(EXTRA_KEY_DATE)) {
			currentMonth = (DateTime) args.getSerializable(EXTRA_KEY_DATE);
		}
		if (currentMonth == null) {
			currentMonth = DateTimeUtils.getTodayStart();
		}
		// Both fields start from the same DateTimeUtils.getTodayStart call, so with no argument
		// the first screen shows the current month.
		today = DateTimeUtils.getTodayStart();
	}

	private void bindViews(View fragmentRootLayout) {
		toolBar = fragmentRootLayout.findViewById(R.id.toolBar);
		monthLabel = fragmentRootLayout.findViewById(R.id.monthLabel);
		// Every clickable view routes to this fragment's onClick, which tells them apart by id;
		// emailInput gets no click listener.
		monthLabel.setOnClickListener(this);
		nextButton = fragmentRootLayout.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		previousButton = fragmentRootLayout.findViewById(R.id.previousButton);
		previousButton.setOnClickListener(this);
		emailInput = fragmentRootLayout.findViewById(R.id.emailInput);
		sendButton = fragmentRootLayout.findViewById(R.id.sendButton);
		sendButton.setOnClickListener(this);
	}

	/**
	 * getEmptyInstance
	 * @return ExportAttendanceFragment
	 */
	public static ExportAttendanceFragment getEmptyInstance(Bundle args) {
		ExportAttendanceFragment fragment = new ExportAttendanceFragment();
		// With null args no arguments are set, and onCreate then starts on the current month.
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	
	@Override
	public int getFragmentId() {
		return FragmentIds.EXPORT_ATTENDANCE;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="event handler">
	@Override
	public void initView() {
		// The base runs initView before initListener, so the views are bound here.
		bindViews(rootView);
		// The month is passed through clampToEpoch before it is compared and printed, on every
		// redraw.
		currentMonth = DateTimeUtils.clampToEpoch(currentMonth);
		// Only exact year-and-month equality with today disables next; for example, if both are
		// month 5 of one year, next is disabled, while any other month enables it. previousButton
		// is never disabled here.
		if (currentMonth.getYear() == today.getYear() && currentMonth.getMonthOfYear() == today.getMonthOfYear()) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
		// Redrawn on each initView, so arrow clicks and calendar picks show the new month at once.
		monthLabel.setText(DateTimeUtils.YEAR_MONTH_DOT.print(currentMonth));
	}

	@Override
	public void initData() {
	}

	/**
	 * Read from Account in initListener and may be null; the success handler writes the sent
	 * address back into it.
	 */
	public LoginUser user;
	@Override
	public void initListener() {
		toolBar.setRightClickListener(this);

		user = Account.getLoginUser();
		if (user != null) {
			// setText runs before the watcher below is added, so validation is called by hand
			// here; with no user, the send button keeps its layout state until the first edit.
			emailInput.setText(user.ReportEmail);
			updateSendButtonState();
		}

		// Only afterTextChanged does work: each edit re-validates the address and updates the send
		// button.
		emailInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				updateSendButtonState();
			}
		});
	}
	
	// <editor-fold defaultstate="collapsed" desc="network">
	public final void exportAttendance() {
		// The progress indicator is hidden again in handleExportResponse or onExportError,
		// whichever runs.
		showProgress();
		IOService service = IORestClient.getService();
		HashMap map = IORestClient.newParams();
		// MONTH uses the YEAR_MONTH formatter, not the dotted one shown in the label; EMAIL is the
		// raw field text.
		map.put("MONTH", DateTimeUtils.YEAR_MONTH.print(currentMonth));
		map.put("EMAIL", emailInput.getText().toString());
		io.reactivex.Observable<baseHead> observable = service.rxExportAttendance(map);

		// The subscription ends when the fragment reaches DESTROY, and observeOn puts the
		// callbacks on the main thread because they touch views and dialogs.
		observable.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::handleExportResponse, this::onExportError, this::onExportComplete);
	}
	//<editor-fold defaultstate="collapsed" desc="onError and onComplete">
	public final void handleExportResponse(baseHead head) {
		Logger.i("####", "[" + tag + "]doOnNext LoadData" + head.toString());
		hideProgress();
		// On success the sent address becomes the user's report email and is saved through
		// Account, so the next open fills it in; then a success dialog is shown.
		if (IORestClient.isSuccess(head)) {
			user.ReportEmail = emailInput.getText().toString();
			Account.setLoginUser(user);

			InfoDialog dialog = new InfoDialog(activity, InfoDialog.DIALOG_TYPE.ICON);
			dialog.setMessageAndSub(getString(R.string.exportSuccessTitle), getString(R.string.exportSuccessMessage), R.drawable.successIcon);
			dialog.show();
		} else {
			// A non-success reply is shown as an error and no email is saved.
			IORestClient.showError(head, activity);
		}
	}

	public final void onExportError(Throwable error) {
		// The error is reported first, then the progress indicator is hidden.
		IORestClient.handleThrowable(tag + " LoadData", error, activity);
		hideProgress();
	}

	public final void onExportComplete() {
		// Completion only logs; the progress indicator was already hidden when the reply arrived.
		Logger.i("####", "[" + tag + "] complete");
	}
	//</editor-fold>
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="utils">
	public final void updateSendButtonState() {
		// Both the field's activated state and the send button follow the same check, so they
		// always agree.
		if (isValidEmail(emailInput.getText().toString())) {
			emailInput.setActivated(true);
			sendButton.setEnabled(true);
		} else {
			emailInput.setActivated(false);
			sendButton.setEnabled(false);
		}
	}

	private boolean isValidEmail(String input) {
		// Empty or null input is rejected before the pattern match.
		if (TextUtils.isEmpty(input)) {
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(input).matches();
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="dialog handler">
	public final void onEmailConfirmed() {
		// Runs only from the ConfirmDialog callback, so every export comes after the user confirms
		// the address.
		exportAttendance();
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="callback">
	@Override
	public void onClick(View v) {
		// The toolbar's right icon closes the dialog without sending.
		if (v.getId() == IOSubToolBarV2View.RIGHT_ICON_ID) {
			dismiss();
		} else if (v.getId() == R.id.monthLabel) {
			CalendarDialog dialog = new CalendarDialog(activity, new RangeChangeListener() {

				@Override
				public void onRangeChanged(DateTime startDate, DateTime endDate) {
					// Picking a day in the month already shown does nothing; any other pick takes
					// that start date as currentMonth and redraws.
					if (currentMonth.getYear() == startDate.getYear() && currentMonth.getMonthOfYear() == startDate.getMonthOfYear())
						return;
					currentMonth = startDate;
					initView();
				}
			});
			// The calendar opens on the shown month, in day mode with its header hidden, and today
			// is passed as its minimum date.
			dialog.setStartInDayMode(true)
					.setHeaderHidden(true)
					.setDisplayedDate(currentMonth)
					.setMinDate(today)
					.show();
		} else if (v.getId() == R.id.previousButton) {
			// Each arrow moves one calendar month and calls initView, which also recomputes
			// whether next stays enabled.
			currentMonth = currentMonth.minusMonths(1);
			initView();
		} else if (v.getId() == R.id.nextButton) {
			currentMonth = currentMonth.plusMonths(1);
			initView();
		} else if (v.getId() == R.id.sendButton) {
			// The analytics event is logged on every send tap, before confirmation, so cancelled
			// sends are counted too.
			Analysis.MyAttTracker.INSTANCE.log(Action.Email, null);
			ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.confirmEmailTitle), null, emailInput.getText().toString(),
					this::onEmailConfirmed);
			confirmDialog.show();
		}
	}
	// </editor-fold>

	//========================
	// <editor-fold defaultstate="collapsed" desc="resources">
	// =====================
	public IOSubToolBarV2View toolBar;
	public TextView monthLabel, sendButton;
	public ImageView previousButton, nextButton;
	public EditText emailInput;

	/**
	 * Only the year and month of currentMonth are compared with today; today is the start of the
	 * current day.
	 */
	public DateTime currentMonth, today;
	/**
	 * Argument key under which a serializable DateTime for the starting month is read in onCreate.
	 */
	private static final String EXTRA_KEY_DATE = "EXTRA_KEY_DATE";
	// </editor-fold>

}
