/*
 * Runs a monkey that can stand on tree-branch tiles as well as solid ones and hops at random. It
 * moves sideways only while airborne, toward a side re-rolled every 500 updates. It picks a frame
 * from whether it is standing and which way it faces, then delegates movement to
 * BaseCreature.UpdateLocation with null info and a fresh input object.
 */
package com.melronix.enemies;

import com.melronix.creatures.BaseCreature;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class MonkeyEnemy extends BaseCreature 
{
	int SideCounter,Side;

	public MonkeyEnemy() 
	{
		IsAffactedByArrow=false;
		IsAffactedByExplosion=false;
		CreatureType=BaseCreature.CreatureType_Monkey;
		
		HPEffect=2;
		
		IsRendered=true;
		
		MapX=50;MapY=30;
		AccY=0;
		
		SolidBlocks=new int[5];
		StandOnBlocks=new int[1];
		
		SolidBlocks[0]=GameTextureManager.tile_BrickBlock;
		SolidBlocks[1]=GameTextureManager.tile_RocksBlock;
		SolidBlocks[2]=GameTextureManager.tile_GrassBlock;
		
		SolidBlocks[3]=GameTextureManager.tile_BreakableBrick;
		SolidBlocks[4]=GameTextureManager.tile_FactoryBrick;
		
		StandOnBlocks[0]=GameTextureManager.tile_TreeBranches;
		
		Direction=Creature_Direction_Right;
		RenderStage=0;
		
		CreatureWidth=25;
		CreatureHeight=26;
		HalfWidth=CreatureWidth/2;
		HalfHeight=CreatureHeight/2;
		
		IsAffectedByGravity=true;
		CanBounce=false;
		Gravity=0.1f;
		MaxGravity=10.0f;
		
		CreatureSprites=GameTextureManager.MonkeySprites;
		
		SpriteXShift=-4;
	}
	
	@Override public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		// nextInt(1000)>990 passes for 991..999, so a standing monkey jumps on about 9 updates in
		// 1000.
		if(IsStanding)if(TheEscapeGdxGame.RND.nextInt(1000)>990)AccY=-5.0f;

		// SideCounter starts at 0, so the first update picks a side at once.
		SideCounter--;
		if(SideCounter<=0)
		{
			SideCounter=500;
			Side=TheEscapeGdxGame.RND.nextInt(10)%2;
		}
		
		AccX=0.0f;
		if(Side==0)
		{
			// Horizontal speed applies only mid-air, so the monkey turns in place while standing
			// and travels only during jumps.
			if(!IsStanding)AccX+=2.5f;
			Direction=Creature_Direction_Right;
		}
		if(Side==1)
		{
			if(!IsStanding)AccX+=-2.5f;
			Direction=Creature_Direction_Left;
		}

		if(!IsStanding)
		{
			// Frames 0 and 2 are airborne right and left; 1 and 3 are standing right and left.
			if(Direction==Creature_Direction_Left)
			{
				RenderStage=2;
			}
			else RenderStage=0;
		}
		else
		{
			if(Direction==Creature_Direction_Left)RenderStage=3;
			else RenderStage=1;
		}
		
		super.UpdateLocation(null,new GameInputClass());
	}
}
