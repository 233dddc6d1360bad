package com.veldato.zhengan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * libcore's numeric-address parser as on a device. Robolectric's own shadow resolves host names, so
 * that InetAddresses.isNumericAddress("localhost") answers true, which a device (getaddrinfo with
 * AI_NUMERICHOST) never does; the OSS SDK would then take a host-name endpoint for an IP address.
 * Set in robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // IPv6 only in square brackets, as libcore accepts it
        if (address.startsWith("[") && address.endsWith("]") && address.indexOf(':') != -1) {
            address = address.substring(1, address.length() - 1);
        }
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}|[0-9a-fA-F.]*:[0-9a-fA-F:.]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
