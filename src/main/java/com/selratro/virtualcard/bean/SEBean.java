package com.selratro.virtualcard.bean;

import com.selratro.ccks.SE;

/**
 * Carries an SE, or null, through an Observable chain.
 */
public class SEBean {

    private SE se;

    public SE getSe() {
        return se;
    }

    public void setSe(SE se) {
        this.se = se;
    }
}
