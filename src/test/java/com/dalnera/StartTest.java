/*
 * Checks the first screen: a start fills ResourcesManager and shows world 0's level select. It
 * also checks that the cookie notice appears with one link and stays away after it is dismissed.
 */
package com.dalnera;

import static com.dalnera.Play.rm;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dalnera.scene.LevelSelectScene;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startShowsLevelSelectOfWorldZero()
	{
		GameActivity activity = Play.start(true);
		assertSame(activity, rm.activity);
		assertSame(rm.engine.getCamera(), rm.camera);
		assertTrue(rm.engine.getScene() instanceof LevelSelectScene);
		// One touch area per level; the HUD buttons are not registered on the scene.
		assertEquals(20, rm.engine.getScene().getTouchAreas().size());
		assertEquals("1", ((Text) rm.engine.getScene().getChildByIndex(0).getChildByIndex(0)).getText());
		assertEquals("20", ((Text) rm.engine.getScene().getChildByIndex(19).getChildByIndex(0)).getText());
	}

	@Test
	public void cookieNoticeShowsOnFirstRunOnly()
	{
		Play.start(true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Spanned message = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
		// The notice's message carries exactly one link span.
		assertEquals(1, message.getSpans(0, message.length(), URLSpan.class).length);
		// The stored flag is written only after the looper runs.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Play.prefs("cookie_google_play_policy").getBoolean("isFirstRun", true));

		Play.start(true);
		// The latest dialog is still the old one, so the second start showed none.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
