/*
 * Wraps an invite link and its dismiss, share and copy callbacks in a two-argument composable
 * function object that draws showInviteLinkDialogContent. On each call, the changed flags and the
 * composer's skipping state decide whether to redraw or to reuse the previous output. When tracing
 * is active, the redraw is bracketed by paired trace start and end events. The captured `$dirty`
 * flags are re-packed into the content's parameter slots.
 */
package me.obteno.io.architecture.users.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class InviteLinkDialogInviteLinkDialogClosure1x1(
    private val inviteLink: String,
    private val onDismissRequest: () -> Unit,
    private val onClickShare: (String) -> Unit,
    private val onClickCopy: (String) -> Unit,
    private val `$dirty`: Int,
) : Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // The group is skipped only when the masked flags equal 2 and the composer reports
        // skipping. For example, changed = 2 gives 2 and 0xb = 2. A null composer counts as not
        // skipping, so it always redraws.
        if ((changed and 0x0000000b) != 2 || !(composer?.skipping ?: false)) {
            if (isTraceInProgress()) {
                // The numeric key and the source label identify this group in composition traces.
                traceEventStart(
                    -849027297,
                    changed,
                    -1,
                    "me.obteno.io.architecture.users.dialog.InviteLinkDialog.<anonymous>.<anonymous> (InviteLinkDialog.kt:50)",
                )
            }
            // Example: `$dirty` = 0x10 gives 0 from each of the first three terms. The last term
            // gives 0x10 shl 9 = 0x2000, which survives the 0xe000 mask, so changed = 0x2000.
            me.obteno.io.architecture.users.dialog
                .showInviteLinkDialogContent(
                    modifier = null,
                    inviteLink = inviteLink,
                    onDismissRequest = onDismissRequest,
                    onClickShare = onClickShare,
                    onClickCopy = onClickCopy,
                    composer = composer,
                    // Moves the captured dirty bits into the content's parameter slots
                    changed =
                        (`$dirty` shl 3) and 0x00000070 or ((`$dirty` shr 3) and 0x00000380) or ((`$dirty` shl 3) and 0x00001c00) or
                            ((`$dirty` shl 9) and 0x0000e000),
                    defaultsChanged = 0b0001,
                )
            // This closes the trace event opened above, so start and end stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps what was drawn before, without calling the content again.
            composer?.skipToGroupEnd()
        }
    }
}
