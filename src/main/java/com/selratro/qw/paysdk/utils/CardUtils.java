/*
 * Loads the virtual card with the given sequence id from the cached container and, on success,
 * records it and the id in CacheUtils as the current card. Returns false when no container is
 * cached or when loading throws SecurityLibExecption, and true otherwise.
 */
package com.selratro.qw.paysdk.utils;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.virtualcard.SDKUser;

public class CardUtils {

    public static boolean existCardFile(String cardSeqId, String cardId) {
        CacheUtils cacheUtils = CacheUtils.getSingleton();
        Container container = cacheUtils.getCtn();
        if (container == null) {
            return false;
        }
        VC virtualCard = null;
        try {
            virtualCard = AndroidVCFactory.loadVC(container, SDKUser.getUserSe(), cardSeqId, null, 1);
            cacheUtils.setVirtualCard(virtualCard);
            cacheUtils.setCurrentCardId(cardSeqId);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            return false;
        }
        return true;
    }
}
