/*
 * Zero-argument click handler that calls onClick with the TMPL_ID of its data.
 */
package me.obteno.io.feature.schedule.common.setting.template

import me.obteno.io.shared.schedule.SCHTempletData

public class TemplateIdClick(
  private val onClick: (templateId: String) -> Unit,
  private val data: SCHTempletData
) : () -> Unit {
  override fun invoke() {
    onClick(data.TMPL_ID)
  }

}
