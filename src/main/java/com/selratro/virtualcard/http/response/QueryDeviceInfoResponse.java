package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.DeviceInfo;
import com.selratro.virtualcard.http.BaseResponse;

import java.util.List;

/**
 * Reply of tsm/sdk/user/deviceInfo/query: the user's devices.
 */
public class QueryDeviceInfoResponse extends BaseResponse<List<DeviceInfo>> {
}
