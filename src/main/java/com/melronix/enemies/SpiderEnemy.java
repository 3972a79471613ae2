/*
 * Runs a spider that hangs on a thread from wherever it first updates. It waits there, drops up to
 * 127 px, waits again, then climbs back at a third of the drop speed, and repeats. UpdateLocation
 * changes MapY directly and never calls the base movement, so map tiles and gravity do not affect
 * it. RenderCreature draws the thread from the anchor down to the spider before the single sprite.
 */
package com.melronix.enemies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.creatures.BaseCreature;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class SpiderEnemy extends BaseCreature 
{
	/**
	 * -1 marks an unanchored spider; the first update records its position as the thread's top.
	 */
	private float BaseNetX=-1,BaseNetY=-1,NextNetY=-1;
	private long Timer=-1;
	private int DownOrUp=-1;
	
	public SpiderEnemy() 
	{
		IsAffactedByArrow=true;
		IsAffactedByExplosion=true;
		CreatureType=BaseCreature.CreatureType_SpiderEnemy;
		
		HPEffect=10;
		
		IsRendered=true;
		
		MapX=50;MapY=30;
		AccY=0;
		
		SolidBlocks=new int[0];
		StandOnBlocks=new int[0];

		Direction=Creature_Direction_Left;
		RenderStage=0;
		
		CreatureWidth=40;
		CreatureHeight=34;
		HalfWidth=CreatureWidth/2;
		HalfHeight=CreatureHeight/2;
		
		IsAffectedByGravity=false;
		CanBounce=false;
		
		CreatureSprites=new Sprite[1];
		
		CreatureSprites[0]=GameTextureManager.SpiderSprite;
	}
	
	@Override public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		float TmpTimeDiff;
		
		if(BaseNetX==-1)
		{
			BaseNetX=MapX;
			BaseNetY=MapY;
			
			// This first target is replaced when the first drop begins.
			NextNetY=MapY+128;
			
			DownOrUp=0;
			Timer=System.currentTimeMillis();
		}
		
		// 0=waiting at top, 1=descending, 2=waiting at bottom, 3=climbing back
		if(DownOrUp==0)
		{
			if(System.currentTimeMillis()-Timer+TheEscapeGdxGame.RND.nextInt(1000)>3000)
			{
				DownOrUp=1;
				Timer=System.currentTimeMillis();
				// Drop length is 0 to 127 px below the current MapY.
				NextNetY=MapY+TheEscapeGdxGame.RND.nextInt(128);
			}
		}
		else if(DownOrUp==1)
		{
			TmpTimeDiff=TheEscapeGdxGame.GameTimeDiff;
			// Capping the frame-time factor at 1 keeps a slow frame from moving the spider more
			// than 3 px down.
			if(TmpTimeDiff>1)TmpTimeDiff=1;
			
			MapY+=3*TmpTimeDiff;
			
			if(MapY>=NextNetY)
			{
				DownOrUp=2;
				Timer=System.currentTimeMillis();
			}
		}
		else if(DownOrUp==2)
		{
			if(System.currentTimeMillis()-Timer+TheEscapeGdxGame.RND.nextInt(1000)>3000)
			{
				DownOrUp=3;
				Timer=System.currentTimeMillis();
			}
		}
		else if(DownOrUp==3)
		{
			TmpTimeDiff=TheEscapeGdxGame.GameTimeDiff;
			if(TmpTimeDiff>1)TmpTimeDiff=1;
			
			// Climbs at 1 px per time unit, so the ascent takes three times as long as the drop.
			MapY-=1*TmpTimeDiff;
			
			// Climbing may pass slightly above BaseNetY before it switches back to waiting.
			if(MapY<=BaseNetY)
			{
				DownOrUp=0;
			}
			Timer=System.currentTimeMillis();
		}
	}
	
	@Override public void RenderCreature(SpriteBatch Batch)
	{
		float XLOC,YLOC,H;
		
		// Culls by the spider's position alone against the view rectangle, so it vanishes once
		// MapY leaves the view.
		if(IsRendered==false
				|| MapX<GameMapClass.ViewX1 || MapX>GameMapClass.ViewX2 || MapY<GameMapClass.ViewY1 || MapY>GameMapClass.ViewY2)return;
		
		XLOC=(MapX-GameMapClass.ViewX1+GameMapClass.ViewXShift-HalfWidth+SpriteXShift);
		// Map Y grows downward while SpriteBatch Y grows upward, so Y is flipped against the
		// display height.
		YLOC=(GameMapClass.MyDisplayHeight-(MapY-GameMapClass.ViewY1+GameMapClass.ViewYShift+SpriteYShift));
		
		// thread from the anchor point down to the spider
		H=(MapY-BaseNetY);
		// WhiteBoxSprite is shared, so its size and colour are set again before every draw.
		GameTextureManager.WhiteBoxSprite.setSize(1,H);
		GameTextureManager.WhiteBoxSprite.setColor(1,1,1,0.4f);
		GameTextureManager.WhiteBoxSprite.setPosition(HalfWidth+XLOC-2, HalfHeight+YLOC);
		GameTextureManager.WhiteBoxSprite.draw(Batch);

		CreatureSprites[RenderStage].setX(MapX-GameMapClass.ViewX1+GameMapClass.ViewXShift-HalfWidth+SpriteXShift);
		CreatureSprites[RenderStage].setY(GameMapClass.MyDisplayHeight-(MapY-GameMapClass.ViewY1+GameMapClass.ViewYShift+SpriteYShift));
		CreatureSprites[RenderStage].draw(Batch);
	}
}
