/*
 * Finds a client address for a request by trying the x-forwarded-for, Proxy-Client-IP and
 * WL-Proxy-Client-IP headers in order. Any value that is blank or "unknown" falls through to the
 * next source, and finally to the socket's remote address. A loopback remote address is replaced
 * with this host's address. A comma-separated list keeps only its first entry.
 */
package com.selratro.jzsy.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IpUtils {
    private static final Logger log = LoggerFactory.getLogger(IpUtils.class);
    public static final String IP_DELIMITER = ",";
    public static final String LOCALHOST_IP = "127.0.0.1";
    public static final String IP_UNKNOWN = "unknown";
    public static final int MAX_IP_LENGTH = 15;

    private IpUtils() {
        super();
    }

    public static String getIP(HttpServletRequest request) {
        String ip = request.getHeader("x-forwarded-for");

        if (hasIPUnclear(ip)) {
            ip = request.getHeader("Proxy-Client-IP");
        }

        if (hasIPUnclear(ip)) {
            ip = request.getHeader("WL-Proxy-Client-IP");
        }

        if (hasIPUnclear(ip)) {
            ip = request.getRemoteAddr();
            // Only the remote-address fallback is compared with loopback; header values are used
            // as given.
            if (LOCALHOST_IP.equals(ip)) {
                try {
                    ip = InetAddress.getLocalHost().getHostAddress();
                } catch (UnknownHostException e) {
                    log.info("UnknownHostException", e);
                }
            }
        }

        // The text before the first comma is kept without trimming, which matters when proxies
        // append a chain of addresses.
        if (ip != null) {
            if (ip.indexOf(IP_DELIMITER) >= 0) {
                ip = ip.substring(0, ip.indexOf(IP_DELIMITER));
            }
        }

        return ip;
    }

    /**
     * Treats null, whitespace-only and any-case "unknown" as no usable value.
     */
    private static boolean hasIPUnclear(String ip) {
        return StringUtils.isBlank(ip) || IP_UNKNOWN.equalsIgnoreCase(ip);
    }
}
