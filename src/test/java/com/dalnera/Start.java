/*
 * A manual check rather than an assertion. It launches GameActivity through Robolectric's full
 * setup and prints the current scene and world, the level button count, any cookie dialog text and
 * the Play Games connection state.
 */
package com.dalnera;

import android.app.AlertDialog;
import android.widget.TextView;

import com.dalnera.manager.ResourcesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the game as the host would and prints what is up: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		ResourcesManager resourcesManager = ResourcesManager.getInstance();
		// Only the level buttons are children of the scene, because the HUD belongs to the camera.
		System.out.println("Scene: " + resourcesManager.engine.getScene().getClass().getSimpleName() + " of world " + resourcesManager.setLevelSelectWorld
				+ ", " + resourcesManager.engine.getScene().getChildCount() + " level buttons");
		// The dialog can be null, or not showing, once the notice has been dismissed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
		{
			System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
		}
		System.out.println("Play Games connected: " + resourcesManager.mGoogleApiClient.isConnected() + "; activity: " + activity.getClass().getName());
	}
}
