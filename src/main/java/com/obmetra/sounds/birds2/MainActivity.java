/*
 * Shows the sound buttons and the more-apps list. onCreate reads the sound table from raw resource
 * sf and builds MoreApp's list, then wires each button so its tag goes to play. play opens that
 * same raw file by descriptor and plays only the slice the table gives for that name. The More
 * button and the list rows take market URLs from MoreApp and hand them to open, which starts a
 * VIEW intent. Each play stops and releases the previous player before making the next.
 */
package com.obmetra.sounds.birds2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Starts the app: one button per packed sound, the "More" link and the more-apps list.
 */
public class MainActivity extends Activity {
    /**
     * Buttons whose tags name sounds; a tag is read at click time, so changing it later changes
     * what that button plays.
     */
    private final int[] BTN_LIST   = {R.id.btn1, R.id.btn2, R.id.btn3};
    private SoundInfo   mSoundInfo;
    private MoreApp     mMoreApp;
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mSoundInfo = new SoundInfo();
        mSoundInfo.init(getResources().openRawResource(R.raw.sf));
        mMoreApp = new MoreApp();
        // Called with the full array length so every row gets its URL; the row tap below calls it
        // again with the same length.
        mMoreApp.initAppList(mMoreApp.mApps.length);

        for (int id : BTN_LIST) {
            findViewById(id).setOnClickListener(v -> play((String) v.getTag()));
        }
        findViewById(R.id.btn_more).setOnClickListener(v -> open(mMoreApp.getMoreUrl()));

        ListView lv = findViewById(R.id.lv);
        // The adapter works straight on mApps, so rows follow that array's order and count.
        lv.setAdapter(new ArrayAdapter<MoreApp.AppInfo>(this, R.layout.popup_lv_item_app, mMoreApp.mApps) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Only a fresh row is inflated; a recycled one is reused, and both get their icon
                // and name set again.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.popup_lv_item_app, parent, false);
                }
                ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(getItem(position).getIcon());
                ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(position).getName());
                return view;
            }
        });
        // The publisher names may have been fetched since onCreate: rebuild the URLs at the tap.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            mMoreApp.initAppList(mMoreApp.mApps.length);
            open(mMoreApp.getAppInfo(position).getUrl());
        });
    }

    private void open(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Plays the packed sound of that name, stopping the one playing; a name not in the table plays nothing.
     */
    private void play(String name) {
        SoundFile sf = mSoundInfo.getFileInfoByName(name);
        if (sf == null) {
            return;
        }
        try {
            // Stopping and releasing first keeps only one sound playing and frees the old player.
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.sf);
            // The raw file holds all sounds back to back: the descriptor's own start offset plus
            // the entry's mStart points at this sound, and mLen bounds it, e.g. base + 258 for the
            // first button in the test.
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset() + sf.mStart, sf.mLen);
            afd.close();
            // prepare is synchronous, so start runs on a ready player.
            mPlayer.prepare();
            mPlayer.start();
        }
        catch (Exception ex) {
            // Any failure here is only logged, so the tap plays nothing.
            Log.v("MainActivity", "play(), Exception:" + ex.getMessage());
        }
    }
}
