/*
 * Deprecated contract for a blocking POS. It opens with an SE and terminal user details, selects
 * or checks an application by AID, runs check, purchase and recharge on an RPVO, and reads files
 * 15, 16 and 19 and the balance of a given AID. The three trade calls return nothing; their
 * results reach the RPVO's PosCallback.
 */
package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.entities.CardFile15;
import com.selratro.pos.entities.CardFile16;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.RPVO;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.exceptions.SoftPosException;

/**
 * Blocking POS over a CommandSender; results of check, purchase and recharge reach the RPVO's
 * PosCallback.
 */
@Deprecated
public interface IPosOperator {

    void open(SE se, PosTerminalContains containUserInfo, String userId, String userSecurityInfo) throws SoftPosException;

    void close();

    void setCurrentAID(String AID) throws SoftPosException;

    /**
     * Unlike setCurrentAID, this reports the check as a boolean, and SoftPosException is kept for
     * failures.
     */
    boolean checkAID(String AID) throws SoftPosException;

    void checkCard(RPVO rpvo) throws SoftPosException;

    void purchase(RPVO rpvo) throws SoftPosException;

    void recharge(RPVO rpvo) throws SoftPosException;

    CardFile15 read0x15(String AID) throws SoftPosException;

    CardFile16 read0x16(String AID) throws SoftPosException;

    CardFile19 read0x19(String AID) throws SoftPosException;

    int readBalance(String AID) throws SoftPosException;

    String version();
}
