package com.dorlarix.wowsay;

import com.dorlarix.wowsay.common.Constant;

/**
 * The Application of every Robolectric test (robolectric.properties): before the app starts, the
 * JVM system properties wowsay.domain, wowsay.html.domain and wowsay.domain.ws (when set) replace
 * Constant.DOMAIN, Constant.HTML_DOMAIN and Constant.DOMAIN_WS, so tests talk to this machine.
 */
public class TestWOWApplication extends WOWApplication {
    @Override
    public void onCreate() {
        String domain = System.getProperty("wowsay.domain");
        if (domain != null) {
            Constant.DOMAIN = domain;
        }
        String htmlDomain = System.getProperty("wowsay.html.domain");
        if (htmlDomain != null) {
            Constant.HTML_DOMAIN = htmlDomain;
        }
        String domainWs = System.getProperty("wowsay.domain.ws");
        if (domainWs != null) {
            Constant.DOMAIN_WS = domainWs;
        }
        super.onCreate();
    }
}
