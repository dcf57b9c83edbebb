/*
 * Launches the reorder screen with a ReorderInput and reads back the reordered list from the
 * returned intent.
 */
package app.reorder

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import me.obteno.io.ui.reorder.model.ReorderItem

class ReorderResultContract : ActivityResultContract<ReorderInput, ArrayList<ReorderItem>?>() {
    override fun createIntent(
        context: Context,
        input: ReorderInput,
    ): Intent = input.toIntent(context)

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): ArrayList<ReorderItem>? =
        intent?.let {
            // API 33 and above use the typed overload, and older versions use a safe cast, so a
            // missing or wrong-typed extra gives null.
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("EXTRA_KEY_REORDER_RESULT", ArrayList::class.java)
                } else {
                    it.getSerializableExtra("EXTRA_KEY_REORDER_RESULT") as? ArrayList<*>
                }
            // Only the list type is checked; this cast does not check the element type.
            result as ArrayList<ReorderItem>?
        }
}
