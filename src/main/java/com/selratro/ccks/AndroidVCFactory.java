/*
 * Static entry point to the native softcard library for containers and the virtual cards in them.
 * init must run first: it starts native logging, initialises the JNI side, registers storage
 * directories for store types 0, 1 and 3, and then sets the flag that checkInited tests, which
 * every other method except setLogLevel passes through. Containers are addressed by ciphertext,
 * the SE's native context, a serial number and a store type. loadVC records each opened card per
 * container in opendCards, so removeContainer(Container) can close them before erasing. Restore
 * lookups copy native buffers into Java arrays and then release the buffers.
 */
package com.selratro.ccks;

import android.content.Context;

import com.selratro.ccks.bean.ContainerRestoreResult;
import com.selratro.ccks.exceptions.ContainerInvalidException;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.ContainerFile;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.impl.SimpleContainer;
import com.selratro.ccks.vcard.impl.VirtualCard;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AndroidVCFactory {
    private static ISoftCard softCard = ISoftCard.INSTANCE;
    private static AtomicBoolean ctnInited = new AtomicBoolean(false);
    private static volatile boolean inited = false;

    /**
     * Cards opened by loadVC, keyed by container. The map is concurrent but each HashSet is not,
     * so adding to a set and iterating it both happen under vcLocker.
     */
    private static ConcurrentHashMap<Container, HashSet<VC>> opendCards = new ConcurrentHashMap<>();
    private static final Object vcLocker = new Object();
    /**
     * Both are remembered from init and handed to every VirtualCard.load; before init they keep
     * their initial values.
     */
    private static String logPath = "";
    private static int logLevel = 4;

    private static void checkInited() throws SecurityLibExecption {
        if (!inited) {
            throw new SecurityLibExecption("Please call AndroidVCFactory.init(...) first!");
        }
    }

    /**
     * init VC
     * @param ctx       android ctx
     * @param rootDir   log path for the native library
     * @param logLevel  log level
     */
    public static void init(Context ctx, String rootDir, int logLevel) {
        // Only the first call does anything; later calls with other directories or levels are
        // ignored.
        if (ctnInited.compareAndSet(false, true)) {
            AndroidVCFactory.logPath = rootDir;
            AndroidVCFactory.logLevel = logLevel;
            softCard.softcard_start_log(rootDir, logLevel);
            JNISoftCard.getInstance().initOnce(ctx, logLevel, rootDir);
            // register the storage directories used by the container library
            softCard.container_init_path(1, ctx.getExternalFilesDir(null).getAbsolutePath());
            softCard.container_init_path(0, ctx.getFilesDir().getAbsolutePath());
            softCard.container_init_path(3, ctx.getFilesDir().getParentFile().getAbsolutePath() + "/keys");
            // Set last, so checkInited keeps failing until the directories are registered.
            inited = true;
        }
    }

    /**
     * set log level only valid for container
     * @param logLevel
     */
    public static void setLogLevel(int logLevel) {
        AndroidVCFactory.logLevel = logLevel;
        // Restarts native logging at the remembered path. loadVC reads this field, so cards loaded
        // afterwards get the new level.
        softCard.softcard_start_log(AndroidVCFactory.logPath, logLevel);
    }

    /**
     * get container instance
     * @param ciphertext
     * @param se
     * @param serialNo
     * @param storeType     0:data/data/ ,     1:sdcard/
     * @return the container
     * @throws SecurityLibExecption if the container cannot be initialized or is invalid
     */
    public static Container getContainer(byte[] ciphertext, SE se, String serialNo, int storeType) throws SecurityLibExecption {
        checkInited();
        // A null ciphertext fails here with NullPointerException through ciphertext.length, before
        // the native call runs.
        Pointer pointer = softCard.container_init(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType);
        if (pointer == null) {
            throw new SecurityLibExecption("container init failed.", -1);
        } else {
            // A container is returned only when the status is 0. Any other status is thrown as
            // ContainerInvalidException carrying that status, which is read a second time for the
            // exception.
            if (softCard.container_status(pointer) != 0) {
                throw new ContainerInvalidException("container invalid", softCard.container_status(pointer));
            } else {
                return SimpleContainer.create(pointer, storeType);
            }
        }
    }

    public static Container getContainer(byte[] ciphertext, SE se, int storeType) throws SecurityLibExecption {
        // Uses the serial number "default", as the three-argument removeContainer does.
        return getContainer(ciphertext, se, "default", storeType);
    }

    /**
     * load a vc from the container and remember it as opened for that container.
     * @param cont
     * @param se
     * @param cardNo
     * @param pin
     * @param cardType
     * @return
     * @throws SecurityLibExecption
     */
    public static VC loadVC(Container cont, SE se, String cardNo, String pin, int cardType) throws SecurityLibExecption {
        checkInited();

        // The file is looked up by card number and type; a miss is reported with the container id,
        // the card number and code -1.
        ContainerFile file = cont.getFile(cardNo, cardType);
        if (file == null) {
            throw new SecurityLibExecption(String.format("container[%d] get file %s failed.", cont.getId(), cardNo), -1);
        } else {
            VC ret = VirtualCard.load(file, se.getCtx(), pin, logPath, logLevel);
            // putIfAbsent returns null when our new set was inserted, so that set is fetched back;
            // otherwise the existing set is reused. For example, the first card loaded for a
            // container inserts the set, and the second card gets that same set back.
            HashSet<VC> vcs = opendCards.putIfAbsent(cont, new HashSet<VC>());
            if (vcs == null) {
                vcs = opendCards.get(cont);
            }
            // This is the same lock that removeContainer(Container) holds while closing, so an add
            // never overlaps that iteration.
            synchronized (vcLocker) {
                vcs.add(ret);
            }
            return ret;
        }
    }

    /**
     * return restore_ciphertext, return length
     * @param ciphertext
     * @param se
     * @param serialNo
     * @param storeType     0:data/data/ ,     1:sdcard/
     * @throws SecurityLibExecption
     */
    public static byte[] findContainerRestore(byte[] ciphertext, SE se, String serialNo, int storeType) throws SecurityLibExecption {
        checkInited();
        // The native call writes the buffer length through this pointer, and the returned pointer
        // holds exactly that many bytes.
        IntByReference restore_len = new IntByReference(0);
        Pointer ptr = softCard.container_find_restore(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType, restore_len.getPointer());
        if (ptr == null || restore_len.getValue() == 0) {
            throw new SecurityLibExecption("find restore failed.", -1);
        } else {
            // Copied into a Java array before the native buffer is released.
            byte[] restore_ciphertext = ptr.getByteArray(0, restore_len.getValue());
            softCard.container_release_restore(ptr);
            // Results under 10 bytes count as empty, so an 8-byte buffer throws here even though
            // the lookup succeeded.
            if (restore_ciphertext == null || restore_ciphertext.length < 10)
                throw new SecurityLibExecption("restore is empty!");
            return restore_ciphertext;
        }
    }

    /**
     * remove all card from container
     * @param ciphertext    ciphertext
     * @param se            se
     * @param storeType     0:data/data/ ,     1:sdcard/
     */
    public static void removeContainer(byte[] ciphertext, SE se, int storeType) throws SecurityLibExecption {
        removeContainer(ciphertext, se, "default", storeType);
    }

    /**
     * remove all card from container
     * @param ciphertext    ciphertext
     * @param se            se
     * @param serialno
     * @param storeType     0:data/data/ ,     1:sdcard/
     */
    public static void removeContainer(byte[] ciphertext, SE se, String serialno, int storeType) throws SecurityLibExecption {
        checkInited();

        // Any nonzero native result is thrown as the exception's code.
        int ret = softCard.container_remove(ciphertext, ciphertext.length, se.getCtx(), serialno, storeType);
        if (ret != 0) {
            throw new SecurityLibExecption("remove container failed.", ret);
        }
    }

    /**
     * close all opened vc of the container, then erase it
     * @param cont          container
     * @throws SecurityLibExecption
     */
    public static void removeContainer(Container cont) throws SecurityLibExecption {
        // The null checks come before checkInited, so a null container is reported even before
        // init.
        if (cont == null || cont.getCtx() == null) {
            throw new SecurityLibExecption("container or ctx is null.", -1);
        }
        checkInited();
        // Removing the entry first detaches the set, so later loadVC calls for this container
        // start a new one.
        HashSet<VC> vcs = opendCards.remove(cont);
        if (vcs != null) {
            synchronized (vcLocker) {
                Iterator<VC> iterator = vcs.iterator();
                while (iterator.hasNext()) {
                    Closeable vc = iterator.next();
                    try {
                        // The first close failure throws at once: the remaining cards stay open,
                        // erase is skipped, and the entry is already gone from the map.
                        vc.close();
                    } catch (IOException e) {
                        SecurityLibExecption ex = new SecurityLibExecption("vc close failed.", -1);
                        ex.initCause(e);
                        throw ex;
                    }
                }
            }
        }
        // Runs after every tracked card has closed, and also when no cards were tracked.
        cont.erase();
    }

    /**
     * remove one card witch serialNo in contaner
     * @param ciphertext    ciphertext
     * @param se            se
     * @param serialNo      the card serialNo
     * @param storeType     0:data/data/ ,     1:sdcard/
     * @throws SecurityLibExecption
     */
    public static void removeContainerSn(byte[] ciphertext, SE se, String serialNo, int storeType) throws SecurityLibExecption {
        checkInited();
        // Removes only the card with this serial number. A nonzero result becomes the exception
        // code, with the same message as whole-container removal.
        int ret = softCard.container_remove_sn(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType);
        if (ret != 0) {
            throw new SecurityLibExecption("remove container failed.", ret);
        }
    }

    /**
     * @param ciphertext
     * @param se
     * @param storeType
     * @return true if the repaired data was imported
     * @throws SecurityLibExecption
     */
    @Deprecated
    public static boolean repairContainer(byte[] ciphertext, SE se, String serialNo, int storeType, byte[] repair_ciphertext) throws SecurityLibExecption {
        checkInited();
        // The removal result is ignored; the container is then re-created from the same
        // ciphertext.
        softCard.container_remove(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType);
        Pointer ptr = softCard.container_init(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType);
        if (ptr == null) {
            throw new SecurityLibExecption("init container failed.", -1);
        } else {
            // The import goes ahead only when container_is_ok is nonzero; otherwise
            // container_status supplies the exception code.
            if (softCard.container_is_ok(ptr) != 0) {
                int ret = softCard.container_import_repaired(ptr, repair_ciphertext, repair_ciphertext.length);
                // True only when the native import returns 0.
                return ret == 0;

            } else {
                throw new SecurityLibExecption("init container failed.", softCard.container_status(ptr));

            }
        }
    }

    @Deprecated
    public static boolean repairContainer(Container cont, byte[] repair_ciphertext) throws SecurityLibExecption {
        checkInited();
        // Works on the open container's own handle, with no removal or re-creation.
        int ret = softCard.container_import_repaired(cont.getCtx(), repair_ciphertext, repair_ciphertext.length);
        return ret == 0;
    }

    public static boolean repairSingleCard(Container cont, String cardNo) throws SecurityLibExecption {
        checkInited();
        // Repairs one card by number in the open container; returns true only on native result 0.
        int ret = softCard.container_import_repaired_ex(cont.getCtx(), cardNo);
        return ret == 0;
    }

    public static void repairContainer(byte[] ciphertext, SE se, String serialNo, int storeType, String[] cardNos) throws SecurityLibExecption {
        checkInited();
        // A null or empty list returns before anything is removed.
        if (cardNos == null || cardNos.length == 0)
            return;
        // As in the deprecated overload, the removal result is ignored before the container is
        // re-created.
        softCard.container_remove(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType);
        Pointer ptr = softCard.container_init(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType);
        if (ptr == null) {
            throw new SecurityLibExecption("init container failed.", -1);
        } else {
            if (softCard.container_is_ok(ptr) != 0) {
                for (int i = 0; i < cardNos.length; i++) {
                    // Each import result is ignored, so a card that fails to import goes
                    // unreported and the loop moves on.
                    softCard.container_import_repaired_ex(ptr, cardNos[i]);
                }
            } else {
                throw new SecurityLibExecption("init container failed.", softCard.container_status(ptr));
            }
        }
    }

    /**
     * send instruction to container to reset for further operations.
     *
     * @param ciphertext
     * @param se
     * @param serialNo
     * @param storeType     0:data/data/ ,     1:sdcard/
     * @throws SecurityLibExecption
     */
    public static void resetContainer(byte[] ciphertext, SE se, String serialNo, int storeType) throws SecurityLibExecption {
        checkInited();
        int ret = softCard.container_reset(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType);
        if (ret != 0) throw new SecurityLibExecption("reset container failed.", ret);
    }


    /**
     * Same flow as the four-argument findContainerRestore, but calls container_find_restore_ex
     * with the extra int passed between the serial number and the store type.
     */
    public static byte[] findContainerRestore(byte[] ciphertext, SE se, String serialNo, int storeType, int resever) throws SecurityLibExecption {
        checkInited();
        IntByReference restore_len = new IntByReference(0);
        Pointer ptr = softCard.container_find_restore_ex(ciphertext, ciphertext.length, se.getCtx(), serialNo, resever, storeType, restore_len.getPointer());
        if (ptr == null || restore_len.getValue() == 0) {
            throw new SecurityLibExecption("find restore failed.", -1);
        } else {
            byte[] restore_ciphertext = ptr.getByteArray(0, restore_len.getValue());
            softCard.container_release_restore(ptr);
            if (restore_ciphertext == null || restore_ciphertext.length < 10)
                throw new SecurityLibExecption("restore is empty!");
            return restore_ciphertext;
        }
    }

    public static ContainerRestoreResult findContainerRestoreSn(byte[] ciphertext, SE se, String serialNo, int storeType) throws SecurityLibExecption {
        checkInited();
        ContainerRestoreResult bean = new ContainerRestoreResult();

        // Lookup failures return this bean with code -1 instead of throwing.
        bean.setCode(-1);
        IntByReference restore_len = new IntByReference(0);
        // Filled by the native call; its contents become the bean's device id.
        byte[] devicesnc = new byte[32];
        Pointer ptr = softCard.container_find_restore_sn(ciphertext, ciphertext.length, se.getCtx(), serialNo, storeType, devicesnc, restore_len.getPointer());
        if (ptr == null || restore_len.getValue() == 0) {
            return bean;
        } else {
            byte[] restore_ciphertext = ptr.getByteArray(0, restore_len.getValue());
            softCard.container_release_restore(ptr);
            if (restore_ciphertext == null || restore_ciphertext.length < 10)
                return bean;
            bean.setCode(0);
            bean.setBytes(restore_ciphertext);
            // new String decodes all 32 bytes with the platform default charset, so any unused
            // zero bytes remain as characters in the id.
            bean.setDeviceId(new String(devicesnc));
            return bean;
        }
    }

}
