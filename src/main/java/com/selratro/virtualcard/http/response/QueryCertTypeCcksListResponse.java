package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of tsm/sdk/ccks/list; nothing in the SDK reads it.
 */
public class QueryCertTypeCcksListResponse extends BaseResponse<Object> {
}
