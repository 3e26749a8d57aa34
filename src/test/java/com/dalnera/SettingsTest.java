/*
 * Checks the settings path: the level select HUD's second button starts SettingsActivity. That
 * activity shows ResourcesManager's player frames, clicking them starts and then stops the
 * animation, and each of its two buttons closes it.
 */
package com.dalnera;

import static com.dalnera.Play.rm;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dalnera.object.enemies.SettingsActivity;
import com.privotix.superMaxWorld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	@Test
	public void settingsButtonShowsThePlayersFramesAndEitherButtonCloses()
	{
		GameActivity activity = Play.start(true);
		// Area 1 is the settings button, registered after the store button.
		Play.tap(rm.camera.getHUD(), rm.camera.getHUD().getTouchAreas().get(1));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

		// The started intent is replayed through Robolectric to build the real settings activity.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		ImageView frames = settings.findViewById(R.id.imageViewSettings);
		AnimationDrawable drawable = (AnimationDrawable) frames.getDrawable();
		assertSame(rm.player_frames_draw, drawable);
		assertEquals(3, drawable.getNumberOfFrames());
		frames.performClick();
		assertTrue(drawable.isRunning());
		frames.performClick();
		assertFalse(drawable.isRunning());
		settings.findViewById(R.id.KKBtn1).performClick();
		assertTrue(settings.isFinishing());

		// A fresh instance is needed, because the first one is already finishing.
		settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		settings.findViewById(R.id.KKBtn2).performClick();
		assertTrue(settings.isFinishing());
	}
}
