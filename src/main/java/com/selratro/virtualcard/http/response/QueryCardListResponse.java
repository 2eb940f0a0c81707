package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.CardInfo;
import com.selratro.virtualcard.http.BaseResponse;

import java.util.List;

/**
 * Reply of tsm/sdk/vcard/getVcardInfoList: the user's cards.
 */
public class QueryCardListResponse extends BaseResponse<List<CardInfo>> {
}
