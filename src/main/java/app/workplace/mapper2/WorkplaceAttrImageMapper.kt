package app.workplace.mapper2

import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse
import me.obteno.io.shared.workplace.AttachImageData

/**
 * The images of the attribute that get-workplace-attribute-images was asked for (the workplace's
 * representative images), as the attachment records the detail's background shows. Written from
 * its caller, GetWorkplaceAttributeImages: every image of every attribute in the reply, in order.
 */
fun WorkplaceAttributesResponse.toImageList(): List<AttachImageData> =
    toWorkplaceAttributes().attrs.flatMap { it.images.orEmpty() }.map { it.toAttachImageData() }
