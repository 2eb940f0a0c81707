/*
 * Stand-in for the China Merchants Bank pay SDK (cmbapi): a pay request.
 */
package cmbapi;

public class CMBRequest {
    /** The bill, as the merchant's server signed it. */
    public String mRequestData;
    /** Link that opens the bank app. */
    public String mCMBJumpUrl;
    /** Bank web page used when the app is missing. */
    public String mH5Url;
    /** Request kind, e.g. "pay". */
    public String mMethod;
    public boolean isShowNavigationBar;
}
