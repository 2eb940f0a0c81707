/*
 * Binds BaseResponse to a List of CardDetail and adds no members of its own.
 */
package com.selratro.qw.paysdk.http.response.bank;

import com.selratro.qw.paysdk.entity.CardDetail;
import com.selratro.qw.paysdk.http.BaseResponse;

import java.util.List;

public class CardDetailResponse extends BaseResponse<List<CardDetail>> {
}
