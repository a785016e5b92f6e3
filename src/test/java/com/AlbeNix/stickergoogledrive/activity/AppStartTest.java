/*
 * Launches the main screen through the app's start path and checks that the served packs are
 * listed first, with their names shown in the rows.
 */
package com.AlbeNix.stickergoogledrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NoYouFall.chibinoherostc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.StickerPack;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        AppTest.setUp();
    }

    @Test
    public void launcherReachesMainScreenListingTheServedPacks() throws Exception {
        MainActivity main = AppTest.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // `items` mixes packs with other row types, so the first entry's type is checked before
        // its name.
        assertTrue(main.items.get(0) instanceof StickerPack);
        assertEquals("Chibi Heroes", ((TextView) first.itemView.findViewById(R.id.rv_sticker_name)).getText().toString());
        // Exactly two of the items are packs, matching the two served packs.
        assertEquals(2, main.items.stream().filter(i -> i instanceof StickerPack).count());
    }
}
