/*
 * Tests the pad screen against its timeline. The saved score shows while a loading text hides the
 * grid. The eighteen sounds load off the main thread 3000 ms after opening. A finger down plays a
 * pad, runs its animation and adds seven to the stored score, and ads are requested 3000 ms after
 * loading. Closing the interstitial or pressing back ends the screen. Each test builds Pads before
 * opening so every player is caught, then moves the clock with at(), counted from creation, or
 * wait(), counted from now.
 */
package com.blogspot.norvara.skrillexequinoxlaunchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import com.google.android.gms.ads.AdView;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Pad2ActivityTest {

    /**
     * Uptime just before the screen is built; at() measures from here, so its targets do not drift
     * by the frames Robolectric adds on view changes.
     */
    private long openedAt;
    private Pad2Activity screen;

    private Pad2Activity open() {
        openedAt = SystemClock.uptimeMillis();
        // Also kept in the field so at() can drain this screen's loader.
        return screen = Robolectric.buildActivity(Pad2Activity.class).setup().get();
    }

    /** Lets the main looper run until millis after the screen was created, and the loader what is due. */
    private void at(int millis) {
        // For example, at(3000) right after at(2999) idles about one more millisecond, so a task
        // due at exactly 3000 ms runs only in the second call.
        wait((int) (openedAt + millis - SystemClock.uptimeMillis()));
        Pads.loaded(screen);
    }

    /**
     * Lets the main looper run for millis. Robolectric moves the clock on by a frame when a shown
     * view changes, so delays posted after such a change are counted from now.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The score the screen stores under "key" in the gameData preferences, or 0 when none was
     * stored.
     */
    private static int savedScore() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gameData", Context.MODE_PRIVATE).getInt("key", 0);
    }

    private static String counter(Pad2Activity screen) {
        return ((TextView) screen.findViewById(R.id.counter)).getText().toString();
    }

    private static AnimationDrawable animation(View pad) {
        return (AnimationDrawable) pad.getBackground();
    }

    @Test
    public void opensWithTheSavedScoreWhileLoading() {
        // commit writes synchronously, so the screen reads 14 as it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("gameData", Context.MODE_PRIVATE).edit().putInt("key", 14).commit();
        Pad2Activity screen = open();

        assertEquals("Skrills:  14", counter(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ltv).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.smalltl).getVisibility());
        assertEquals(AudioManager.STREAM_MUSIC, screen.getVolumeControlStream());
    }

    @Test
    public void loadsEachPadsSound3000msAfterOpening() {
        Pads sounds = new Pads();
        Pad2Activity screen = open();
        // One millisecond before the load is due no player exists yet.
        at(2999);
        assertTrue(sounds.players.isEmpty());

        at(3000);

        assertEquals(18, sounds.players.size());
        for (int pad = 1; pad <= 18; pad++) {
            assertEquals("pad " + pad, State.PREPARED, shadowOf(sounds.player(pad)).getState());
        }
        assertEquals(View.GONE, screen.findViewById(R.id.ltv).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.smalltl).getVisibility());
    }

    @Test
    public void theSoundsLoadOffTheMainThread() {
        // Only registers the sound URLs here; the listener below replaces the one Pads set.
        new Pads();
        List<Thread> loaders = new ArrayList<>();
        // Each creation records the thread it ran on, to prove none ran on the main looper.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> loaders.add(Thread.currentThread()));
        open();
        at(3000);

        assertEquals(18, loaders.size());
        assertFalse(loaders.contains(Looper.getMainLooper().getThread()));
    }

    @Test
    public void aRecreatedScreenDropsItsWaitingLoadAndReleasesItsPlayers() throws InterruptedException {
        Pads sounds = new Pads();
        ActivityController<Pad2Activity> rotating = Robolectric.buildActivity(Pad2Activity.class).setup();
        Pad2Activity first = rotating.get();
        // openedAt is set by hand here because open() is bypassed to keep the controller for
        // recreate().
        openedAt = SystemClock.uptimeMillis();
        // Recreating before 3000 ms must drop the first screen's pending load: only eighteen
        // players may appear, not thirty-six.
        rotating.recreate();
        screen = rotating.get();
        at(3000);
        // Waiting for the first loader's thread to end means any load it still ran would already
        // show in the count.
        first.loader.join();
        assertEquals(18, sounds.players.size());

        // Recreating again destroys the loaded screen; its loader is joined before each player is
        // checked as released (State.END).
        rotating.recreate();
        screen.loader.join();
        for (MediaPlayer player : sounds.players) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void aStreamThatFailsLeavesTheOtherPadsPlaying() {
        // Pad 8's URL makes setDataSource throw an IOException, yet its player is still created,
        // hence eighteen.
        Pads sounds = new Pads(8);
        Pad2Activity screen = open();
        at(3000);

        assertEquals(18, sounds.players.size());
        for (int pad = 1; pad <= 18; pad++) {
            if (pad != 8) {
                assertEquals("pad " + pad, State.PREPARED, shadowOf(sounds.player(pad)).getState());
            }
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.smalltl).getVisibility());
        Pads.touch(screen.findViewById(R.id.mg7), MotionEvent.ACTION_DOWN);
        assertTrue(sounds.player(7).isPlaying());
    }

    @Test
    public void onlyAFingerDownPlaysThePadAndAddsSeven() {
        Pads sounds = new Pads();
        Pad2Activity screen = open();
        at(3000);
        View pad1 = screen.findViewById(R.id.mg1);

        assertTrue(Pads.touch(pad1, MotionEvent.ACTION_DOWN));
        assertTrue(sounds.player(1).isPlaying());
        assertTrue(animation(pad1).isRunning());
        assertEquals("Skrills:  7", counter(screen));
        assertEquals(7, savedScore());

        // A second finger-down on the same pad adds seven again: 7 + 7 = 14, shown and saved.
        Pads.touch(pad1, MotionEvent.ACTION_DOWN);
        assertEquals("Skrills:  14", counter(screen));
        assertEquals(14, savedScore());

        View pad2 = screen.findViewById(R.id.mg2);
        // ACTION_UP neither plays, animates nor scores, so the counter stays at 14.
        Pads.touch(pad2, MotionEvent.ACTION_UP);
        assertFalse(sounds.player(2).isPlaying());
        assertFalse(animation(pad2).isRunning());
        assertEquals("Skrills:  14", counter(screen));
        assertEquals(14, savedScore());
    }

    @Test
    public void padAnimationsStopAfter13600msOnPads1To5And3500msOnTheRest() {
        new Pads();
        Pad2Activity screen = open();
        at(3000);
        View pad1 = screen.findViewById(R.id.mg1);
        View pad6 = screen.findViewById(R.id.mg6);
        Pads.touch(pad1, MotionEvent.ACTION_DOWN);
        Pads.touch(pad6, MotionEvent.ACTION_DOWN);

        // Both pads were touched at the same instant, so pad 6 stops at 3500 ms and pad 1 at 3500
        // + 10099 + 1 = 13600 ms.
        wait(3499);
        assertTrue(animation(pad6).isRunning());
        wait(1);
        assertFalse(animation(pad6).isRunning());
        assertTrue(animation(pad1).isRunning());
        wait(10099);
        assertTrue(animation(pad1).isRunning());
        wait(1);
        assertFalse(animation(pad1).isRunning());
    }

    @Test
    public void adsAreRequested3000msAfterTheSoundsLoad() {
        new Pads();
        Pad2Activity screen = open();
        AdView banner = screen.findViewById(R.id.adView);
        at(3000);
        // Sounds load at 3000 ms, so 5999 is one millisecond short of the ad request 3000 ms
        // later.
        at(5999);
        assertFalse(banner.isLoading());
        assertFalse(screen.mInterstitialAd.isLoading());

        at(6000);
        assertTrue(banner.isLoading());
        assertTrue(screen.mInterstitialAd.isLoading());
    }

    @Test
    public void closingTheInterstitialReturnsToTheMainScreen() {
        new Pads();
        Pad2Activity screen = open();
        at(3000);
        // wait counts from now, so this passes the 3000 ms after loading and the ad step has run
        // before its listener is called.
        wait(3000);

        // The listener is called by hand; it must start MainActivity and finish this screen.
        screen.mInterstitialAd.getAdListener().onAdClosed();

        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backReleasesThePlayersThenEndsTheProcess() {
        Pads sounds = new Pads();
        Pad2Activity screen = open();
        at(3000);

        // Status 0 reaches exit, and every player below is already in END, so release happens
        // before the process ends.
        assertEquals("exit 0", pressBack(screen));
        for (MediaPlayer player : sounds.players) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void backBeforeTheSoundsLoadOnlyEndsTheProcess() {
        // Before 3000 ms no players exist, and back must still reach exit without them.
        assertEquals("exit 0", pressBack(open()));
    }

    /** Presses back with System.exit turned into a SecurityException, and returns its message. */
    private static String pressBack(Pad2Activity screen) {
        // Restored in finally, so later tests can exit normally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit before the JVM halts, and the message carries
                // its status.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            screen.onBackPressed();
        } catch (SecurityException exit) {
            return exit.getMessage();
        } finally {
            System.setSecurityManager(previous);
        }
        // fail always throws, so the return below is never reached.
        fail("the process did not end");
        return null;
    }
}
