/*
 * Describes one image that comes either from the server or from the device. Server images carry
 * original and thumbnail URLs, an index, an uploader name, an avatar and a workplace, all filled
 * by Gson. Device images carry a content ID or a content URI. Local fields add a name, an ID, an
 * attach action and a flag for images hosted on another server. Each constructor fills only the
 * fields for its source. getThumbnail falls back to the original URL.
 */
package me.obteno.io.net.data;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import me.obteno.io.data.G;

public class ImageData implements Serializable {

    private static final long serialVersionUID = -5038661292741383588L;

    @SerializedName("IMG_ORIGINAL")
    public String IMG_ORIGINAL;
    @SerializedName("IMG_THUMBNAIL")
    public String IMG_THUMBNAIL;
    @SerializedName("WORKPLACE_NAME")
    public String WORKPLACE_NAME;
    @SerializedName("IMG_IDX")
    public String IMG_IDX;
    @SerializedName("USER_NAME")
    public String USER_NAME;
    @SerializedName("USER_REG_IMG")
    public String USER_REG_IMG;

    public  long contentId;
    /**
     * Kept as a String because android.net.Uri is not Serializable; setContentUri and
     * getContentUri convert it in each direction.
     */
    private String contentUri;
    public String imageName;
    public int imageId;
    /**
     * Every constructor leaves this at ADD, so callers must set it for any other action.
     */
    public G.ATTACH.ACTION action = G.ATTACH.ACTION.ADD;
    public  boolean  fromOtherServer = false;

    public ImageData(String url) {
        this.IMG_ORIGINAL = url;
    }

    /**
     * contentUri must be non-null, because toString is called on it directly.
     */
    public ImageData(String url, Uri contentUri) {
        this.IMG_ORIGINAL = url;
        this.contentUri = contentUri.toString();
    }

    /**
     * A local media item identified only by its content ID; IMG_ORIGINAL stays null, so
     * getThumbnail returns null.
     */
    public ImageData(long contentId) {
        this.contentId = contentId;
    }

    public ImageData(String url,  boolean fromOtherServer) {
        this.IMG_ORIGINAL = url;
        this.fromOtherServer = fromOtherServer;
    }

    public ImageData(String imgOriginal, String userName, String userImg, String workPlaceName){
        this.IMG_ORIGINAL = imgOriginal;
        this.USER_NAME = userName;
        this.USER_REG_IMG = userImg;
        this.WORKPLACE_NAME = workPlaceName;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri.toString();
    }

    /**
     * Call only after a content URI is set, because Uri.parse does not accept null.
     */
    public Uri getContentUri() {
        return Uri.parse(contentUri);
    }

    public String getThumbnail() {
        // TextUtils.isEmpty treats null and "" alike, so either one yields IMG_ORIGINAL, which may
        // itself be null.
        if (TextUtils.isEmpty(IMG_THUMBNAIL)) {
            return IMG_ORIGINAL;
        }
        return IMG_THUMBNAIL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageData imageData = (ImageData) o;
        // Equality covers source identity only (URL, index, local content ID and URI); action, name and selection
        // flags are ignored, so one image with a different action still matches.
        return contentId == imageData.contentId && Objects.equals(IMG_ORIGINAL, imageData.IMG_ORIGINAL) && Objects.equals(IMG_IDX, imageData.IMG_IDX) && Objects.equals(contentUri, imageData.contentUri);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal images in the same
        // hash bucket.
        return Objects.hash(IMG_ORIGINAL, IMG_IDX, contentId, contentUri);
    }

    @NonNull
    @Override
    public String toString() {
        return "ImageData{" +
                "IMG_ORIGINAL='" + IMG_ORIGINAL + '\'' +
                ", IMG_THUMBNAIL='" + IMG_THUMBNAIL + '\'' +
                ", WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
                ", IMG_IDX='" + IMG_IDX + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", USER_REG_IMG='" + USER_REG_IMG + '\'' +
                ", contentId=" + contentId +
                ", contentUri='" + contentUri + '\'' +
                ", imageName='" + imageName + '\'' +
                ", imageId=" + imageId +
                ", action=" + action +
                ", fromOtherServer=" + fromOtherServer +
                '}';
    }
}
