/*
 * Drives MainActivity under Robolectric. One test clicks each sound button and checks each
 * player's data source and state. The other serves a publisher list through MoreAppTest's proxy
 * helpers, then checks the list rows and the market URLs that the More button and the rows open.
 * Descriptors are turned into "sf@offset" strings, so the expected slice can be compared as a
 * DataSource.
 */
package com.obmetra.sounds.birds2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.MoreAppsServer;

/** Starts MainActivity on Robolectric, the phone's stand-in, as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Null unless the fetch test starts a server; stop accepts null and still clears the proxy
     * properties.
     */
    private MoreAppsServer mServer;

    @After
    public void tearDown() {
        MoreAppTest.stop(mServer);
    }

    @Test
    public void eachButtonPlaysItsOwnSound() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Offset of the raw file inside the package; each played slice starts at this base plus an
        // entry's mStart.
        long base = activity.getResources().openRawResourceFd(R.raw.sf).getStartOffset();
        // Every descriptor maps to the same "sf@" key plus its offset, so only the offset tells
        // the sounds apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "sf@" + offset);
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player the activity creates, in creation order, so index i is the player
        // made by click i.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        int[]  buttons = {R.id.btn1, R.id.btn2, R.id.btn3};
        // Expected mStart of each button's sound in the packed table; the player must start at
        // base plus this value.
        long[] starts  = {258, 2702, 5146};
        for (int i = 0; i < buttons.length; i++) {
            DataSource sound = DataSource.toDataSource("sf@" + (base + starts[i]));
            // The shadow player fails on a source with no registered media info, so each source is
            // added before its click, with a duration of 300.
            ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(300, 0));
            activity.findViewById(buttons[i]).performClick();
            assertEquals(i + 1, players.size());
            assertEquals(sound, shadowOf(players.get(i)).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(i)).getState());
            // From the second click on, the player made by the previous click must have been
            // stopped and released (END).
            if (i > 0) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(i - 1)).getState());
            }
        }
        // A name absent from the table returns before a new player is made, so the count stays at
        // three.
        activity.findViewById(R.id.btn1).setTag("wren");
        activity.findViewById(R.id.btn1).performClick();
        assertEquals(3, players.size());
    }

    @Test
    public void moreAndListOpenFetchedPublishers() throws Exception {
        // "Pub One" goes to the More link and "Game Co" to the first row; rows with no fetched
        // name keep the default publisher.
        mServer = MoreAppTest.serve("Pub One|Game Co,\r\n");
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ListView lv = activity.findViewById(R.id.lv);
        String[] names = {"Game", "Movie", "Cartoon", "Personal", "Ringtone"};
        // Five rows in array order; the fifth row's icon is checked from the last row built in the
        // loop.
        assertEquals(names.length, lv.getAdapter().getCount());
        View row = null;
        for (int i = 0; i < names.length; i++) {
            row = lv.getAdapter().getView(i, null, lv);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_name)).getText());
        }
        assertEquals(R.drawable.app5,
                shadowOf(((ImageView) row.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());

        String url = null;
        // The fetch runs in the background, so this polls up to 100 times at 100 ms until the More
        // link carries the fetched name; each click's intent is taken off the queue by opened.
        for (int i = 0; i < 100 && (url == null || !url.contains("Pub One")); i++) {
            Thread.sleep(100);
            activity.findViewById(R.id.btn_more).performClick();
            url = opened(activity);
        }
        assertEquals("market://search?q=pub:\"Pub One\"", url);
        // A row click rebuilds the list before reading the URL, so row 0 picks up the fetched
        // "Game Co", while row 4 has no fetched name and keeps the default.
        lv.performItemClick(null, 0, 0);
        assertEquals("market://search?q=Tag:YX pub:\"Game Co\"", opened(activity));
        lv.performItemClick(row, 4, 4);
        assertEquals("market://search?q=Tag:LS pub:\"Sample Studio\"", opened(activity));
    }

    /**
     * Pops the next started intent, so each click must be matched by exactly one call here, in
     * order.
     */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
