/*
 * Receives the original image file that Glide has downloaded, copies it into the app's external
 * Pictures folder under a name made from USER_NAME and a millisecond timestamp, and then adds the
 * copy to the gallery. If the copy fails, nothing is added and no error is reported.
 */
package me.obteno.io.util.image;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.image.ImageUtils;

import java.io.File;
import java.util.Calendar;

import me.obteno.io.IOApp;
import me.obteno.io.net.data.ImageData;

public class SaveTarget extends SimpleTarget<File> {
    public final ImageData data;

    public SaveTarget(ImageViewPageActivity activity, ImageData data) {
        this.data = data;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        saveToGallery(resource, transition);
    }

    public void saveToGallery(File f, Transition<? super File> transition) {
        String fileName = ImageUtils.appendJpgExtension(this.data.USER_NAME + Calendar.getInstance().getTimeInMillis());
        String path = IOApp.getLocalizedContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // If getExternalFilesDir returns null, getAbsolutePath above throws inside Glide's
        // callback.
        File dest = new File(path + "/" + fileName);
        if (ImageUtils.copyFile(f, dest)) {
            ImageUtils.saveFileToGallery(dest);
        }
    }

}
