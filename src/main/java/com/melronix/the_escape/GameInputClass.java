/*
 * Polls libGDX for up to three touch pointers and for the arrow and space keys, and copies that
 * state into static fields that the rest of the game reads. Call CollectUserInput() once per frame
 * before reading them.
 */
package com.melronix.the_escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * Keeps track of all Screen Touches and key presses
 */
public class GameInputClass {

    public static boolean Point1Clicked, Point2Clicked, Point3Clicked;
    public static int X1, Y1, X2, Y2, X3, Y3;

    public static boolean RightArrow, LeftArrow, UpArrow, DownArrow, Space, LastUp, LastSpace;

    public static void CollectUserInput() {
        Point1Clicked = Gdx.input.isTouched(0);
        // Coordinates update only while the pointer is touched, so after release they keep the
        // last position. They are window pixels, with y measured from the top.
        if (Point1Clicked) {
            X1 = Gdx.input.getX(0);
            Y1 = Gdx.input.getY(0);
        }
        Point2Clicked = Gdx.input.isTouched(1);
        if(Point2Clicked) {
            X2 = Gdx.input.getX(1);
            Y2 = Gdx.input.getY(1);
        }
        Point3Clicked = Gdx.input.isTouched(2);
        if (Point3Clicked) {
            X3 = Gdx.input.getX(2);
            Y3 = Gdx.input.getY(2);
        }
        // capture user input
        RightArrow = Gdx.input.isKeyPressed(Keys.RIGHT);
        LeftArrow = Gdx.input.isKeyPressed(Keys.LEFT);
        UpArrow = Gdx.input.isKeyPressed(Keys.UP);
        DownArrow = Gdx.input.isKeyPressed(Keys.DOWN);
        Space = Gdx.input.isKeyPressed(Keys.SPACE);
    }
}
