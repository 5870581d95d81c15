/*
 * Drives MainActivity under Robolectric. Each test gets a screen from setUp, then taps, touches
 * and runs the main looper, and checks the views, player and recorder shadows, stored flags and
 * files that result. The Microphone shadow replaces the recorder's amplitude with a level the test
 * sets, which is how blows and loud presses are made. Microphone.level and BillingService's paid
 * answer are static and outlive a test, so setUp and tearDown reset them.
 */
package com.calbetra.flute.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * NATIVE graphics lets the first test draw the window into a real bitmap. The Config sends every
 * MediaRecorder the app makes through Microphone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainActivityTest.Microphone.class)
public class MainActivityTest {

    /** The microphone: a reading that the test sets, and the recorder that was started last. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static because the app, not the test, creates the recorders. Every recorder reads this
         * one value.
         */
        static int level;
        /**
         * Rewritten on each start(), so after a click it is the recorder started most recently;
         * the tests check its output path and state.
         */
        static Microphone last;

        @Implementation
        protected int getMaxAmplitude() {
            return level;
        }

        @Override
        @Implementation
        protected void start() {
            super.start();
            last = this;
        }
    }

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        Microphone.level = 0;
        // Every source can be prepared but the working file before it is written, as on a device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(activity.outputFile))
                && !new File(activity.outputFile).exists() ? null : new ShadowMediaPlayer.MediaInfo(400, 0));
        open();
    }

    @After
    public void tearDown() {
        // A paid answer left by one test would otherwise make every later purchase paid.
        BillingService.answerPaid(false);
    }

    void open() {
        // setup() takes the activity through create, start and resume until it is visible. Calling
        // open() again builds a fresh activity that shares the stored preferences and files.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    void resume() {
        // Runs onPause and onResume without re-creating the activity, so it acts on flags or
        // network state changed behind it.
        controller.pause().resume();
    }

    void poll(int millis) {
        // The main looper is paused, so posted and delayed work runs only here. idleFor moves the
        // clock, while poll(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
    }

    void touch(int id, int action) {
        // Only the action matters to the holes' listeners. A press is a DOWN, and its release a
        // later UP on the same view.
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static int image(ImageView view) {
        // Drawables are compared by the resource id they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int source(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    static boolean playing(MediaPlayer player) {
        // False for a paused, stopped, completed or released player, so a tune that has reached
        // its end no longer counts as playing.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    void toFlute(int number) {
        // fluteNumber is zero-based, so toFlute(9) clicks right until index 8: eight clicks from
        // flute 1. It never clicks left, so a lower number leaves the flute as it is. A number
        // above 20 never ends the loop, as the right arrow stops at index 19.
        while (activity.fluteNumber < number - 1) {
            click(R.id.img_right);
        }
    }

    ArrayList<Boolean> stored() {
        return new TinyDB(RuntimeEnvironment.getApplication()).getListBoolean("boollistboolean");
    }

    void assertLocked(boolean locked) {
        int controls = locked ? View.GONE : View.VISIBLE;
        int offers = locked ? View.VISIBLE : View.GONE;
        // Locked expects the first and last holes disabled, Record, Play and Save gone and the
        // offers shown; unlocked expects the reverse.
        assertEquals(!locked, view(R.id.img_beat1).isEnabled());
        assertEquals(!locked, view(R.id.img_beat4).isEnabled());
        assertEquals(controls, view(R.id.img_record).getVisibility());
        assertEquals(controls, view(R.id.img_play).getVisibility());
        assertEquals(controls, view(R.id.img_save).getVisibility());
        assertEquals(offers, view(R.id.img_inapp).getVisibility());
        assertEquals(offers, view(R.id.img_videoapp).getVisibility());
        assertEquals(offers, view(R.id.rel_inapp).getVisibility());
    }

    /** After a resume flute 9 shows unlocked, it alone is stored unlocked, and so it shows in a new screen. */
    void assertFluteNineUnlockedForGood() {
        resume();
        assertLocked(false);
        ArrayList<Boolean> flags = stored();
        // indexOf and lastIndexOf both giving 8 means index 8 (flute 9) is the only true entry.
        assertEquals(8, flags.indexOf(true));
        assertEquals(8, flags.lastIndexOf(true));

        // The new activity starts at flute 1 and knows only what was stored.
        open();
        toFlute(9);
        assertLocked(false);
    }

    File working() throws Exception {
        File file = new File(activity.outputFile);
        // Known bytes let a test check that the file was played or copied unchanged. They
        // overwrite any recording already there.
        Files.write(file.toPath(), "tune".getBytes());
        return file;
    }

    @Test
    public void startShowsFluteOneWithItsControlsAndStoresTheUnlockList() throws Exception {
        assertEquals(R.drawable.flute1, image(view(R.id.flute)));
        assertEquals(R.drawable.background1, shadowOf(view(R.id.rel_main).getBackground()).getCreatedFromResId());
        assertLocked(false);
        assertEquals(View.VISIBLE, view(R.id.rel_lay_anim).getVisibility());
        // The folder exists from the start, so later calls to folder.list() give an array, not
        // null.
        assertTrue(new File(activity.saveFile).isDirectory());
        assertEquals(20, stored().size());
        assertFalse(stored().contains(true));

        // The picture of the first screen, for the README's start command.
        View screen = activity.getWindow().getDecorView();
        // setup() has already laid out the window, so its size is the screen's. A zero size would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no folders, so target/ must exist in the directory the tests
        // run from.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aQuietPressPlaysThePlainNoteAndNeighbouringHolesTheChord() {
        touch(R.id.img_beat1, MotionEvent.ACTION_DOWN);
        assertEquals(R.raw.first8, source(activity.mediaPlayer));
        assertTrue(playing(activity.mediaPlayer));
        touch(R.id.img_beat1, MotionEvent.ACTION_UP);

        // Each row holds two neighbouring holes and the clip expected while both are down.
        int[][] chords = {{R.id.img_beat1, R.id.img_beat2, R.raw.first4},
                {R.id.img_beat2, R.id.img_beat3, R.raw.first3}, {R.id.img_beat3, R.id.img_beat4, R.raw.first2}};
        for (int[] chord : chords) {
            touch(chord[0], MotionEvent.ACTION_DOWN);
            touch(chord[1], MotionEvent.ACTION_DOWN);
            assertEquals(chord[2], source(activity.mediaPlayer));
            touch(chord[0], MotionEvent.ACTION_UP);
            touch(chord[1], MotionEvent.ACTION_UP);
        }

        // A meter reading of 12 or more lets a press play nothing.
        MediaPlayer last = activity.mediaPlayer;
        // 32767 / 2700 reads about 12.1, above 12.
        Microphone.level = 32767;
        touch(R.id.img_beat2, MotionEvent.ACTION_DOWN);
        assertEquals(last, activity.mediaPlayer);
    }

    @Test
    public void aBlowPlaysTheBlowClipAndAHoleDuringItTheBlownNote() {
        // 27000 / 2700 reads exactly 10.0, too low for a blow, while 32767 reads about 12.1. Each
        // 300 ms poll gives the activity's meter polling time to read the level.
        Microphone.level = 27000;
        poll(300);
        assertFalse(playing(activity.blowplayer));

        Microphone.level = 32767;
        poll(300);
        assertEquals(R.raw.first0, source(activity.blowplayer));
        assertTrue(playing(activity.blowplayer));

        // While the blow clip plays, the fourth hole plays first4, the clip that holes 1 and 2
        // give together when quiet.
        touch(R.id.img_beat4, MotionEvent.ACTION_DOWN);
        assertEquals(R.raw.first4, source(activity.mediaPlayer));
        assertTrue(playing(activity.mediaPlayer));
        touch(R.id.img_beat4, MotionEvent.ACTION_UP);

        // A locked flute stays silent however loud the blow.
        MediaPlayer blow = activity.blowplayer;
        toFlute(9);
        poll(900);
        assertEquals(blow, activity.blowplayer);
    }

    @Test
    public void theArrowsChangeFlutesAndLockTheFlutesAboveEight() {
        // The arrows don't wrap: left from flute 1 stays at index 0, and right from flute 20 stays
        // at index 19.
        click(R.id.img_left);
        assertEquals(0, activity.fluteNumber);

        click(R.id.img_right);
        assertEquals(R.drawable.flute2, image(view(R.id.flute)));
        assertEquals(R.drawable.record_2, image(view(R.id.img_record)));
        assertEquals(R.drawable.right2, image(view(R.id.img_right)));

        toFlute(9);
        assertEquals(R.drawable.flute9, image(view(R.id.flute)));
        assertLocked(true);
        touch(R.id.img_beat1, MotionEvent.ACTION_DOWN);
        assertFalse(playing(activity.mediaPlayer));

        click(R.id.img_left);
        assertEquals(R.drawable.flute8, image(view(R.id.flute)));
        assertLocked(false);

        toFlute(20);
        click(R.id.img_right);
        assertEquals(19, activity.fluteNumber);
        assertEquals(R.drawable.flute20, image(view(R.id.flute)));
    }

    @Test
    public void aStoredUnlockSurvivesANewScreen() {
        ArrayList<Boolean> flags = stored();
        // Index 9 is flute 10, so flute 10 opens while flute 9, one to its left, stays locked.
        flags.set(9, true);
        new TinyDB(activity).putListBoolean("boollistboolean", flags);

        open();
        toFlute(10);
        assertLocked(false);
        click(R.id.img_left);
        assertLocked(true);
    }

    @Test
    public void recordStartsAndStopsRecordingTheWorkingFile() {
        click(R.id.img_record);
        assertEquals(activity.outputFile, Microphone.last.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Microphone.last.getState());
        TextView timer = view(R.id.timer_text_view);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(R.drawable.stop, image(view(R.id.img_record)));
        // runOneTask runs the first timer update the click posted, which writes 00:00.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("00:00", timer.getText().toString());

        Microphone recorder = Microphone.last;
        click(R.id.img_record);
        // The recording recorder is released, and by the next check Microphone.last is a new meter
        // writing to /dev/null.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertEquals(R.drawable.record, image(view(R.id.img_record)));

        // Blow monitoring goes on.
        assertEquals("/dev/null", Microphone.last.getOutputPath());
        Microphone.level = 32767;
        poll(300);
        assertTrue(playing(activity.blowplayer));
    }

    @Test
    public void playPlaysTheWorkingFileUntilItEndsOrASecondTap() throws Exception {
        // With no recording yet nothing plays, and the holes go on playing notes.
        click(R.id.img_play);
        click(R.id.img_play);
        touch(R.id.img_beat1, MotionEvent.ACTION_DOWN);
        assertTrue(playing(activity.mediaPlayer));
        touch(R.id.img_beat1, MotionEvent.ACTION_UP);

        File file = working();
        click(R.id.img_play);
        poll(0);
        assertEquals(file.getPath(), shadowOf(activity.mediaPlayer).getSourceUri().getPath());
        assertTrue(playing(activity.mediaPlayer));
        assertFalse(view(R.id.img_beat1).isClickable());
        assertFalse(view(R.id.img_record).isClickable());

        // 400 ms is the whole tune under setUp's media info, so the tune has ended and the holes
        // and Record take taps again.
        poll(400);
        assertTrue(view(R.id.img_beat1).isClickable());
        assertTrue(view(R.id.img_record).isClickable());

        click(R.id.img_play);
        poll(0);
        assertTrue(playing(activity.mediaPlayer));
        // A second tap while playing stops at once and gives the holes back without waiting for
        // the end.
        click(R.id.img_play);
        assertFalse(playing(activity.mediaPlayer));
        assertTrue(view(R.id.img_beat4).isClickable());
    }

    @Test
    public void saveCopiesTheWorkingFileOnlyAfterARecordingWasStarted() throws Exception {
        working();
        File folder = new File(activity.saveFile);
        click(R.id.img_save);
        // Nothing is copied even though the file holds data: Save looks for a started recording,
        // not for the file.
        assertEquals(0, folder.list().length);

        click(R.id.img_record);
        click(R.id.img_record);
        click(R.id.img_save);
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        // The name is the day of the year, three more numbers and .wav, as in 40-1-2-3.wav.
        assertTrue(saved[0].matches(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + "-\\d+-\\d+-\\d+\\.wav"));
        assertEquals("tune", new String(Files.readAllBytes(new File(folder, saved[0]).toPath())));
    }

    @Test
    public void theSavedTunesAreListedAndATapPlaysOne() throws Exception {
        click(R.id.img_playList);
        // The click only asks for PlayListActivity, so the test builds it from the same intent,
        // once with the folder empty and once after saving two files.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());

        PlayListActivity empty = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        assertEquals(0, ((ListView) empty.findViewById(R.id.list_tunes)).getCount());

        Files.write(new File(activity.saveFile, "40-1-2-3.wav").toPath(), "a".getBytes());
        Files.write(new File(activity.saveFile, "41-4-5-6.wav").toPath(), "b".getBytes());
        PlayListActivity list = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        ListView tunes = list.findViewById(R.id.list_tunes);
        assertEquals(2, tunes.getCount());
        assertTrue(list.tunes.containsAll(Arrays.asList("40-1-2-3.wav", "41-4-5-6.wav")));

        // The expected path is built from the adapter's own row 1, since listFiles gives no fixed
        // order.
        tunes.performItemClick(null, 1, 1);
        poll(0);
        assertEquals(activity.saveFile + tunes.getItemAtPosition(1), shadowOf(list.mediaPlayer).getSourceUri().toString());
        assertTrue(playing(list.mediaPlayer));
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        click(R.id.img_share);
        // The share intent travels inside the chooser, in EXTRA_INTENT, where Intent.createChooser
        // puts it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Here is the share content body", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMenuButtonSlidesThePanelAwayAndBack() {
        // No poll follows the clicks, so each visibility change happens within the click.
        click(R.id.menu_button_main);
        assertEquals(View.GONE, view(R.id.rel_lay_anim).getVisibility());
        click(R.id.menu_button_main);
        assertEquals(View.VISIBLE, view(R.id.rel_lay_anim).getVisibility());
    }

    @Test
    public void buyingAFluteUnlocksItOnlyWhenTheStoreAnswersPaid() {
        toFlute(9);
        // The store answers unpaid by default, so this purchase changes nothing.
        click(R.id.img_inapp);
        resume();
        assertLocked(true);
        assertFalse(stored().get(8));

        // Put back in tearDown. The purchase now answers paid, which sets index 8.
        BillingService.answerPaid(true);
        click(R.id.img_inapp);
        assertFluteNineUnlockedForGood();
    }

    @Test
    public void theVideoOfferClosesOnWatchOrSkipAndARewardUnlocksTheFlute() {
        toFlute(9);
        // Watch and Skip both close the dialog and unlock nothing, as the check after the loop
        // shows.
        for (int button : new int[] {R.id.watchvideobtn, R.id.skip}) {
            click(R.id.img_videoapp);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertLocked(true);

        // The ad classes here never play a video, so the reward comes from a direct call with a
        // null item.
        activity.onRewarded(null);
        assertFluteNineUnlockedForGood();
    }

    @Test
    public void theBannerIsAddedOnCreateAndEachResumeAndHiddenOffline() {
        LinearLayout ads = view(R.id.adLayout);
        // There is one banner after create. The resume below replaces it rather than adding a
        // second, and hides the layout while offline.
        assertEquals(1, ads.getChildCount());
        assertEquals(View.VISIBLE, ads.getVisibility());

        View banner = ads.getChildAt(0);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        resume();
        assertEquals(1, ads.getChildCount());
        assertNotEquals(banner, ads.getChildAt(0));
        assertEquals(View.GONE, ads.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void stopEndsBlowMonitoringAndStartAndResumeBringItBack() {
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After stop the meter is no longer recording, and 900 ms of a loud level starts no blow
        // clip.
        assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, Microphone.last.getState());
        Microphone.level = 32767;
        poll(900);
        assertFalse(playing(activity.blowplayer));

        // restart() runs onRestart and onStart, and resume() then brings monitoring back.
        controller.restart().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        poll(300);
        assertTrue(playing(activity.blowplayer));
    }
}
