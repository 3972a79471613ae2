/*
 * Defines a static 16x16 arrow emitter whose single sprite is chosen by direction; it ignores
 * arrows, explosions and gravity and does nothing on update.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;

public class ArrowSourceCreature extends BaseCreature{

	public static final int Arrow_Source_Up = 0;
	public static final int Arrow_Source_Down = 1;
	public static final int Arrow_Source_Right = 2;
	public static final int Arrow_Source_Left = 3;
	
	public String ObjectName = "";
	/**
	 * Holds one of the Arrow_Source_ constants.
	 */
	public int ArrowSourceDirection = 0;
	
	public ArrowSourceCreature(int Direction)
	{
		IsAffactedByArrow = false;
		IsAffactedByExplosion = false;
		
		CreatureType = BaseCreature.CreatureType_ArrowSource;
		ArrowSourceDirection = Direction;
		
		HPEffect = 0;
		
		IsRendered = true;
		AccX = 0;
		AccY = 0;
		
		RenderStage = 0;
		
		CreatureWidth = 16;
		CreatureHeight = 16;
		 
		HalfWidth = (CreatureWidth/2);
		HalfHeight = (CreatureHeight/2);
		
		IsAffectedByGravity = false;
		CanBounce = false;
		Gravity = 0;
		MaxGravity = 0;
		
		SolidBlocks = new int[0]; 
		StandOnBlocks = new int[0];
		
		
		// Sprite slots do not match the direction values: Up uses sprite 1, Down uses 0, Right
		// uses 2 and Left uses 3. Any other direction leaves the slot null.
		CreatureSprites = new Sprite[1];
		if (ArrowSourceDirection == Arrow_Source_Up) CreatureSprites[0] = GameTextureManager.ArrowSourceSprites[1];
		if (ArrowSourceDirection == Arrow_Source_Down) CreatureSprites[0] = GameTextureManager.ArrowSourceSprites[0];
		if (ArrowSourceDirection == Arrow_Source_Left) CreatureSprites[0] = GameTextureManager.ArrowSourceSprites[3];
		if (ArrowSourceDirection == Arrow_Source_Right) CreatureSprites[0] = GameTextureManager.ArrowSourceSprites[2];

	}
	
	/**
	 * Empty override, so the inherited update does not run and nothing changes on update.
	 */
	@Override
	public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
		
	}
	
}
