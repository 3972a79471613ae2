/*
 * Thrown bomb that falls and bounces under BaseCreature physics, then bursts into 100 particles
 * once it comes to rest. Each update first checks whether the bomb has nearly stopped for more
 * than a second and, if so, turns off bouncing so it can settle. Once IsStanding is set while
 * still ignited, ForceExplode seeds the particles; later updates move them and count
 * ExplodingCounter down from 100 until the bomb hides itself. RenderCreature draws either the
 * rolling bomb or the fading particles.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameAudioClass;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

import java.util.Random;

public class IgnitedBouncingBomb extends BaseCreature {
	public static int DynamiteStillIgnited=0;
	public static int DynamiteExploding=1;
	public Random R=new Random();
	
	public int ExplodingCounter=100;
	public boolean Exploded=false;
	private float[] PixelListX=new float[100];
	private float[] PixelListY=new float[100];
	private float[] PixelListXX=new float[100];
	private float[] PixelListYY=new float[100];
	private float[] PixelColor=new float[100];
	public boolean AffactEnemy=true;
	
	/**
	 * MapY at the previous update, used to measure vertical movement.
	 */
	public float OldYValue=0;
	/**
	 * Time the nearly-still period began, or 0 while the bomb is still moving.
	 */
	public long OldTime=0;
	
	public int DynamiteMode=DynamiteStillIgnited;
	
	public IgnitedBouncingBomb(float X,float Y,float AccXX,float AccYY) {
		IsAffactedByArrow=false;
		IsAffactedByExplosion=false;
		CreatureType=-1;
		IsRendered=true;
		MapX=X;
		MapY=Y;
		AccX=AccXX;
		AccY=AccYY;
		RenderStage=0;
		CreatureWidth=16;
		CreatureHeight=16;
		HalfWidth=CreatureWidth/2;
		HalfHeight=CreatureHeight/2;
		SolidBlocks=new int[5];
		StandOnBlocks=new int[0];
		SolidBlocks[0]=GameTextureManager.tile_BrickBlock;
		SolidBlocks[1]=GameTextureManager.tile_RocksBlock;
		SolidBlocks[2]=GameTextureManager.tile_GrassBlock;
		SolidBlocks[3]=GameTextureManager.tile_BreakableBrick;
		SolidBlocks[4]=GameTextureManager.tile_FactoryBrick;
		Direction=Creature_Direction_Right;
		IsAffectedByGravity=true;
		CanBounce=true;
		Gravity=0.1f;
		MaxGravity=10;
		IsStanding=false;
		CreatureSprites=new Sprite[1];
		
		CreatureSprites[0]=GameTextureManager.IgnitedBouncingBombSprite;
	}
	
	/**
	 * Switches to the exploding state: gravity is turned off, and every particle starts at the
	 * bomb's centre with a per-axis velocity in (-2, 2] (2 minus [0, 4)) and a random tint.
	 * Setting IsStanding routes later updates to the particle branch.
	 */
	public void ForceExplode()
	{
		IsAffectedByGravity=false;
		DynamiteMode=DynamiteExploding;
		for(int i=0;i<PixelListX.length;i++)
		{
			PixelListX[i]=MapX;
			PixelListY[i]=MapY;
			PixelListXX[i]=2-(R.nextFloat()*4);
			PixelListYY[i]=2-(R.nextFloat()*4);
			PixelColor[i]=R.nextFloat();
		}
		Exploded=true;
		IsStanding=true;
		if(TheEscapeGdxGame.PlayAudio){GameAudioClass.DynamiteExplodeSound.play();};
	}
	
	public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		// Stop bouncing once the bomb has barely moved for over a second
		float tmp=MapY-OldYValue;
		// The bomb counts as nearly stopped when it moved less than 2 px vertically since the last
		// update and |AccY| is below 0.5; more than 1000 ms of that disables bouncing, and any
		// larger move resets the timer.
		if(tmp<0)
		{
			tmp=-tmp;
		}
		if(tmp<2)
		{
			tmp=AccY;
			if(tmp<0)
			{
				tmp=-tmp;
			}
			if(tmp<0.5)
			{
				if(OldTime==0)
				{
					OldTime=System.currentTimeMillis();
				}
				else if(System.currentTimeMillis()-OldTime>1000)
				{
					CanBounce=false;
				}			
			}
		}
		else
		{
			OldTime=0;
		}
		OldYValue=MapY;
		
		// The settle check above runs even after the bomb is hidden; everything below stops once
		// IsRendered is false.
		if(IsRendered==false){return;};
		if(IsStanding==false)
		{
			super.UpdateLocation(INFO, CreatureControlObject);
		}
		else
		{
			if(DynamiteMode==DynamiteStillIgnited)
			{
				ForceExplode();
				return;
			}
			if(IsStanding==true)
			{
				// Particles move in straight lines at their fixed velocities for 100 updates,
				// after which the bomb is hidden.
				ExplodingCounter--;
				if(ExplodingCounter<=0){IsRendered=false;};
				for(int i=0;i<PixelListX.length;i++)
				{
					PixelListX[i]=PixelListX[i]+PixelListXX[i];
					PixelListY[i]=PixelListY[i]+PixelListYY[i];
				}
			}
		}
	}
		
	public void RenderCreature(SpriteBatch Batch)
	{
		if(IsRendered==false){return;};
		
		if(DynamiteMode==DynamiteStillIgnited)
		{
			// Rotation follows horizontal position at one turn per 32 px, so the bomb appears to
			// roll; for example, MapX 40 gives 8/32 of a turn, or -90 degrees.
			CreatureSprites[0].setRotation((MapX%32)/32f*-360);
			super.RenderCreature(Batch);
		}
		else
		{
			// The red channel fades with the countdown, so 40 updates left gives 0.4, while green
			// and blue keep each particle's random value. One shared sprite is repositioned and
			// drawn once per particle.
			float Fade=ExplodingCounter/100f;
			for(int i=0;i<PixelListX.length;i++)
			{
				GameTextureManager.RedPixelSprite.setX(((PixelListX[i])-GameMapClass.ViewX1)+GameMapClass.ViewXShift-HalfWidth+SpriteXShift);
				GameTextureManager.RedPixelSprite.setY(GameMapClass.MyDisplayHeight-((PixelListY[i])-GameMapClass.ViewY1+GameMapClass.ViewYShift+SpriteYShift));
				GameTextureManager.RedPixelSprite.setColor(Fade, PixelColor[i], PixelColor[i], 1);
				GameTextureManager.RedPixelSprite.draw(Batch);
			}
		}
	}
}
