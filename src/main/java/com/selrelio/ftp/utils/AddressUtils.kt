package com.selrelio.ftp.utils

object AddressUtils {

    /**
     * This device's first global IPv6 address, as the phone's ip command lists it; "" when it has none.
     */
    fun getlocalIp(): String {
        // Keeps the text before the first &, or the whole string when there is none.
        return GetIPv6Address().ipv6AddrString.substringBefore("&")
    }

    /**
     * The address an FTP client uses to reach this device's server, e.g. "ftp://[2001:db8:0:0:0:0:0:1]:2121".
     */
    fun getFtpIp(port: String): String {
        return "ftp://[" + getlocalIp() + "]:" + port
    }
}
