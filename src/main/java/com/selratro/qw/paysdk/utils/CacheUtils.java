/*
 * Holds shared session state for the card utilities: the loaded container, the current virtual
 * card with its card id, a service flag and a list of time filters. A single instance is created
 * on first use and reached through getSingleton. CardUtils and SDKSecurity read the container from
 * it and write the card and id back after a successful load. Every setter except setServiceOn
 * returns the instance, so calls can be chained.
 */
package com.selratro.qw.paysdk.utils;

import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.qw.paysdk.entity.TimeFilter;

import java.util.List;

public class CacheUtils {
    private VC virtualCard;
    private Container ctn;
    private boolean isServiceOn;
    private String currentCardId;
    private List<TimeFilter> timeList;

    /**
     * volatile, so the double-checked locking in getSingleton hands other threads a fully
     * constructed instance.
     */
    private volatile static CacheUtils singleton;
    private CacheUtils(){}
    public static CacheUtils getSingleton(){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the first check from each creating an instance.
        if (singleton == null) {
            synchronized (CacheUtils.class) {
                if (singleton == null) {
                    singleton = new CacheUtils();
                }
            }
        }
        return singleton;
    }

    public Container getCtn() {
        return ctn;
    }

    public CacheUtils setCtn(Container ctn) {
        this.ctn = ctn;
        return this;
    }

    public String getCurrentCardId() {
        return currentCardId;
    }

    public CacheUtils setCurrentCardId(String currentCardId) {
        this.currentCardId = currentCardId;
        return this;
    }

    public boolean isServiceOn() {
        return isServiceOn;
    }

    public void setServiceOn(boolean serviceOn) {
        isServiceOn = serviceOn;
    }

    public List<TimeFilter> getTimeList() {
        return timeList;
    }

    public CacheUtils setTimeList(List<TimeFilter> timeList) {
        this.timeList = timeList;
        return this;
    }

    public VC getVirtualCard() {
        return virtualCard;
    }

    public CacheUtils setVirtualCard(VC virtualCard) {
        this.virtualCard = virtualCard;
        return this;
    }
}
