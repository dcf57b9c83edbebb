package app.checkpicture

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import coil.compose.AsyncImage
import config.ServerConfig
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInColumn
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.check.picture.model.CheckPictureUiState
import me.obteno.io.cps.R

/**
 * The last step of a workplace change approval: the picture the requester took, who took it and
 * when, with Reject and Approve. The close icon calls onCloseClick. Laid out as the location check.
 */
@Composable
fun CheckPictureScreen(
    uiState: CheckPictureUiState,
    onConfirmClick: () -> Unit,
    onRejectClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            IOTopNaviBasic(
                menuItems = listOf(
                    MenuItem2.IconButton(
                        icon = R.drawable.ic_close,
                        onClick = onCloseClick,
                        tint = ColorPalette.textPrimary(),
                    )
                )
            )
        },
        containerColor = ColorPalette.background(),
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The second step when the address check was skipped, else the third.
                Image(
                    painter = painterResource(if (uiState.isSecondStep) R.drawable.secondStepIcon else R.drawable.thirdStepIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 20.dp)
                )
                IOTextStyled(
                    text = stringResource(R.string.titleCheckPicture),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 28.dp),
                    color = ColorPalette.textPrimary(),
                    fontSize = 20.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 100.dp)
                        .background(ColorPalette.CardBackground, RoundedCornerShape(20.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (uiState.imagePath.isNotEmpty()) {
                        AsyncImage(
                            model = ServerConfig.imageBaseUrl() + uiState.imagePath,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                    IOTextStyled(
                        text = uiState.requestUser.userName,
                        color = ColorPalette.textPrimary(),
                        fontSize = 16.sp,
                        typeface = IOTypeface.SEMI_BOLD,
                    )
                    IOTextStyled(
                        text = uiState.requestDt,
                        color = ColorPalette.BodyText,
                        fontSize = 14.sp,
                    )
                }
            }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                IOBottomButtonInColumn(
                    weight = 1f,
                    title = stringResource(R.string.buttonReject),
                    type = IOBottomButtonType.NEGATIVE,
                    onButtonClick = onRejectClick
                )
                IOBottomButtonInColumn(
                    weight = 1f,
                    title = stringResource(R.string.approve),
                    type = IOBottomButtonType.POSITIVE,
                    onButtonClick = onConfirmClick
                )
            }
        }
    }
}
