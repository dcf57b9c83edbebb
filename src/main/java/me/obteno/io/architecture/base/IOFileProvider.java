/*
 * Empty AndroidX FileProvider subclass that can be declared as its own provider class.
 */
package me.obteno.io.architecture.base;

import androidx.core.content.FileProvider;

public class IOFileProvider extends FileProvider {}
