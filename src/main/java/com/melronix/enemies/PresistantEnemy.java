/*
 * Runs a walker that keeps heading toward the hero, choosing the hero's side again every 200 to
 * 299 updates. It jumps far more often while its MapY is greater than the hero's. The frame comes
 * from an eight-frame sheet, with 0 to 3 facing right and 4 to 7 facing left, and movement is
 * delegated to BaseCreature.UpdateLocation with null info.
 */
package com.melronix.enemies;

import com.melronix.creatures.BaseCreature;
import com.melronix.creatures.HeroCreature;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class PresistantEnemy extends BaseCreature 
{
	int SideCounter,Side;
	
	public PresistantEnemy() 
	{
		IsAffactedByArrow=false;
		IsAffactedByExplosion=false;
		CreatureType=4;
		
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
		
		CreatureSprites=GameTextureManager.PresistantEnemySprites;
		RenderStage=1;
	}
        
	@Override public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		// INFO must be a HeroCreature; any other type throws on the cast, and null fails at the
		// first H.MapY read.
		HeroCreature H=(HeroCreature)INFO;
		
		if(IsStanding)
		{
			// Jump odds are about 10% per update here (nextInt>900), against 0.4% (nextInt>995)
			// otherwise.
			if(MapY>H.MapY)
			{
				if(TheEscapeGdxGame.RND.nextInt(1000)>900)AccY=-3.1f;
			}
			else
			{
				if(TheEscapeGdxGame.RND.nextInt(1000)>995)AccY=-3.0f;
			}
		}

		SideCounter--;
		if(SideCounter<=0)
		{
			// Holds the chosen side for 200 to 299 updates, so it can overshoot a hero who passes
			// it.
			SideCounter=TheEscapeGdxGame.RND.nextInt(100)+200;
			if(MapX<H.MapX)Side=0;
			else Side=1;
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
				// Frames 7 and 3 are the airborne poses for left and right.
				RenderStage=7;
			}
			else RenderStage=3;
		}
		else if(AccX!=0)	//WAlKING
		{
			// Steps through frames 2,0,2,1 every 10 px of MapX; at MapX=37, 3.7%4 truncates to 3,
			// giving frame 1, or 5 when facing left.
			int STG=(int)((MapX/10.0f)%4);
			if(STG==0)RenderStage=2;
			if(STG==1)RenderStage=0;
			if(STG==2)RenderStage=2;
			if(STG==3)RenderStage=1;
			
			if(Direction==Creature_Direction_Left)RenderStage+=4;
		}
		else
		{
			// Frames 6 and 2 are the idle poses.
			if(Direction==Creature_Direction_Left)RenderStage=6;
			else RenderStage=2;
		}
		
		super.UpdateLocation(null,new GameInputClass());
	}
}
