/*
 * Robolectric tests of Activity_XrayList, with the text-to-speech engine replaced by Robolectric's
 * shadow, whose recorded last spoken text, last synthesized file and shutdown flag stand in for
 * audio output. A save is a two-step flow: the main Save button opens a file-name dialog, whose
 * own Save starts a progress dialog and synthesizes the typed text to sounds1/NAME.mp3. The tests
 * read each stage through ShadowDialog.getLatestDialog. One test swaps in RefusingEngine to take
 * the failure path, and the last checks that each x-ray part button sets the static
 * Activity_XrayList.target before opening MainActivity.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/**
 * Activity_XrayList: speaking the typed text, saving it as a ringtone, and the x-ray parts.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so listeners and the engine are
     * in place before any click.
     */
    private static Activity_XrayList launch() {
        return Robolectric.buildActivity(Activity_XrayList.class).setup().get();
    }

    /**
     * The view must be an EditText or the cast throws; every id passed here is a text field of the
     * screen or of the dialog.
     */
    private static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    @Test
    public void playToastsAndSpeaksTheTextInUkEnglish() {
        Activity_XrayList activity = launch();
        // Unlike MyWork and ShareActivity, launching this screen calls showAd once on the stub.
        assertEquals(1, StartAppAd.shown);
        type(activity.findViewById(R.id.text), "Call from Alice");

        activity.findViewById(R.id.Play).performClick();
        // The toast appears at once with the typed text, before the engine has said it is ready.
        assertEquals("Call from Alice", ShadowToast.getTextOfLatestToast());
        // Robolectric's engine never reports that it is ready: the test does, as the engine would.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Call from Alice", shadowOf(activity.tts).getLastSpokenText());
        // The UK English language is checked only after the init callback has run.
        assertEquals(Locale.UK, shadowOf(activity.tts).getCurrentLanguage());
    }

    @Test
    public void saveWritesTheTextAsARingtoneInSounds1() throws Exception {
        Activity_XrayList activity = launch();
        type(activity.findViewById(R.id.text), "Call from Alice");
        // With text present, the main Save opens the file-name dialog instead of saving directly.
        activity.findViewById(R.id.Save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.filename), "alice");

        dialog.findViewById(R.id.Save).performClick();
        final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The typed name "alice" gets ".mp3" appended and is put under sounds1 on external
        // storage.
        File ringtone = new File(Environment.getExternalStorageDirectory(), "sounds1/alice.mp3");
        // Both sides are made absolute so the check does not depend on how the activity spelled
        // the path.
        assertEquals(ringtone.getAbsoluteFile(), shadowOf(activity.tts).getLastSynthesizeToFile().getAbsoluteFile());
        assertEquals("Call from Alice", shadowOf(activity.tts).getLastSynthesizeToFileText());
        // The default shadow accepts synthesizeToFile, so this is the success path: toast
        // "success", name dialog closed, path label shown and the text field cleared.
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        TextView filePath = (TextView) activity.findViewById(R.id.filepath);
        assertEquals(View.VISIBLE, filePath.getVisibility());
        // The label is the literal prefix, then the folder, then "/alice.mp3".
        assertEquals("Five Save Path: " + ringtone.getParent() + "/alice.mp3", filePath.getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.text)).getText().toString());

        // After 2000 ms of idling the progress dialog is still up, so it outlasts that time; the
        // test then waits until it closes on its own.
        idleFor(2000);
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    /** Saves the text under the name, and waits out the progress dialog that the save shows. */
    private static Dialog saveAs(Activity_XrayList activity, String text, String name) throws Exception {
        type(activity.findViewById(R.id.text), text);
        activity.findViewById(R.id.Save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.filename), name);
        dialog.findViewById(R.id.Save).performClick();
        // The progress dialog is the latest one once the dialog's Save is clicked; the name dialog
        // is returned so callers can check whether it stayed open.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        return dialog;
    }

    @Test
    public void saveAfterReturningToTheScreenUsesALiveEngine() throws Exception {
        // Stopping and restarting before the save checks that the engine the save uses afterwards,
        // read as activity.tts, has not been shut down.
        Activity_XrayList activity = Robolectric.buildActivity(Activity_XrayList.class).setup()
                .pause().stop().restart().start().resume().get();
        saveAs(activity, "Call from Alice", "alice");

        assertFalse(shadowOf(activity.tts).isShutdown());
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    /** An engine that is not ready, as a real one is before it binds or after it shuts down. */
    @Implements(TextToSpeech.class)
    public static class RefusingEngine extends ShadowTextToSpeech {
        /**
         * Only synthesizeToFile is overridden, so speaking and the other calls keep the default
         * shadow behaviour.
         */
        @Implementation
        @Override
        protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) {
            return TextToSpeech.ERROR;
        }
    }

    @Test
    @Config(shadows = RefusingEngine.class)
    public void aRefusedSaveSaysSoAndKeepsTheText() throws Exception {
        Activity_XrayList activity = launch();
        Dialog dialog = saveAs(activity, "Call from Alice", "alice");

        // On a refusal the name dialog stays open, the path label stays GONE and the typed text is
        // kept; saveAs still returns because the progress dialog closes on this path too.
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.filepath).getVisibility());
        assertEquals("Call from Alice", ((EditText) activity.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void saveAsksForTextAndAFileName() {
        Activity_XrayList activity = launch();
        activity.findViewById(R.id.Save).performClick();
        // With the text field empty, Save shows the file-name message and opens no dialog at all.
        assertEquals("Please Write File Name!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(activity.findViewById(R.id.text), "Call from Alice");
        activity.findViewById(R.id.Save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's empty-name check shows the same message, so the earlier toast is cleared
        // first to prove this one is new.
        ShadowToast.reset();
        dialog.findViewById(R.id.Save).performClick();
        assertEquals("Please Write File Name!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.Cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling writes nothing, and the sounds1 folder is not created by opening or
        // cancelling the dialog.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "sounds1").exists());
    }

    @Test
    public void partButtonsShowThatPart() {
        Activity_XrayList activity = launch();
        int[] buttons = {R.id.skull, R.id.left_foot, R.id.right_foot};
        // Parallel to buttons: names[part] is the label MainActivity must show for buttons[part].
        String[] names = {"Skull", "Left foot", "Right foot"};
        for (int part = 0; part < buttons.length; part++) {
            Intent intent = click(activity, buttons[part]);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // Each button sets the static target before starting MainActivity, as part + 3: skull
            // gives 3, left_foot 4, right_foot 5.
            assertEquals(part + 3, Activity_XrayList.target);

            // MainActivity is built from the captured intent while target is still set from the
            // click, and must show the matching name and a non-null image.
            MainActivity shown = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            assertEquals(names[part], ((TextView) shown.findViewById(R.id.part_name)).getText().toString());
            assertNotNull(((ImageView) shown.findViewById(R.id.part_image)).getDrawable());
        }
    }
}
