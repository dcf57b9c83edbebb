// Replaces Sendbird UIKit's ContextUtils.toastError, imported by the app as chatutil.ActivityToastUtil
// (the Maven registry does not serve UIKit): shows a string resource as a short toast.
package chatutil

import android.content.Context
import android.widget.Toast

object ActivityToastUtil {
    @JvmStatic
    fun showToast(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
