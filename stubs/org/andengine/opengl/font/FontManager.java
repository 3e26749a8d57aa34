/* Stand-in for AndEngine's FontManager (the game engine; no registry serves it). */
package org.andengine.opengl.font;

public class FontManager
{
}
