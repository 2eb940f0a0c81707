package com.selratro.qw.paysdk.http.request.bill;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Refund QR code request (IBillService.refundQrCodeCreate).
 */
public class RefundCodeCreateRequest extends BaseHttpRequest {
}
