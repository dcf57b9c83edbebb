/*
 * Holds composable lambdas as fixed object fields, so each is built once and can be reused on
 * every recomposition. Four of them are LazyItemScope extensions and must run inside a lazy list
 * item: a header, a loading spinner, an empty state and one row per leave reminder status. The
 * fifth has no receiver and draws a dialog body with a title above a description. None of them
 * share state or depend on call order.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.cps.R
import me.obteno.io.shared.leave.LeaveReminderStatus
import me.obteno.ui.compose.IOEmpty
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

object ComposableSingletons {

    object LeaveReminderStatusScreenKt {
        /**
         * Takes no inputs, so the header reads nothing from the lazy item it is placed in.
         */
        val lambda1: @Composable LazyItemScope.() -> Unit = {
            LeaveReminderStatusHeader()
        }

        // Loading indicator shown while the list is being fetched
        val lambda2: @Composable LazyItemScope.() -> Unit = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The full-width Box is what lets Alignment.Center place the spinner in the middle
                // horizontally, and the padding adds 20 dp above it.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .align(Alignment.Center),
                    color = colorResource(R.color.primary_300)
                )
            }
        }

        /**
         * The empty state is built only from a drawable and a string resource, so it needs no
         * data.
         */
        val lambda3: @Composable LazyItemScope.() -> Unit = {
            IOEmpty(R.drawable.empty_data, R.string.fm_empty_layer)
        }

        /**
         * A null status produces an empty item, and the check also smart-casts status to non-null
         * for LeaveReminderStatusItem.
         */
        val lambda4: @Composable LazyItemScope.(LeaveReminderStatus?) -> Unit = { status ->
            if (status != null)
                LeaveReminderStatusItem(status = status)
        }
    }

    object LeaveReminderStatusDialogFragmentKt {
        /**
         * fillMaxWidth followed by wrapContentHeight lets the column take the full width while its
         * height shrinks to fit the title and description.
         */
        val lambda1: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 28.dp, vertical = 32.dp)
            ) {
                // The title is 18 sp bold in neutral_700, and its color is passed as a resource id
                // rather than a Color.
                IOText(
                    text = stringResource(R.string.msg_leave_reminder_need_assign_title),
                    color = R.color.neutral_700,
                    fontSize = 18.sp,
                    typeface = IOTypeface.BOLD
                )
                // The description is lighter (neutral_600) and smaller (16 sp), with 16 dp of top
                // padding to set it apart from the title.
                IOText(
                    text = stringResource(R.string.msg_leave_reminder_need_assign_desc),
                    modifier = Modifier.padding(top = 16.dp),
                    color = R.color.neutral_600,
                    fontSize = 16.sp
                )
            }
        }
    }
}
