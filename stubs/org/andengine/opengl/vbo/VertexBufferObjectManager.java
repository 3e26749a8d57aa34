/* Stand-in for AndEngine's VertexBufferObjectManager (the game engine; no registry serves it); there are no GL buffers here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager
{
}
