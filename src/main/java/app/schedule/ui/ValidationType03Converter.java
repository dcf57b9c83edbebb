/*
 * Turns three kinds of schedule validation results into Type03 cards for a Compose screen:
 * overlapping overtime, overtime recorded during leave, and work-cycle hour mismatches. Each
 * function resolves its labels through the passed Composer and returns null only when its input
 * list is null. Dates are printed with the yyyyMMddEEE format and clock times with HHmm. A date or
 * time that cannot be formatted becomes an empty string, so a range with both ends missing shows
 * just a tilde. Scheduled or entered hours use the primary color, and overtime or contractual rows
 * use the secondary color.
 */
package app.schedule.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.graphics.palette.ColorPalette;
import app.collections.ImmutableList;
import app.collections.PersistentCollections;
import app.resources.StringResources;
import app.resources2.StringIds;
import app.util.DateTimeUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.t_2;
import kotlin.collections.u_2;
import kotlin.collections.y_2;

import me.obteno.core.common.utils.DateTimePrintFormat;
import me.obteno.io.feature.schedule.history.ScheduleChangeHistoryScreenKt;
import me.obteno.io.shared.otw.OTW;
import me.obteno.io.shared.otw.OTW_REQUEST;
import me.obteno.io.shared.schedule.valid.InvalidDuplicationOt;
import me.obteno.io.shared.schedule.valid.InvalidLeaveExistOtw;
import me.obteno.io.shared.schedule.valid.InvalidWorkCycle;

import org.joda.time.DateTime;

import util2.DateUtilsKt;
import me.obteno.io.cps.R;

/**
 * 유효성 데이터를 UI 구조체({@link Type03})로 변환하는 변환기 모음.
 *
 * @remarks
 * 세 가지 서로 다른 유효성 타입을 표준 {@link Type03} 화면 모델로 출력합니다.
 * - 중복OT({@link InvalidDuplicationOt})
 * - 휴가/OTW 중복({@link InvalidLeaveExistOtw})
 * - 소정근로주기({@link InvalidWorkCycle})
 */
public abstract class ValidationType03Converter {

  /**
   * 중복OT 유효성 데이터를 {@link Type03}로 변환합니다.
   *
   * @param invalidDuplicationOtList 중복OT 리스트(널 허용)
   * @return {@link Type03} 또는 리스트가 {@code null}이면 {@code null}
   *
   * @note 날짜, SCH.출퇴근, OTW 시작~종료 시각을 Compose 문자열 리소스로 라벨링합니다.
   */
  public static final Type03 convertInvalidDuplicationOtListToType03(
    List<InvalidDuplicationOt> invalidDuplicationOtList,
    Composer composer,
    int changed
  ) {
    // Every return path ends the trace when one is recording and then calls composer.R, pairing
    // with this composer.X at entry. New exits must do the same.
    composer.X(-102137908);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-102137908, changed, -1,
        "me.obteno.io.feature.schedule.model.validation.convertInvalidDuplicationOtListToType03 (Type03.kt:33)");
    }
    // Only a null list returns null; an empty list still yields a Type03 with the title and no
    // items.
    if (invalidDuplicationOtList == null) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      composer.R();
      return null;
    }

    String message = StringResources.stringResource(R.string.duplicationOtTitle, composer, 0);
    // One Type03Item is added per overlapping overtime entry, in input order.
    Collection<Type03.Type03Item> typeItems = new ArrayList<>(u_2.x(invalidDuplicationOtList, 10));
    for (InvalidDuplicationOt duplicationOt : invalidDuplicationOtList) {
      String schDate = duplicationOt.getSCH_DATE();
      DateTime schDateTime;
      String scheduleDate;
      if (schDate != null && (schDateTime = DateUtilsKt.parseDateTime(schDate)) != null) {
        scheduleDate = DateTimeUtilsKt.format(schDateTime, DateTimePrintFormat.yyyyMMddEEE);
      } else {
        scheduleDate = null;
      }
      // An unreadable schedule date leaves the container heading empty rather than null.
      if (scheduleDate == null) {
        scheduleDate = "";
      }
      Level02Item container = new Level02Item(scheduleDate);

      String scheduleTitle = StringResources.stringResource(R.string.scheduledWorkTimeLabel, composer, 0);
      String attendance = duplicationOt.getATTENDANCE_TIME();
      DateTime attendanceDateTime;
      String attendanceTime;
      if (attendance != null && (attendanceDateTime = DateUtilsKt.parseDateTime(attendance)) != null) {
        attendanceTime = DateTimeUtilsKt.format(attendanceDateTime, DateTimePrintFormat.HHmm);
      } else {
        attendanceTime = null;
      }
      if (attendanceTime == null) {
        attendanceTime = "";
      }
      String quitting = duplicationOt.getQUITTING_TIME();
      DateTime quittingDateTime;
      String quittingTime;
      if (quitting != null && (quittingDateTime = DateUtilsKt.parseDateTime(quitting)) != null) {
        quittingTime = DateTimeUtilsKt.format(quittingDateTime, DateTimePrintFormat.HHmm);
      } else {
        quittingTime = null;
      }
      if (quittingTime == null) {
        quittingTime = "";
      }
      // Example: an attendance time that is present with a quitting time that is missing gives the
      // formatted attendance followed by a bare tilde.
      String scheduleWorkTime = attendanceTime + "~" + quittingTime;
      // The same palette instance also supplies the secondary color for the OTW row below.
      ColorPalette palette = ColorPalette.INSTANCE;
      Level03Item schedule = new Level03Item(scheduleTitle, scheduleWorkTime, Color.g(palette.getPrimaryColor()), null);

      String otwTitle = StringResources.stringResource(R.string.otwLabel, composer, 0);
      String otwStart = duplicationOt.getOTW_START_TIME();
      DateTime otwStartDateTime;
      String otwStartTime;
      if (otwStart != null && (otwStartDateTime = DateUtilsKt.parseDateTime(otwStart)) != null) {
        otwStartTime = DateTimeUtilsKt.format(otwStartDateTime, DateTimePrintFormat.HHmm);
      } else {
        otwStartTime = null;
      }
      if (otwStartTime == null) {
        otwStartTime = "";
      }
      String otwEnd = duplicationOt.getOTW_END_TIME();
      DateTime otwEndDateTime;
      String otwEndTime;
      if (otwEnd != null && (otwEndDateTime = DateUtilsKt.parseDateTime(otwEnd)) != null) {
        otwEndTime = DateTimeUtilsKt.format(otwEndDateTime, DateTimePrintFormat.HHmm);
      } else {
        otwEndTime = null;
      }
      if (otwEndTime == null) {
        otwEndTime = "";
      }
      String otwWorkTime = otwStartTime + "~" + otwEndTime;
      Level03Item otw = new Level03Item(otwTitle, otwWorkTime, Color.g(palette.getSecondaryColor()), null);

      // Each item always holds two rows: the scheduled hours first, the overtime window second.
      typeItems.add(new Type03.Type03Item(
        container,
        PersistentCollections.persistentListOf(new Level03Item[]{
          schedule,
          otw
        })
      ));
    }

    Type03 result = new Type03(
      message,
      PersistentCollections.toPersistentList(typeItems)
    );
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.R();
    return result;
  }

  /**
   * 휴가 중 OTW 존재 유효성 데이터를 {@link Type03}로 변환합니다.
   *
   * @param invalidLeaveExistOtwList 휴가-OTW 리스트(널 허용)
   * @return {@link Type03} 또는 리스트가 {@code null}이면 {@code null}
   *
   * @note 모든 OTW 항목을 단일 컨테이너에 나열합니다.
   */
  public static final Type03 convertInvalidLeaveExistOtwListToType03(
    List<InvalidLeaveExistOtw> invalidLeaveExistOtwList,
    Composer composer,
    int changed
  ) {
    composer.X(-876377651);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-876377651, changed, -1,
        "me.obteno.io.feature.schedule.model.validation.convertInvalidLeaveExistOtwListToType03 (Type03.kt:73)");
    }
    // A null list returns null; an empty list still produces the single container, with no rows.
    if (invalidLeaveExistOtwList == null) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      composer.R();
      return null;
    }

    String message = StringResources.stringResource(R.string.leaveExistOtwTitle, composer, 0);

    // Unlike the other converters, the container heading is a fixed label rather than a date, and
    // the whole list shares exactly one container.
    Level02Item container = new Level02Item(StringResources.stringResource(R.string.leaveExistOtwLabel, composer, 0));

    ArrayList<OTW_REQUEST> allOtwList = new ArrayList<>();
    for (InvalidLeaveExistOtw leaveExistOtw : invalidLeaveExistOtwList) {
      List existOtwList = leaveExistOtw.getEXIST_OTW_LIST();
      // A missing EXIST_OTW_LIST is replaced with t_2.m() before the y_2.C call, so that call
      // never receives null.
      if (existOtwList == null) {
        existOtwList = t_2.m();
      }
      y_2.C(allOtwList, existOtwList);
    }

    Collection<Level03Item> typeItems = new ArrayList<>(u_2.x(allOtwList, 10));
    // The list is declared with OTW_REQUEST elements but read through the OTW fields OTW_DATE,
    // OTW_START_TIME and OTW_END_TIME.
    for (OTW otw : allOtwList) {
      String otwDateValue = otw.OTW_DATE;
      DateTime otwDateTime;
      String otwDate;
      if (otwDateValue != null && (otwDateTime = DateUtilsKt.parseDateTime(otwDateValue)) != null) {
        otwDate = DateTimeUtilsKt.format(otwDateTime, DateTimePrintFormat.yyyyMMddEEE);
      } else {
        otwDate = null;
      }
      if (otwDate == null) {
        otwDate = "";
      }
      String otwStart = otw.OTW_START_TIME;
      DateTime otwStartDateTime;
      String otwStartTime;
      if (otwStart != null && (otwStartDateTime = DateUtilsKt.parseDateTime(otwStart)) != null) {
        otwStartTime = DateTimeUtilsKt.format(otwStartDateTime, DateTimePrintFormat.HHmm);
      } else {
        otwStartTime = null;
      }
      if (otwStartTime == null) {
        otwStartTime = "";
      }
      String otwEnd = otw.OTW_END_TIME;
      DateTime otwEndDateTime;
      String otwEndTime;
      if (otwEnd != null && (otwEndDateTime = DateUtilsKt.parseDateTime(otwEnd)) != null) {
        otwEndTime = DateTimeUtilsKt.format(otwEndDateTime, DateTimePrintFormat.HHmm);
      } else {
        otwEndTime = null;
      }
      if (otwEndTime == null) {
        otwEndTime = "";
      }
      String workTime = otwStartTime + "~" + otwEndTime;
      // The formatted OTW date becomes the row title and the start~end window becomes its value.
      // An unreadable date gives an empty title.
      typeItems.add(new Level03Item(otwDate, workTime, Color.g(ColorPalette.INSTANCE.getSecondaryColor()), null));
    }

    // A one-element array wraps the single container before it becomes the card's item list.
    Type03.Type03Item[] containerItems = new Type03.Type03Item[1];
    ImmutableList rows = PersistentCollections.toPersistentList(typeItems);
    containerItems[0] = new Type03.Type03Item(
      container,
      rows
    );
    Type03 result = new Type03(
      message,
      PersistentCollections.persistentListOf(containerItems)
    );
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.R();
    return result;
  }

  /**
   * 근무주기 유효성 데이터를 {@link Type03}로 변환합니다.
   *
   * @param invalidWorkCycleList 근무주기 리스트(널 허용)
   * @return {@link Type03} 또는 리스트가 {@code null}이면 {@code null}
   */
  public static final Type03 convertInvalidWorkCycleListToType03(
    List<InvalidWorkCycle> invalidWorkCycleList,
    Composer composer,
    int changed
  ) {
    composer.X(268903018);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(268903018, changed, -1,
        "me.obteno.io.feature.schedule.model.validation.convertInvalidWorkCycleListToType03 (Type03.kt:102)");
    }
    // Here too, only a null list returns null.
    if (invalidWorkCycleList == null) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      composer.R();
      return null;
    }

    String message = StringResources.stringResource(R.string.workCycleTitle, composer, 0);
    Collection<Type03.Type03Item> typeItems = new ArrayList<>(u_2.x(invalidWorkCycleList, 10));
    for (InvalidWorkCycle item : invalidWorkCycleList) {
      // The start and end dates are passed straight to parseDateTime without a separate null
      // check. A null result leaves that end of the range empty.
      DateTime startDateTime = DateUtilsKt.parseDateTime(item.getWorkCycleStartDate());
      String startDate = startDateTime != null
        ? DateTimeUtilsKt.format(startDateTime, DateTimePrintFormat.yyyyMMddEEE) : null;
      if (startDate == null) {
        startDate = "";
      }
      DateTime endDateTime = DateUtilsKt.parseDateTime(item.getWorkCycleEndDate());
      String endDate = endDateTime != null
        ? DateTimeUtilsKt.format(endDateTime, DateTimePrintFormat.yyyyMMddEEE) : null;
      if (endDate == null) {
        endDate = "";
      }
      // Example: a readable start date with an unreadable end date gives a heading of the
      // formatted start followed by a tilde.
      Level02Item container = new Level02Item(startDate + "~" + endDate);

      ColorPalette palette = ColorPalette.INSTANCE;
      // Each cycle shows the contractual hours in the secondary color above the entered hours in
      // the primary color. The toTimeLabel output is used as is, with no dash substitution.
      ImmutableList rows = PersistentCollections.persistentListOf(new Level03Item[]{
        new Level03Item(StringResources.stringResource(R.string.contractualWorkTimeLabel, composer, 0),
          ScheduleChangeHistoryScreenKt.toTimeLabel(item.getWorkCycleContractualWorkTime(), composer, 0),
          Color.g(palette.getSecondaryColor()), null),
        new Level03Item(StringResources.stringResource(R.string.inputWorkTimeLabel, composer, 0),
          ScheduleChangeHistoryScreenKt.toTimeLabel(item.getInputWorkTime(), composer, 0),
          Color.g(palette.getPrimaryColor()), null)
      });

      typeItems.add(new Type03.Type03Item(
        container,
        rows
      ));
    }

    Type03 result = new Type03(
      message,
      PersistentCollections.toPersistentList(typeItems)
    );
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.R();
    return result;
  }
}
