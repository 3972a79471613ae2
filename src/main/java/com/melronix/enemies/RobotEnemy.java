/*
 * Runs a robot that walks at 2 units to a randomly chosen side, keeping it for 200 to 299 updates,
 * and hops on about 9 updates in 1000 while standing. Its walk uses three frames from MapX,
 * mirrored to frames 3 to 5 when facing left. RedecideDirection makes the next update pick a new
 * side, and movement is delegated to BaseCreature.UpdateLocation with null info.
 */
package com.melronix.enemies;

import com.melronix.creatures.BaseCreature;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class RobotEnemy extends BaseCreature 
{
	int SideCounter,Side;
	
	public RobotEnemy() 
	{
		IsAffactedByArrow=true;
		IsAffactedByExplosion=true;
		CreatureType=BaseCreature.CreatureType_RobotEnemy;
		
		HPEffect=12;
		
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
		
		CreatureSprites=GameTextureManager.RobotEnemySprites;
		RenderStage=1;
	}
        
	@Override public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		if(IsStanding)if(TheEscapeGdxGame.RND.nextInt(1000)>990)AccY=-3.1f;

		SideCounter--;
		if(SideCounter<=0)
		{
			SideCounter=TheEscapeGdxGame.RND.nextInt(100)+200;
			// nextInt(10)%2 splits 0..9 evenly into 0 and 1.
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

        
		// The frame changes only while AccX is non-zero; otherwise the last frame stays.
		if(AccX!=0)	//WAlKING
		{
			RenderStage=(int)((MapX/10.0f)%3);
			// Maps right-facing frames 0,1,2 to 5,4,3; MapX=15 gives 1.5, truncated to 1, then
			// 2-1+3=4.
			if(Direction==Creature_Direction_Left)RenderStage=2-RenderStage+3;
		}
		
		super.UpdateLocation(null,new GameInputClass());
	}
	
	@Override public void RedecideDirection()
	{
		// The next decrement drops the counter to -2, so a new side is rolled at once; it may be
		// the same side.
		SideCounter=-1;
	}
}
