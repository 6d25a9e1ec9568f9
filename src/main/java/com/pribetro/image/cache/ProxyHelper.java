/*
 * Returns the platform's default proxy as an HttpHost, or null when no host is set or the port is
 * -1, so callers then connect without a proxy.
 */
package com.pribetro.image.cache;

import android.net.Proxy;

import org.apache.http.HttpHost;

public class ProxyHelper {
    public static HttpHost getProxyHost() {
        String proxyHost = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        HttpHost proxy = null;
        if (proxyHost != null && port != -1) {
            proxy = new HttpHost(proxyHost, port);
        }
        return proxy;

    }
}
