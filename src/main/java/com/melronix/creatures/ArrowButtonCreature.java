/*
 * Defines a fixed 16x16 switch creature that ignores arrows, explosions and gravity, and shows
 * frame 1 when on and frame 0 when off.
 */
package com.melronix.creatures;

import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;

public class ArrowButtonCreature extends BaseCreature{

	public String ObjectToAffact = "";
	 
	public boolean OnState = false;
	
	public boolean LastTimeCollide = false;
	
	public BaseCreature[] ArrowSources;
	
	public ArrowButtonCreature()
	{
		IsAffactedByArrow = false;
		IsAffactedByExplosion = false;
		
		CreatureType = BaseCreature.CreatureType_ArrowButton;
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
		
		CreatureSprites = GameTextureManager.ArrowButtonSprites;
		
		// Starts as an empty array rather than null, so loops over it run zero times until sources
		// are assigned.
		ArrowSources = new BaseCreature[0];
	}
	
	@Override
	public void UpdateLocation(Object INFO,GameInputClass CreatureControlObject)
	{
	    if (OnState) RenderStage = 1; else RenderStage = 0;
	}
	
	/**
	 * Only stores the state; the displayed frame follows on the next UpdateLocation.
	 */
	public void SetButtonState(boolean state)
	{
		OnState = state;

	}
}
