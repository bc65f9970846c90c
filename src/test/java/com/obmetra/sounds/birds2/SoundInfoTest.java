/*
 * Builds sound tables in the raw file's byte format and checks how SoundInfo reads them. Lookups
 * must match names exactly. A zero entry ends the table, and a name length over eight stops the
 * read while keeping the earlier entries.
 */
package com.obmetra.sounds.birds2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundInfoTest {

    /** A table in the raw file's format: 178 header bytes, then 20-byte entries {start, len, name length, name}. */
    private static SoundInfo table(Object[]... entries) {
        // Little-endian; the 178 header bytes stay zero because only the position moves past them.
        ByteBuffer buf = ByteBuffer.allocate(178 + 20 * entries.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.position(178);
        for (Object[] e : entries) {
            String name = (String) e[3];
            buf.putInt((Integer) e[0]).putInt((Integer) e[1]).putInt((Integer) e[2]);
            // Each name is written in place, and the position skips the rest of its 8-byte slot,
            // e.g. "jay" takes 3 bytes plus 5 zero bytes. The third int is written as given, so a
            // test can make it disagree with the name.
            buf.put(name.getBytes(), 0, name.length()).position(buf.position() + 8 - name.length());
        }
        SoundInfo info = new SoundInfo();
        info.init(new ByteArrayInputStream(buf.array()));
        return info;
    }

    @Test
    public void zeroEntryEndsTheTableAndNamesMatchExactly() {
        // The zero third entry ends the table, so "wren" after it is never read.
        SoundInfo info = table(new Object[] {300, 10, 4, "lark"}, new Object[] {310, 20, 3, "jay"},
                new Object[] {0, 0, 0, ""}, new Object[] {330, 30, 4, "wren"});
        SoundFile jay = info.getFileInfoByName("jay");
        assertEquals(310, jay.mStart);
        assertEquals(20, jay.mLen);
        // A prefix of a name does not match.
        assertNull(info.getFileInfoByName("ja"));
        assertNull(info.getFileInfoByName("wren"));
    }

    @Test
    public void nameLengthOverEightStopsParsingKeepingEarlierEntries() {
        // A declared length of 9 exceeds the 8-byte slot, so parsing stops there: "lark" stays
        // findable, but neither the long entry nor "wren" is.
        SoundInfo info = table(new Object[] {300, 10, 4, "lark"}, new Object[] {310, 20, 9, "longname"},
                new Object[] {330, 30, 4, "wren"});
        assertEquals(300, info.getFileInfoByName("lark").mStart);
        assertNull(info.getFileInfoByName("longname"));
        assertNull(info.getFileInfoByName("wren"));
    }
}
