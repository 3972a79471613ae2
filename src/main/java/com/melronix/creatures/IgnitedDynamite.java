/*
 * Thrown dynamite that falls under BaseCreature physics without bouncing and bursts into 100
 * particles as soon as it comes to rest. Updates hand movement to the superclass until IsStanding
 * is set. The first standing update calls ForceExplode, and each later one moves the particles and
 * counts ExplodingCounter down from 100 until the dynamite hides itself. RenderCreature draws the
 * spinning stick while ignited and the fading particles afterwards.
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

public class IgnitedDynamite extends BaseCreature {
	/**
	 * Values for DynamiteMode.
	 */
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
	public int DynamiteMode=DynamiteStillIgnited;
	
	public IgnitedDynamite(float X,float Y,float AccXX,float AccYY) {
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
		CanBounce=false;
		Gravity=0.1f;
		MaxGravity=10;
		IsStanding=false;
		CreatureSprites=new Sprite[1];
		CreatureSprites[0]=GameTextureManager.IgnitedDynamiteSprite;
	}
	
	/**
	 * Gravity is turned off, and the particles are seeded at the centre with per-axis velocities
	 * in (-2, 2] and random tints. IsStanding is forced true so later updates take the particle
	 * branch instead of physics.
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
		// Hidden dynamite does nothing, which ends its updates after the explosion.
		if(IsRendered==false){return;};
		if(IsStanding==false)
		{
			super.UpdateLocation(INFO, CreatureControlObject);
		}
		else
		{
			// The update that lands the dynamite only triggers the explosion; the particles first
			// move on the next update.
			if(DynamiteMode==DynamiteStillIgnited)
			{
				ForceExplode();
				return;
			}
			if(IsStanding==true)
			{
				// Counts 100 updates, then hides the dynamite.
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
			// Spins one degree per millisecond of wall-clock time, regardless of motion.
			CreatureSprites[0].setRotation(System.currentTimeMillis()%360);
			super.RenderCreature(Batch);
		}
		else
		{
			// The red channel fades as ExplodingCounter falls, so 25 gives 0.25, while green and
			// blue keep each particle's random value. RedPixelSprite is moved and drawn once per
			// particle.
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
