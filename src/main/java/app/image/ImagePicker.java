package app.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import me.obteno.io.net.data.ImageData;

/**
 * Takes a photo with the camera app or picks images from the gallery, and turns the result into
 * image files in the app's cache, which the caller uploads or shows. Camera results come back with
 * REQUEST_CAMERA, gallery results with REQUEST_GALLERY, unless the caller gives its own code.
 */
public final class ImagePicker {

    public static final int REQUEST_CAMERA = 9091;
    public static final int REQUEST_GALLERY = 9092;

    /** The file the camera app writes the last photo into. */
    private static String cameraPath;

    /** The cache folder last used, which clearTempFiles empties. */
    private static File cacheDir;

    private ImagePicker() {
    }

    /** The folder that holds the photos taken and the copies of the picked images. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image_picker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
        return dir;
    }

    public static void openCamera(Activity activity) {
        openCamera(activity, REQUEST_CAMERA);
    }

    /** Opens the camera app, which writes the photo into a new file of the cache folder. */
    public static void openCamera(Activity activity, int requestCode) {
        File file = new File(getCacheDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery for up to maxCount images in all, selectedCount of which the caller already
     * holds; several can be picked when more than one is still allowed.
     */
    public static void openGallery(Activity activity, int selectedCount, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount - selectedCount > 1);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The images of a camera or gallery result: the photo taken, or a cache copy of each picked
     * image. A cancelled or empty result gives an empty list.
     */
    public static ArrayList<ImageData> getImages(Context context, int requestCode, int resultCode, Intent data) {
        ArrayList<ImageData> images = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            return images;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        if (picked.isEmpty()) {
            // No picked content: the result is the camera's photo, when it wrote one.
            if (cameraPath != null) {
                File photo = new File(cameraPath);
                if (photo.exists() && photo.length() > 0) {
                    images.add(new ImageData(photo.getAbsolutePath()));
                }
            }
            return images;
        }
        for (Uri uri : picked) {
            File copy = copyToCache(context, uri);
            if (copy != null) {
                images.add(new ImageData(copy.getAbsolutePath(), uri));
            }
        }
        return images;
    }

    /** Deletes the photos and copies of the cache folder. */
    public static void clearTempFiles() {
        File[] files = cacheDir != null ? cacheDir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        cameraPath = null;
    }

    private static File copyToCache(Context context, Uri uri) {
        File file = new File(getCacheDir(context), "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }

    /** Takes a photo with the camera app; the result comes back to the activity with requestCode. */
    public static void takePhoto(Activity activity, int requestCode) {
        openCamera(activity, requestCode);
    }

    /**
     * Picks images (mediaType 0, result with REQUEST_GALLERY) or videos (mediaType 1, result with
     * 9094) from the gallery, up to maxCount in all, selectedCount of which the caller already
     * holds. The activity hands the result to target.
     */
    public static void pickImages(Activity activity, int selectedCount, int mediaType, attachment.ImageAttachable target, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mediaType == 0 ? "image/*" : "video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount - selectedCount > 1);
        activity.startActivityForResult(intent, mediaType == 0 ? REQUEST_GALLERY : 9094);
    }

    /** The images of a camera or gallery result (see getImages). */
    public static ArrayList<ImageData> handlePickResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return getImages(activity, requestCode, resultCode, data);
    }
}
