/*
 * Reads a whole file into a byte array through java.nio Files; a missing or unreadable file throws
 * IOException.
 */
package com.selratro.ccks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class IOUtil {
    private IOUtil() {
    }

    public static byte[] readFile(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
