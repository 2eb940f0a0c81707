package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/trans/personal/qrcode; nothing in the SDK sends it.
 */
public class PayQrCreateRequest extends JsonToString {
}
