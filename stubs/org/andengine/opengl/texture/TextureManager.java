/* Stand-in for AndEngine's TextureManager (the game engine; no registry serves it); the textures keep their own state here. */
package org.andengine.opengl.texture;

public class TextureManager
{
}
