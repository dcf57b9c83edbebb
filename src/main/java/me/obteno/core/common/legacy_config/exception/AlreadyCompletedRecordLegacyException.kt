/*
 * Unchecked exception holding a list of SyraRel entries and no message.
 */
package me.obteno.core.common.legacy_config.exception

import app.syrarel.SyraRel

class AlreadyCompletedRecordLegacyException(
    val closeExecutions: List<SyraRel>,
) : RuntimeException()
