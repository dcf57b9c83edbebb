package dialog

import android.content.Context
import me.obteno.io.scheduleV2.dialog.InfoCardDialog

/**
 * The target's id on a card (the leader's target page, its toolbar's id button). Written from its
 * caller, TAMLeaderDetailFragment: the card dialog with the id as its message.
 */
class TamIdDialog(context: Context?, tamId: String?) : InfoCardDialog(context, tamId)
