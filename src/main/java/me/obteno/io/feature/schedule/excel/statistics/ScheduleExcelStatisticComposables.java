/*
 * Builds the statistics screen's composable lambda once, at class load, from
 * ScheduleExcelStatisticComposable.INSTANCE under key -1331665971 with tracking off. The field is
 * non-final, so reassigning it changes what getContent returns.
 */
package me.obteno.io.feature.schedule.excel.statistics;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleExcelStatisticComposables {
    public static final ScheduleExcelStatisticComposables INSTANCE = new ScheduleExcelStatisticComposables();

    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(-1331665971, false, ScheduleExcelStatisticComposable.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}
