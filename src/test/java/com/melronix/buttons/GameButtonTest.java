/*
 * Checks GameButton's hit box and press detection by writing the first and second touch points
 * straight into GameInputClass's static fields and calling IsPressed, without rendering any
 * frames.
 */
package com.melronix.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.melronix.GameTest;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;

import org.junit.Test;

public class GameButtonTest extends GameTest {

	boolean PressAt(GameButton b, int x, int y, boolean down) {
		GameInputClass.Point1Clicked = down;
		GameInputClass.X1 = x;
		GameInputClass.Y1 = y;
		return b.IsPressed();
	}

	/**
	 * The button is built while the screen reports twice the virtual size, so its virtual box from
	 * 100 to 180 by 120 to 200 is stored doubled.
	 */
	@Test
	public void HitBoxIsScaledToTheRealScreen() {
		Graphics virtual = Gdx.graphics;
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 1600; }
			@Override public int getHeight() { return 960; }
		};
		GameButton b = new GameButton(GameTextureManager.ButtonEmptySprite, "Go", 100, 200);
		Gdx.graphics = virtual;
		assertEquals(200, b.ddX1);
		assertEquals(360, b.ddX2);
		assertEquals(240, b.ddY1);
		assertEquals(400, b.ddY2);
	}

	/**
	 * At 800x480 the box runs from 100 to 180 and from 120 to 200, and its edges count as outside,
	 * so (101, 199) and (179, 121) are the outermost points that hit; statechanged is true only on
	 * the frame a press starts or ends.
	 */
	@Test
	public void EdgesAreStrictAndStateChangedMarksEachChange() {
		GameButton b = new GameButton(GameTextureManager.ButtonEmptySprite, "Go", 100, 200);
		assertFalse(PressAt(b, 100, 160, true));
		assertFalse(PressAt(b, 180, 160, true));
		assertFalse(PressAt(b, 140, 200, true));
		assertFalse(b.statechanged);
		assertTrue(PressAt(b, 101, 199, true));
		assertTrue(b.statechanged);
		assertTrue(PressAt(b, 179, 121, true));
		assertFalse("held", b.statechanged);
		assertFalse(PressAt(b, 140, 160, false));
		assertTrue("released", b.statechanged);
		assertFalse(PressAt(b, 140, 160, false));
		assertFalse(b.statechanged);
		GameInputClass.Point2Clicked = true;
		GameInputClass.X2 = 140;
		GameInputClass.Y2 = 160;
		assertTrue("a second finger", b.IsPressed());
		GameInputClass.Point2Clicked = false;
	}
}
