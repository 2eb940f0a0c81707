package com.selratro.qw.paysdk.http.request;

import java.io.Serializable;

/**
 * Base of the request bodies sent to the pay service; Gson writes the fields as JSON.
 */
public class BaseHttpRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
