/*
 * Moves byte arrays between memory, the file system and the class path. Each method catches its
 * I/O exceptions and prints the stack trace instead of throwing. The readers report failure by
 * returning null, and the writer gives its caller no sign of failure.
 */
package com.selratro.ccks.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteFileConvertUtils {

    /**
     * 二进制文件转byte[]
     *
     * @param filePath 文件路径
     * @return 文件内容，读取失败时为null
     */
    public static byte[] File2byte(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            try (FileInputStream fis = new FileInputStream(file)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Reads in 1024-byte chunks until read returns -1. An empty file yields an empty
                // array rather than null, and try-with-resources closes the input stream on every
                // path.
                byte[] b = new byte[1024];
                int n;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                bos.close();
                buffer = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 将byte数组写入文件
     *
     * @param buffer 待写入的数据
     * @param filePath 文件目录
     * @param fileName 文件名
     */
    public static void byte2File(byte[] buffer, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {

            File dir = new File(filePath);
            // Missing directories are created first so the file stream below can open the file; if
            // they cannot be created, opening the stream throws and the exception is caught below.
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs();
            }
            File file = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first so its pending bytes are flushed into fos.
            // Closing it also closes fos, so the second close has no further effect.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 将类路径下的资源文件转换为Byte数组
     *
     * @param name 资源名称
     * @return 资源内容，资源不存在时为null
     */
    public static byte[] resourceBytes(String name) {
        InputStream is = ByteFileConvertUtils.class.getClassLoader().getResourceAsStream(name);
        if (is == null) {
            return null;
        }
        final byte[] buffer = new byte[4096];
        byte[] retBytes = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int read = is.read(buffer);
            // read returns -1 at the end of data and never 0 for this non-empty buffer, so the
            // loop stops at the end. An empty resource yields an empty array, while an IOException
            // leaves the result null.
            while (read > 0) {
                os.write(buffer, 0, read);
                read = is.read(buffer);
            }
            retBytes = os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return retBytes;
    }
}
