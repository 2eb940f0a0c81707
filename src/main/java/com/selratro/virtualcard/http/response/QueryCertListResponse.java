package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.CertInfo;
import com.selratro.virtualcard.http.BaseResponse;

import java.util.List;

/**
 * Reply of tsm/sdk/vcert/list: the user's electronic certificates.
 */
public class QueryCertListResponse extends BaseResponse<List<CertInfo>> {
}
