/*
 * Drives a full app run under Robolectric, in an order that matters. Pads is created before the
 * pad screen is built, so its create listener catches every MediaPlayer the screen makes. The main
 * looper is idled 3000 ms and the loader drained, so all eighteen players exist before any tap.
 * Only then are the pads named in the property touched and the counter, the two views' visibility
 * and the playing players printed.
 */
package com.blogspot.norvara.skrillexequinoxlaunchpad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in Robolectric as Android starts it, taps the pads named in -Dpads and
 * prints what the pad screen shows. Left out of the plain test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchpadStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the run starts
        // whatever the manifest names rather than MainActivity directly.
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.findViewById(R.id.play).performClick();

        Pads sounds = new Pads();
        // The click only records the started Intent on the shadow; launch turns it into a running
        // activity.
        Activity screen = launch(shadowOf(main).getNextStartedActivity());
        // The pad screen starts its sound load 3000 ms after opening, as Pad2ActivityTest checks,
        // so this wait is what lets Pads.loaded find the work due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Pads.loaded((Pad2Activity) screen);

        List<String> tapped = new ArrayList<>();
        // Entries are trimmed and blank ones skipped, so -Dpads=1,7 taps R.id.mg1 then R.id.mg7,
        // each with a single finger-down looked up by name.
        for (String pad : System.getProperty("pads", "").split(",")) {
            if (!pad.trim().isEmpty()) {
                int id = screen.getResources().getIdentifier("mg" + pad.trim(), "id", app.getPackageName());
                Pads.touch(screen.findViewById(id), MotionEvent.ACTION_DOWN);
                tapped.add(pad.trim());
            }
        }

        List<Integer> playing = new ArrayList<>();
        // player(pad) throws an AssertionError when a pad got no player, so the run also fails if
        // loading created fewer than eighteen.
        for (int pad = 1; pad <= 18; pad++) {
            if (sounds.player(pad).isPlaying()) {
                playing.add(pad);
            }
        }
        System.out.println("pads tapped: " + tapped);
        System.out.println(((TextView) screen.findViewById(R.id.counter)).getText());
        System.out.println("loading text shown: " + (screen.findViewById(R.id.ltv).getVisibility() == View.VISIBLE));
        System.out.println("pad grid shown: " + (screen.findViewById(R.id.smalltl).getVisibility() == View.VISIBLE));
        System.out.println("pads playing: " + playing);
    }

    /**
     * Loads the class the Intent names and takes it through setup()'s create-to-resume lifecycle,
     * passing the Intent on so the activity's getIntent sees it.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
