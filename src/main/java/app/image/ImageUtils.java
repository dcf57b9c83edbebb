/*
 * Static helpers for images on Android: saving to the MediaStore gallery, downsampling, cropping,
 * rotating and watermarking bitmaps, converting them to and from base64 or bytes, and loading
 * remote images into ImageView targets through Glide. The file pipelines share one pattern: a
 * bounds-only decode reads the source size, a scale rate and sample size are derived from it, the
 * decoded bitmap is rescaled, rotated from its EXIF orientation, and finally handed to
 * saveBitmapToFile, which also recycles it. Intermediate bitmaps are recycled as soon as a new one
 * replaces them, so callers must not reuse a bitmap they passed in. The Glide loaders are thin
 * overloads that funnel into a few core methods, which differ only in shape transformation,
 * placeholder handling and whether the memory cache is skipped.
 */
package app.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.amazonaws.util.IOUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.text.AppUtils;
import app.text.Fraction;
import app.text.TypefaceLoader;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;

import app.resources2.DimenIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Calendar;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.obteno.io.IOApp;
import me.obteno.io.net.IORestClient;

import logging.Logger;
import me.obteno.io.cps.R;
/**
 * Declared abstract and holding only static methods, so it is used through the class name and
 * never instantiated.
 */
public abstract class ImageUtils {

    /**
     * Returns false when the MediaStore insert fails, when copying hits an I/O error, or when a
     * RuntimeException occurs; otherwise returns true.
     */
    public static boolean saveFileToGallery(File file) {

        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            // Below Android Q the gallery row only records the file's absolute path in DATA, so no
            // bytes are copied and the file must stay where it is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

                ContentResolver contentResolver = IOApp.getLocalizedContext().getContentResolver();
                Uri uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
                        values);

                // A null Uri means the resolver refused the insert, so the gallery has no entry
                // for the file.
                if (uri == null) {
                    return false;
                }

            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");

                ContentResolver resolver = IOApp.getLocalizedContext().getContentResolver();
                // IS_PENDING = 1 hides the new entry from other apps until its bytes are written;
                // it is cleared at the end of this branch.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);

                Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

                try (ParcelFileDescriptor pdf = resolver.openFileDescriptor(uri, "w", null)) {
                    if (pdf != null) {
                        inputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
                        // The whole source file is read into memory before being written to the
                        // MediaStore descriptor, so very large files need matching heap.
                        byte[] strToByte = readStreamBytes(inputStream);

                        FileDescriptor fileDescriptor = pdf.getFileDescriptor();
                        outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(fileDescriptor), fileDescriptor);
                        outputStream.write(strToByte);
                        outputStream.close();
                        inputStream.close();
                        pdf.close();
                        // This update still carries IS_PENDING = 1; the later update after
                        // values.clear() is the one that publishes the entry.
                        resolver.update(uri , values , null , null);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Deleting the row on failure keeps a half-written pending entry from
                    // remaining in the gallery.
                    resolver.delete(uri, null, null);
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    resolver.delete(uri, null, null);
                    return false;
                }

                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }
        } catch (RuntimeException e) {
            Logger.logError(e.toString());
            return false;
        } finally {
            // The streams may already be closed on the success path; this block covers an
            // exception thrown before those close calls.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch(IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns every byte read; an empty stream
     * gives an empty array. The stream is not closed here, so the caller still owns it.
     */
    public static byte[] readStreamBytes(InputStream input) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = input.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    /**
     * Returns the largest centered rectangle inside srcWidth by srcHeight whose shape matches
     * aspectRatio, cropping either the sides or the top and bottom.
     */
    public static Rect centerCropRect(int srcWidth, int srcHeight, Fraction aspectRatio) {
        Rect result = new Rect();
        Fraction fraOrigin = Fraction.of(srcWidth, srcHeight);
        // When the source is wider than the target ratio, its full height is kept and equal
        // amounts are trimmed from left and right. For a 4000x3000 source and a ratio whose
        // toFloat() is 1.0, when this branch is taken width is 3000, shift is 500 and the rect is
        // (500, 0, 3500, 3000).
        if (fraOrigin.toFloat() > aspectRatio.toFloat()) {
            int width = (int)(srcHeight * aspectRatio.toFloat());
            int shift = (srcWidth - width) / 2;
            result.set(shift, 0, srcWidth - shift, srcHeight);
        }
        else {
            // Otherwise the full width is kept and the height is derived from the inverted ratio,
            // trimming equal bands from top and bottom; integer division puts any odd pixel into
            // the lower band.
            Fraction fraRatio = aspectRatio.reciprocal();
            int height = (int)(srcWidth * fraRatio.toFloat());
            int shift = (srcHeight - height) / 2;
            result.set(0, shift, srcWidth, srcHeight - shift);
        }
        return result;
    }

    public static String appendJpgExtension(String fileName) {
        return fileName + ".jpg";
    }

    public static String newTempFileName() {
        return buildTempFileName(null);
    }
    /**
     * A null or empty extension falls back to ".jpg". Any other extension is appended unchanged,
     * so it must include its own dot, for example ".png" gives "temp_<millis>.png". Two calls in
     * the same millisecond return the same name.
     */
    public static String buildTempFileName(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return "temp_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        } else {
            return "temp_" + Calendar.getInstance().getTimeInMillis() + extension;
        }
    }

    /**
     * Scales the bitmap so that its longer side equals target while keeping its aspect ratio;
     * smaller bitmaps are scaled up too.
     */
    public static Bitmap scaleBitmapToFit(Bitmap srcBitmap, float target) {

        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        // A square bitmap already at the target size is returned as is, without being copied or
        // recycled.
        if (width == height && width == target) {
            Logger.logDebug("####", "resizeBitmapImage  sam size..");
            return srcBitmap;
        }

        float rate = 0.0f;
        float widthRate = target / width;
        float heightRate = target / height;

        // Taking the smaller of the two rates makes the result fit inside the target square. For
        // 4000x3000 and target 300, widthRate is 0.075, heightRate is 0.1, rate is 0.075 and the
        // result is 300x225.
        if(widthRate > heightRate) {
            rate = heightRate;
        }
        else {
            rate = widthRate;
        }

        int newHeight = Math.round(height * rate);
        int newWidth = Math.round(width * rate);

        Logger.logDebug("####", "resizeBitmapImage  " + widthRate + " / " + heightRate+ " / " + rate + " " + width + "/" + height + "   "+ width * rate + "/" + height * rate + "   "+ newWidth+ "/" + newHeight);

        Bitmap out = Bitmap.createScaledBitmap(srcBitmap,
                newWidth, newHeight, true);
        // createScaledBitmap can return the same instance when the size does not change, so the
        // source is recycled only when a new bitmap was made; after this call the caller must use
        // only the returned bitmap.
        if(out.equals(srcBitmap) == false) {
            srcBitmap.recycle();
        }

        return out;
    }

    /**
     * Fits the bitmap inside a target_width by target_height box, keeping its aspect ratio. For
     * 4000x3000 into 1920x1080, widthRate is 0.48, heightRate is 0.36, so rate is 0.36 and the
     * result is 1440x1080. Unlike scaleBitmapToFit there is no early return, and IsLog only
     * decides whether the sizes are logged.
     */
    public static Bitmap scaleBitmapToBounds(Bitmap srcBitmap, float target_width,float target_height,boolean IsLog) {

        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        float rate = 0.0f;
        float widthRate = target_width / width;
        float heightRate = target_height / height;

        if(widthRate > heightRate) {
            rate = heightRate;
        }
        else {
            rate = widthRate;
        }

        int newHeight = Math.round(height * rate);
        int newWidth = Math.round(width * rate);

        if(IsLog)
        {
            Logger.logDebug("####", "resizeBitmapImage  " + widthRate + " / " + heightRate+ " / " + rate + " " + width + "/" + height + "   "+ width * rate + "/" + height * rate + "   "+ newWidth+ "/" + newHeight);
        }
        Bitmap out = Bitmap.createScaledBitmap(srcBitmap,
                newWidth, newHeight, true);
        // As in scaleBitmapToFit, the source is recycled only when a distinct scaled bitmap was
        // created.
        if(out.equals(srcBitmap) == false) {
            srcBitmap.recycle();
        }

        return out;
    }

    /**
     * Saves without recycling, so the caller keeps ownership of srcBitmap.
     */
    public static boolean saveBitmap(Bitmap srcBitmap, String IMG_ORIGINAL) {
        return saveBitmapToFile(srcBitmap, IMG_ORIGINAL, false);
    }

    /**
     * The format follows the path suffix: a name ending in ".png" is written as PNG, and every
     * other name, including the ".jpg" temp names, as JPEG at quality 90. The return value is the
     * result of compress; a file that cannot be opened gives false.
     */
    public static boolean saveBitmapToFile(Bitmap srcBitmap, String IMG_ORIGINAL, boolean recycle) {

        FileOutputStream fos = null;
        boolean isSuccess = false;
        try {
            fos = SentryFileOutputStream.Factory.create(new FileOutputStream(IMG_ORIGINAL), IMG_ORIGINAL);

            if(IMG_ORIGINAL.endsWith(".png"))
            {
                isSuccess = srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            else
            {
                isSuccess = srcBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }

        } catch (FileNotFoundException e) {
            Logger.logException(e);
        } catch (Throwable e) {
            // any other failure is reported as not saved
            Logger.logError(e.toString());
            isSuccess = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }

            // Recycling happens in finally, so with recycle set the bitmap is released even when
            // saving failed.
            if(recycle && srcBitmap != null) {
                srcBitmap.recycle();
            }

        }
        Logger.logInfo("####", "saveBitmapToFile "+ isSuccess + " IMG_ORIGINAL : " +IMG_ORIGINAL);

        return isSuccess;
    }

    /**
     * Streams the URL into a fresh temp file in the cache directory and returns that File. The
     * temp name is appended to the cache path with no separator added. On an I/O error the error
     * is only logged and the same File is still returned, possibly partial or never created, so
     * callers must check it before use.
     */
    public static File downloadUrlToFile(String url) {
        File reFile = null;
        String tempName = ImageUtils.newTempFileName();

        String tempPath = AppUtils.getCacheDirPath(IOApp.getApp());
        reFile = new File(tempPath + tempName);
        try (BufferedInputStream in = new BufferedInputStream(FirebasePerfUrlConnection.openStream(new URL(url)));
             FileOutputStream fileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(reFile), reFile)) {
            byte dataBuffer[] = new byte[1024];
            int bytesRead;
            // Each read can return fewer than 1024 bytes, so only bytesRead bytes are written each
            // time.
            while ((bytesRead = in.read(dataBuffer, 0, 1024)) != -1) {
                fileOutputStream.write(dataBuffer, 0, bytesRead);
            }
        } catch (IOException e) {
            Logger.logError(e.getMessage());
        }
        return reFile;
    }

    /**
     * base64 data로 인코딩된 이미지를 디코딩합니다.
     */
    public static Bitmap decodeBase64Bitmap(final String encodedData) {
        // Returns null when the input is null, the base64 is invalid, or BitmapFactory cannot
        // decode the bytes.
        Bitmap bmp = null;
        try {
            // Drops everything up to the first comma, such as a "data:image/png;base64," header.
            // Without a comma, indexOf gives -1, the start index becomes 0 and the whole string is
            // decoded.
            final String imageDataBytesString = encodedData.substring(encodedData.indexOf(",")+1);
            final byte[] imageDataBytes = Base64.decode(imageDataBytesString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageDataBytes, 0, imageDataBytes.length);
        } catch (Exception e) {
            e.getMessage();
        }

        return bmp;
    }

    /**
     * encode image to base64 png data uri
     * @param bitmap Bitmap
     * @return Base64 Text
     */
    public static String encodeBitmapToDataUri(final Bitmap bitmap) {
        // Base64.DEFAULT inserts line breaks into long output, so the returned string spans
        // several lines.
        return "data:image/png;base64,"+Base64.encodeToString(bitmapToPngBuffer(bitmap).array(), Base64.DEFAULT);
    }

    /**
     * Loads the whole file into a heap-backed buffer positioned at 0, or returns null when the
     * file cannot be read.
     */
    public static ByteBuffer readFileToByteBuffer(String filePath) {
        ByteBuffer rtValue = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            fis = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
            rtValue = ByteBuffer.wrap(IOUtils.toByteArray(fis));
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }
        return rtValue;
    }

    public static ByteBuffer bitmapToPngBuffer(final Bitmap bitmap) {
        try {
            final ByteArrayOutputStream imageDataBytes = new ByteArrayOutputStream();
            // Quality 100 has no effect on PNG output, which is lossless; wrap() keeps the exact
            // byte array so array() returns only the encoded bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageDataBytes);
            final byte[] byteArray = imageDataBytes.toByteArray();
            return ByteBuffer.wrap(byteArray);
        } catch (RuntimeException e) {
            Logger.logException(e);
            return null;
        }
    }


    /**
     * Crops the image bytes to a centered square, scales it to 1920 or 300 pixels a side, rotates
     * it upright from EXIF, saves it as a cache temp file and returns that path, or "" when no
     * bitmap could be produced.
     */
    public static String scaleImageBytesToFile(byte[] data, boolean isHighResolution) {
        int DST_WIDTH = 0;

        if(isHighResolution) {
            DST_WIDTH = 1920;
        }
        else {
            DST_WIDTH = 300;
        }

        final BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        sizeOptions.inJustDecodeBounds = true;
        // This decode reads only the header and fills outWidth and outHeight; no pixels are
        // allocated.
        BitmapFactory.decodeByteArray(data, 0, data.length, sizeOptions);

        Fraction targetRatio = Fraction.of(DST_WIDTH, DST_WIDTH);
        // For a 4000x3000 photo the crop is the centered 3000x3000 region, which scaleBitmapToFit
        // then reduces to 1920x1920 or 300x300; a 1000x1000 crop is enlarged instead.
        Rect decodeRegion = centerCropRect(sizeOptions.outWidth, sizeOptions.outHeight, targetRatio);

        sizeOptions.inJustDecodeBounds = false;
        sizeOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapRegionDecoder regionDecoder = null;
        Bitmap resultBitmap = null;
        try {
            // Only the crop region is decoded, so pixels outside the square are never allocated.
            regionDecoder = BitmapRegionDecoder.newInstance(data, 0, data.length, true);
            final Bitmap regionBitmap = regionDecoder.decodeRegion(decodeRegion,null);

            final InputStream input = new ByteArrayInputStream(data);
            // EXIF is read from a separate stream over the same byte array, because the region
            // decoder does not apply the orientation tag.
            ExifInterface exif = new ExifInterface(input);
            int exifDegree = exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            Logger.logInfo("####", "ImageProcess : exifDegree : " + exifDegree);

            // Rotating after scaling means the matrix works on the smaller bitmap;
            // scaleBitmapToFit has already recycled regionBitmap if it made a new one.
            final Bitmap  tempBitmap = scaleBitmapToFit(regionBitmap,DST_WIDTH);
            resultBitmap = tempBitmap;

            if (exifDegree != 0) {
                final Matrix matrix = new Matrix();
                matrix.postRotate(exifDegree);

                resultBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
                if(resultBitmap.equals(tempBitmap) == false) {
                    tempBitmap.recycle();
                }
            }
        } catch (IOException e) {
            Logger.logException(e);
        } catch (NullPointerException e) {
            Logger.logException(e);
        } finally {
            if (regionDecoder != null) {
                regionDecoder.recycle();
            }
        }

        if (resultBitmap == null) {
            return "";
        }

        final String tempName = newTempFileName();
        String tempPath = AppUtils.getCacheDirPath(IOApp.getApp()) + tempName;
        // The save result is not checked, so the returned path can name a file that was not
        // written; the bitmap is recycled either way.
        saveBitmapToFile(resultBitmap, tempPath,true);
        return tempPath;
    }

    /**
     * Reads the MediaStore image with the given id, shrinks it so its longer side is at most 1920,
     * rotates it from EXIF and writes it to tempPath, returning the result of that save.
     */
    public static boolean saveMediaImageToFile(long mediaId, String tempPath) {
        final BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        sizeOptions.inJustDecodeBounds = true;
        Bitmap resultBitmap = null;
        ParcelFileDescriptor pfDescriptor = null;
        try {
            final Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
            pfDescriptor = IOApp.getLocalizedContext().getContentResolver().openFileDescriptor(contentUri, "r");
            if (pfDescriptor == null) {
                return false;
            }
            BitmapFactory.decodeFileDescriptor(pfDescriptor.getFileDescriptor(), null, sizeOptions);
            int IMAGE_SIZE = 1920;
            // Images smaller than 1920 on both sides use their own longer side as the target,
            // which makes rate 1.0 and avoids enlarging them.
            if(IMAGE_SIZE > sizeOptions.outWidth && IMAGE_SIZE > sizeOptions.outHeight)
            {
                IMAGE_SIZE = Math.max(sizeOptions.outWidth, sizeOptions.outHeight);
            }

            float widthRate = IMAGE_SIZE / (float)sizeOptions.outWidth ;
            float heightRate = IMAGE_SIZE / (float)sizeOptions.outHeight ;
            float rate = Math.min(widthRate , heightRate);

            int newHeight = Math.round(sizeOptions.outHeight * rate);
            int newWidth = Math.round(sizeOptions.outWidth * rate);

            sizeOptions.inJustDecodeBounds = false;

            double sam = 1;

            // inSampleSize is the whole part of 1/rate, so the decode is never smaller than the
            // final size. For 4000x3000, rate is 0.48, 1/rate is about 2.08 and the sample size is
            // 2, decoding about 2000x1500 before the exact scale to 1920x1440. BitmapFactory
            // rounds sample sizes down to a power of two.
            double inv = 1.0 / rate;
            if(inv <= 1.0) {
                sam = 1;
            }
            else {
                sam = Math.floor(inv);
            }

            sizeOptions.inSampleSize = (int)sam;

            Logger.logInfo("####", "ImageProcess  rate " + rate  +"("+ widthRate + "/" + heightRate+ ") sam " + sam +" / "+sizeOptions.inSampleSize + " size "+ sizeOptions.outWidth +" / "+sizeOptions.outHeight);

            final Bitmap  tempBitmap = BitmapFactory.decodeFileDescriptor(pfDescriptor.getFileDescriptor(), null, sizeOptions);
            if (tempBitmap == null) {
                return false;
            }
            Logger.logInfo("####", "ImageProcess tempBitmap  size " + tempBitmap.getWidth() + " / "+ tempBitmap.getHeight());

            // The sampled decode only gets close to the target, so this exact scale fixes the
            // final newWidth by newHeight.
            Bitmap imageFrame     = Bitmap.createScaledBitmap(tempBitmap, newWidth , newHeight, true);

            Logger.logInfo("####", "ImageProcess resultBitmap  size " + imageFrame.getWidth() + " / "+ imageFrame.getHeight());
            resultBitmap = imageFrame;
            if(imageFrame.equals(tempBitmap) == false) {
                tempBitmap.recycle();
            }

            // Orientation is read after scaling, so the rotation matrix only has to process the
            // smaller bitmap.
            ExifInterface exif = new ExifInterface(pfDescriptor.getFileDescriptor());
            int exifDegree = exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            if (exifDegree != 0) {
                final Matrix matrix = new Matrix();
                matrix.postRotate(exifDegree);

                Bitmap rotatedBitmap = Bitmap.createBitmap(imageFrame, 0, 0, imageFrame.getWidth(), imageFrame.getHeight(), matrix, true);

                if(rotatedBitmap.equals(imageFrame) == false) {
                    imageFrame.recycle();
                }
                resultBitmap = rotatedBitmap;
            }
            // An IOException skips this line; the finally block then closes the descriptor.
            pfDescriptor.close();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (pfDescriptor != null) {
                try {
                    pfDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If an IOException left resultBitmap null, saveBitmapToFile's Throwable handler turns the
        // null bitmap into a false return.
        return saveBitmapToFile(resultBitmap, tempPath,true);
    }

    /**
     * Same pipeline as compressAndWatermarkImage with no text drawn.
     */
    public static boolean compressImageFile(String srcFile, String dstFile) {
        return compressAndWatermarkImage(srcFile, dstFile, null);
    }

    /**
     * Applies the saveMediaImageToFile sizing to a file path: the longer side is capped at 1920
     * with no enlargement, then the image is rotated from EXIF, optionally watermarked and saved
     * to dstFile. For 1200x800, IMAGE_SIZE becomes 1200, rate is 1.0, sample size is 1 and the
     * output stays 1200x800.
     */
    public static boolean compressAndWatermarkImage(String srcFile, String dstFile, String watermark) {
        int IMAGE_SIZE = 1920;

        final BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        sizeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile, sizeOptions);

        if(IMAGE_SIZE > sizeOptions.outWidth && IMAGE_SIZE > sizeOptions.outHeight)
        {
            IMAGE_SIZE = Math.max(sizeOptions.outWidth, sizeOptions.outHeight);
        }

        float widthRate = IMAGE_SIZE / (float)sizeOptions.outWidth ;
        float heightRate = IMAGE_SIZE / (float)sizeOptions.outHeight ;
        float rate = Math.min(widthRate , heightRate);

        int newHeight = Math.round(sizeOptions.outHeight * rate);
        int newWidth = Math.round(sizeOptions.outWidth * rate);

        sizeOptions.inJustDecodeBounds = false;

        double sampleSize = 1;
        double inv = 1.0 / rate;
        // A rate of 1.0 or more gives an inverse of 1.0 or less, meaning no subsampling.
        if (inv <= 1.0) {
            sampleSize = 1;
        } else {
            sampleSize = Math.floor(inv);
        }
        sizeOptions.inSampleSize = (int) sampleSize;

        Logger.logInfo("####", "ImageProcess  rate " + rate + "(" + widthRate + "/" + heightRate + ") sam " + sampleSize + " / " + sizeOptions.inSampleSize + " size " + sizeOptions.outWidth + " / " + sizeOptions.outHeight);

        // A failed decode returns null, in which case nothing is saved and false is returned.
        final Bitmap tempBitmap = BitmapFactory.decodeFile(srcFile, sizeOptions);
        if (tempBitmap == null) {
            return false;
        }
        Logger.logInfo("####", "ImageProcess tempBitmap  size " + tempBitmap.getWidth() + " / " + tempBitmap.getHeight());

        Bitmap resultBitmap     = Bitmap.createScaledBitmap(tempBitmap, newWidth , newHeight, true);
        Logger.logInfo("####", "ImageProcess resultBitmap  size " + resultBitmap.getWidth() + " / " + resultBitmap.getHeight());

        if(resultBitmap.equals(tempBitmap) == false ) {
            tempBitmap.recycle();
        }


        // An unreadable EXIF block is only logged; the image is then saved without rotation.
        try {
            ExifInterface exif = new ExifInterface(srcFile);
            int exifDegree = exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            if (exifDegree != 0) {
                final Matrix matrix = new Matrix();
                matrix.postRotate(exifDegree);

                Bitmap rotatedBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);

                if(rotatedBitmap.equals(resultBitmap) == false ) {
                    resultBitmap.recycle();
                }
                resultBitmap = rotatedBitmap;
            }
        }
        catch (IOException e) {
            Logger.logException(e);
        }

        // drawWatermark returns a new bitmap. The unwatermarked one is recycled after the copy.
        if (!TextUtils.isEmpty(watermark)) {
            Bitmap unmarkedBitmap = resultBitmap;
            resultBitmap = drawWatermark(resultBitmap, watermark, resultBitmap.getWidth(), resultBitmap.getHeight());
            unmarkedBitmap.recycle();
        }
        return saveBitmapToFile(resultBitmap, dstFile,true);
    }

    public static void loadImage(Context context, String imgUrl, ImageView target) {
        loadImageOptionalCrop(context, imgUrl, target, false);
    }

    public static void loadImageWithPlaceholder(Context context, String imgUrl, ImageView target, int placeholderResId) {
        loadImageGlide(context, imgUrl, target, false, placeholderResId);
    }

    public static void loadImageOptionalCrop(Context context, String imgUrl, ImageView target, boolean crop) {
        loadImageGlide(context, imgUrl, target, crop, -1);
    }

    /**
     * -1 is the sentinel for no placeholder. With an empty URL the view shows the placeholder
     * resource or is cleared, and no request is made. The placeholder is used only as the error
     * drawable, so nothing is shown while the image loads. The URL passes through
     * IORestClient.getImageUrl before loading.
     */
    public static void loadImageGlide(Context context, String imgUrl, ImageView target, boolean crop, int placeholderResId) {
        if (TextUtils.isEmpty(imgUrl)) {
            if (placeholderResId != -1) {
                target.setImageResource(placeholderResId);
            } else {
                target.setImageBitmap(null);
            }
            return;
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(IORestClient.getImageUrl(imgUrl));
        if (crop) {
            requestBuilder.centerCrop();
        }
        if (placeholderResId != -1) {
            requestBuilder.error(placeholderResId);
        }
        requestBuilder.into(target);
    }

    /**
     * Defaults crop to true.
     */
    public static void loadImageNoMemoryCache(Context context, String imgUrl, ImageView target) {
        loadImageNoMemoryCacheOption(context, imgUrl, target, true);
    }

    /**
     * The URL is given to Glide unchanged, without IORestClient.getImageUrl, and the memory cache
     * is skipped so each call decodes again rather than reusing a bitmap held in memory.
     */
    public static void loadImageNoMemoryCacheOption(Context context, String imgUrl, ImageView target, boolean crop) {
        if (TextUtils.isEmpty(imgUrl)) {
            target.setImageDrawable(null);
            return;
        }

        BaseRequestOptions builder = Glide.with(context)
                .load(imgUrl);
        if (crop) {
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>)builder.centerCrop()).skipMemoryCache(true)).into(target);
        } else {
            ((RequestBuilder<Drawable>) builder.skipMemoryCache(true)).into(target);
        }
    }

    /**
     * The corner radius comes from R.dimen.image_corner_radius with margin 0 on every corner;
     * there is no placeholder or error drawable.
     */
    public static void loadRoundedCornerImage(Context context, String imgUrl, ImageView target) {
        if (TextUtils.isEmpty(imgUrl)) {
            target.setImageDrawable(null);
            return;
        }

        RoundedCornersTransformation roundedCornersTransform =
                new RoundedCornersTransformation(context.getResources().getDimensionPixelSize(R.dimen.image_corner_radius), 0, RoundedCornersTransformation.CornerType.ALL);
        Glide.with(context)
                .load(IORestClient.getImageUrl(imgUrl))
                .transform(roundedCornersTransform)
                .into(target);
    }

    public static void loadCircleImage(Context context, String imgUrl, ImageView target) {
        // Uses R.drawable.image_placeholder as both the loading and error drawable.
        loadCircleImageWithPlaceholder(context, imgUrl, target, R.drawable.image_placeholder);
    }

    public static void loadCircleImageWithPlaceholder(Context context, String imgUrl, ImageView target, int placeHolder) {
        // The "circle" shape selects CropCircleTransformation in loadShapedImage; false means the
        // URL is passed through IORestClient.getImageUrl.
        loadShapedImage(context, imgUrl, target, placeHolder,false, "circle",0);
    }

    /**
     * Loads a circle-cropped image and reports success or failure to req_listener. IsGif true
     * loads imgUrl unchanged, and false passes it through IORestClient.getImageUrl. placeHolder is
     * shown while loading, on error, and immediately when the URL is empty.
     */
    public static void loadCircleImageWithListener(Context context, String imgUrl, ImageView target, int placeHolder,boolean IsGif, RequestListener req_listener) {
        if (TextUtils.isEmpty(imgUrl)) {
            target.setImageResource(placeHolder);
            return;
        }
        RequestOptions options = new RequestOptions().circleCrop();

        String URL = null;
        if(IsGif)
        {
            URL = imgUrl;
        }
        else
        {
            URL= IORestClient.getImageUrl(imgUrl);
        }

        Glide.with(context)
                .load(URL)
                .apply(options)
                .placeholder(placeHolder)
                .error(placeHolder)
                .listener(req_listener)
                .into(target);
    }

    /**
     * A corner radius greater than 0 applies only to the "square" shape. With 0 or less, a square
     * gets a plain CropSquareTransformation.
     */
    public static void loadShapedImage(Context context, String imgUrl, ImageView target, int placeHolder,boolean IsGif, String shape, int cornerRadius) {
        // An empty URL shows the placeholder and starts no request.
        if (TextUtils.isEmpty(imgUrl)) {
            target.setImageResource(placeHolder);
            return;
        }

        // any shape other than "square" is drawn as a circle
        BitmapTransformation shapeTransform;
        if ("square".equals(shape)) {
            if (cornerRadius > 0) {
                shapeTransform = new RoundedCornersTransformation(cornerRadius, 0);
            } else {
                shapeTransform = new CropSquareTransformation();
            }
        } else {
            shapeTransform = new CropCircleTransformation();
        }

        String targetUrl = imgUrl;
        // As in loadCircleImageWithListener, IsGif keeps the URL unchanged instead of passing it
        // through IORestClient.getImageUrl.
        if (!IsGif) {
            targetUrl = IORestClient.getImageUrl(imgUrl);
        }

        // The placeholder covers both the loading state and a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder);
        Glide.with(context)
                .load(targetUrl)
                .apply(options)
                .transform(shapeTransform)
                .into(target);
    }

    public static void loadShapedImageWithRadius(Context context, String imgUrl, ImageView target, String shape, int cornerRadius) {
        loadShapedImage(context, imgUrl, target, R.drawable.image_placeholder, false, shape, cornerRadius);
    }

    public static void loadRoundedImage(Context context, String imgUrl, ImageView target) {
        // -1 and the 0 passed by loadRoundedImageCenterCrop both fall back to
        // R.dimen.default_corner_radius.
        loadRoundedImageWithPlaceholder(context, imgUrl, target, false, -1);
    }

    public static void loadRoundedImageWithRadius(Context context, String imgUrl, ImageView target, int cornerRadius) {
        loadRoundedImageWithPlaceholder(context, imgUrl, target, false, cornerRadius);
    }

    public static void loadRoundedImageCenterCrop(Context context, String imgUrl, ImageView target, boolean centerCrop) {
        loadRoundedImageWithPlaceholder(context, imgUrl, target, centerCrop, 0);
    }

    /**
     * Any radius of 0 or less is replaced with R.dimen.default_corner_radius before the URL is
     * checked. R.drawable.rounded_image_placeholder covers loading and error regardless of
     * arguments.
     */
    public static void loadRoundedImageWithPlaceholder(Context context, String imgUrl, ImageView target, boolean centerCrop, int cornerRadius) {
        if (cornerRadius <= 0) cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.default_corner_radius);
        if (TextUtils.isEmpty(imgUrl)) {
            target.setImageDrawable(null);
            return;
        }
        RoundedCornersTransformation roundedCornersTransform =
                new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL);
        RequestBuilder<Drawable> builder = Glide.with(context).load(IORestClient.getImageUrl(imgUrl))
                .placeholder(R.drawable.rounded_image_placeholder)
                .error(R.drawable.rounded_image_placeholder);
        if (centerCrop) {
            // Transformations run in the order given, so the image is first center-cropped to the
            // view and then its corners are rounded; reversing them would crop the rounded corners
            // away.
            builder.transform(new CenterCrop(), roundedCornersTransform).into(target);
        } else {
            builder.transform(roundedCornersTransform).into(target);
        }
    }

    public static void loadRoundedImageUncached(Context context, String imgUrl, ImageView target) {
        loadRoundedImageUncachedWithRadius(context, imgUrl, target, -1);
    }

    public static void loadRoundedImageUncachedWithRadius(Context context, String imgUrl, ImageView target, int cornerRadius) {
        loadRoundedImageUncachedOption(context, imgUrl, target, false, cornerRadius);
    }

    /**
     * Matches loadRoundedImageWithPlaceholder, except that the URL is used as given without
     * IORestClient.getImageUrl, there is no placeholder, and the memory cache is skipped.
     */
    public static void loadRoundedImageUncachedOption(Context context, String imgUrl, ImageView target, boolean crop, int cornerRadius) {
        if (cornerRadius <= 0) cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.default_corner_radius);
        if (TextUtils.isEmpty(imgUrl)) {
            target.setImageDrawable(null);
            return;
        }
        RoundedCornersTransformation roundedCornersTransform =
                new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL);
        BaseRequestOptions builder = Glide.with(context).load(imgUrl);
        if (crop) {
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>)builder.transform(new CenterCrop(), roundedCornersTransform)).skipMemoryCache(true)).into(target);
        } else {
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>)builder.transform(roundedCornersTransform)).skipMemoryCache(true)).into(target);
        }
    }

    /**
     * Returns a new srcWidth by srcHeight bitmap holding src plus two lines of text at the bottom
     * right: the watermark and, below it, the current server time. src itself is left untouched
     * and is not recycled.
     */
    public static Bitmap drawWatermark(Bitmap src, String watermark, int srcWidth, int srcHeight) {
        Bitmap resultBitmap     = Bitmap.createBitmap(srcWidth, srcHeight, src.getConfig());
        Rect bounds = new Rect();

        Canvas canvas = new Canvas(resultBitmap);
        // src is drawn unscaled at the origin, so srcWidth and srcHeight must match its size for
        // the text to sit in the right corner.
        canvas.drawBitmap(src, 0f, 0f, null);

        Paint textPaint = new Paint();
        textPaint.setTypeface(TypefaceLoader.loadTypeface(IOApp.getLocalizedContext(), IOApp.getLocalizedContext().getString(R.string.watermark_font)));
        textPaint.setColor(IOApp.outlineColor);
        // Text size is a fixed 24 pixels whatever the image size, so the text looks smaller on
        // larger images.
        textPaint.setTextSize(24);
        textPaint.getTextBounds(watermark, 0, watermark.length(), bounds);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);
        // The stroke pass in outlineColor is drawn first, and the fill pass in textColor below is
        // drawn over it, which leaves a visible outline around each glyph. The right edge of the
        // text ends 24 pixels from the right side. bounds.top is negative, so with bounds.top =
        // -18 the baseline sits at srcHeight - 64.
        canvas.drawText(watermark, srcWidth - bounds.right - 24, srcHeight + bounds.top - 46, textPaint);

        textPaint = new Paint();
        textPaint.setTypeface(TypefaceLoader.loadTypeface(IOApp.getLocalizedContext(), IOApp.getLocalizedContext().getString(R.string.watermark_font)));
        textPaint.setColor(IOApp.textColor);
        textPaint.setTextSize(24);
        textPaint.getTextBounds(watermark, 0, watermark.length(), bounds);
        canvas.drawText(watermark, srcWidth - bounds.right - 24, srcHeight + bounds.top - 46, textPaint );

        // The date line uses a baseline offset of -10 instead of -46, placing it 36 pixels below
        // the watermark line for equal bounds.top.
        String dateText = DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(ServerTimeSync.getNow());
        textPaint = new Paint();
        textPaint.setTypeface(TypefaceLoader.loadTypeface(IOApp.getLocalizedContext(), IOApp.getLocalizedContext().getString(R.string.watermark_font)));
        textPaint.setColor(IOApp.outlineColor);
        textPaint.setTextSize(24);
        textPaint.getTextBounds(dateText, 0, dateText.length(), bounds);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);
        canvas.drawText(dateText, srcWidth - bounds.right - 24, srcHeight + bounds.top - 10, textPaint);

        textPaint = new Paint();
        textPaint.setTypeface(TypefaceLoader.loadTypeface(IOApp.getLocalizedContext(), IOApp.getLocalizedContext().getString(R.string.watermark_font)));
        textPaint.setColor(IOApp.textColor);
        textPaint.setTextSize(24);
        textPaint.getTextBounds(dateText, 0, dateText.length(), bounds);
        canvas.drawText(dateText, srcWidth - bounds.right - 24, srcHeight + bounds.top - 10, textPaint);

        return resultBitmap;
    }

    /**
     * Converts orientation of ENUM type to degrees.
     *
     * @param exifOrientation ENUM of orientation
     * @return Rotate degree
     */
    public static int exifOrientationToDegrees(final int exifOrientation) {
        // Only the three pure rotation values map to degrees; normal, undefined, mirrored and
        // transposed orientations all return 0, so flips are never applied.
        int degrees = 0;

        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }

        return degrees;
    }


    /**
     * Copies src to dst through file channels and returns true once transferTo returns. A missing
     * source or I/O error is logged and returns false. FileOutputStream truncates an existing dst
     * before writing.
     */
    public static boolean copyFile(File src, File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = SentryFileInputStream.Factory.create(new FileInputStream(src), src);
            outStream = SentryFileOutputStream.Factory.create(new FileOutputStream(dst), dst);
            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();

            // The whole length is requested in one transferTo call starting at position 0.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            return true;

        } catch (FileNotFoundException e) {
            Logger.logException(e);
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
           // Channels are closed before their streams. A failure closing one resource is logged
           // and skips the remaining closes in this block.
           try {
               if (inChannel != null) {
                   inChannel.close();
               }
               if (outChannel != null) {
                   outChannel.close();
               }
               if (inStream != null) {
                   inStream.close();
               }
               if (outStream != null) {
                   outStream.close();
               }
           } catch (IOException e) {
               Logger.logException(e);
           }
        }
        return false;
    }
}
