/*
 * Checks that publisher names fetched from the local server reach the More link and the row URLs,
 * and that the default publisher stays when the fetch fails. serve and stop route plain HTTP to
 * the server through JVM proxy properties; MainActivityTest uses them too.
 */
package com.obmetra.sounds.birds2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {
    private MoreAppsServer mServer;

    /** Points http://moreapps.example/ at the stand-in, as a run here does, through the proxy settings. */
    static MoreAppsServer serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back for the proxy setting.
        MoreAppsServer server = new MoreAppsServer(0, body.getBytes("UTF-8"));
        // HttpURLConnection follows these properties, so requests to any http host reach this
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Stops the stand-in and takes the proxy settings back. */
    static void stop(MoreAppsServer server) {
        // Null-safe, so a test that never served still clears the properties.
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @After
    public void tearDown() {
        stop(mServer);
    }

    @Test
    public void fetchedPublishersReachTheLinks() throws Exception {
        // The text before "|" is expected in the More link and the names after it in the rows, in
        // order. An empty name gives a row with no pub part. "Last", with no comma after it, and
        // all text past the CRLF are not used, so rows 3 and 4 keep the default.
        mServer = serve("Pub One|Game Co,,Movie Co,Last\r\nAfter,Crlf,");
        MoreApp more = new MoreApp();
        // Polls up to 100 times at 100 ms, since the fetch is expected to finish off this thread.
        for (int i = 0; i < 100 && !more.getMoreUrl().contains("Pub One"); i++) {
            Thread.sleep(100);
        }
        assertEquals("market://search?q=pub:\"Pub One\"", more.getMoreUrl());
        // Only rebuilding the list moves the fetched names into the row URLs.
        more.initAppList(more.mApps.length);
        assertEquals("market://search?q=Tag:YX pub:\"Game Co\"", more.getAppInfo(0).getUrl());
        assertEquals("market://search?q=Tag:DY", more.getAppInfo(1).getUrl());
        assertEquals("market://search?q=Tag:KT pub:\"Movie Co\"", more.getAppInfo(2).getUrl());
        assertEquals("market://search?q=Tag:RW pub:\"Sample Studio\"", more.getAppInfo(3).getUrl());
        assertEquals("market://search?q=Tag:LS pub:\"Sample Studio\"", more.getAppInfo(4).getUrl());
    }

    @Test
    public void failedFetchKeepsDefaultPublisher() throws Exception {
        // Stopping the server at once leaves the proxy pointing at a closed port, so every request
        // fails.
        mServer = serve("");
        mServer.stop();
        // A failed request yields null rather than an exception.
        assertNull(new DownSongList().doGet("http://moreapps.example/", null));
        MoreApp more = new MoreApp();
        // Gives the background fetch time to fail before checking that the default publisher
        // stays.
        Thread.sleep(3000);
        assertEquals("market://search?q=pub:\"Sample Studio\"", more.getMoreUrl());
    }
}
