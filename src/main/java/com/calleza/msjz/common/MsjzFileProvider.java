/*
 * Subclass of FileProvider that adds no members, so it behaves exactly as FileProvider.
 */
package com.calleza.msjz.common;

import androidx.core.content.FileProvider;

public class MsjzFileProvider extends FileProvider {
  
}
