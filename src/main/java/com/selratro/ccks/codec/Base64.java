package com.selratro.ccks.codec;

/**
 * commons-codec's Base64 under the name its callers import (decodeBase64, encodeBase64String,
 * encodeBase64URLSafeString, decode ...).
 */
public class Base64 extends org.apache.commons.codec.binary.Base64 {
}
