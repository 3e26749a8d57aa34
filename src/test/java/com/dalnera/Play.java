package com.dalnera;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.manager.ResourcesManager;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as a player: start the game, touch the engine's scenes, read what the game keeps. */
final class Play
{
	static ResourcesManager rm = ResourcesManager.getInstance();

	/** A new start of the app: the singleton's state goes with the old process. */
	static GameActivity start(boolean setup)
	{
		rm.storeOpened = false;
		rm.storeScene = null;
		rm.gameScene = null;
		rm.setLevelSelectWorld = 0;
		rm.checkpointReached = true;
		// setup runs the full lifecycle, including onStart, which connects the Play Games client;
		// create alone leaves the client unconnected.
		return setup ? Robolectric.buildActivity(GameActivity.class).setup().get() : Robolectric.buildActivity(GameActivity.class).create().get();
	}

	static void tap(Scene scene, Object area)
	{
		// A tap is a down and an up at the area's scene center; the buttons act only on the up.
		float[] center = ((Entity) area).getSceneCenterCoordinates();
		touch(scene, center[0], center[1], TouchEvent.ACTION_DOWN);
		touch(scene, center[0], center[1], TouchEvent.ACTION_UP);
	}

	static void touch(Scene scene, float x, float y, int action)
	{
		scene.onSceneTouchEvent(TouchEvent.obtain(x, y, action, 0, null));
	}

	static SharedPreferences prefs(String name)
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static Object field(Object owner, String name) throws Exception
	{
		// getDeclaredField looks only at the owner's own class, not its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
