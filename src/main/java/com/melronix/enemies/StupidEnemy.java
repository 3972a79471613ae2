/*
 * Runs a walker that wanders on a random side, held for 200 to 299 updates, at 2 units per update.
 * While standing it hops on about 9 updates in 1000. Frames come from an eight-frame sheet, with 0
 * to 3 facing right and 4 to 7 facing left, covering airborne, walking and idle poses.
 * RedecideDirection forces a new side on the next update, and movement is delegated to
 * BaseCreature.UpdateLocation with null info and a fresh input object.
 */
package com.melronix.enemies;

import com.melronix.creatures.BaseCreature;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class StupidEnemy extends BaseCreature 
{
	int SideCounter,Side;
          
	public StupidEnemy() 
	{
		IsAffactedByArrow=true;
		IsAffactedByExplosion=true;
		CreatureType=BaseCreature.CreatureType_StupidEnemy;
		
		HPEffect=10;
		
		IsRendered=true;
		
		MapX=50;MapY=30;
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
		
		CreatureWidth=22;
		CreatureHeight=32;
		HalfWidth=CreatureWidth/2;
		HalfHeight=CreatureHeight/2;
		
		IsAffectedByGravity=true;
		CanBounce=false;
		Gravity=0.1f;
		MaxGravity=10.0f;
		
		CreatureSprites=GameTextureManager.StupidEnemySprites;
		// Frame 1 is the starting pose; this replaces the 0 set above.
		RenderStage=1;
	}
	
	@Override public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		if(IsStanding)if(TheEscapeGdxGame.RND.nextInt(1000)>990)AccY=-3.1f;

		SideCounter--;
		if(SideCounter<=0)
		{
			SideCounter=TheEscapeGdxGame.RND.nextInt(100)+200;
			// nextInt(10)%2 gives 0 and 1 with equal odds.
			Side=TheEscapeGdxGame.RND.nextInt(10)%2;
		}
		
		AccX=0.0f;
		if(Side==0)
		{
			AccX+=2.0f;
			Direction=Creature_Direction_Right;
		}
		if(Side==1)
		{
			AccX+=-2.0f;
			Direction=Creature_Direction_Left;
		}

		if(!IsStanding)
		{
			if(Direction==Creature_Direction_Left)
			{
				RenderStage=7;
			}
			else RenderStage=3;
		}
		else if(AccX!=0)	//WAlKING
		{
			// Each 10 px of MapX advances the cycle 2,0,2,1; MapX=12 gives 1.2, truncated to 1,
			// frame 0, or 4 when facing left.
			int STG=(int)((MapX/10.0f)%4);
			if(STG==0)RenderStage=2;
			if(STG==1)RenderStage=0;
			if(STG==2)RenderStage=2;
			if(STG==3)RenderStage=1;
			
			if(Direction==Creature_Direction_Left)RenderStage+=4;
		}
		else
		{
			if(Direction==Creature_Direction_Left)RenderStage=6;
			else RenderStage=2;
		}
		
		super.UpdateLocation(null,new GameInputClass());
	}
	
	@Override public void RedecideDirection()
	{
		// The next decrement makes the counter -2, so a side is rolled at once.
		SideCounter=-1;
	}
}
