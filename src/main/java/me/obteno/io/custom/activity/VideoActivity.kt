/*
 * Plays one HLS video passed in the launching Intent and offers to download it. onCreate reads the
 * Video extra and wires the controls, and it creates the track selector. onStart and onResume
 * build an ExoPlayer from the video's streaming URL, and onPause and onStop release it, so a
 * player exists only while the screen is in the foreground. A playback-state listener shows or
 * hides progress, starts playback once the player is ready and closes the screen when playback
 * goes idle. Companion helpers take the activity as a parameter rather than reading it implicitly.
 */
package me.obteno.io.custom.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.PlayerLayoutBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadUtils
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(IODaggerBaseActivity::class)
class VideoActivity @Inject constructor() : Hilt_VideoActivity(),
                                            Player.Listener {

    private val viewModel: VideoViewModel by viewModels()

    /**
     * The binding is only touched on the main thread, so lazy runs unsynchronised; setContentView
     * in onCreate is the first read.
     */
    private val binding: PlayerLayoutBinding by lazy(LazyThreadSafetyMode.NONE) { inflateBinding(this) }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only the idle, ready and buffering states are handled, so any other state changes
            // nothing here.
            when (playbackState) {
                // Once the player is prepared, returning to idle is treated as a load failure: the
                // user gets an error toast and the screen closes.
                Player.STATE_IDLE -> {
                    hideProgress()
                    IOToast.makeFromText(contextOf(this@VideoActivity), getString(R.string.videoErrorMessage)).show()
                    finish()
                }
                Player.STATE_READY -> {
                    hideProgress()
                    // The player may already have been released and nulled, in which case the safe
                    // call skips play().
                    playerOf(this@VideoActivity)?.play()
                }
                Player.STATE_BUFFERING -> {
                    showProgress()
                }
            }
        }
    }

    private var video: Video? = null

    private var player: ExoPlayer? = null

    /**
     * Assigned at the end of onCreate, which runs before onStart first calls loadVideoSource and
     * reads it.
     */
    lateinit var trackSelector: DefaultTrackSelector

    private var autoPlay: Boolean = true

    override fun inject() { }

    override fun initFragment() { }

    companion object {

        private fun contextOf(activity: VideoActivity): Context {
            return activity.mContext
        }

        private fun playerOf(activity: VideoActivity): ExoPlayer? {
            return activity.player
        }

        /**
         * Any value other than VISIBLE, including GONE, becomes INVISIBLE, so the overlay keeps
         * its space in the layout.
         */
        private fun updateControllerVisibility(activity: VideoActivity, visibility: Int) {
            activity.binding.mLayout.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Only portrait switches to landscape; every other value, including the unspecified
         * default, switches to portrait, so on a fresh screen the first tap requests portrait.
         */
        private fun toggleOrientation(activity: VideoActivity, view: View) {
            activity.requestedOrientation = when (activity.requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        private fun showDownloadDialog(activity: VideoActivity, item: Video, view: View) {
            val title = activity.getString(R.string.downloadDialogTitle)
            // A missing size is formatted as 0 bytes.
            val message = activity.getString(R.string.downloadDialogMessage, DownloadUtils.formatFileSize(item.downloadFileSize ?: 0L, true))
            // The download is wrapped in a Runnable and handed to ConfirmDialog, so it starts only
            // when the dialog runs the task.
            val task = Runnable { startDownload(activity, item) }
            ConfirmDialog(activity, title, message, task).show()
        }

        private fun startDownload(activity: VideoActivity, item: Video) {
            DownloadUtils.getInstance().downloadDirect(activity, item.downloadFileName, item.downloadUrl)
        }

        private fun inflateBinding(activity: VideoActivity): PlayerLayoutBinding {
            return PlayerLayoutBinding.inflate(activity.layoutInflater)
        }
    }

    /**
     * Builds a new player every time it is called, so a held player must be released first. With
     * no video it shows the error toast and finishes instead.
     */
    private fun loadVideoSource() {
        video?.also {
            val dataSourceFactory = DefaultHttpDataSource.Factory()
            val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(it.streamingUrl))
            // Track selection is limited to sizes between 720x576 and 1920x1080.
            val builder = trackSelector.buildUponParameters().setMaxVideoSize(1920, 1080)
                .setMinVideoSize(720, 576)
            trackSelector.setParameters(builder)
            val exo = ExoPlayer.Builder(mContext).setTrackSelector(trackSelector)
            // The value built here is the player itself; seeking forward or back jumps 10 seconds.
            val trackSelectionProvider = exo.setSeekForwardIncrementMs(10000).setSeekBackIncrementMs(10000).build()
            binding.mPlayerView.player = trackSelectionProvider
            trackSelectionProvider.setMediaSource(mediaSource)
            trackSelectionProvider.prepare()
            trackSelectionProvider.addListener(playerListener)
            // Stored so that releasePlayer and the listener's playerOf can reach it.
            player = trackSelectionProvider
        } ?: run {
            IOToast.makeFromText(this, getString(R.string.videoErrorMessage)).show()
            finish()
        }
    }

    private fun releasePlayer() {
        // The player is nulled after release, so a second call does nothing and the next onResume
        // rebuilds it.
        player?.release()
        player = null
    }

    /**
     * The one-argument getSerializableExtra is deprecated from API 33, which is why onCreate picks
     * the overload by SDK level.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme colour is set before super.onCreate, so the base activity sees it during
        // creation.
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.run {
            val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("EXTRA_KEY_DATA", Video::class.java)
            } else {
                getSerializableExtra("EXTRA_KEY_DATA") as? Video
            }
            // With no usable extra, video stays null and no controls are wired; the onStart load
            // then shows the error and finishes.
            if (extra != null) {
                video = extra
                binding.mPlayerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility -> updateControllerVisibility(this@VideoActivity, visibility) })
                binding.mPlayButton.setOnClickListener { view -> toggleOrientation(this@VideoActivity, view) }
                binding.mPosterView.setOnClickListener { view -> showDownloadDialog(this@VideoActivity, extra, view) }
            }
        }
        trackSelector = DefaultTrackSelector(this)
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Both onStart and onResume load, and onPause and onStop release; onResume only builds a
        // player when none is held, so a normal start builds it once.
        if (player == null) loadVideoSource()
    }

    override fun onStart() {
        super.onStart()
        loadVideoSource()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }
}
