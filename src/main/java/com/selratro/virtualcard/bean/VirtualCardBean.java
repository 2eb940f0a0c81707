/*
 * Plain mutable holder for a virtual-card record with an id, a card number and two string fields.
 * DaoSession registers it with VirtualCardBeanDao, which fills and reads it through the
 * constructor and accessors.
 */
package com.selratro.virtualcard.bean;

public class VirtualCardBean {
    /**
     * Null until the record is saved and given a key.
     */
    private Long id;

    /**
     * 虚拟卡卡号
     */
    private String vcardId;

    private String aid;

    private String ccksId;

    /**
     * Arguments are in the same order as the fields, so positional callers must keep that order.
     */
    public VirtualCardBean(Long id, String vcardId, String aid, String ccksId) {
        this.id = id;
        this.vcardId = vcardId;
        this.aid = aid;
        this.ccksId = ccksId;
    }

    public String getAid() {
        return aid;
    }

    public String getCcksId() {
        return ccksId;
    }

    public Long getId() {
        return id;
    }

    public String getVcardId() {
        return vcardId;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCcksId(String ccksId) {
        this.ccksId = ccksId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setVcardId(String vcardId) {
        this.vcardId = vcardId;
    }

    /**
     * Leaves all four fields null for filling through the setters.
     */
    public VirtualCardBean() {
    }
}
