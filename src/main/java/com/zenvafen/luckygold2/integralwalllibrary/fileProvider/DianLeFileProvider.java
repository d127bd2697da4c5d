/*
 * Subclasses FileProvider without changes, giving a separate class for a provider declaration.
 */
package com.zenvafen.luckygold2.integralwalllibrary.fileProvider;

import android.support.v4.content.FileProvider;

public class DianLeFileProvider extends FileProvider {
}
