// Replaces Sendbird UIKit's ContextUtils (com.sendbird.uikit.utils) and its toastError, which the
// Maven registry does not serve: shows a string resource as a short toast.
package com.sendbird.uikit.utils

import android.content.Context
import android.widget.Toast

object ContextUtils {
    @JvmStatic
    fun toastError(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
