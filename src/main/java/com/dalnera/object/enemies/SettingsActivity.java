/*
 * Shows a settings screen whose image displays the player-frames drawable held by the shared
 * resources manager, and tapping the image toggles the frames. Either of two buttons closes the
 * screen.
 */
package com.dalnera.object.enemies;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.privotix.superMaxWorld.R;
import com.dalnera.manager.ResourcesManager;

public class SettingsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		ImageView im = findViewById(R.id.imageViewSettings);
		im.setImageDrawable(ResourcesManager.getInstance().player_frames_draw);
		im.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				// Tapping the image calls toggleFrames() on the shared sprites controller, and nothing
				// here waits for its result.
				ResourcesManager.getInstance().sprites_controller.toggleFrames();
			}
		});
		
		Button bt1 = findViewById(R.id.KKBtn1);
		Button bt2 = findViewById(R.id.KKBtn2);
		// Both buttons share one listener, so they behave the same: each finishes the activity and
		// returns to the screen below it.
		View.OnClickListener click = new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				finish();
			}
		};
		bt1.setOnClickListener(click);
		bt2.setOnClickListener(click);
	}

}
