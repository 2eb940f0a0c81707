/*
 * A mutable data holder with plain getters and setters and no logic of its own. Each setter stores
 * the reference it is given without copying it or checking it, so callers share the list, the map
 * and its byte arrays.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity.jl;

import java.util.List;
import java.util.Map;

public class Bin {
    private List<String> dgiNames;
    /**
     * This is set on its own, and nothing here keeps it equal to the size of dgiNames.
     */
    private int dgiNum;
    /**
     * Unlike the other fields this one is package-private, so classes in this package can read or
     * replace the map without going through the accessors.
     */
    Map<String, byte[]> dgis;
    private int lcca;
    private int ldata;
    private String mic;
    private String seqNo;

    public List<String> getDgiNames() {
        return dgiNames;
    }

    public int getDgiNum() {
        return dgiNum;
    }

    public Map<String, byte[]> getDgis() {
        return dgis;
    }

    public int getLcca() {
        return lcca;
    }

    public int getLdata() {
        return ldata;
    }

    public String getMic() {
        return mic;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setDgiNames(List<String> dgiNames) {
        this.dgiNames = dgiNames;
    }

    public void setDgiNum(int dgiNum) {
        this.dgiNum = dgiNum;
    }

    public void setDgis(Map<String, byte[]> dgis) {
        this.dgis = dgis;
    }

    public void setLcca(int lcca) {
        this.lcca = lcca;
    }

    public void setLdata(int ldata) {
        this.ldata = ldata;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
