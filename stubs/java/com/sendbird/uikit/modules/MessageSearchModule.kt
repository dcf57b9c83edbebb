// Replaces Sendbird UIKit's MessageSearchModule (com.sendbird.uikit.modules), which the Maven
// registry does not serve: the screen's params (whether the built-in search bar shows) and its
// header component's params (back icon, its tint, the title), which MessageSearchFragment reads
// when it builds the screen.
package com.sendbird.uikit.modules

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

class MessageSearchModule {

    class Params {
        var useSearchBar: Boolean = true
            private set

        fun setUseSearchBar(use: Boolean) {
            useSearchBar = use
        }
    }

    class HeaderComponent {
        class Params {
            var title: String? = null
                private set
            var leftButtonIcon: Drawable? = null
                private set
            var leftButtonIconTint: ColorStateList? = null
                private set

            fun setTitle(title: String?) {
                this.title = title
            }

            fun setLeftButtonIcon(icon: Drawable?) {
                leftButtonIcon = icon
            }

            fun setLeftButtonIconTint(tint: ColorStateList?) {
                leftButtonIconTint = tint
            }
        }

        private val params = Params()

        fun getParams(): Params = params
    }

    private val params = Params()
    private val headerComponent = HeaderComponent()

    fun getParams(): Params = params

    fun getHeaderComponent(): HeaderComponent = headerComponent
}
