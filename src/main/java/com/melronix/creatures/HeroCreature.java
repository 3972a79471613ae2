/*
 * Player-controlled hero. Each update turns the arrow-key state into horizontal and jump
 * accelerations and hands movement to BaseCreature.UpdateLocation. It then picks a walk or jump
 * sprite frame from the result, toggles a looping running sound, and records the position in a
 * 100-slot ring buffer that HeroineCreature reads in follow mode. An axe swing freezes the hero
 * for 3000 ms and then clears a breakable brick beside him. Air drains while CoveredWithWater is
 * set, and Unaffected counts down to drive a red flicker tint; RenderCreature draws the held axe,
 * the swing animation or the plain frame, skipping anything outside the view window.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameAudioClass;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;

public class HeroCreature extends BaseCreature {
	public int MaxHP=100;
	public int CurrentHP=100;
	/**
	 * Counts down by one per update and stops at 0; while it is nonzero the current frame flickers
	 * red (see the end of UpdateLocation).
	 */
	public float Unaffected=100;
	public boolean HasShoe=false;
		
	public int DynamiteCount=0;
	public int BouncingBombCount=0;
	public int CurrentWeapon=0;
	public boolean HasGlove=false;

	/**
	 * Time the current underwater stretch began; it is reset on every update while the hero is not
	 * covered with water.
	 */
	public long AirCounter=System.currentTimeMillis();
	/**
	 * Remaining air in milliseconds, out of 30000.
	 */
	public int Air=30000;
	
	public boolean IsInDemoMode=false;

	public boolean IsUsingSpaceCraft;
	public boolean HasAxe=false;
	
	public boolean IsUsingAxe;
	public long IsUsingAxeTimeStamp;
	
	/**
	 * Slot last written in the History arrays; each write first advances it modulo their length of
	 * 100, so the oldest entry is overwritten.
	 */
	public int HistoryQueueIndex=0;
	public boolean[] HistoryIsStanding;
	public float[] HistoryMapX;
	public float[] HistoryMapY;
	public int[] HistoryRenderStage;
	public boolean RunningSoundOn=false;
	
	/**
	 * Number of consecutive standing updates since the hero was last airborne.
	 */
	public long LastIsNotStandingIndex;
	public BaseCreature CurrentSpaceCraft;
	
	
	public boolean CanSwitchWithOtherPlayer;
	public Sprite[] HeroAxeSprites;
	
	/**
	 * The hero spawns at map (50, 30) facing right, is 18×32 px, and collides with the five listed
	 * block tiles; HalfWidth later centres the sprite on MapX.
	 */
	public HeroCreature() {
		IsAffactedByArrow=true;
		IsAffactedByExplosion=true;
		CreatureType=BaseCreature.CreatureType_Hero;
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
		CreatureSprites=GameTextureManager.HeroSprites;
		ControlMode=ControlModePlayer;
		HistoryIsStanding=new boolean[100];
		HistoryMapX=new float[100];
		HistoryMapY=new float[100];
		HistoryRenderStage=new int[100];
		HistoryQueueIndex=0;	
	
		CanSwitchWithOtherPlayer=false;
		GameAudioClass.RunningSound.setLooping(0,true);
		HeroAxeSprites=GameTextureManager.HeroAxeSprite;
	}
	
	/**
	 * Runs once per game update, in a fixed order: axe check, air, input, superclass physics, then
	 * animation frame, sound, history and tint, all of which read the post-physics state.
	 */
	public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		//Check if using Axe. if so, check if its delay is finished or not
		if(IsUsingAxe)
		{
			// While a swing is under 3000 ms old the whole update is skipped, so the hero neither
			// moves nor animates.
			if(System.currentTimeMillis()-IsUsingAxeTimeStamp<=3000)
			{
				return;
			}
			else
			{
				IsUsingAxe=false;
				// The probe point is 8 px ahead of MapX and 8 px below MapY, turned into tile
				// indices by dividing by 16. Example: MapX 100, MapY 40, facing right gives
				// (108/16, 48/16), which is tile (6, 3), and that tile is emptied if it is a
				// breakable brick.
				float MMX=MapX;
				float MMY=MapY+8;
				if(Direction==Creature_Direction_Right)
				{
					MMX+=8;
				}
				else
				{
					MMX-=8;
				}
				MMX/=16;
				MMY/=16;
				if(GameMapClass.Map[(int)MMX][(int)MMY]==GameTextureManager.tile_BreakableBrick)
				{
					GameMapClass.Map[(int)MMX][(int)MMY]=GameTextureManager.tile_EmptyBlock;
				}
			}
		}
		boolean PlayRunningSoundFlag=false;
		
		if(!IsInDemoMode)
		{
			if(CoveredWithWater==true)
			{
			    // Air is 30000 minus the milliseconds spent underwater; after 31000 ms it is
			    // -1000, and from then on every update while still covered takes 5 HP.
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
		
			// A jump starts only on the update where the up key goes from released to pressed, and
			// only while standing, so holding the key does not jump again.
			if(ControlMode==ControlModePlayer && GameInputClass.LastUp==false && GameInputClass.UpArrow==true )
			{
				if(IsStanding==true)
				{
					AccY=-3.1f;
				}
			}
			
			// Horizontal speed is rebuilt from the keys on every update and stays 0 if neither key
			// is held. If both keys are held, the left check runs last and wins. The shoe raises
			// the magnitude from 3 to 4.
			AccX=0;
			if(ControlMode==ControlModePlayer && GameInputClass.RightArrow==true )
			{
				AccX=3.0f;
				if(HasShoe==true)
				{
					AccX=AccX+1;
				}
				Direction=Creature_Direction_Right;
			}
			
			if(ControlMode==ControlModePlayer && GameInputClass.LeftArrow==true )
			{
				AccX=-3.0f;
				if(HasShoe==true)
				{
					AccX=AccX-1;
				}
				Direction=Creature_Direction_Left;
			}
		}
		else
		{
			// In demo mode AccX is set from outside, and only the facing is derived from its sign.
			if(AccX>0){Direction=Creature_Direction_Right;}
			if(AccX<0){Direction=Creature_Direction_Left;}
		}
		
		Unaffected--;
		if(Unaffected<0)
		{
			Unaffected=0;
		}
		
		// Saved so the sound logic can tell whether physics actually moved the hero during this
		// update.
		float OldX=MapX;
		super.UpdateLocation(null, CreatureControlObject);	
		
		// Frames 0-3 face right and frames 4-7 face left; 3 and 7 are the airborne frames.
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
				// The walk cycle is keyed to position and changes every 10 px, giving stages 2, 0,
				// 2, 1 over each 40 px. Example: MapX 57 gives 5.7 % 4 = 1.7, which truncates to 1
				// and selects stage 0, or stage 4 when facing left.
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
		
		// The running sound is wanted only when physics moved the hero horizontally while on the
		// ground.
		if(OldX!=MapX && IsStanding==true)
		{
			PlayRunningSoundFlag=true;
		}
		
		// RunningSoundOn makes play and stop fire only on transitions, not on every update.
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
		
		
		if(IsStanding==false)
		{
			LastIsNotStandingIndex=0;
		}
		else
		{
			LastIsNotStandingIndex++;
		}
		
		
		
		// When the hero is idle, entries are recorded only while fewer than 110 updates have
		// passed since he last left the ground; after that HistoryQueueIndex stops advancing, so a
		// reader at a fixed lag keeps reading the same slot.
		if(AccX==0 && AccY==0)
		{
			
			if(LastIsNotStandingIndex<110)
			{
				HistoryQueueIndex=(HistoryQueueIndex+1)%HistoryIsStanding.length;
				HistoryMapX[HistoryQueueIndex]=MapX;
				HistoryMapY[HistoryQueueIndex]=MapY;
				HistoryIsStanding[HistoryQueueIndex]=IsStanding;
				HistoryRenderStage[HistoryQueueIndex]=RenderStage;
			}
		}
		else
		{
			HistoryQueueIndex=(HistoryQueueIndex+1)%HistoryIsStanding.length;
			HistoryMapX[HistoryQueueIndex]=MapX;
			HistoryMapY[HistoryQueueIndex]=MapY;
			HistoryIsStanding[HistoryQueueIndex]=IsStanding;
			HistoryRenderStage[HistoryQueueIndex]=RenderStage;
		}
		
		
		// The tint follows the last digit of Unaffected. For example, 47 sets green and blue to
		// 0.7, so the frame runs from pure red at multiples of 10 to nearly white. Only the
		// current frame's sprite is tinted, and the else branch whitens it once Unaffected reaches
		// 0.
		if(Unaffected!=0)
		{
			float f=(Unaffected%10)/10f;
			CreatureSprites[RenderStage].setColor(1f,f,f,1f);
		}
		else
		{
			CreatureSprites[RenderStage].setColor(1f,1f,1f,1f);
		}
	}
	
	/**
	 * Returns without drawing when the hero is hidden or when MapX or MapY lies outside the
	 * ViewX1..ViewX2, ViewY1..ViewY2 window.
	 */
	public void RenderCreature(SpriteBatch Batch)
	{
		if(IsRendered==false){return;};
		if(MapX<GameMapClass.ViewX1  || MapX>GameMapClass.ViewX2 ){return;};
		if(MapY<GameMapClass.ViewY1  || MapY>GameMapClass.ViewY2 ){return;};
		


		// The held-axe overlay is drawn before the body, so the body sprite lands on top of it; XS
		// shifts the axe 5 px left of the body position when facing left and 10 px when facing
		// right.
		if(CurrentWeapon==BoxCreature.Box_Axe && HasAxe==true && IsUsingAxe==false && ControlMode==ControlModePlayer)
		{
			Sprite SP;
			int XS;
			if(Direction==Creature_Direction_Left)
			{
				 SP=GameTextureManager.LeftAxeSprite;
				 XS=5;
			}
			else
			{
				 SP=GameTextureManager.RightAxeSprite;
				 XS=10;
			}
			
			if(IsRendered==false){return;};
			if(MapX<GameMapClass.ViewX1  || MapX>GameMapClass.ViewX2 ){return;};
			if(MapY<GameMapClass.ViewY1  || MapY>GameMapClass.ViewY2 ){return;};
	
			// Screen X is map X relative to the view's left edge plus ViewXShift, minus half the
			// width so that MapX is the centre. Screen Y is subtracted from MyDisplayHeight
			// because map Y grows downward while the batch's Y grows upward.
			SP.setX(((MapX)-GameMapClass.ViewX1)+GameMapClass.ViewXShift-HalfWidth-XS);
			SP.setY(GameMapClass.MyDisplayHeight-((MapY)-GameMapClass.ViewY1+GameMapClass.ViewYShift+SpriteYShift));
			SP.draw(Batch);
					
	
		}
		if(IsUsingAxe)
		{
			//AxeUsingDuration=250
			//Duration of each Frame=62
			//Frame1,Frame2,Frame3,Frame2 in Regular State
			
			int Diff=(int)((System.currentTimeMillis()-IsUsingAxeTimeStamp) % 250);
			// Diff runs 0-249 over each 250 ms cycle, and Diff/62 gives 0-3, or 4 for Diff
			// 248-249, which matches no case and leaves CF at 0. Example: 1130 ms elapsed gives
			// 130, frame 2 and CF 2, or CF 5 facing right. HeroAxeSprites therefore needs at least
			// six entries.
			int FRM=Diff/62;
			int CF=0;
			if(FRM==0){CF=0;}
			if(FRM==1){CF=1;}
			if(FRM==2){CF=2;}
			if(FRM==3){CF=1;}
			
			if(Direction==Creature_Direction_Right)
			{
				CF+=3;
			}
			
			
			HeroAxeSprites[CF].setX(((MapX)-GameMapClass.ViewX1)+GameMapClass.ViewXShift-HalfWidth+SpriteXShift);
			HeroAxeSprites[CF].setY(GameMapClass.MyDisplayHeight-((MapY)-GameMapClass.ViewY1+GameMapClass.ViewYShift+SpriteYShift));
			HeroAxeSprites[CF].draw(Batch);
		}
		else
		{			
			CreatureSprites[RenderStage].setX(((MapX)-GameMapClass.ViewX1)+GameMapClass.ViewXShift-HalfWidth+SpriteXShift);
			CreatureSprites[RenderStage].setY(GameMapClass.MyDisplayHeight-((MapY)-GameMapClass.ViewY1+GameMapClass.ViewYShift+SpriteYShift));
			CreatureSprites[RenderStage].draw(Batch);
		}
		
	}
}
