/* Stand-in for AndEngine's Font (the game engine; no registry serves it): a typeface at a size; renders no glyphs. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font
{
	private final Typeface mTypeface;
	private final float mSize;

	Font(final Typeface pTypeface, final float pSize)
	{
		mTypeface = pTypeface;
		mSize = pSize;
	}

	/** Would put the glyphs into a GL texture; there is none here. */
	public void load()
	{
	}
}
