/*
 * Moves a bat through three modes: free flight for 20 seconds, a climb until a solid tile is two
 * rows above it, then hanging for 15 seconds before it flies off with a random velocity.
 * UpdateLocation picks the mode, sets AccX/AccY and the animation frame, then hands movement to
 * BaseCreature.UpdateLocation. HangingBrickDistance scans the shared GameMapClass.Map column above
 * the bat to decide when the climb ends. All timers use wall-clock milliseconds, not update
 * counts.
 */
package com.melronix.enemies;

import com.melronix.creatures.BaseCreature;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class BatEnemy extends BaseCreature 
{
	/**
	 * Mode values for BatMode; only equality against these three matters.
	 */
	private int BatModeFly=1;
	private int BatModeHanging=2;
	private int BatModeGoingToHang=3;
	
	private int BatMode=BatModeFly;
	
	private long HangingStartTime;
	/**
	 * RndTime is between 250 and 499 ms per bat, so bats flap out of step; RndTime2 is one full
	 * two-frame flap cycle.
	 */
	private long RndTime,RndTime2;
	private long FlyingStartTime;

	public BatEnemy() 
	{
		IsAffactedByArrow=true;
		IsAffactedByExplosion=true;
		CreatureType=BaseCreature.CreatureType_BatEnemy;
		
		RndTime=250+(TheEscapeGdxGame.RND.nextInt(250));
		RndTime2=RndTime*2;
		
		HPEffect=10;
		
		IsRendered=true;
		
		MapX=50;MapY=30;
		AccY=0;
		AccX=0;
		
		SolidBlocks=new int[6];
		StandOnBlocks=new int[0];
		
		SolidBlocks[0]=GameTextureManager.tile_BrickBlock;
		SolidBlocks[1]=GameTextureManager.tile_RocksBlock;
		SolidBlocks[2]=GameTextureManager.tile_GrassBlock;
		
		SolidBlocks[3]=GameTextureManager.tile_BreakableBrick;
		SolidBlocks[4]=GameTextureManager.tile_FactoryBrick;
		
		// Water counts as solid, so it can stop the climb and block the bat.
		SolidBlocks[5]=GameTextureManager.tile_WaterBlock;
		
		Direction=Creature_Direction_Left;	
		RenderStage=0;
		
		CreatureWidth=48;
		CreatureHeight=32;
		HalfWidth=CreatureWidth/2;
		HalfHeight=CreatureHeight/2;
		
		// With gravity off, the bat moves only by the AccX/AccY set below.
		IsAffectedByGravity=false;
		CanBounce=true;
		Gravity=0.1f;
		MaxGravity=10.0f;
		
		CreatureSprites=GameTextureManager.BatSprites;
		
		SpriteXShift=0;
		SpriteYShift=0;
		
		FlyingStartTime=System.currentTimeMillis();
	}
	
	@Override public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		if(BatMode==BatModeHanging)RenderStage=2;
		else RenderStage=(int)((System.currentTimeMillis()%RndTime2)/RndTime);
		
		if(BatMode==BatModeFly)
		{
			if(System.currentTimeMillis()-FlyingStartTime>20000)
			{
				BatMode=BatModeGoingToHang;
			}
		}
		else if(BatMode==BatModeGoingToHang)
		{
			// distance in tiles to the nearest solid block above the bat
			int BrickDistance=HangingBrickDistance();
			if(BrickDistance==2)
			{
				BatMode=BatModeHanging;
				HangingStartTime=System.currentTimeMillis();
				// Snaps MapY down to a tile boundary, e.g. 73 becomes 64, so the bat sits flush
				// under the tile row.
				MapY=(int)(MapY/16)*16;
				AccX=0;AccY=0;
			}else if(BrickDistance>2){AccY=-0.3f;AccX/=1.1f;}
			else if(System.currentTimeMillis()-FlyingStartTime>5000)
			{
				// nextInt(1000) gives 0..999, so each component falls between about -1.497 and
				// 1.5.
				AccY=(500-TheEscapeGdxGame.RND.nextInt(1000))/500.0f*1.5f;
				AccX=(500-TheEscapeGdxGame.RND.nextInt(1000))/500.0f*1.5f;
				// About half the time an upward kick is turned downward.
				if(TheEscapeGdxGame.RND.nextInt(999)+1>=500 && AccY<0)AccY=-AccY;
				FlyingStartTime=System.currentTimeMillis();
			}
				
		}
		else if(BatMode==BatModeHanging)
		{
			if(System.currentTimeMillis()-HangingStartTime>=15000)
			{
				BatMode=BatModeFly;
				
				AccY=(500-TheEscapeGdxGame.RND.nextInt(1000))/500.0f*1.5f;
				AccX=(500-TheEscapeGdxGame.RND.nextInt(1000))/500.0f*1.5f;
				FlyingStartTime=System.currentTimeMillis();
			}
		}
		
		
		super.UpdateLocation(INFO,CreatureControlObject);
	}
	
	private int HangingBrickDistance()
	{
		// Checks 17 rows, from the bat's own tile (i=0) up to 16 tiles above it, and returns the
		// first solid row's offset, or -1 if none is found or all rows are off the map.
		for(int i=0;i<=16;i++)
		{
			int TY=(int)((MapY-i*16)/16);
			int TX=(int)(MapX/16);
			
			// Map is indexed [x][y]; rows outside the map are skipped instead of read.
			if(TX>=0 && TX<GameMapClass.Map.length 
					&& TY>=0 && TY<GameMapClass.Map[0].length)
			{
				for(int j=0;j<SolidBlocks.length;j++)
				{
					if(GameMapClass.Map[TX][TY]==SolidBlocks[j])return i;
				}
			}
		}
		
		return -1;
	}
}
