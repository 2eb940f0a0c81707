/*
 * Wraps one string, restoreFile, which is still Base64 text; callers decode it themselves, for
 * example with the Base64 helpers of Utils.
 */
package com.selratro.qw.paysdk.http.response.card;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Base64 restore pack of the user's container.
 */
public class RestoreContainerResponse extends BaseResponse<RestoreContainerResponse.RestoreContainer> {

    public class RestoreContainer {
        private String restoreFile;

        public String getRestoreFile() {
            return restoreFile;
        }
    }
}
