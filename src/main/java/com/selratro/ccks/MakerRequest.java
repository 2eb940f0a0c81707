/*
 * Holds the parameters of a make request. It is built only through the create factories and
 * rendered as JSON by toString via fastjson, which reads the public getters.
 */
package com.selratro.ccks;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;

public class MakerRequest {

    private String id;
    private int makeType;

    private int checkType;
    private int protectType;

    private ArrayList<String> subdmIds = new ArrayList<String>();

    private MakerRequest() {
    }

    public int getCheckType() {
        return checkType;
    }

    public String getId() {
        return id;
    }

    public int getMakeType() {
        return makeType;
    }

    public int getProtectType() {
        return protectType;
    }

    /**
     * Returns the live list, so a caller can change the ids after creation.
     */
    public ArrayList<String> getSubdmIds() {
        return subdmIds;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


    public static MakerRequest create(String id, int makeType, int checkType, int protectType, String ... subdmids) {
        MakerRequest req = new MakerRequest();
        req.id = id;
        req.makeType = makeType;
        req.checkType = checkType;
        req.protectType = protectType;
        // A fresh list is filled from the varargs array; passing a null array throws
        // NullPointerException in Collections.addAll.
        req.subdmIds = new ArrayList<String>();
        Collections.addAll(req.subdmIds, subdmids);
        return req;
    }

    public static MakerRequest create(String id, String ... subdmids) {
        // The defaults are makeType 3, checkType 1 and protectType 1; the next overload keeps only
        // the last two.
        return create(id, 0x03, 0x01, 0x01, subdmids);
    }

    public static MakerRequest create(String id, int makeType, String ... subdmids) {
        return create(id, makeType, 0x01, 0x01, subdmids);
    }
}
