/*
 * Second player character that reuses HeroCreature's fields and RenderCreature but swaps in its
 * own sprites and replaces the update. In player mode it reads the arrow keys; in follow mode it
 * copies the hero's recorded state from 75 entries back in the hero's history ring and skips
 * physics. In wait mode it stays put horizontally but still falls. Outside follow mode, the same
 * frame-selection and running-sound steps as HeroCreature run after the superclass physics.
 */
package com.melronix.creatures;

import com.melronix.the_escape.GameAudioClass;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class HeroineCreature extends HeroCreature {

	/**
	 * HeroCreature's constructor runs first through the implicit super(), so its history arrays
	 * and other defaults already exist; the assignments here repeat or overwrite them, chiefly the
	 * sprite sets and the control mode.
	 */
	public HeroineCreature() {
		IsAffactedByArrow=true;
		IsAffactedByExplosion=true;
		CreatureType=BaseCreature.CreatureType_Heroine;
		IsRendered=true;
		MapX=50;
		MapY=30;
		AccY=0;
		SolidBlocks=new int[5];
		StandOnBlocks=new int[0];
		SolidBlocks[0]=GameTextureManager.tile_BrickBlock;
		SolidBlocks[1]=GameTextureManager.tile_RocksBlock;
		SolidBlocks[2]=GameTextureManager.tile_GrassBlock;
		SolidBlocks[3]=GameTextureManager.tile_BreakableBrick;
		SolidBlocks[4]=GameTextureManager.tile_FactoryBrick;
		Direction=Creature_Direction_Right;
		RenderStage=0;
		CreatureWidth=18;
		SpriteXShift=-2;
		CreatureHeight=32;
		HalfWidth=CreatureWidth/2;
		HalfHeight=CreatureHeight/2;
		IsAffectedByGravity=true;
		CanBounce=false;
		Gravity=0.1f;
		MaxGravity=10;
		CreatureSprites=GameTextureManager.HeroineSprites;
		ControlMode=ControlModePlayer;
		CanSwitchWithOtherPlayer=false;
		GameAudioClass.RunningSound.setLooping(0,true);
		// The earlier ControlModePlayer is overridden, so the heroine starts waiting for the hero.
		ControlMode=ControlModeWaitForPlayer;
		HeroAxeSprites=GameTextureManager.HeroineAxeSprite;
	}

	public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		boolean PlayRunningSoundFlag=false;
		if(!IsInDemoMode)
		{
			if(CoveredWithWater==true)
			{
			    Air=(int)(30000-(System.currentTimeMillis()-AirCounter));
			    if(Air<=0)
			    {
			    	CurrentHP=CurrentHP-5;
			    }
			}
			else
			{
				Air=30000;
			    AirCounter=System.currentTimeMillis();
			}
			
			if(ControlMode==ControlModePlayer )
			{
				// Here a jump starts on every update that up is held while standing, not only when
				// the key is first pressed.
				if(GameInputClass.UpArrow==true )
				{
					if(IsStanding==true)
					{
						AccY=-3.1f;
					}
				}
				AccX=0;
				if(GameInputClass.RightArrow==true )
				{
					AccX=3.0f;
					if(HasShoe==true)
					{
						AccX=AccX+1;
					}
					Direction=Creature_Direction_Right;
				}
				
				if(GameInputClass.LeftArrow==true )
				{
					AccX=-3.0f;
					if(HasShoe==true)
					{
						AccX=AccX-1;
					}
					Direction=Creature_Direction_Left;
				}
			}
			else if(ControlMode==ControlModeFollowPlayer)
			{
				// Follow the hero's recorded path, 75 entries behind
				int Index=TheEscapeGdxGame.Hero.HistoryQueueIndex-75;
				// Wraps a negative index into the 100-slot ring. For example, HistoryQueueIndex 10
				// gives -65 and then 35, the slot written 75 writes earlier. TheEscapeGdxGame.Hero
				// must be set before this runs.
				if(Index<0)
				{
					Index=Index+TheEscapeGdxGame.Hero.HistoryMapX.length;
				}
				 
				MapX=TheEscapeGdxGame.Hero.HistoryMapX[Index];
				MapY=TheEscapeGdxGame.Hero.HistoryMapY[Index];
				IsStanding=TheEscapeGdxGame.Hero.HistoryIsStanding[Index];
				RenderStage=TheEscapeGdxGame.Hero.HistoryRenderStage[Index];
				CreatureSprites[RenderStage].setColor(1f, 1f, 1f, 1f);
				// Returning here skips the superclass physics, the Unaffected countdown and the
				// sound toggling, so position, standing flag and frame come entirely from the
				// hero's history.
				return;
			}
			else if(ControlMode==ControlModeWaitForPlayer)
			{				
				// Only horizontal motion is zeroed; the code below still runs physics, so gravity
				// still applies.
				AccX=0;
			}
		}
		else
		{
			if(AccX>0){Direction=Creature_Direction_Right;}
			if(AccX<0){Direction=Creature_Direction_Left;}
		}
		
		Unaffected--;
		if(Unaffected<0)
		{
			Unaffected=0;
		}
		
		// Same animation and sound steps as HeroCreature.UpdateLocation, but no history is
		// recorded and no tint is applied here.
		float OldX=MapX;
		super.UpdateLocation(null, CreatureControlObject);		
		if(IsStanding==false)
		{
			if(Direction==Creature_Direction_Left)
			{
				RenderStage=7;
			}
			else
			{
				RenderStage=3;
			}
		}
		else
		{
			if(AccX!=0)
			{			
				int STG=(int)((MapX/10)%4);
				if(STG==0){RenderStage=2;}
				if(STG==1){RenderStage=0;}
				if(STG==2){RenderStage=2;}
				if(STG==3){RenderStage=1;}
				
				if(Direction==Creature_Direction_Left)
				{
					RenderStage+=4;
				}
			}
			else
			{
				
				if(Direction==Creature_Direction_Left)
				{
					RenderStage=6;
				}
				else
				{
					RenderStage=2;
				}
			}
		}
		
		if(OldX!=MapX && IsStanding==true)
		{
			PlayRunningSoundFlag=true;
		}

		
		if(PlayRunningSoundFlag==true && RunningSoundOn==false)
		{
			RunningSoundOn=true;
			GameAudioClass.RunningSound.play();
		}
		else if(PlayRunningSoundFlag==false && RunningSoundOn==true)
		{
			RunningSoundOn=false;
			GameAudioClass.RunningSound.stop();
		}
	}
}
