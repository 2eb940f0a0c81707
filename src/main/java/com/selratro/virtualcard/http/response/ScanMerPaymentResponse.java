package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.PayInfo;
import com.selratro.virtualcard.http.BaseResponse;

import java.util.List;

/**
 * Reply of tsm/sdk/payment/list: the payment records.
 */
public class ScanMerPaymentResponse extends BaseResponse<List<PayInfo>> {
}
