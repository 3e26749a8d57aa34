/* Stand-in for AndEngine's HUD (the game engine; no registry serves it): a scene in the camera's coordinates. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene
{
}
