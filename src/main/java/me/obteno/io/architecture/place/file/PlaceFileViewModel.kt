package me.obteno.io.architecture.place.file

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.net.data.AttachFileData

/**
 * View model of the workplace file screens. The attached-file lists report a tapped file row to
 * their listener as an AttachedFileItem.
 */
@HiltViewModel
class PlaceFileViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    override fun restoreState(args: Bundle?) {
    }

    /**
     * A tapped file row: preview is true for a tap on the file's preview and false for a tap on
     * the card.
     */
    data class AttachedFileItem(val file: AttachFileData, val preview: Boolean)
}
