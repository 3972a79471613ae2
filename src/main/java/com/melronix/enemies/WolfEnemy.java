/*
 * Runs a wolfman that roams slowly at random until the hero comes within 300 px. It then heads for
 * the hero's side at double speed and jumps more often while its MapY exceeds the hero's. The side
 * is chosen again only every 201 to 299 updates, so the chase lags behind the hero. The frame
 * scheme matches the other eight-frame walkers, and movement is delegated to
 * BaseCreature.UpdateLocation with null info.
 */
package com.melronix.enemies;

import com.melronix.creatures.BaseCreature;
import com.melronix.creatures.HeroCreature;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class WolfEnemy extends BaseCreature 
{
	int SideCounter,Side;
	
	public WolfEnemy() 
	{
		IsAffactedByArrow=true;
		IsAffactedByExplosion=true;
		CreatureType=BaseCreature.CreatureType_WolfmanEnemy;
		
		HPEffect=20;
		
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
		
		CreatureWidth=25;
		CreatureHeight=32;
		HalfWidth=CreatureWidth/2;
		HalfHeight=CreatureHeight/2;
		
		IsAffectedByGravity=true;
		CanBounce=false;
		Gravity=0.1f;
		MaxGravity=10.0f;

		CreatureSprites=GameTextureManager.WolfmanSprites;
		RenderStage=1;
	}
        
	@Override public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		// INFO must be a non-null HeroCreature; otherwise the cast or the MapX read fails.
		HeroCreature H=(HeroCreature)INFO;
		boolean FollowingPlayerFlag=false;
		float DistanceX,DistanceY;

		DistanceX=H.MapX-MapX;
		DistanceY=H.MapY-MapY;
		// Comparing squared distances against 300*300 avoids a square root; dx=200 and dy=250 give
		// 102500, which is at least 90000, so the wolf does not follow.
		DistanceX=DistanceX*DistanceX;
		DistanceY=DistanceY*DistanceY;

		// follow the hero when within 300 pixels
		if((DistanceX+DistanceY)<300*300)FollowingPlayerFlag=true;

		if(IsStanding)
		{
			if(MapY>H.MapY && FollowingPlayerFlag==true)
			{
				// About 9 jumps in 1000 updates when chasing from below, and about 4 in 1000
				// otherwise, with the same -4.0 impulse.
				if(TheEscapeGdxGame.RND.nextInt(1000)>990)AccY=-4.0f;
			}
			else
			{
				if(TheEscapeGdxGame.RND.nextInt(1000)>995)AccY=-4.0f;
			}
		}

		SideCounter--;
		if(SideCounter<=0)
		{
			SideCounter=TheEscapeGdxGame.RND.nextInt(99)+201;

			if(FollowingPlayerFlag==true)
			{
				if(MapX<H.MapX)Side=0;
				else Side=1;
			}
			else Side=TheEscapeGdxGame.RND.nextInt(99)%2;
		}

		AccX=0.0f;
		if(Side==0)
		{
			// Speed is 2 while chasing and 1 while roaming.
			if(FollowingPlayerFlag==true)AccX+=2.0f;
			else AccX+=1f;
			Direction=Creature_Direction_Right;
		}
		if(Side==1)
		{
			if(FollowingPlayerFlag==true)AccX+=-2.0f;
			else AccX+=-1f;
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
			// MapX=25 gives 2.5%4, truncated to 2, so frame 2, or 6 facing left.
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
}
