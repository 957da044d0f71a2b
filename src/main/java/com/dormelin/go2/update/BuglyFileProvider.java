/*
 * A FileProvider subclass with no added behavior; it exists only to give the provider its own
 * class name.
 */
package com.dormelin.go2.update;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
