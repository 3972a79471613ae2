/*
 * A two-state switch that opens or closes a list of linked gates. UpdateLocation only mirrors
 * OnState into the sprite frame. ReverseButtonState flips the state and pushes it to every gate in
 * GatesToAffact. The sprite array comes from the shared GameTextureManager.OnOffButtonSprites.
 */
package com.melronix.creatures;

import com.melronix.the_escape.GameAudioClass;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class OnOffButtonCreature extends BaseCreature {

public String ObjectToAffact = "";
public boolean OnState = false;

public boolean LastTimeCollide = false;


public BaseCreature[] GatesToAffact;


public OnOffButtonCreature()
{
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;

        this.CreatureType = BaseCreature.CreatureType_OnOffButton;
        this.HPEffect = 0;

        this.IsRendered = true;


        this.AccX = 0;
        this.AccY = 0;
        this.RenderStage = 0;


        this.CreatureWidth = 27;
        this.CreatureHeight = 15;
        this.HalfWidth = CreatureWidth / 2;
        this.HalfHeight = CreatureHeight / 2;

        this.IsAffectedByGravity = false;
        this.CanBounce = false;
        this.Gravity = 0;
        this.MaxGravity = 0;

        this.SolidBlocks = new int[0];
        this.StandOnBlocks = new int[0];

        this.CreatureSprites = GameTextureManager.OnOffButtonSprites;


        this.GatesToAffact = new BaseCreature[0];

}

@Override
public void UpdateLocation(Object INFO, GameInputClass CreatureControlObject) {

        // Frame 1 draws the on look and frame 0 the off look. The frame follows OnState on the
        // next update after a toggle.
        if (OnState == true)
        {

                this.RenderStage = 1;
        } else
        {

                this.RenderStage = 0;
        }




}

public void ReverseButtonState()
{
        // On means open: each gate gets Closed = !OnState after the flip.
        this.OnState = !OnState;
        for (int i = 0; i<this.GatesToAffact.length; i++)
        {
                // Every entry must be a GateCreature, or the cast throws ClassCastException.
                GateCreature G = (GateCreature)this.GatesToAffact[i];
                G.Closed = !OnState;
        }
        // The gate sound plays once per toggle, only when at least one gate is linked and audio is
        // enabled.
        if ((this.GatesToAffact.length != 0) && (TheEscapeGdxGame.PlayAudio)) GameAudioClass.GateSound.play();


}


}
