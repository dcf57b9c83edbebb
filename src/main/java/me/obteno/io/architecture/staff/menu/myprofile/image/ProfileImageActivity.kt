package me.obteno.io.architecture.staff.menu.myprofile.image

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.text.AppUtils
import coil.compose.AsyncImage
import config.ServerConfig
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditDialogFragment
import me.obteno.io.cps.R

/**
 * Shows the user's profile picture (EXTRA_KEY_IMAGE, the stored image path) full screen, with a
 * button that opens the profile edit dialog; a saved change finishes the screen with RESULT_OK so
 * the caller reloads the profile.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class ProfileImageActivity : Hilt_ProfileImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("EXTRA_KEY_IMAGE")
        // A stored path is relative to the image server; a full address is used as it is.
        val imageUrl = path?.let { if (it.startsWith("http")) it else ServerConfig.imageBaseUrl() + it }
        setContent {
            ProfileImageScreen(
                imageUrl = imageUrl,
                onClose = { finish() },
                onEdit = { showProfileEditDialog(path) },
            )
        }
    }

    private fun showProfileEditDialog(path: String?) {
        AppUtils.showFragmentIfAbsent(
            supportFragmentManager,
            ProfileEditDialogFragment.newInstance(path) {
                setResult(RESULT_OK)
                finish()
            }
        )
    }
}

@Composable
private fun ProfileImageScreen(
    imageUrl: String?,
    onClose: () -> Unit,
    onEdit: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        IOTopNaviBasic(
            titleColor = Color.White,
            backgroundColor = Color.Black,
            backBtn = MenuItem2.BackButton(icon = R.drawable.ic_close, onClick = onClose, tint = Color.White),
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Box(modifier = Modifier.padding(16.dp)) {
            IOButton(text = stringResource(R.string.edit), onClick = onEdit)
        }
    }
}
