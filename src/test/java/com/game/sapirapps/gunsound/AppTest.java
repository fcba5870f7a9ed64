/*
 * Robolectric tests drive the weapons screen and the app's launch path, checking sounds and
 * pictures by resource id rather than by rendered output. Each test gets a fresh MainActivity from
 * the before-method, then taps gun views or calls process and ImageSound directly. sound and image
 * turn the activity's current player and a view's drawable into R constants that the assertions
 * compare. The home screen tests start from Launch.start, which follows the manifest's launch
 * intent.
 */
package com.game.sapirapps.gunsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    MainActivity activity;

    @Before
    public void open() {
        // ShadowMediaPlayer only accepts data sources it has media info for, so this empty
        // MediaInfo lets every sound resource load.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    int sound() {
        // This reads activity.mp on every call, so after a tap it reports the newly created
        // player, not the preloaded one.
        return shadowOf(activity.mp).getSourceResId();
    }

    int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * ms is the firing time of the gun; the check waits 100 ms past it, then runs the main
     * looper's queued tasks, so the switch back to the idle image has happened. For the Colt, 300
     * becomes a 400 ms sleep.
     */
    void tapShowsFiringThenIdle(int id, int sound, int firing, int idle, long ms) throws Exception {
        // The player is captured before the click so the test can prove the tap released it (END
        // state) instead of reusing it.
        MediaPlayer old = activity.mp;
        activity.findViewById(id).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertEquals(sound, sound());
        assertEquals(firing, image(id));
        Thread.sleep(ms + 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(idle, image(id));
    }

    @Test
    public void openShowsIdleGunsAndPreloadsColt() {
        // Volume keys on this screen must adjust the music stream that the gun sounds play on.
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        assertEquals(R.drawable.ak47_1, image(R.id.AK47));
        assertEquals(R.drawable.m4a1_1, image(R.id.M4));
        assertEquals(R.drawable.colt_goverment_1, image(R.id.Colt));
        // Before any tap, the Colt sound is already loaded into the player.
        assertEquals(R.raw.colt_gun, sound());
    }

    @Test
    public void tapAk47() throws Exception {
        tapShowsFiringThenIdle(R.id.AK47, R.raw.ak_47, R.drawable.ak47_2, R.drawable.ak47_1, 1700);
    }

    @Test
    public void tapM4() throws Exception {
        tapShowsFiringThenIdle(R.id.M4, R.raw.m4_weapon, R.drawable.m4a1_2, R.drawable.m4a1_1, 1500);
    }

    @Test
    public void tapColt() throws Exception {
        tapShowsFiringThenIdle(R.id.Colt, R.raw.colt_gun, R.drawable.colt_goverment_2, R.drawable.colt_goverment_1, 300);
    }

    @Test
    public void otherViewReplaysLastGun() {
        activity.findViewById(R.id.M4).performClick();
        Object tapped = activity.mp;
        // A plain View matches no gun id, so process must replay the last gun (M4) with a fresh
        // player.
        activity.process(new View(activity));
        assertTrue(activity.mp != tapped);
        assertEquals(R.raw.m4_weapon, sound());
    }

    @Test
    public void unknownNameStopsAndFallsBackToAk47() {
        activity.findViewById(R.id.M4).performClick();
        // An unrecognised name leaves the player IDLE and resets the remembered gun to the AK47.
        activity.ImageSound("unknown");
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.mp).getState());
        activity.process(new View(activity));
        assertEquals(R.raw.ak_47, sound());
    }

    Button button(Activity home) {
        // This assumes the home layout's root view is the Button itself.
        return (Button) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchShowsHomeScreenButton() throws Exception {
        Activity home = Launch.start();
        assertTrue(home instanceof HomeScreen);
        assertEquals("Open the guns", button(home).getText().toString());
    }

    @Test
    public void homeButtonOpensWeaponsScreen() throws Exception {
        Activity home = Launch.start();
        button(home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnWeaponsScreenOpensHomeScreen() {
        activity.onBackPressed();
        assertEquals(HomeScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back must both open the home screen and close this activity.
        assertTrue(activity.isFinishing());
    }
}
