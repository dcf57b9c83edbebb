/*
 * Resolves picked Uris to local file paths and hands remote files to the system DownloadManager.
 * getFilePath sorts each Uri by its scheme and document provider. It then returns a path already
 * on disk, queries the provider's _data column, or copies the content into the app cache's
 * "documents" or "pictures" folder. Image copies are recompressed through ImageUtils. download and
 * downloadDirect enqueue requests and share one completion receiver through the receiver field.
 * That receiver shows a toast, unregisters itself after the first completion broadcast it gets,
 * and clears the field so the next download registers a new one.
 */
package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.image.ImageUtils;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.resources2.StringIds;

import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.IORestClient;
import me.obteno.io.push.PushBaseManager;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.FuncSet;

import logging.Logger;
import me.obteno.io.cps.R;

public class DownloadUtils
{
    /**
     * Created by the first getInstance call and reused afterwards, so download and downloadDirect
     * calls made through it share one receiver field.
     */
    public static DownloadUtils instance;

    /**
     * Non-null while a completion receiver is registered; download and downloadDirect register
     * only when it is null, and the receiver sets it back to null when it unregisters.
     */
    public DownloadCompleteReceiver receiver = null;

    /**
     * Inner, not static, so onReceive can reach the enclosing instance and clear its receiver
     * field.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver
    {
        public DownloadCompleteReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action))
            {
                // A missing extra yields 0, which the check below treats as "no id" and skips the
                // status query.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (downloadId > 0)
                {
                    DownloadManager downloadManager = (DownloadManager)
                            context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Query query = new Query().setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    // Only successful and failed statuses show a toast; any other status found for
                    // the id shows nothing.
                    if (cursor.moveToFirst())
                    {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if (status == DownloadManager.STATUS_SUCCESSFUL)
                        {
                            IOToast.makeFromResource(context, R.string.downloadComplete).show();
                        }
                        else if (status == DownloadManager.STATUS_FAILED)
                        {
                            IOToast.makeFromResource(context, R.string.downloadFailed).show();
                        }
                    }
                    cursor.close();
                }

                // Runs for any completion broadcast, even one with id 0, so each registration
                // handles exactly one broadcast.
                context.unregisterReceiver(this);
                DownloadUtils.this.receiver = null;
            }
        }
    }

    /**
     * Inserts a counter before the last dot until the name is free, e.g. with "report.pdf" and
     * "report(1).pdf" both present it yields "report(2).pdf". A name whose only dot is at index 0,
     * such as ".env", becomes ".env(1)". Returns null for a null name or when the file cannot be
     * created.
     */
    public static File createUniqueFile(String filename, File directory) {
        if (filename == null) {
            return null;
        }
        File file = new File(directory, filename);
        if (file.exists()) {
            String name = filename;
            String extension = "";
            int dotIndex = filename.lastIndexOf('.');
            if (dotIndex > 0) {
                name = filename.substring(0, dotIndex);
                extension = filename.substring(dotIndex);
            }
            int index = 0;
            while (file.exists()) {
                index++;
                String newname = name + "(" + index + ")" + extension;
                file = new File(directory, newname);
            }
        }
        try {
            // Reserves the chosen name by creating an empty file, which callers then overwrite;
            // false means the name was taken after the exists() check.
            final boolean created = file.createNewFile();
            if (created == false) {
                return null;
            }
        } catch (IOException ioe) {
            return null;
        }
        return file;
    }

    public static DownloadUtils getInstance()
    {
        if (instance == null)
        {
            instance = new DownloadUtils();
        }

        return instance;
    }

    /**
     * "/a/b/c.txt" gives "c.txt"; with no slash lastIndexOf returns -1, so the whole string is
     * returned.
     */
    public static String getNameFromPath(String path) {
        return (path == null) ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    // Resolves a Uri to a local path; content that has no direct path is copied into the app cache.
    public static String getFilePath(final Context context, final Uri uri) {
        // Document Uris are handled by provider authority; a document Uri from any other provider
        // falls through to the final return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // type holds the display name, which is used both as the file name and for the
                // extension check in isImageFile.
                final String type = DownloadUtils.getDisplayName(context, uri);
                if (isImageFile(type)) {
                    String tempname = "temp_" + type;
                    File imagedir = getPicturesCacheDir(context);
                    // The content is copied to a "temp_" file and compressed into a file named
                    // after the display name. The temp file is deleted only when compression
                    // succeeds; otherwise the uncompressed temp path is returned, or null if no
                    // temp file could be created.
                    File tempfile = createUniqueFile(tempname, imagedir);
                    String temppath = null;
                    if (tempfile != null) {
                        temppath = tempfile.getAbsolutePath();
                        // copyStreamToFile logs I/O errors instead of throwing, so the path is
                        // returned even when copying stopped part way.
                        DownloadUtils.copyStreamToFile(context, uri, temppath);
                        String filepath = imagedir.getAbsolutePath() + "/" + type;
                        boolean result = ImageUtils.compressImageFile(temppath, filepath);
                        if (result == true) {
                            tempfile.delete();
                            return filepath;
                        }
                    }

                    return temppath;
                }

                File folder = getDocumentsCacheDir(context);
                File file = createUniqueFile(type, folder);
                String path = null;
                if (file != null) {
                    path = file.getAbsolutePath();
                    DownloadUtils.copyStreamToFile(context, uri, path);
                }

                return path;
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                String cachefile = null;
                // "raw:" ids carry a filesystem path after the four-character prefix, e.g.
                // "raw:/storage/x.pdf" returns "/storage/x.pdf" without copying.
                if (id != null && id.startsWith("raw:")) {
                    cachefile = id.substring(4);
                    return cachefile;
                }
                // Leaves the numeric part, e.g. "msf:42" becomes "42" for the ContentUris lookup
                // below.
                if (id != null && id.startsWith("msf:")) {
                    id = id.replace("msf:", "");
                }
                String[] contentUriPrefixesToTry = new String[]{
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                };
                // Each prefix is tried in turn. A null or non-numeric id makes Long.valueOf throw
                // NumberFormatException, which is caught like any other RuntimeException and
                // logged, so the loop moves to the next prefix.
                for (String contentUriPrefix : contentUriPrefixesToTry) {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                        String filepath = queryDataPath(context, contentUri, null, null);
                        if (filepath != null) {
                            return filepath;
                        }
                    } catch (RuntimeException e) {
                        Logger.logException(e);
                    }
                }

                // Reached when no prefix yields a _data path; the content is then copied into the
                // documents cache instead.
                final String type = DownloadUtils.getDisplayName(context, uri);
                File file = createUniqueFile(type, getDocumentsCacheDir(context));
                String path = null;
                if (file != null) {
                    path = file.getAbsolutePath();
                    copyStreamToFile(context, uri, path);
                }
                return path;
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Media ids have the form "image:123": split[0] selects the branch, and split[1]
                // is the row id used in the "_id=?" query below.
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    String imagename = DownloadUtils.getDisplayName(context, uri);
                    String tempname = "temp_" + imagename;
                    File imagedir = getPicturesCacheDir(context);
                    File tempfile = createUniqueFile(tempname, imagedir);
                    String temppath = null;
                    if (tempfile != null) {
                        temppath = tempfile.getAbsolutePath();
                        DownloadUtils.copyStreamToFile(context, uri, temppath);
                        String filepath = imagedir.getAbsolutePath() + "/" + imagename;
                        boolean result = ImageUtils.compressImageFile(temppath, filepath);
                        if (result == true) {
                            tempfile.delete();
                            return filepath;
                        }
                    }

                    return temppath;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else if ("document".equals(type)) {
                    final String filename = DownloadUtils.getDisplayName(context, uri);
                    File docdir = getDocumentsCacheDir(context);
                    File file = createUniqueFile(filename, docdir);
                    String path = null;
                    if (file != null) {
                        path = file.getAbsolutePath();
                        DownloadUtils.copyStreamToFile(context, uri, path);
                    }

                    return path;
                }

                // Video and audio are looked up in their MediaStore table by _id, and the stored
                // _data path is returned without copying.
                return queryDataPath(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            final String type = DownloadUtils.getDisplayName(context, uri);
            if (isImageFile(type)) {
                String tempname = "temp_" + type;
                File imagedir = getPicturesCacheDir(context);
                File tempfile = createUniqueFile(tempname, imagedir);
                String temppath = null;
                if (tempfile != null) {
                    temppath = tempfile.getAbsolutePath();
                    DownloadUtils.copyStreamToFile(context, uri, temppath);
                    String filepath = imagedir.getAbsolutePath() + "/" + type;
                    boolean result = ImageUtils.compressImageFile(temppath, filepath);
                    if (result == true) {
                        tempfile.delete();
                        return filepath;
                    }
                }

                return temppath;
            }

            File docdir = getDocumentsCacheDir(context);
            File file = createUniqueFile(type, docdir);
            String path = null;
            if (file != null) {
                path = file.getAbsolutePath();
                DownloadUtils.copyStreamToFile(context, uri, path);
            }

            return path;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File Uris already name a local path, so nothing is copied.
            return uri.getPath();
        }

        return null;
    }

    /**
     * For a non-content Uri with no MIME type, the name comes from the path getFilePath returns,
     * or from the text after the last '/' of the Uri string when that path is null. All other Uris
     * are queried for DISPLAY_NAME.
     */
    public static String getDisplayName(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null && !"content".equalsIgnoreCase(uri.getScheme())) {
            String path = getFilePath(context, uri);
            String name = null;
            if (path == null) {
                name = getNameFromPath(uri.toString());
            } else {
                File file = new File(path);
                name = file.getName();
            }

            return name;
        }
        String displayName = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            // The name is read from the first row, and File.getName drops any directory part, e.g.
            // "sub/x.pdf" becomes "x.pdf".
            cursor.moveToFirst();
            displayName = cursor.getString(nameIndex);
            cursor.close();
        }

        return (displayName == null) ? null : new File(displayName).getName();
    }

    /**
     * Target folder for non-image copies, created under the app cache on first use.
     */
    public static File getDocumentsCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), "documents");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Target folder for image temp copies and their compressed output, created under the app cache
     * on first use.
     */
    public static File getPicturesCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), "pictures");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Case-insensitive match on the ending, so "Photo.JPG" is true; null or empty names are false.
     */
    public static boolean isImageFile(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        return filename.toLowerCase().endsWith(".jpg") || filename.toLowerCase().endsWith(".jpeg") || filename.toLowerCase().endsWith(".png") || filename.toLowerCase().endsWith(".gif") || filename.toLowerCase().endsWith(".bmp");
    }

    /**
     * Returns the _data column of the first matching row, or null when the query gives no cursor
     * or no rows. The finally block closes the cursor even when getColumnIndexOrThrow throws.
     */
    public static String queryDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String dataColumn = MediaStore.MediaColumns.DATA;
        final String[] projection = {dataColumn};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(dataColumn);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * exp is the integer part of the logarithm to base unit. For 1536 bytes with si false, unit is
     * 1024 and exp is 1, giving "1.5KiB"; with si true it gives "1.5KB". Values below unit,
     * including negatives, are printed as plain bytes. String.format uses the default locale, so
     * the decimal separator can differ.
     */
    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit)
            return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));

        String pre = (si ? "" : "i");
        return String.format("%.1f%sB", bytes / Math.pow(unit, exp), "KMGTPE".charAt(exp - 1) + pre);
    }

    /**
     * "2048" with si false gives "2.0KiB"; text that is not a number is logged and returned
     * unchanged.
     */
    public static String formatFileSizeString(String originalvalue, boolean si) {
        try {
            long filesize = Long.parseLong(originalvalue);
            return formatFileSize(filesize, si);
        } catch (NumberFormatException nfe) {
            Logger.logError(nfe.toString());
            return originalvalue;
        }
    }

    /**
     * A restrict value of 1 limits the picker to PDFs and any other value allows all types.
     * CATEGORY_OPENABLE asks for Uris that ContentResolver can open as streams. The result comes
     * back to the activity under requestCode.
     */
    public static void openFilePicker(Activity activity, int requestCode, int restrict)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (restrict == 1)
            intent.setType("application/pdf");
        else
            intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Overwrites outputfile (append is false) in 1 KB chunks through Sentry's instrumented stream.
     * I/O errors are logged rather than thrown, so callers cannot tell whether the copy completed.
     */
    public static void copyStreamToFile(Context context, Uri uri, String outputfile) {
        ContentResolver resolver = context.getContentResolver();
        InputStream is = null;
        BufferedOutputStream os = null;
        try {
            is = resolver.openInputStream(uri);
            os = new BufferedOutputStream(SentryFileOutputStream.Factory.create(new FileOutputStream(outputfile, false), outputfile, false));
            byte[] bytes = new byte[1024];
            int read;
            while ((read = is.read(bytes)) != -1)
            {
                os.write(bytes, 0, read);
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    public void download(Context context, String filename, String uri)
    {
        try
        {
            String fullurl = uri;

            // Relative "/files" paths are turned into a full URL by IORestClient.buildUrl; any
            // other uri is used as given.
            if (uri.startsWith("/files"))
            {
                fullurl = IORestClient.buildUrl(uri);
            }

            // In secure-document mode, files that are not images are never downloaded and open in
            // a web view instead. Server files are wrapped in the Google Drive viewer URL, and
            // other URLs are opened directly.
            if (FuncSet.useSecureDocument() && !isImageFile(filename))
            {
                if (uri.startsWith("/files"))
                {
                    fullurl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + fullurl;
                    AppNavigator.openWebViewInNewTask(context, fullurl, "");
                    return;
                }
                else
                {
                    fullurl = uri;
                    AppNavigator.openWebViewInNewTask(context, fullurl, "");
                    return;
                }
            }

            IOToast.makeFromResource(context, R.string.downloadStarted).show();

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uriobj = Uri.parse(fullurl);

            // '#' characters are removed before the name is used as the request title and in the
            // destination path.
            filename = filename.replace("#", "");

            Request request = new Request(uriobj).setTitle(filename).setDescription(fullurl).setAllowedOverRoaming(false)
                    .setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI)
                    .setVisibleInDownloadsUi(true).setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Above Android 10 the file goes into the public Downloads folder under a subfolder
            // named after the app. On Android 10 and below it goes into the app's own external
            // Downloads directory.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            {
                String path = PushBaseManager.getApplicationName(context) + "/" + filename;
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path);
            }
            else
            {
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);
            }

            // Several downloads started while one is pending share the registered receiver. On API
            // 33 and above the registration passes the export flag explicitly, so the system
            // download broadcast can reach it.
            if (receiver == null)
            {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                receiver = new DownloadCompleteReceiver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
                }
                else
                {
                    context.registerReceiver(receiver, intentFilter);
                }
            }

            // The receiver is registered before enqueue, so even a download that finishes at once
            // has a receiver to get its broadcast.
            manager.enqueue(request);
        }
        catch (RuntimeException e)
        {
            // Errors such as a failure to set the destination are logged and shown in a failure
            // toast followed by the exception text.
            Logger.logError(e.toString());
            IOToast.makeFromText(context, context.getString(R.string.downloadFailed) + e.toString()).show();
        }
    }

    /**
     * Works like download, but always uses uri unchanged and skips the secure-document check. It
     * registers the receiver without the export flag on every version and does not log the caught
     * exception.
     */
    public void downloadDirect(Context context, String filename, String uri)
    {
        try
        {
            IOToast.makeFromResource(context, R.string.downloadStarted).show();

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uriobj = Uri.parse(uri);

            filename = filename.replace("#", "");

            Request request = new Request(uriobj).setTitle(filename).setDescription(uri).setAllowedOverRoaming(false)
                    .setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI)
                    .setVisibleInDownloadsUi(true).setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            {
                String path = PushBaseManager.getApplicationName(context) + "/" + filename;
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path);
            }
            else
            {
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filename);
            }

            if (receiver == null)
            {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                receiver = new DownloadCompleteReceiver();
                context.registerReceiver(receiver, intentFilter);
            }

            manager.enqueue(request);
        }
        catch (RuntimeException e)
        {
            IOToast.makeFromText(context, context.getString(R.string.downloadFailed) + e.toString()).show();
        }
    }
}
