/*
 * Wraps a native container context behind the Container interface, passing each operation through
 * the shared ISoftCard binding together with the stored ctx pointer. An atomic closed flag is
 * shared by every method: close and erase each set it once and null the pointer, after which
 * throwing operations fail with code -3 and boolean queries return false. Non-zero native return
 * codes become SecurityLibExecption carrying that code. getFiles decodes the native file list from
 * MessagePack, and getFile wraps a native file pointer in a VCFile.
 */
package com.selratro.ccks.vcard.impl;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.ContainerFile;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;


public class SimpleContainer implements Container {
    private static ISoftCard sc = ISoftCard.INSTANCE;
    private Pointer ctx;
    private int id;
    private String userId;
    /**
     * compareAndSet on this flag guarantees the native free or remove call runs at most once, even
     * when close and erase race.
     */
    private AtomicBoolean isClosed = new AtomicBoolean(false);

    private void Container() {
    }

    /**
     * The -3 code thrown here matches the value getStatus returns after closing.
     */
    private void checkClosed() throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("container closed.", -3);
        }
    }

    private void checkRet(int retCode) throws SecurityLibExecption {
        checkRet(retCode, "native error.");
    }

    /**
     * The native return code becomes the exception's error code, so callers can tell failures
     * apart.
     */
    private void checkRet(int retCode, String message) throws SecurityLibExecption {
        if (retCode != 0) {
            throw new SecurityLibExecption(message, retCode);
        }
    }

    public static Container create(Pointer ctx, int id) {
        // Containers built without a user id get "default".
        return create(ctx, "default", id);
    }

    /**
     * The container takes over ctx: close later frees it and erase removes it through the native
     * library.
     */
    public static Container create(Pointer ctx, String userId, int id) {
        SimpleContainer sc = new SimpleContainer();
        sc.ctx = ctx;
        sc.id = id;
        sc.userId = userId;
        return sc;
    }

    @Override
    public void addFile(String fileId, byte[] data) throws SecurityLibExecption {
        checkClosed();
        checkRet(sc.container_add_file(ctx, fileId, data, data.length), "add file");
    }

    @Override
    public void addFile(String fileId, byte[] data, int offset, int len) throws SecurityLibExecption {
        checkClosed();
        // Copies the requested range with ArrayUtils.subarray(offset, offset + len), then
        // delegates to the whole-array overload, which checks the closed state again.
        addFile(fileId, ArrayUtils.subarray(data, offset, offset + len));
    }

    @Override
    public void close() {
        // close calls container_free, while erase calls container_remove_ctn; both leave the
        // container permanently closed.
        if (isClosed.compareAndSet(false, true)) {
            if (ctx != null) {
                sc.container_free(ctx);
                ctx = null;
            }
        }
    }

    @Override
    public boolean containsFile(String fileId) {
        if (isClosed.get()) {
            return false;
        }
        // Any non-zero native result counts as present.
        return sc.container_contains_file(ctx, fileId) != 0;
    }

    @Override
    public void erase() {
        if (isClosed.compareAndSet(false, true)) {
            if (ctx != null) {
                sc.container_remove_ctn(ctx);
                ctx = null;
            }
        }
    }



    @Override
    public Pointer getCtx() {
        return ctx;
    }

    @Override
    public ContainerFile getFile(String fileId, int offset) throws SecurityLibExecption {
        checkClosed();
        // A null pointer is reported as -1, while a non-zero file status is thrown with its own
        // code.
        Pointer ptr = sc.container_get_file(ctx, fileId, offset);
        if (ptr == null) {
            throw new SecurityLibExecption(String.format("get file: [%s] failed.", fileId), -1);
        }
        int ret = sc.container_file_status(ptr);
        if (ret != 0) {
            throw new SecurityLibExecption(String.format("container file status code:[%s]", ret), ret);
        }
        return VCFile.create(fileId, ptr);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String[] getFiles() throws SecurityLibExecption {
        checkClosed();
        // The native call writes the packed list's byte length through vlen's pointer; a null
        // result or zero length fails with -1.
        IntByReference vlen = new IntByReference(0);
        Pointer ptr = sc.container_list_files(ctx, vlen.getPointer());
        if (ptr == null || vlen.getValue() == 0) {
            throw new SecurityLibExecption("get file list failed.", -1);
        }
        // 文件列表: 数量 + 各文件名
        MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(ptr.getByteArray(0L, vlen.getValue()));
        try {
            // The array header gives the file count, followed by one string per file; unpack
            // errors are rethrown with code -1.
            int vsize = unpacker.unpackArrayHeader();
            String[] ids = new String[vsize];
            for (int i = 0; i < vsize; i++) {
                ids[i] = unpacker.unpackString();
            }
            return ids;
        } catch (IOException e) {
            throw new SecurityLibExecption("unpack failed:" + e.getMessage(), -1);
        }

    }

    @Override
    public int getStatus() {
        // After close or erase, ctx is null, so the closed code is returned instead.
        if (isClosed.get()) {
            return -3;
        }
        return sc.container_status(ctx);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean removeFile(String fileId) {
        if (isClosed.get()) {
            return false;
        }
        // Deletion succeeds only when the native call returns 0, the opposite convention from
        // containsFile.
        return sc.container_delete_file(ctx, fileId) == 0;
    }



    @Override
    public boolean updateFileStatus(String id, long status, byte[] data) throws SecurityLibExecption {
        checkClosed();
        // Returns true only when the native update returns 0.
        return sc.container_update_file_status(ctx, id, id.length(), status, data, data.length) == 0;
    }

}
