/*
 * Draws an on-screen button sprite with a centred text label and reports whether any of three
 * touch points lies inside it. The constructor fixes the button's bounds in virtual-screen units
 * and scales them to the real screen for hit-testing. Render draws the sprite and label, and
 * IsPressed tracks press transitions from one call to the next through laststate and statechanged.
 */
package com.melronix.buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class GameButton {
	
	/**
	 * True when the result of the latest IsPressed call differs from the one before it; laststate
	 * holds that previous result.
	 */
	public boolean statechanged = false;
	public boolean laststate = false; 
	
	//The button image
	public Sprite buttonSprite;
	
	//Button screen static location 
	public int buttonX;
	public int buttonY;
	
	/**
	 * Hit box in virtual-screen units with y measured downward: it spans x to x+width and y-height
	 * to y.
	 */
	public int dX1;
	public int dX2;
	public int dY1;
	public int dY2;
	
	public int buttonWidth;
	public int buttonHeight;
	
	//the text
	public String action;
	
	//Text location
	public float midtx;
	public float midty;
	
	/**
	 * The same box scaled to the real screen. For example, dX1 100 with a 1280-wide screen and a
	 * 640 virtual width gives 200; multiplying before dividing keeps integer precision.
	 */
	public int ddX1;
    public int ddX2;
    public int ddY1;
    public int ddY2;
    
    public GameButton (Sprite S,String baction,int x,int y)
    {
		buttonSprite = S;
		action = baction;
		buttonX = x;
		buttonY = y;
		
		dX1 = x;
    	dX2 = (int) (x + S.getWidth());
    	dY1 = (int) (y - S.getHeight());
    	dY2 = y;
    	
    	buttonWidth  =(int) S.getWidth();
    	buttonHeight = (int)S.getHeight();

		midtx = GameTextureManager.GameFont16.getMultiLineBounds(action).width;
		midty = GameTextureManager.GameFont16.getMultiLineBounds(action).height;
		// Centres the label, so a 100-wide sprite with 60-wide text puts it at dX1+20; y is
		// converted from the downward button coordinates to the batch's upward ones.
		midtx = dX1 + (buttonSprite.getWidth() - midtx) / 2;
		midty = GameMapClass.MyDisplayHeight - (dY1 + (S.getHeight()-midty) / 2);
	
		ddX1 = dX1 * Gdx.graphics.getWidth()/TheEscapeGdxGame.virtualScreenWidth;
        ddX2 = dX2 * Gdx.graphics.getWidth()/TheEscapeGdxGame.virtualScreenWidth;
        ddY1 = dY1 * Gdx.graphics.getHeight()/TheEscapeGdxGame.virtualScreenHeight;
        ddY2 = dY2 * Gdx.graphics.getHeight()/TheEscapeGdxGame.virtualScreenHeight;        
    }

	/**
	 * Repeats the constructor's label centring, for example after action changes; the touch bounds
	 * are not recomputed.
	 */
	public void RecalculateTextPosition() {
		midtx = GameTextureManager.GameFont16.getMultiLineBounds(action).width;
		midty = GameTextureManager.GameFont16.getMultiLineBounds(action).height;
		
		midtx = dX1 + (buttonSprite.getWidth() - midtx) / 2;
		midty = GameMapClass.MyDisplayHeight - (dY1 + (buttonSprite.getHeight()-midty) / 2);
	}
		
		
    public void Render(SpriteBatch B)
    {
    	
    	
    	buttonSprite.setX(buttonX);
    	buttonSprite.setY(GameMapClass.MyDisplayHeight - buttonY);
    	buttonSprite.draw(B);
    	
    	

		// The font is shared, so its colour is reset to opaque black on every draw.
		GameTextureManager.GameFont16.setColor(0.0F,0.0F,0.0F,1.0F);
		GameTextureManager.GameFont16.drawMultiLine(B, action, midtx, midty);
		
	
    }
    
    public boolean IsPressed() {
    	if (GameInputClass.Point1Clicked) {
			// Strict comparisons, so a touch exactly on an edge does not count.
			if(    (GameInputClass.X1 > ddX1) && (GameInputClass.X1 < ddX2) && (GameInputClass.Y1 > ddY1) && (GameInputClass.Y1 < ddY2)){
				if (laststate) {
					statechanged = false;
				} else statechanged = true;
				laststate = true;
				
				return true;
			}
		}
    	if (GameInputClass.Point2Clicked) {
			if( (GameInputClass.X2 > ddX1) && (GameInputClass.X2 < ddX2) && (GameInputClass.Y2 > ddY1) && (GameInputClass.Y2 < ddY2)){
				if (laststate) {
					statechanged = false;
				} else statechanged = true;
				laststate = true;
				return true;
			}
		}
    	if (GameInputClass.Point3Clicked) {
			if( (GameInputClass.X3 > ddX1) && (GameInputClass.X3 < ddX2) && (GameInputClass.Y3 > ddY1) && (GameInputClass.Y3 < ddY2)){
				if (laststate) {
					statechanged = false;
				} else statechanged = true;
				laststate = true;
				return true;
			}
		}
    	// When no point is inside, a change is reported only if the previous call saw a press. A
    	// second IsPressed call in the same frame reports no change.
    	if (laststate) {
			statechanged = true;
		} else statechanged = false;
    	laststate = false;
    	return false;
	}




}
