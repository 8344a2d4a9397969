package com.selrelio.ftp.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;

/**
 * Runs "ip -6 addr show" when constructed. Results live in static fields, so every instance
 * reports the latest run: the global addresses written out in full and joined with "&".
 */
public class GetIPv6Address {
    private static final String TAG = "GET_IPV6";

    //offsets used to cut the address out of an "inet6 ... scope" line
    private static final int IPV6LEN_RIGHT_BIT = 4;
    private static final int IPV6LEN_LEFT_BIT = 6;

    private static int ipv6AddrNum = 0;
    private static final String getIpv6Cmd = "/system/bin/ip -6 addr show ";

    public GetIPv6Address() {
        //get all interface IPv6 address
        Log.d(TAG, "get all interface ipv6 address.");
        getIpv6Addr(getIpv6Cmd);
    }

    public GetIPv6Address(String interf) {
        //get specific interface IPv6 address
        Log.d(TAG, "get " + interf + " ipv6 address.");
        String cmd = getIpv6Cmd + interf;
        getIpv6Addr(cmd);
    }

    public static String ipv6AddrString = "";

    public String getIpv6AddrString() {
        return ipv6AddrString;
    }

    public int getIpv6AddrNumber() {
        return ipv6AddrNum;
    }

    public static void getIpv6Addr(String cmd) {
        BufferedReader ipv6AddrResult = null;
        Process process = null;
        ipv6AddrNum = 0;
        ipv6AddrString = "";
        try {
            process = Runtime.getRuntime().exec(cmd);
            ipv6AddrResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String lineContent;

            while (true) {
                lineContent = ipv6AddrResult.readLine();
                if (lineContent != null) {
                    if (lineContent.contains("inet6") && lineContent.contains("scope")) {
                        // Cuts between "inet6 " and the prefix length. For example "inet6
                        // 2001:db8::1/64 scope global" gives "2001:db8::1". This assumes a
                        // two-digit prefix length.
                        String ipv6AddrInfo = lineContent.substring(lineContent.indexOf("inet6") + IPV6LEN_LEFT_BIT,
                                lineContent.lastIndexOf("scope") - IPV6LEN_RIGHT_BIT);
                        ipv6AddrString = ipv6AddrString + ipv6AddrInfo + "&";
                        ipv6AddrNum++;
                    }
                } else {
                    break;
                }
            }

            // The full listing starts with loopback, "::1/&" (its prefix length has three digits),
            // which is cut off; a single interface's listing has none.
            if (ipv6AddrString.startsWith("::1/&")) {
                ipv6AddrString = ipv6AddrString.substring(5);
            }
            String[] splArrAddr = ipv6AddrString.split("&");
            // "::" stands for as many zero groups as the address lacks of eight.
            for (int i = 0; i < splArrAddr.length; i++) {
                int groups = 0;
                for (String group : splArrAddr[i].split(":")) {
                    if (!group.isEmpty()) groups++;
                }
                String zeros = TextUtils.join(":", Collections.nCopies(8 - groups, "0"));
                splArrAddr[i] = splArrAddr[i].replace("::", ":" + zeros + ":").replaceAll("^:|:$", "");
            }
            //delete same IPv6 address
            ipv6AddrString = "";
            for (int outSplArrAddr = 0; outSplArrAddr < splArrAddr.length; outSplArrAddr++) {
                String outIpv6Split = "";
                // Only addresses starting with 2 or 3 are kept, which covers the global unicast
                // range 2000::/3.
                if ((!splArrAddr[outSplArrAddr].startsWith("2")) && (!splArrAddr[outSplArrAddr].startsWith("3"))) {
                    continue;
                }
                // Duplicates are judged by the last 8 characters only. An entry is dropped if an
                // earlier entry shares them, so the first of a pair is kept. Kept addresses are
                // joined with "&".
                outIpv6Split = splArrAddr[outSplArrAddr]
                        .substring(splArrAddr[outSplArrAddr].length() - 8);
                boolean hasSameAddr = false;
                for (int inSplArrAddr = 0; inSplArrAddr < outSplArrAddr; inSplArrAddr++) {
                    if (outIpv6Split.contentEquals(splArrAddr[inSplArrAddr]
                            .substring(splArrAddr[inSplArrAddr].length() - 8))) {
                        hasSameAddr = true;
                        break;
                    }
                }

                if (!hasSameAddr) {
                    ipv6AddrString = ipv6AddrString + (ipv6AddrString.isEmpty() ? "" : "&") + splArrAddr[outSplArrAddr];
                }
            }
        } catch (IOException e) {
            ipv6AddrString = "";
            Log.d(TAG, "get ip error" + e);
        } finally {
            // Also closes the reader's stream.
            if (process != null) process.destroy();
        }
    }
}
