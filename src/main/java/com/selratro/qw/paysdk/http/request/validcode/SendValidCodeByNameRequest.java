package com.selratro.qw.paysdk.http.request.validcode;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * SMS code by user name (ISMSService.sendValidCodeByName).
 */
public class SendValidCodeByNameRequest extends BaseHttpRequest {
}
