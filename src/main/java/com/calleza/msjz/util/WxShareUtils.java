/*
 * Builds WeChat Open SDK requests and sends each through an IWXAPI created anew on every call.
 * shareWeb wraps a link, title, description and optional thumbnail into a web-page message for a
 * chat or the moments feed; openWXAPP asks WeChat to launch a mini program at a path. Both return
 * what sendReq returns.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat: share a web page to a chat (scene 0) or the moments (scene 1), open a mini program.
 */
public class WxShareUtils {
    /**
     * App id given to createWXAPI by both methods.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static boolean shareWeb(Context context, int scene, String link, String title, String desc, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction tag made distinct per call by the current time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 selects the timeline; 0 and any other value send to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    public static boolean openWXAPP(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always launches the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return api.sendReq(req);
    }
}
