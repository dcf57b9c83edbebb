/*
 * Builds the weekly over-work-time error card for a Compose screen. The card has a header pairing
 * the title with the policy's weekly assignable hours, then one row per invalid week. Each row
 * carries the week's date range, the total work time in the primary color, and a sub-list with the
 * scheduled time followed by the overtime. Every label is resolved through the passed Composer, so
 * the function can only run during composition. A null list, or a missing policy, overtime
 * settings or hour limit, yields null; an empty list yields a card with no rows.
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

import kotlin.collections.u_2;

import me.obteno.core.common.utils.DateTimePrintFormat;
import me.obteno.io.feature.schedule.history.ScheduleChangeHistoryScreenKt;
import me.obteno.io.shared.schedule.valid.InvalidOverWeekWorkTime;
import me.obteno.io.shared.schedule.work_policy.OvertimeManagement;
import me.obteno.io.shared.schedule.work_policy.WorkPolicy;

import org.joda.time.DateTime;

import util2.DateUtilsKt;
import me.obteno.io.cps.R;

/**
 * 소정근로시간 기준 유효성 구조 변환기
 *
 * <p>입력 데이터({@link InvalidOverWeekWorkTime} 리스트)를 화면 출력용 {@link LevelledError} 구조로 변환합니다.
 *
 * <ol>
 *   <li>소정근로시간(기준 시간): {@code workPolicy.overtimeManagement.maxWeeklyAssignableWorkHours}</li>
 *   <li>주차별 총/소정/초과 근로시간 및 기간(시작/종료 날짜)을 바인딩합니다.</li>
 * </ol>
 */
public abstract class ValidationType01Converter {

  /**
   * 소정근로시간 기준 유효성 구조 변환
   *
   * @param invalidOverWeekWorkTimeList 유효성 데이터 리스트
   * @param workPolicy 근무 정책(기준 소정근로시간: maxWeeklyAssignableWorkHours)
   * @return {@link LevelledError} 출력 모델, 리스트나 기준 시간이 없으면 {@code null}
   */
  public static final LevelledError convertInvalidOverWeekWorkTimeListToType01(
    List<InvalidOverWeekWorkTime> invalidOverWeekWorkTimeList,
    WorkPolicy workPolicy,
    Composer composer,
    int changed
  ) {
    // This composer.X call is paired with the composer.R call made before each of the three
    // returns. Any new exit path must end the trace and then call composer.R in the same order.
    composer.X(-698056170);
    // The trace label and the changed flags are reported only while a Compose trace is recording.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-698056170, changed, -1,
        "me.obteno.io.feature.schedule.model.validation.convertInvalidOverWeekWorkTimeListToType01 (Type01.kt:31)");
    }
    // A null list returns before any policy lookup or string resource read.
    if (invalidOverWeekWorkTimeList == null) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      composer.R();
      return null;
    }
    // Each of these three null checks falls through to the shared null return at the end instead
    // of returning early.
    if (workPolicy != null) {
      OvertimeManagement overtimeManagement = workPolicy.getOvertimeManagement();
      if (overtimeManagement != null) {
        Integer maxWeeklyAssignableWorkHours = overtimeManagement.getMaxWeeklyAssignableWorkHours();
        if (maxWeeklyAssignableWorkHours != null) {
          // Unboxing is reached only after the null check above, so it cannot throw here.
          int standardWorkTime = maxWeeklyAssignableWorkHours;

          String roowTitle = StringResources.stringResource(R.string.overWeekWorkTimeTitle, composer, 0);
          String standardWorkTitle = StringResources.stringResource(R.string.standardWorkTimeLabel, composer, 0);
          String standardWorkTimeText = ScheduleChangeHistoryScreenKt.toTimeLabel(standardWorkTime, composer, 0);
          Level01Item weekLabel = new Level01Item(standardWorkTitle, standardWorkTimeText);

          // One LevelledItem is added per input element, so the rows keep the input order and
          // count.
          Collection<LevelledError.LevelledItem> levelledItems =
            new ArrayList<>(u_2.x(invalidOverWeekWorkTimeList, 10));
          for (InvalidOverWeekWorkTime item : invalidOverWeekWorkTimeList) {
            String weekStartDate = item.getWEEK_START_DATE();
            DateTime weekStartDateTime;
            String weekStartDateText;
            // A date that is null, or that DateUtilsKt.parseDateTime cannot read, leaves its
            // display text null. Otherwise the date is printed with the yyyyMMddEEE print format.
            if (weekStartDate != null && (weekStartDateTime = DateUtilsKt.parseDateTime(weekStartDate)) != null) {
              weekStartDateText = DateTimeUtilsKt.format(weekStartDateTime, DateTimePrintFormat.yyyyMMddEEE);
            } else {
              weekStartDateText = null;
            }
            String weekEndDate = item.getWEEK_END_DATE();
            DateTime weekEndDateTime;
            String weekEndDateText;
            if (weekEndDate != null && (weekEndDateTime = DateUtilsKt.parseDateTime(weekEndDate)) != null) {
              weekEndDateText = DateTimeUtilsKt.format(weekEndDateTime, DateTimePrintFormat.yyyyMMddEEE);
            } else {
              weekEndDateText = null;
            }
            String dateRange = weekStartDateText + "~" + weekEndDateText;

            Level02Item week = new Level02Item(dateRange);

            String totalWorkTitle = StringResources.stringResource(R.string.totalWorkTimeLabel, composer, 0);
            String totalWorkText = ScheduleChangeHistoryScreenKt.toTimeLabel(item.getTOTAL_WORK_TIME(), composer, 0);
            // An empty time label is replaced by a dash so the cell is never blank. The scheduled
            // and overtime values below follow the same rule.
            if (totalWorkText.length() == 0) {
              totalWorkText = "-";
            }
            // Only the total row carries a color; the two Level04Item sub-rows below hold just a
            // title and a text.
            Level03Item totalWorkDetail = new Level03Item(
              totalWorkTitle,
              totalWorkText,
              Color.g(ColorPalette.INSTANCE.getPrimaryColor()),
              null
            );

            String scheduledWorkTitle = StringResources.stringResource(R.string.scheduledWorkTimeLabel, composer, 0);
            String scheduledWorkTimeText = ScheduleChangeHistoryScreenKt.toTimeLabel(item.getSCH_WORK_TIME(), composer, 0);
            if (scheduledWorkTimeText.length() == 0) {
              scheduledWorkTimeText = "-";
            }
            Level04Item scheduledWorkDetail = new Level04Item(
              scheduledWorkTitle,
              scheduledWorkTimeText
            );

            String overworkTitle = StringResources.stringResource(R.string.overtimeWorkTimeLabel, composer, 0);
            String overworkTimeText = ScheduleChangeHistoryScreenKt.toTimeLabel(item.getOT_WORK_TIME(), composer, 0);
            if (overworkTimeText.length() == 0) {
              overworkTimeText = "-";
            }
            Level04Item overworkDetail = new Level04Item(
              overworkTitle,
              overworkTimeText
            );

            // The sub-list order is fixed: scheduled time first, overtime second.
            levelledItems.add(new LevelledError.LevelledItem(
              week,
              totalWorkDetail,
              PersistentCollections.persistentListOf(new Level04Item[]{
                scheduledWorkDetail,
                overworkDetail
              })
            ));
          }
          // The collected items are handed to LevelledError as a persistent list.
          ImmutableList rows = PersistentCollections.toPersistentList(levelledItems);

          LevelledError result = new LevelledError(
            roowTitle,
            weekLabel,
            rows
          );
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
          composer.R();
          return result;
        }
      }
    }
    // Reached when the policy, its overtime management or its weekly hour limit is null.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.R();
    return null;
  }
}
