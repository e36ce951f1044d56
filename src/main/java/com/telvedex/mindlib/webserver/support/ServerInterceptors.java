package com.telvedex.mindlib.webserver.support;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class ServerInterceptors {

    /**
     * The LAN IPv4 address the PC opens: the first site-local address of an interface that is up
     * and not loopback, or null when there is none.
     */
    public static InetAddress createDefault() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.getAddress().length == 4 && !address.isLoopbackAddress()
                            && address.isSiteLocalAddress()) {
                        return address;
                    }
                }
            }
        } catch (Exception ignored) {
            // No interface list: no address.
        }
        return null;
    }
}
