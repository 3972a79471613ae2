/*
 * Starts the game in a desktop LWJGL window titled "The Escape", sized to the game's virtual
 * screen width and height, and hands control to TheEscapeGdxGame.
 */
package com.melronix.the_escape.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.melronix.the_escape.TheEscapeGdxGame;

public class DesktopLauncher {
	public static void main (String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "The Escape";
		config.width = TheEscapeGdxGame.virtualScreenWidth;
		config.height = TheEscapeGdxGame.virtualScreenHeight;
		new LwjglApplication(new TheEscapeGdxGame(), config);
	}
}
