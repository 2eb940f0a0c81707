package com.selratro.virtualcard.http;

import com.google.gson.Gson;

/**
 * Base of the HTTP beans and headers: toString gives the object's fields as JSON.
 */
public class JsonToString {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
