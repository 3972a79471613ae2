/*
 * Models a fired arrow that flies in a straight line until it leaves the map, enters a solid tile,
 * stops moving or is ten seconds old, at which point it stops being rendered. The constructor
 * picks size, speed and sprite frame from the direction. UpdateLocation runs these checks around
 * the inherited movement step.
 */
package com.melronix.creatures;

import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;

public class ArrowCreature extends BaseCreature{

	public static final int ArrowDirectionUp = 0;
	public static final int ArrowDirectionDown = 1;
	public static final int ArrowDirectionLeft = 2;
	public static final int ArrowDirectionRight = 3;
	
	public long ArrowShootTime;
	
	public ArrowCreature(float AX,float AY,int AD)
	{
		HPEffect = 10;
		IsRendered = true;
		
		MapX = AX;
		MapY = AY;
		
		// Vertical arrows are 15x32; horizontal ones are 32x12 and nudged up one pixel.
		if ((AD == ArrowDirectionDown) || (AD == ArrowDirectionUp)) {
			CreatureWidth = 15;CreatureHeight = 32;
		} else {
			CreatureWidth = 32;CreatureHeight = 12;
			MapY = MapY - 1;
		}
		
		CreatureSprites = GameTextureManager.ArrowSprites;
		
		// Speed is 6 vertically and 7 horizontally, with frames left 0, right 1, up 2 and down 3.
		if (AD == ArrowDirectionDown) {AccX = 0;AccY = 6;RenderStage = 3;} 
		if (AD == ArrowDirectionUp) {AccX = 0;AccY = - 6;RenderStage = 2;}
		if (AD == ArrowDirectionLeft) {AccX = - 7;AccY = 0;RenderStage = 0;}
		if (AD == ArrowDirectionRight) {AccX = 7;AccY = 0;RenderStage = 1;}
		
		HalfWidth = (CreatureWidth/2);
		HalfHeight = (CreatureHeight/2);
		
		IsAffectedByGravity = false;
		CanBounce = false;
		Gravity = 0.1f;
		MaxGravity = 10;
		
		SolidBlocks = new int[5];
		StandOnBlocks = new int[0];
		
		SolidBlocks[0] = GameTextureManager.tile_BrickBlock;
		SolidBlocks[1] = GameTextureManager.tile_RocksBlock;
		SolidBlocks[2] = GameTextureManager.tile_GrassBlock;
		SolidBlocks[3] = GameTextureManager.tile_BreakableBrick;
		SolidBlocks[4] = GameTextureManager.tile_FactoryBrick;
		
		ArrowShootTime = System.currentTimeMillis();
	}
	
	@Override
	public void UpdateLocation(Object Info,GameInputClass CreatureControlObject)
	{
		if (IsRendered) {
			// Tile coordinates come from truncation, so MapX 40.5 gives column 2; they are used
			// only after the bounds checks below pass.
			int X16 = (int) (MapX / 16);
			int Y16 = (int) (MapY / 16);
			
			if ((MapX <0 ) || (MapX >= GameMapClass.GameMapActualWidth)) {IsRendered = false; return;}
			if ((MapY <0 ) || (MapY >= GameMapClass.GameMapActualHeight)) {IsRendered = false; return;}
			
			for (int I=0;I<SolidBlocks.length;I++)
			{
				if (GameMapClass.Map[X16][Y16] == SolidBlocks[I]) {IsRendered = false; return;}
			}

			super.UpdateLocation(Info,CreatureControlObject);
			
			if ((System.currentTimeMillis() - ArrowShootTime) > 10000) {IsRendered = false;return;}
			
			// If both speeds are zero after the movement step, the arrow ends.
			if ((AccX == 0) && (AccY == 0)) {IsRendered = false;}
		}
	}
}
