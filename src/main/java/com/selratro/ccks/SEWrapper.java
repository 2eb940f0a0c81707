/*
 * Subclass of SoftKeySE that stores the cache key SEFactory computes for its data and name, and
 * removes that key from SE_MAP after the parent close.
 */
package com.selratro.ccks;

import com.selratro.ccks.exceptions.SecurityLibExecption;

public class SEWrapper extends SoftKeySE {
    private String seKey;
    public SEWrapper(byte[] mse_data, SE se, String logPath) throws SecurityLibExecption {
        super(mse_data, se, logPath);
        this.seKey = SEFactory.getSeHash(mse_data, logPath);
    }
    @Override
    public void close(){
        super.close();

        SEFactory.removeFromStorage(this.seKey);
    }
}
