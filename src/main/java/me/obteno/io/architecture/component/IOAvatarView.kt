/*
 * Shows an avatar image loaded by URL through ImageUtils and, when the view is marked verified or
 * online, paints a status badge over its bottom-right corner. The init block reads XML attributes
 * for the background, the shape passed to the loader and outline clipping, then installs a
 * placeholder image and a first badge drawable. setAvatar and setAvatarWithFrame store the
 * verified and online flags before loading the image. On every draw pass the badge is chosen again
 * from the current clip width in dp, so its size follows the size the view is drawn at.
 */
package me.obteno.io.architecture.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.image.ImageUtils
import app.resources2.ResourceIds
import app.resources2.StyleableIds
import me.obteno.io.cps.R

class IOAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, it: Int = 0) :
    AppCompatImageView(context, attrs, it) {
    var avatarSize = 0
    var badgeDrawable: Drawable? = null
    var badgeResId = R.drawable.onlineBadge50
    private var clipBounds: Rect? = null
    private var clipToOutline = false
    private var defaultBackgroundRes = R.drawable.avatarBackground
    var isOnline = false
    var isVerified = false
    private var shape = "circle"
    private var statusText: String? = null
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Both flags lead to a badge; when both are set, setRes picks the verified badge.
        if (isVerified || isOnline) {
            // This checks the drawable from the previous pass or from init, before setRes replaces
            // it.
            if (badgeDrawable != null) {
                canvas.save()
                clipBounds = clipBounds ?: Rect()
                canvas.getClipBounds(clipBounds!!)
                // Clip bounds are in pixels, so dividing by density gives dp; for example a right
                // edge of 120 px at density 3.0 gives 40 dp, which selects the 40 badges.
                val dpRight =
                    (clipBounds!!.right / Resources.getSystem().displayMetrics.density).toInt()
                setRes(dpRight)
                // The badge is translated so its bottom-right corner meets the clip's bottom-right
                // corner, using the size of the drawable setRes just chose.
                canvas.translate(
                    (clipBounds!!.right - badgeDrawable!!.intrinsicWidth).toFloat(),
                    (clipBounds!!.bottom - badgeDrawable!!.intrinsicHeight).toFloat()
                )
                badgeDrawable!!.draw(canvas)
                // restore undoes the translate so later drawing on this canvas is not offset.
                canvas.restore()
            }
        }
    }

    // Picks the badge drawable that fits the avatar width in dp.
    private fun setRes(dpRight: Int) {
        // Each band covers one dp either side of 20, 24, 30, 40, 50 and 90. Any other width falls
        // to the 20-size badge, so 22, 27 or 45 dp all give a 20 badge.
        when (dpRight) {
            in 19..21 -> {
                badgeResId = if (isVerified) {
                    R.drawable.verifiedBadge20
                } else {
                    R.drawable.onlineBadge20
                }
            }

            in 23..25 -> {
                badgeResId = if (isVerified) {
                    R.drawable.verifiedBadge24
                } else {
                    R.drawable.onlineBadge24
                }
            }

            in 29..31 -> {
                badgeResId = if (isVerified) {
                    R.drawable.verifiedBadge30
                } else {
                    R.drawable.onlineBadge30
                }
            }

            in 39..41 -> {
                badgeResId = if (isVerified) {
                    R.drawable.verifiedBadge40
                } else {
                    R.drawable.onlineBadge40
                }
            }

            in 49..51 -> {
                badgeResId = if (isVerified) {
                    R.drawable.verifiedBadge50
                } else {
                    R.drawable.onlineBadge50
                }
            }

            in 89..91 -> {
                badgeResId = if (isVerified) {
                    R.drawable.verifiedBadge90
                } else {
                    R.drawable.onlineBadge90
                }
            }

            else -> {
                badgeResId = if (isVerified) {
                    R.drawable.verifiedBadge20
                } else {
                    R.drawable.onlineBadge20
                }
            }
        }
        // A new drawable is fetched on every call, so each draw pass loads one; its bounds are its
        // intrinsic size so it draws at the translated origin.
        badgeDrawable = ContextCompat.getDrawable(context, badgeResId)
        badgeDrawable?.let {
            it.setBounds(
                0,
                0,
                it.intrinsicWidth,
                it.intrinsicHeight
            )
        }
    }

    /**
     * avatarSize stays 0 unless a caller sets it before loading.
     */
    fun loadAvatar(url: String?) {
        ImageUtils.loadShapedImageWithRadius(context, url, this, shape, avatarSize)
    }

    /**
     * The flags are set first so the next draw pass picks the matching badge.
     */
    fun setAvatar(avatarUrl: String?, isVerified: Boolean, isOnline: Boolean) {
        this.isVerified = isVerified
        this.isOnline = isOnline
        loadAvatar(avatarUrl)
    }

    fun setAvatarWithFrame(
        avatarUrl: String?,
        isVerified: Boolean,
        isOnline: Boolean,
        isFocusable: Boolean
    ) {
        // A focusable avatar gets the maternity frame; otherwise it gets the background from XML
        // or the default.
        if (isFocusable) setBackgroundResource(R.drawable.maternityBackground) else setBackgroundResource(
            defaultBackgroundRes
        )
        setAvatar(avatarUrl, isVerified, isOnline)
    }

    fun setMaternity(isActive: Boolean) {
        if (isActive)
            setBackgroundResource(R.drawable.maternityBackground)
        else
            setBackgroundResource(defaultBackgroundRes)

        // The avatar is reloaded from statusText only when it is non-null and non-empty.
        val uniOrDebut = statusText
        uniOrDebut?.let {
            if (it.isNotEmpty()) {
                loadAvatar(it)
            }
        }
    }

    init {
        // Without attributes, the field defaults above stay in place.
        attrs?.let { attribute ->
            context.obtainStyledAttributes(attribute, R.styleable.IOAvatarView).apply {
                defaultBackgroundRes = getResourceId(
                    R.styleable.IOAvatarView_background,
                    defaultBackgroundRes
                )
                // The shape string is passed through to ImageUtils unchanged; it stays "circle"
                // when the attribute is absent.
                shape = getString(R.styleable.IOAvatarView_shape) ?: shape
                clipToOutline = getBoolean(R.styleable.IOAvatarView_clipToOutline, clipToOutline)
                recycle()
            }
        }

        clipBounds = Rect()
        // With outline clipping the default background is not applied here.
        if (clipToOutline)
            setClipToOutline(true)
        else
            setBackgroundResource(defaultBackgroundRes)

        // The first badge is the 50-size online badge, so draw's non-null check passes before
        // setRes has ever run.
        badgeDrawable = ContextCompat.getDrawable(context, badgeResId)
        badgeDrawable?.let {
            it.setBounds(
                0,
                0,
                it.intrinsicWidth,
                it.intrinsicHeight
            )
        }

        // The placeholder variant matches the clipping mode.
        setImageResource(if (clipToOutline) R.drawable.avatarPlaceholderClipped else R.drawable.avatarPlaceholder)

        // In the layout editor preview, this forces a layout and redraw so the configured state
        // shows.
        if (this.isInEditMode) {
            this.requestLayout()
            this.invalidate()
        }
    }
}
