/*
 * Drives HomeScreen, HomeScreen1 and ShareActivity through Robolectric to check launch setup, the
 * rating prompt and its schedule, the stored open count, the song-cutter promotion, the menu
 * buttons, the image picker, both ways Back leaves the app and how often a resume shows an ad.
 * Each test builds screens with setup, which runs create, start and resume, then reads results
 * from Robolectric shadows such as ShadowDialog, ShadowToast and the started-intent queue.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AdScreen;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Preferencemanager;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Setting;
import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTest {
    /**
     * Package of the promoted song-cutter app: its buttons open this store page, and its frame is
     * hidden when the package is installed.
     */
    private static final String SONG_CUTTER = "com.example.musiceditor.mp3editor.songcutter";

    private static HomeScreen launch() {
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    @Test
    public void launchShowsTheHomeScreen() {
        HomeScreen activity = launch();

        // Launch must hand the StartApp SDK the id from the app's own string resources.
        assertEquals(activity.getString(R.string.StartAppId), StartAppSDK.appId);
        // A first launch, with no stored count, stores 1.
        assertEquals(1, Preferencemanager.getOpenCount());
        // Full screen is checked by its bit in the window flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myappadframe).getVisibility());
        assertNotNull(activity.findViewById(R.id.button3).getAnimation());
        // No dialog on open 1, which is not a prompting count.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingPromptFollowsTheOpenCountOnEachHomeScreen() {
        // The counts at which the prompt appears: every open from 2 to 7, then every third up to
        // 19; 1 and 20 or more never prompt.
        List<Integer> prompting = Arrays.asList(2, 3, 4, 5, 6, 7, 10, 13, 16, 19);
        for (Class<? extends Activity> screen : Arrays.asList(HomeScreen.class, HomeScreen1.class, ShareActivity.class)) {
            for (int count = 1; count <= 21; count++) {
                // Storing count - 1 lets the launch raise it to count, e.g. storing 9 makes this
                // launch open 10, which prompts.
                Preferencemanager.setOpenCount(count - 1);
                // Resetting the dialog shadow keeps a dialog from an earlier step from being taken
                // as this launch's.
                ShadowDialog.reset();
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertEquals(screen.getSimpleName() + " open " + count, prompting.contains(count),
                        dialog != null && dialog.isShowing());
                // The screen is torn down before the next launch so its dialog and window do not
                // affect the next step.
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void openCountLastsAcrossLaunches() {
        Robolectric.buildActivity(HomeScreen.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(HomeScreen1.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(ShareActivity.class).setup().pause().stop().destroy();

        // Each of the three screens adds one to the same stored count, starting from 0.
        assertEquals(3, Preferencemanager.getOpenCount());
    }

    @Test
    public void pickingARatingLeadsToThisAppsStorePage() {
        // A stored 1 makes this launch open 2, which shows the prompt.
        Preferencemanager.setOpenCount(1);
        HomeScreen activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = (Button) dialog.findViewById(R.id.button);
        // The store button stays hidden until a rating is chosen.
        assertEquals(View.GONE, button.getVisibility());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Show your love on Playstore", button.getText().toString());

        button.performClick();
        // The button opens this app's own store page and closes the dialog.
        assertEquals(storePage(activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateFlagShowsThePromptAgainOnResumeUpToTwentyOpens() {
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        // Dialogs are cleared after setup, so any dialog found later came from the resume.
        ShadowDialog.reset();
        AppState.rateVariable = 1;
        // Pause and resume run onResume again, which with rateVariable at 1 shows the prompt and
        // sets the flag back to 0.
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppState.rateVariable);

        ShadowDialog.reset();
        // With 21 opens stored, setting the flag again brings no prompt on resume.
        Preferencemanager.setOpenCount(21);
        AppState.rateVariable = 1;
        controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void songCutterPromoOpensItsStorePage() {
        HomeScreen activity = launch();

        // button3, button1 and button2 all lead to the same store page.
        assertEquals(storePage(SONG_CUTTER), click(activity, R.id.button3).getDataString());
        assertEquals(storePage(SONG_CUTTER), click(activity, R.id.button1).getDataString());
        assertEquals(storePage(SONG_CUTTER), click(activity, R.id.button2).getDataString());
    }

    @Test
    public void songCutterPromoIsHiddenWhenItIsInstalled() {
        PackageInfo songCutter = new PackageInfo();
        songCutter.packageName = SONG_CUTTER;
        // Registering the package with the shadow package manager makes the app see it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(songCutter);

        assertEquals(View.GONE, launch().findViewById(R.id.myappadframe).getVisibility());
    }

    private static void assertOpens(Activity activity, int id, Class<? extends Activity> screen) {
        // Compares the class name of the started intent's component with the expected screen.
        assertEquals(screen.getName(), click(activity, id).getComponent().getClassName());
    }

    /** The menu that all three home screens share: everything but Start. */
    private static void assertSharedMenuOpens(Activity activity) {
        assertOpens(activity, R.id.Work, MyWork.class);
        assertOpens(activity, R.id.ivwork, MyWork.class);
        assertOpens(activity, R.id.Setting, Setting.class);
        assertOpens(activity, R.id.frmsetting, Setting.class);
        assertEquals(storePage(activity.getPackageName()), click(activity, R.id.Rateus).getDataString());
        assertEquals(storePage(activity.getPackageName()), click(activity, R.id.ivRateUs).getDataString());
        // More starts no activity on any of the three screens.
        assertNull(click(activity, R.id.More));
    }

    @Test
    public void homeScreenMenuOpensItsScreens() {
        HomeScreen activity = launch();

        // Only Start differs: HomeScreen opens HomeScreen1, while the other two open
        // Activity_XrayList.
        assertOpens(activity, R.id.start, HomeScreen1.class);
        assertSharedMenuOpens(activity);
        assertNull(click(activity, R.id.ivShare));
    }

    @Test
    public void otherHomeScreensMenusOpenTheirScreens() {
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(HomeScreen1.class, ShareActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();

            assertOpens(activity, R.id.start, Activity_XrayList.class);
            assertSharedMenuOpens(activity);

            // On HomeScreen1 and ShareActivity, Back simply finishes the screen, with no dialog or
            // exit screen as on HomeScreen.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void rateUsWithNoStoreAppOpensTheWebPage() {
        // Only this web link is registered as resolvable.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // checkActivities makes starting an intent that nothing resolves throw, so the market link
        // fails and each screen must fall back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> screen : Arrays.asList(HomeScreen.class, HomeScreen1.class, ShareActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(screen.getSimpleName(), web.getData(), click(activity, R.id.Rateus).getData());
        }
    }

    @Test
    public void settingScreenOpens() {
        HomeScreen activity = launch();
        Intent intent = click(activity, R.id.Setting);

        // The screen is built from the intent the Setting button started, as the app itself would
        // start it.
        Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
        assertEquals("Setting", setting.getTitle().toString());
    }

    @Test
    public void imageIconsPickAnImageAndACancelledPickToasts() {
        HomeScreen activity = launch();
        ShadowActivity.IntentForResult pick = null;
        // Camera and gallery both start the same pick from the external images collection with
        // request code 2; the last pick is kept to send results back.
        for (int icon : new int[] {R.id.ivCamera, R.id.ivGallery}) {
            activity.findViewById(icon).performClick();
            pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            assertEquals(2, pick.requestCode);
        }

        // An OK result that carries an image URI must show no toast.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A cancelled pick, with no data, must toast.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("You have not selected any Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnlineOpensTheExitScreen() throws Exception {
        // The network is online by default, so Back opens AdScreen instead of the exit dialog.
        HomeScreen activity = launch();
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdScreen.class.getName(), exit.getComponent().getClassName());

        int shown = StartAppAd.shown;
        AdScreen stay = Robolectric.buildActivity(AdScreen.class, exit).setup().get();
        // Creating AdScreen shows exactly one ad.
        assertEquals(shown + 1, StartAppAd.shown);
        stay.findViewById(R.id.no).performClick();
        idle();
        assertTrue(stay.isFinishing());
        // No finishes only AdScreen and leaves HomeScreen open.
        assertFalse(activity.isFinishing());

        AdScreen leave = Robolectric.buildActivity(AdScreen.class, exit).setup().get();
        leave.findViewById(R.id.yes).performClick();
        // Yes posts message 111 to HomeScreen's handler; HomeScreen finishes only once the looper
        // has run that message.
        idle();
        assertTrue(leave.isFinishing());
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog askToExit(Activity activity) {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The sure_exit message confirms that the offline exit dialog opened, not AdScreen.
        assertEquals(activity.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void backOfflineAsksBeforeExiting() throws Exception {
        goOffline();
        HomeScreen activity = launch();

        // Negative and neutral both close the dialog and keep the screen; one of them starts this
        // app's store page, checked once after the loop.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            AlertDialog dialog = askToExit(activity);
            dialog.getButton(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
        }
        assertEquals(storePage(activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getDataString());

        askToExit(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Positive finishes the screen and kills the process, and no activity is started.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutOneResumeInThreeShowsAnAdOnEachHomeScreen() {
        for (Class<? extends Activity> screen : Arrays.asList(HomeScreen.class, HomeScreen1.class, ShareActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Zeroed after setup, so only the 90 resumes are counted.
            StartAppAd.shown = 0;
            for (int i = 0; i < 90; i++) {
                controller.pause().resume();
            }
            // The range allows for chance: roughly one resume in three gives about 30 ads out of
            // 90, and anything from 11 to 49 passes.
            assertTrue(screen.getSimpleName() + " showed " + StartAppAd.shown, StartAppAd.shown > 10 && StartAppAd.shown < 50);
        }
    }

    @Test
    public void noResumeAdWhileAdsAreOff() {
        // Set before launch, so even the resume inside setup must show no ad, and 30 more resumes
        // must show none either.
        AppState.adsEnabled = 0;
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        for (int i = 0; i < 30; i++) {
            controller.pause().resume();
        }
        assertEquals(0, StartAppAd.shown);
    }
}
