/*
 * Composable lazy-list item that shows the selected group name from a successful template state as
 * a ContentSection. Clicking it sends ClickGroup to onIntent; the LazyItemScope receiver is not
 * used.
 */
package me.obteno.io.feature.schedule.common.setting.template

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.io.feature.schedule.common.setting.template.intent.ScheduleTemplateSettingIntent
import app.template2.TemplateState

public class SuccessItemContent(
  private val success: TemplateState.Success,
  private val onIntent: (ScheduleTemplateSettingIntent) -> Unit
) : (@Composable LazyItemScope.() -> Unit)  {
  @Composable
  override fun invoke(p1: LazyItemScope) {
    ContentSection(
      title = success.selectedGroupName,
      onClick = { onIntent(ScheduleTemplateSettingIntent.ClickGroup) }
    )
  }

}
