/*
 * Stand-in for the China Merchants Bank pay SDK (cmbapi): a pay result; code 0 is paid.
 */
package cmbapi;

public class CMBResponse {
    public int mRespCode;
    public String mRespMsg;
}
