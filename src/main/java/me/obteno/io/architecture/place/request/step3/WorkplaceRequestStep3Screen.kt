package me.obteno.io.architecture.place.request.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import model.ImageState

/**
 * Step 3 of the workplace request: the photo of the workplace and the reason for the change. The
 * top bar's back arrow runs onNextClick (the same rule as the system back) and its close button
 * onBackClick; the bottom button sends the typed reason through onRequestClick once a photo is
 * attached.
 */
@Composable
fun workplaceRequestStep3Screen(
    uiState: ImageState,
    onImageAttachmentClick: () -> Unit,
    onRequestClick: (String) -> Unit,
    onNextClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    var reason by rememberSaveable { mutableStateOf("") }

    Scaffold(
        topBar = {
            IOTopNaviBasic(
                backgroundColor = ColorPalette.background(),
                backBtn = MenuItem2.BackButton(icon = R.drawable.backIcon, onClick = onNextClick),
                menuItems = listOf(MenuItem2.IconButton(icon = R.drawable.closeIcon, onClick = onBackClick)),
            )
        },
        backgroundColor = ColorPalette.background(),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                contentPadding = PaddingValues(top = 24.dp, bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item {
                    IOTextStyled(
                        text = stringResource(R.string.workplaceRequestStep3Title),
                        color = ColorPalette.textPrimary,
                        fontSize = 20.sp,
                        typeface = IOTypeface.SEMI_BOLD,
                    )
                }
                item {
                    WorkplacePhoto(
                        imageUrl = uiState.imageUrl,
                        onClick = onImageAttachmentClick,
                    )
                }
                item {
                    Column {
                        IOTextStyled(
                            text = stringResource(uiState.message),
                            color = ColorPalette.textSecondary,
                            fontSize = 14.sp,
                        )
                        uiState.error?.let { error ->
                            IOTextStyled(
                                text = stringResource(error),
                                modifier = Modifier.padding(top = 4.dp),
                                color = ColorPalette.colorUpperS,
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
                item {
                    IOInput(
                        outlineType = OutlineType.BASIC,
                        value = reason,
                        onValueChange = { reason = it },
                        placeholder = stringResource(R.string.workplaceRequestReasonHint),
                    )
                }
            }

            IOBottomButtonInBox(
                alignment = Alignment.BottomCenter,
                text = stringResource(R.string.workplaceRequestButton),
                paddingValues = PaddingValues(10.dp),
                enabled = uiState.imageUrl != null && reason.isNotBlank(),
                onClick = { onRequestClick(reason) },
            )
        }
    }
}

/**
 * The picked photo, or the attach guide while there is none; a tap opens the camera again.
 */
@Composable
private fun WorkplacePhoto(
    imageUrl: String?,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(4f / 3f)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorPalette.backgroundSecondary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (imageUrl == null) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.take_picture),
                    contentDescription = null,
                )
                IOTextStyled(
                    text = stringResource(R.string.workplaceRequestImageAttach),
                    modifier = Modifier.padding(top = 8.dp),
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp,
                )
            }
        } else {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
