/*
 * Robolectric tests that build MainActivity on a 360x640dp xhdpi screen and check its full-screen
 * window, the layout weights of the banner and main areas, the background picture each weapon
 * button sets, and which sound the play button sends to the shadowed SoundPool. Each test builds
 * its own activity, so no state carries between tests.
 */
package com.sysarel.attackthezombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioPlaybackConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so views exist and click
     * listeners are attached before any test clicks.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The cast needs the view's parent to be a LinearLayout; otherwise the test fails with
     * ClassCastException.
     */
    private float weight(MainActivity activity, int id) {
        return ((LinearLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).weight;
    }

    private int background(MainActivity activity) {
        return shadowOf(activity.findViewById(R.id.linLayout).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsFullScreenOverTheCrossbowWithTheBannerSplit() {
        MainActivity activity = start();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.drawable.arbalet, background(activity));
        // At xhdpi's 2x density the 640dp height is 1280 px, and 112 + 1168 = 1280.
        assertEquals(112f, weight(activity, R.id.banner_layout), 0f);
        assertEquals(1168f, weight(activity, R.id.main_layout), 0f);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void landscapeScalesTheBannerToTheShorterSide() {
        MainActivity activity = start();
        // The shorter side is 720 px in both orientations, so the banner keeps 112 while the main
        // area takes the rest: 112 + 608 = 720 px of height.
        assertEquals(112f, weight(activity, R.id.banner_layout), 0f);
        assertEquals(608f, weight(activity, R.id.main_layout), 0f);
    }

    @Test
    public void eachWeaponButtonShowsItsOwnPicture() {
        MainActivity activity = start();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        int[] pictures = {R.drawable.arbalet, R.drawable.drobovik, R.drawable.topor, R.drawable.granata};
        // Going from button4 down to button1 makes every click change the background; clicking
        // button1 first would match the starting arbalet picture and prove nothing.
        for (int i = buttons.length - 1; i >= 0; i--) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(pictures[i], background(activity));
        }
    }

    @Test
    public void playPlaysTheChosenWeaponsSoundOnlyAndReleasesThePoolAtDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowSoundPool pool = shadowOf(activity.sp);
        activity.findViewById(R.id.buttonPlay).performClick();
        // With no weapon clicked yet, play uses the bow sound.
        assertTrue(pool.wasResourcePlayed(R.raw.bow));
        // Clearing the record keeps the first play out of the assertions below.
        pool.clearPlayed();
        activity.findViewById(R.id.button3).performClick();
        activity.findViewById(R.id.buttonPlay).performClick();
        assertTrue(pool.wasResourcePlayed(R.raw.axe1));
        assertFalse(pool.wasResourcePlayed(R.raw.bow));
        assertFalse(pool.wasResourcePlayed(R.raw.gunshot));
        assertFalse(pool.wasResourcePlayed(R.raw.explosion));
        controller.pause().stop().destroy();
        // mState is read by reflection because the test cannot reach it directly.
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.<Integer>getField(activity.sp, "mState"));
    }
}
