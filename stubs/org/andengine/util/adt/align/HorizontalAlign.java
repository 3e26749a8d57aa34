/* Stand-in for AndEngine's HorizontalAlign (the game engine; no registry serves it). */
package org.andengine.util.adt.align;

public enum HorizontalAlign
{
	LEFT, CENTER, RIGHT
}
