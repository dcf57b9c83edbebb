/*
 * Function object that ignores its argument and returns null for every input.
 */
package me.obteno.io.feature.schedule.common.setting.template

public object ScheduleTemplateSettingScreenSectionItemInlinedItemsDefaultClosure : (Any?) -> Nothing? {
  override fun invoke(p1: Any?): Nothing? {
    return null
  }

}
