/*
 * Builds the statistics user composable lambda once, at class load, from
 * ScheduleExcelStatisticUserComposable.INSTANCE under key -1505859721 with tracking off. Its type
 * is Function3, matching the index, composer and changed arguments that render takes.
 */
package me.obteno.io.feature.schedule.excel.statistics;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ScheduleExcelStatisticUserComposables {
    public static final ScheduleExcelStatisticUserComposables INSTANCE = new ScheduleExcelStatisticUserComposables();

    public static Function3 content = ComposableLambdaKt.composableLambdaInstance(-1505859721, false, ScheduleExcelStatisticUserComposable.INSTANCE);

    public final Function3 getContent() {
        return content;
    }
}
