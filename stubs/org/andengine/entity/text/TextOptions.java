/* Stand-in for AndEngine's TextOptions (the game engine; no registry serves it); without drawing, the alignment changes nothing. */
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions
{
	public TextOptions(final HorizontalAlign pHorizontalAlign)
	{
	}
}
