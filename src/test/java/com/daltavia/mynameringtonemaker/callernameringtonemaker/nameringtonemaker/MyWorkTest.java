/*
 * Seeds the emulated external storage with a sounds1 folder holding two mp3 files and one text
 * file, then drives the app from the MyWork list into ShareActivity. The intent that MyWork starts
 * on an item click is also used to build ShareActivity, so its extras are checked both as sent and
 * as read. The static StartAppAd.shown counter from the ad stub is shared state that shows whether
 * either screen asked for an interstitial.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * My Work lists the saved ringtones; the share screen plays one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest extends AppTest {

    @Test
    public void myWorkListsSavedRingtonesAndTheShareScreenPlaysOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "sounds1");
        folder.mkdirs();
        File bob = new File(folder, "bob.mp3");
        // Only the two .mp3 files should be listed: the count of 2 below shows notes.txt is left
        // out, and alice.mp3 at index 0 puts bob.mp3 at position 1.
        for (File file : new File[] {new File(folder, "alice.mp3"), bob, new File(folder, "notes.txt")}) {
            file.createNewFile();
        }

        MyWork work = Robolectric.buildActivity(MyWork.class).setup().get();
        ListView list = work.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("alice.mp3", list.getAdapter().getItem(0));

        // Position 1 is bob.mp3, so the extras must carry its absolute path as "title" and the
        // name with ".mp3" dropped, "bob", as "name".
        shadowOf(list).performItemClick(1);
        Intent share = shadowOf(work).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(bob.getAbsolutePath(), share.getStringExtra("title"));
        assertEquals("bob", share.getStringExtra("name"));

        // Only create() is run here, which is enough for the title view to be filled from the
        // intent; the title shows just the file name, bob.mp3, not the full path.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).create().get();
        assertEquals("bob.mp3", ((TextView) activity.findViewById(R.id.titlesong)).getText().toString());
        // Still 0 after both launches, so neither MyWork nor ShareActivity's creation called
        // showAd.
        assertEquals(0, StartAppAd.shown);
        Intent play = click(activity, R.id.Play);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(bob), play.getData());
        assertEquals("audio/*", play.getType());
    }
}
