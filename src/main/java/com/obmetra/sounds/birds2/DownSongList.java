package com.obmetra.sounds.birds2;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL over HTTP GET; the body comes back as a stream, or null when the request fails.
 */
class DownSongList {

    public DownSongList() {
    }

    /**
     * params, when not null, is the query string after '?'.
     */
    public InputStream doGet(String url, String params) {
        try {
            String sUrl = (params == null) ? url : url + "?" + params;
            HttpURLConnection conn = (HttpURLConnection) new URL(sUrl).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            return conn.getInputStream();
        }
        catch (Exception ex) {
            Log.v("DownSongList", "doGet(), Exception:" + ex.getMessage());
            return null;
        }
    }
}
