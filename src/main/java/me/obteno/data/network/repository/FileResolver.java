/*
 * Maps an Android Uri to a java.io.File synchronously, without suspending.
 */
package me.obteno.data.network.repository;

import android.net.Uri;

import java.io.File;

public interface FileResolver {
    File resolveFile(Uri uri);
}
