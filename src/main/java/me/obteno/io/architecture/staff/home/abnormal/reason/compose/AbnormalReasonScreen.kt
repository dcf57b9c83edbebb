/*
 * A stateless Compose screen where the user gives a reason for an abnormal attendance event. Every
 * value it shows comes in as a parameter, and every user action goes back out through a callback.
 * The caller owns the typed text and the confirm-button state, and must feed updated values back
 * in for the screen to change. The layout is a scaffold with a titled top bar, a scrolling column
 * holding the type card and the reason input card, and a confirm button laid over the bottom of
 * the same Box.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason.compose

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import info.model.Reason

import app.abnormal.compose.AbnormalTypeCard
import app.abnormal.compose.ReasonInputCard
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.cps.R
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOTopNaviBasic

import org.joda.time.DateTime

import theme.ThemeColors

/**
 * The nullable parameters default to null and pass straight to ReasonInputCard. Three are renamed
 * there: autoPunchOutTime becomes attendanceDate, schTime becomes attendanceTime and currentTime
 * becomes quittingTime.
 */
@SuppressLint
@Composable
fun AbnormalReasonScreen(
    type: AbnormalType,
    originWorkplace: String? = null,
    currentWorkplace: String? = null,
    autoPunchOutTime: DateTime? = null,
    schTime: DateTime? = null,
    currentTime: DateTime? = null,
    reasons: List<Reason>? = null,
    selfInput: String,
    selfInputTmpl: List<String>? = null,
    noPunchInList: List<ScheduleData>? = null,
    isConfirmBtnEnable: Boolean,
    onInputChange: (String) -> Unit,
    onTmplClick: (String) -> Unit,
    onOptionClick: (Reason) -> Unit,
    onConfirmClick: () -> Unit
) {
    // Remembered so the scroll position survives recomposition when the user types or picks an
    // option.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = { IOTopNaviBasic(title = stringResource(id = R.string.write_reason)) },
        backgroundColor = ThemeColors.PageBackground,
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The 100dp bottom padding lets the last card scroll clear of the button that is drawn
            // over this column.
            Column (
                modifier = Modifier.fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 100.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ){
                // Shows the abnormal type on its own, above the input card, which gets the same
                // type.
                AbnormalTypeCard(abnormalType = type)
                ReasonInputCard(
                    type = type,
                    originWorkplace = originWorkplace,
                    workplace = currentWorkplace,
                    attendanceDate = autoPunchOutTime,
                    attendanceTime = schTime,
                    quittingTime = currentTime,
                    selectableReasons = reasons,
                    selfInput = selfInput,
                    selfInputTmpls = selfInputTmpl,
                    noPunchInList = noPunchInList,
                    onInputChange = onInputChange,
                    onTmplClick = onTmplClick,
                    onOptionClick = onOptionClick
                )
            }
            // Declared after the column in the Box, so it draws on top of the content at the
            // bottom edge.
            IOBottomButtonInBox(
                alignment = Alignment.BottomCenter,
                text = stringResource(id = R.string.dialog_common_btn_ok),
                paddingValues = PaddingValues(10.dp),
                enabled = isConfirmBtnEnable,
                onClick = { onConfirmClick() }
            )
        }
    }
}
