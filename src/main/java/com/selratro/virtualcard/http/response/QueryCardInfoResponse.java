package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.CardInfo;
import com.selratro.virtualcard.http.BaseResponse;

import java.util.List;

/**
 * Reply of tsm/sdk/vcard/findVcardInfo.
 */
public class QueryCardInfoResponse extends BaseResponse<List<CardInfo>> {
}
