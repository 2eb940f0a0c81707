package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/user/login; nothing in the SDK sends it.
 */
public class LoginRequest extends JsonToString {
}
