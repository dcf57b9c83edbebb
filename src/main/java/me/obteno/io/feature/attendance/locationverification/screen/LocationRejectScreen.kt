package me.obteno.io.feature.attendance.locationverification.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.attendance.trace2.LocationCheckCall
import app.result.ApiResult
import jalderia.IOText
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.Attendance.ReplyType
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.LineStyle2
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import me.obteno.io.ui.util.IOToast
import resources.R
import theme.Palette
import util.Analysis
import verification.VerificationRequest

/**
 * The reject route of the location check: the reason (typed, or one of the reasons given before,
 * which the view model loads) and the reply that refuses the call at [location]. A sent refusal
 * stores its reason for next time and closes the check; a failed one shows the backend's message.
 */
@Composable
fun LocationRejectScreen(
    viewModel: LocationVerificationViewModel,
    locationCheckCall: LocationCheckCall,
    location: Pair<Double, Double>,
    onProgress: (Boolean) -> Unit,
    onBack: () -> Unit,
    dismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val reasons by viewModel.refusalReasons.collectAsStateWithLifecycle()
    var reason by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Palette.background)
            .padding(start = 28.dp, top = 58.dp, end = 28.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        IOText(
            text = stringResource(R.string.reject_reason),
            color = Palette.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        OutlinedTextField(
            value = reason,
            onValueChange = { reason = it },
            modifier = Modifier.fillMaxWidth()
        )

        reasons.filterNotNull().filter { it.isNotBlank() }.forEach { given ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { reason = given },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = reason == given, onClick = { reason = given })
                IOText(text = given, color = Palette.textPrimary, fontSize = 14.sp)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Box(modifier = Modifier.weight(1f)) {
                IOBoxButton(
                    buttonSize = IOSizeSpec.Medium,
                    lineStyle = LineStyle2.NoLine,
                    text = stringResource(R.string.cancel),
                    color = Palette.textSecondary,
                    backgroundColor = Palette.buttonSecondary,
                    onClick = onBack,
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                IOBoxButton(
                    buttonSize = IOSizeSpec.Medium,
                    lineStyle = LineStyle2.NoLine,
                    text = stringResource(R.string.location_verification_reject),
                    color = Palette.textSecondary,
                    backgroundColor = Palette.buttonPrimary,
                    onClick = {
                        val given = reason.trim()
                        if (given.isEmpty()) return@IOBoxButton
                        scope.launch {
                            onProgress(true)
                            val result = viewModel.sendVerification(
                                VerificationRequest(
                                    locationCheckCall.callId,
                                    ReplyType.REJECT,
                                    location.first,
                                    location.second,
                                    given
                                )
                            )
                            onProgress(false)
                            when (result) {
                                is ApiResult.Success<*> -> {
                                    viewModel.setRefusalReason(given)
                                    Analysis.LocationVerificationTracker.log(
                                        Analysis.LocationVerifiation.Action.Report,
                                        Analysis.LocationVerifiation.SubAction.RefuseComplete
                                    )
                                    dismiss()
                                }

                                is ApiResult.Error ->
                                    IOToast.makeFromText(context, result.errorBody?.errorMessage).show()
                            }
                        }
                    },
                )
            }
        }
    }
}
