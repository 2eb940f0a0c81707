/*
 * A callback that reports download progress for a named file together with its File.
 */
package com.calleza.msjz.util;

import java.io.File;

public interface DownLoadProgressListener {

    public void onDownLoadProgress(String fileName, long downloadProgress, File file);

}
