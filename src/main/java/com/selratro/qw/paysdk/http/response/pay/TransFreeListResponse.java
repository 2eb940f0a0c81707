/*
 * Response whose payload TransFreeList wraps a list of FreeValue items, each pairing a freeValueId
 * with a value string. Both are non-static inner classes, so a FreeValue or TransFreeList can only
 * be created through an enclosing TransFreeListResponse.
 */
package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TransFreeListResponse extends BaseResponse<TransFreeListResponse.TransFreeList> {

    /**
     * One list item whose value is kept as text with no parsing, so comparing or summing values
     * requires the caller to convert them first.
     */
    public class FreeValue implements Serializable{

        private static final long serialVersionUID = -9121972240293371849L;

        private String freeValueId;
        private String value;

        public String getFreeValueId() {
            return freeValueId;
        }

        public String getValue() {
            return value;
        }

        public void setFreeValueId(String freeValueId) {
            this.freeValueId = freeValueId;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    public class TransFreeList implements Serializable{

        private static final long serialVersionUID = -4948134595793591033L;

        /**
         * Held without copying, and null until setFreelist is called.
         */
        private List<FreeValue> freelist;

        public List<FreeValue> getFreelist() {
            return freelist;
        }

        public void setFreelist(List<FreeValue> freelist) {
            this.freelist = freelist;
        }
    }


}
