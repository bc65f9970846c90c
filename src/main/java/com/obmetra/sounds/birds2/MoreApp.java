/*
 * Builds five promoted-app entries, each with a name, an icon resource and a market search URL,
 * and lets a server-supplied publisher list replace the default publisher names. The constructor
 * fills mAccountList with defaults and then starts a background thread. After two seconds that
 * thread downloads one line of text and parses it as "more|acc1,acc2,..." into the same list.
 * getMoreUrl reads slot 0, and initAppList reads slots 1 to cnt; getAppInfo returns nothing until
 * initAppList has run. Because the thread writes mAccountList later, URLs built before the
 * download finishes use the defaults.
 */
package com.obmetra.sounds.birds2;

import android.util.Log;

import java.io.InputStream;
import java.util.Random;

public class MoreApp {

    private final int  MAX_APP_CNT     = 5; // HAVE 5 APP
    private final String GAE_URL      = "http://moreapps.example/";
    private final String DEFAULT_ACCOUNT_MORE = "Sample Studio";
    private final String DEFAULT_ACCOUNT_EXIT = "Sample Studio";
    private final int[]    ICON_LIST    = {R.drawable.app1, 
    		                               R.drawable.app2,
    		                               R.drawable.app3,
    		                               R.drawable.app4,
    		                               R.drawable.app5};
    private final String[] NAME_LIST    = {"Game", 
    	                                   "Movie",
    	                                   "Cartoon",
    	                                   "Personal",
    	                                   "Ringtone"};
    private final String[] URL_LIST     = {"market://search?q=Tag:YX",
                                           "market://search?q=Tag:DY",
                                           "market://search?q=Tag:KT",
                                           "market://search?q=Tag:RW",
                                           "market://search?q=Tag:LS"};
    public  AppInfo[]  mApps            = null;
    /**
     * Slot 0 is the publisher for the "more" search, and slots 1 to 5 pair with apps 0 to 4, so
     * the length is MAX_APP_CNT + 1.
     */
    private String[]   mAccountList;
    private int        mCnt             = -1;
    private Random     mRand;
	
    public MoreApp() {
		mApps = new AppInfo[MAX_APP_CNT];
		mRand = new Random();
		mAccountList = new String[MAX_APP_CNT + 1];
		mAccountList[0] = DEFAULT_ACCOUNT_MORE;
		for (int i = 1; i < mAccountList.length; i++) {
			mAccountList[i] = DEFAULT_ACCOUNT_EXIT;
		}
		refreshAccountList();
	}
	
	public void refreshAccountList() {
		// fetch the account list in the background after a short delay
        new Thread() {
    		public void run() {
    			try {
        			// An interrupt during the two-second delay is swallowed and the fetch still
        			// goes ahead.
        			sleep(2000);
        		} catch (Exception e) {}
           // Parsing happens only when doGet returns a non-null stream; otherwise the defaults
           // stay in place.
           InputStream is = new DownSongList().doGet(GAE_URL, null);
			if (is != null) {				
				String txt = "";
				try {
					byte[] temp = new byte[512];
					int n;
					// Reads in 512-byte chunks and decodes each with the platform default charset
					// until the end of the stream; after a read error, the text gathered so far is
					// still parsed.
					while ((n = is.read(temp)) != -1) {
						txt += new String(temp, 0, n);
					}					
				} catch (Exception ex) {}
				try {
					is.close();
				} catch (Exception ex) {}
				// get account list
				txt = RemoveEnter(txt);
				Log.v("MoreApp", "txt=" + txt);
				getAccountListByString(txt);
			}
			}
        }.start();
	}
	
	public String getMoreUrl() {
		return "market://search?q=pub:\"" + mAccountList[0] + "\"";
	}
	
	/**
	 * Returns the text up to the first CRLF, or the whole string if there is none; for example,
	 * "a|b,\r\nx" gives "a|b,".
	 */
	private String RemoveEnter(String src) {
        int nStart = 0;
        int nEnd   = src.indexOf("\r\n");
        if (nEnd < 0) {
        	nEnd = src.length();
        } 
        return src.substring(nStart, nEnd);
    }
	    
	/**
	 * Requires cnt of at most 5, because the three constant arrays and mApps hold five entries; a
	 * larger cnt throws ArrayIndexOutOfBoundsException. An empty publisher leaves the plain tag
	 * query. Otherwise a space and pub:"X" are appended for publisher X. Always returns true.
	 */
	public boolean initAppList(int cnt) {		
		for (int i = 0; i < cnt; i++) {
			String sName = NAME_LIST[i];
			String url = null;			

			if (mAccountList[i + 1].length() != 0) {
				url = URL_LIST[i] + " " + "pub:\"" + mAccountList[i + 1] + "\"";
			}
			else {
				url = URL_LIST[i];
			}
            int id      = ICON_LIST[i];
            mApps[i] = new AppInfo(sName, url, id);
		}
		return true;
	}

    // format: "more|acc1,acc2,...,"
    private void getAccountListByString(String src) {
        // The text before '|' becomes slot 0, and each comma-terminated field after it fills the
        // next slot from 1 to 5. With no '|' nothing changes. A field without a trailing comma
        // stops the parse, so "M|a,b" sets slot 0 to M and slot 1 to a, and slots 2 onward keep
        // their values.
        int nStart = 0;
        int nEnd   = src.indexOf("|");
        if (nEnd < 0) return;       
        mAccountList[0] = src.substring(nStart, nEnd);
        for (int i = 0; i < mAccountList.length - 1; i++) {
        	nStart = nEnd + 1;
            nEnd   = src.indexOf(",", nStart);
            if (nEnd < 0) return;           
            mAccountList[i + 1] = src.substring(nStart, nEnd);
            Log.v("MoreApp", "accountList[" + (i + 1) + "]=" + mAccountList[i + 1]);
        }        
    }
	
	public AppInfo getAppInfo(int index) {
		// An out-of-range index gives null, and an in-range slot is also null until initAppList
		// fills it.
		if (index < 0 || index >= MAX_APP_CNT) return null;
		return mApps[index];	
	}
	
	/**
	 * Holds one entry's display name, market URL and drawable resource id.
	 */
	class AppInfo {
		private String mName   = "";
		private String mUrl    = "";
		private int    mIconId;
		
	    public AppInfo(String name, String url, int id) {
	    	mName   = name;
	    	mUrl    = url;
	    	mIconId = id;
		}
		
		public String getName() {
			return mName;
		}
		
		public String getUrl() {
			return mUrl;
		}
		
		public int getIcon() {
			return mIconId;
		}
	}
}
