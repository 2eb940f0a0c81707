/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose AAR loads only Android native
 * code): profiles of other users.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        for (String id : userIDList) {
            results.add(new V2TIMFriendInfoResult(new V2TIMFriendInfo(id, null, new V2TIMUserFullInfo(IMServer.nickName(id)))));
        }
        callback.onSuccess(results);
    }
}
