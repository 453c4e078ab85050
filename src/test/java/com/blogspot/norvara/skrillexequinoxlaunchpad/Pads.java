/*
 * Registers the eighteen pad URLs with Robolectric's ShadowMediaPlayer and collects each
 * MediaPlayer created afterwards, so a pad's player can be found by its data source. The create
 * listener is global: a later Pads or setCreateListener call replaces it, so construct this before
 * the pad screen is built. loaded() drains the screen's loader and then the main thread, and
 * touch() feeds a view a single touch event.
 */
package com.blogspot.norvara.skrillexequinoxlaunchpad;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sound server of a run or a test: tells Robolectric's MediaPlayer the eighteen pads' sound
 * URLs, keeps each player the pad screen creates, and taps pads as a finger would.
 */
final class Pads {
    /**
     * Filled in creation order; player(pad) searches it by data source, never by index.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    /** Serves every pad's sound but those of failingPads, whose streams fail to load. */
    Pads(int... failingPads) {
        for (int pad = 1; pad <= 18; pad++) {
            // MediaInfo(10000, 0) gives a 10000 ms sound with no preparation delay, so prepare
            // completes at once.
            ShadowMediaPlayer.addMediaInfo(sound(pad), new MediaInfo(10000, 0));
        }
        for (int pad : failingPads) {
            // The IOException makes setDataSource throw for that URL, while its player is still
            // created and kept.
            ShadowMediaPlayer.addException(sound(pad), new IOException("stream " + pad + " failed"));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static DataSource sound(int pad) {
        return DataSource.toDataSource(
                "http://www.padsounds.example/wp-content/uploads/2017/06/sel" + pad + ".ogg");
    }

    /** The player streaming pad's sound. */
    MediaPlayer player(int pad) {
        for (MediaPlayer player : players) {
            if (sound(pad).equals(shadowOf(player).getDataSource())) {
                return player;
            }
        }
        throw new AssertionError("no player for pad " + pad);
    }

    /** Waits for the screen's loader thread to run what is due, then the main thread what it handed on. */
    static void loaded(Pad2Activity screen) {
        // The loader goes first because its work hands results to the main looper, which the
        // second idle then runs.
        shadowOf(screen.loader.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean touch(View pad, int action) {
        // Down time, event time and coordinates are all 0; returns whether the view consumed the
        // event.
        return pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
}
