/*
 * Checks how the three screens with a promotion grid fill it from a JSON catalog served locally:
 * the grid, the header tile, their store links, which entries are dropped, and that a bad entry or
 * no network leaves the feed empty. Each test writes its own catalog to a temporary file and
 * starts a server for it, stopServer shuts that server after each test, and the base class clears
 * the static lists the screens fill.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import catalog.CatalogServer;

/**
 * The promotion feed, served by the stand-in catalog server on the port that the proxy setting
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTest {
    /**
     * Package of the R class, used for an entry that the filter test expects to be dropped.
     */
    private static final String SELF = "com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    /**
     * Joins the given JSON objects into one array, e.g. two entries give [a,b], writes it to a
     * fresh temporary file and serves it with the shared images folder; the server is kept so
     * stopServer can stop it.
     */
    private void serve(String... entries) throws Exception {
        Path catalog = folder.newFile().toPath();
        Files.writeString(catalog, "[" + String.join(",", entries) + "]");
        server = CatalogServer.start(Integer.getInteger("http.proxyPort"), catalog, Paths.get("stubs/catalog/images"));
    }

    private static String entry(String url, int slot, String name) {
        // Every entry built here points at callerid.png, so each card can load an icon; the key is
        // spelled sloatid because that is the key the catalog uses.
        return "{\"url\":\"" + url + "\",\"sloatid\":" + slot + ",\"name\":\"" + name + "\",\"image\":\"callerid.png\"}";
    }

    @After
    public void stopServer() {
        // Null when a test failed before serve started a server.
        if (server != null) {
            server.stop(0);
        }
    }

    private static RecyclerView loadedGrid(Activity activity) throws Exception {
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyler_grid_ads);
        // The tests take a set adapter as the sign that the feed loaded; waitFor fails after 10 s
        // if it never appears.
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void feedFillsTheGridAndTheHeaderTile() throws Exception {
        serve(entry("com.example.voicechanger", 21, "Voice Changer"), entry("com.example.callerid", 21, "Caller ID"));
        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();

        final RecyclerView grid = loadedGrid(activity);
        // Three columns, so the two entries share one row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        final ImageView tileIcon = (ImageView) activity.findViewById(R.id.appiconad);
        // Cards bind and load their images asynchronously, so the test waits until both are laid
        // out, the second card's spinner is gone and the header icon has a drawable.
        waitFor(() -> grid.getChildCount() == 2
                && grid.getChildAt(1).findViewById(R.id.progress_view_ads).getVisibility() == View.GONE
                && tileIcon.getDrawable() != null);
        View card = grid.getChildAt(1);
        assertEquals("Caller ID", ((TextView) card.findViewById(R.id.appname_gridview_ads)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.android_gridview_image_ads)).getDrawable());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.outer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adinfo).getVisibility());
        String tileName = ((TextView) activity.findViewById(R.id.appname)).getText().toString();
        // The header tile may show either entry, so its expected store page is chosen from the
        // name it shows.
        String tilePackage = tileName.equals("Caller ID") ? "com.example.callerid" : "com.example.voicechanger";
        assertTrue(tileName, Arrays.asList("Caller ID", "Voice Changer").contains(tileName));

        tileIcon.performClick();
        assertEquals(storePage(tilePackage), shadowOf(activity).getNextStartedActivity().getDataString());
        // Card 1 is the second entry, Caller ID, which shows the grid keeps the feed's order.
        card.performClick();
        assertEquals(storePage("com.example.callerid"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedLeavesOutThisAppOtherSlotsAndInstalledApps() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.flashlight";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        serve(entry(SELF, 21, "Ringtone Maker"), entry("com.example.wallpapers", 7, "Wallpapers"),
                entry("com.example.flashlight", 21, "Flashlight"), entry("com.example.callerid", 21, "Caller ID"));

        // Each screen keeps its own static lists, and each is opened twice.
        for (Class<? extends Activity> screen : Arrays.asList(HomeScreen.class, HomeScreen1.class, ShareActivity.class)) {
            // A second open in the same process shows the same single entry, not a copy more.
            for (int open = 1; open <= 2; open++) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                // Of the four entries only Caller ID is left: this app's own package, the slot 7
                // entry and the installed flashlight app are each dropped.
                assertEquals(screen.getSimpleName() + " open " + open, 1, loadedGrid(activity).getAdapter().getItemCount());
            }
        }
        // Checking the static lists themselves, not just the adapters, shows the filtering happens
        // when the lists are filled.
        assertEquals(Arrays.asList("com.example.callerid"), HomeScreen.packageNames);
        assertEquals(Arrays.asList("com.example.callerid"), HomeScreen1.appUrls);
        assertEquals(Arrays.asList("com.example.callerid"), ShareActivity.packageUrls);
    }

    @Test
    public void cardTapsOnTheOtherHomeScreensOpenTheirEntrysStorePage() throws Exception {
        serve(entry("com.example.callerid", 21, "Caller ID"));
        // HomeScreen1 and ShareActivity with a single entry: both the card and the header tile
        // must lead to it.
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(HomeScreen1.class, ShareActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            final RecyclerView grid = loadedGrid(activity);
            // With one entry the header tile can only show Caller ID, so both links are checked
            // against the same page.
            waitFor(() -> grid.getChildCount() == 1);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.outer).getVisibility());

            grid.getChildAt(0).performClick();
            assertEquals(storePage("com.example.callerid"), shadowOf(activity).getNextStartedActivity().getDataString());
            activity.findViewById(R.id.appiconad).performClick();
            assertEquals(storePage("com.example.callerid"), shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void anEntryLackingAFieldFillsNothing() throws Exception {
        // The second entry has no image key; the first entry has already reached packageNames, yet
        // the test expects no adapter and a hidden header, so the whole feed is dropped, not just
        // the bad entry.
        serve(entry("com.example.voicechanger", 21, "Voice Changer"),
                "{\"url\":\"com.example.callerid\",\"sloatid\":21,\"name\":\"Caller ID\"}");
        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();

        waitFor(() -> HomeScreen.packageNames.size() == 1);
        // Extra looper time gives any late adapter update a chance to show up before asserting
        // that none did.
        idleFor(200);
        assertNull(((RecyclerView) activity.findViewById(R.id.recyler_grid_ads)).getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.outer).getVisibility());
    }

    @Test
    public void offlineNoRequestIsMadeAndTheFeedStaysEmpty() throws Exception {
        serve(entry("com.example.callerid", 21, "Caller ID"));
        // goOffline runs after the server starts but before the screen is built, so the screen has
        // no active network from its creation.
        goOffline();

        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // A fixed second of idling is used because nothing happens that a condition could wait
        // for.
        idleFor(1000);
        // An empty appNames shows the feed was never parsed, not merely left hidden.
        assertTrue(HomeScreen.appNames.isEmpty());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyler_grid_ads)).getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.outer).getVisibility());
    }
}
