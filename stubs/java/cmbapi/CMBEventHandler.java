/*
 * Stand-in for the China Merchants Bank pay SDK (cmbapi): receives pay results.
 */
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse response);
}
