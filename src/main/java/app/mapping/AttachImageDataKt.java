/*
 * Maps a network legacy AttachImageData into the shared workplace AttachImageData, copying each
 * field and converting nested workplace and user info through their own mappers; a null source
 * yields an object whose fields are null or 0.
 */
package app.mapping;

import me.obteno.io.shared.workplace.AttachImageData;

import app.mapper3.LegacyUserMapperKt;

public abstract class AttachImageDataKt {
    public static final AttachImageData convert(me.obteno.data.network.model.legacy.AttachImageData attachImageData) {
        // A missing image becomes an empty string for the constructor
        AttachImageData converted = new AttachImageData((attachImageData == null || attachImageData.ATTACH_IMG == null) ? "" : attachImageData.ATTACH_IMG);
        converted.TYPE_ID = attachImageData != null ? attachImageData.TYPE_ID : null;
        converted.TYPE_NAME = attachImageData != null ? attachImageData.TYPE_NAME : null;
        converted.SUB_ID = attachImageData != null ? attachImageData.SUB_ID : null;
        // ATTACH_IDX takes 0 rather than null for a missing source.
        converted.ATTACH_IDX = attachImageData != null ? attachImageData.ATTACH_IDX : 0;
        converted.IMG_ID = attachImageData != null ? attachImageData.IMG_ID : null;
        // Replaces the constructor's value with the raw field, so a null ATTACH_IMG on the source
        // ends up null here.
        converted.ATTACH_IMG = attachImageData != null ? attachImageData.ATTACH_IMG : null;
        converted.ATTACH_IMG_NAME = attachImageData != null ? attachImageData.ATTACH_IMG_NAME : null;
        converted.ATTACH_IMG_SIZE = attachImageData != null ? attachImageData.ATTACH_IMG_SIZE : null;
        converted.ACTION = attachImageData != null ? attachImageData.ACTION : null;
        converted.IS_MANAGED = attachImageData != null ? attachImageData.IS_MANAGED : null;
        converted.REG_DT = attachImageData != null ? attachImageData.REG_DT : null;
        // Nested objects are mapped only when present, by WorkplaceLegacyKt and
        // LegacyUserMapperKt.
        converted.WORKPLACE_INFO = (attachImageData == null || attachImageData.WORKPLACE_INFO == null) ? null : WorkplaceLegacyKt.toWorkplaceLegacy(attachImageData.WORKPLACE_INFO);
        converted.USER_INFO = (attachImageData == null || attachImageData.USER_INFO == null) ? null : LegacyUserMapperKt.toSharedLegacy(attachImageData.USER_INFO);
        return converted;
    }
}
