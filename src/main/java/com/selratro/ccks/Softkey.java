/*
 * JNI wrapper around the native library softkeya, which is loaded when the class initializes. The
 * constructor calls seInit and throws on a nonzero status. The public methods forward to native
 * signing, verification, encryption, decryption and challenge-code functions. A Softkey can be
 * built on another one, whose ctx is passed to seInit. Domain and ID lookups read only the Java
 * domains map.
 */
package com.selratro.ccks;

import android.content.Context;

import com.selratro.ccks.exceptions.SecurityLibExecption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Softkey   {

    /**
     * Native handle, where zero means none; release resets it to zero.
     */
    private long ctx;
    /**
     * Keeps the parent Softkey referenced for as long as this object lives.
     */
    private Softkey mse;


    static {
        System.loadLibrary("softkeya");
    }

    private HashMap<String, List<String>> domains = new HashMap<>();

    private void putDomain(String domain) {
        // Replaces any existing ID list for that domain with an empty one.
        domains.put(domain, new ArrayList<>());
    }

    private void putId(String domain, String id) {
        // Requires putDomain to have run for this domain first; otherwise ids is null and add
        // throws NullPointerException.
        List<String> ids = domains.get(domain);
        ids.add(id);
    }

    /**
     * net_data receives the Android Context; mse is the parent's native handle, or 0 for none.
     */
    private native int seInit(Object net_data, byte[] mse_data, String logpath, long mse);

    public Softkey(Context context,byte[] mse_data,String logpath,Softkey se) throws SecurityLibExecption {
        int ret;
        if (se != null) {
            this.mse = se;
            ret = seInit(context,mse_data, logpath, se.ctx);
        } else {
            ret = seInit(context,mse_data, logpath, 0);
            this.mse = null;
        }

        if (ret != 0) {
            throw new SecurityLibExecption("Softkey", ret);
        }
    }

    //自带质询码生成操作

    private native String genChallengeCode() throws SecurityLibExecption;

    public String getChallengeCode() throws SecurityLibExecption {
        return genChallengeCode();
    }

    public String[] getDomains() {
        // HashMap order is unspecified, so the "first" domain is whichever key the iteration
        // yields first.
        return domains.keySet().toArray(new String[0]);
    }

    public String getFirstDomain() {
        String[] domains = getDomains();
        // getDomains never returns null, so this check matters only for an empty map.
        if (domains != null && domains.length > 0) {
            return domains[0];
        }
        return null;
    }

    public String getFirstId() {
        return getFirstId(getFirstDomain());
    }

    public String getFirstId(String domain) {
        if (domain == null) {
            return null;
        }
        String[] ids = getIds(domain);
        if (ids != null && ids.length > 0) {
            return ids[0];
        }
        return null;
    }

    public String[] getIds(String domain) {
        // Returns a copy of the IDs, or null when the domain is unknown.
        List<String> strings = domains.get(domain);
        if (strings == null) {
            return null;
        }
        return strings.toArray(new String[0]);
    }


    private native byte[] initDecrypt(byte[] encMessage) throws SecurityLibExecption;

    public byte[] initDecryption(byte[] encMessage) throws SecurityLibExecption {
        return initDecrypt(encMessage);
    }

    private native byte[] initEncrypt(String domain,byte[] plain) throws SecurityLibExecption;

    public byte[] initEncryption(String domain,byte[] plain) throws SecurityLibExecption {
        return initEncrypt(domain,plain);
    }

    private native void seFree(long mse);

    public void release() {
        // The zero check makes repeated calls free the handle only once; the method is not
        // synchronized.
        if (this.ctx != 0) {
            seFree(this.ctx);
            this.ctx = 0;
        }
    }

    public native byte[] ccksSign( String domain,  String id,  int sign_algo, byte[] hash_msg);

    public native boolean ccksSignCheck( String domain,  String id,  int hash_algo, int sign_algo, byte[] hash_msg, byte[] signature);

    public native byte[] ccksEncrypt( String domain,  String id,  int encrypt_algo, int hash_algo, int mode, byte[] plain);

    public native byte[] ccksDecrypt( String domain,  String id,  int encrypt_algo, int hash_algo, int mode, byte[] cipher);

    public native String version();
}
