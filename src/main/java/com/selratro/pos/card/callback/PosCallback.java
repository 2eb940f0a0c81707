package com.selratro.pos.card.callback;

import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.NativeOutData;
import com.selratro.pos.entities.RPVO;

/**
 * Callback of the deprecated IPosOperator: the MAC checkers get the data for the encryption
 * machine, onSuccess the final native output.
 */
public interface PosCallback {

    void onSuccess(NativeOutData outData);

    void mac1Checker(RPVO rpvo, CardCheckInfo cardCheckInfo);

    void mac2Checker(RPVO rpvo, CardCheckInfo cardCheckInfo);
}
