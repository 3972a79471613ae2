/*
 * A button that sets a fixed state rather than toggling it. SetButtonState opens or closes each
 * Gate2Creature in GatesToAffact and copies the state into each linked PushButtonCreature.
 * UpdateLocation turns OnState into sprite frame 1 (on) or 0 (off).
 */
package com.melronix.creatures;

import com.melronix.the_escape.GameAudioClass;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class PushButtonCreature  extends BaseCreature {

public String ObjectToAffact = "";
public boolean OnState = false;

public boolean LastTimeCollide = false;


public BaseCreature[] GatesToAffact;
public BaseCreature[] ButtonsToAffect;


public PushButtonCreature()
{
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;

        this.CreatureType = BaseCreature.CreatureType_PushButton;
        this.HPEffect = 0;

        this.IsRendered = true;


        this.AccX = 0;
        this.AccY = 0;
        this.RenderStage = 0;


        this.CreatureWidth = 16;
        this.CreatureHeight = 16;
        this.HalfWidth = CreatureWidth / 2;
        this.HalfHeight = CreatureHeight / 2;

        this.IsAffectedByGravity = false;
        this.CanBounce = false;
        this.Gravity = 0;
        this.MaxGravity = 0;

        this.SolidBlocks = new int[0];
        this.StandOnBlocks = new int[0];

        this.CreatureSprites = GameTextureManager.PushButtonSprites;


        this.GatesToAffact = new BaseCreature[0];
        this.ButtonsToAffect = new BaseCreature[0];

}

@Override
public void UpdateLocation(Object INFO, GameInputClass CreatureControlObject) {

        if (OnState == true)
        {

                this.RenderStage = 1;
        } else
        {

                this.RenderStage = 0;
        }




}

/**
 * Gates get Closed = !state, so true opens them.
 */
public void SetButtonState(boolean state)
{
        this.OnState = state;
        int i;
        for (i = 0; i<this.GatesToAffact.length; i++)
        {
                // Entries must be Gate2Creature instances, or the cast throws.
                Gate2Creature G = (Gate2Creature)this.GatesToAffact[i];
                G.Closed = !state;
        }
        for (i = 0; i<this.ButtonsToAffect.length; i++)
        {
                // Linked buttons only have their OnState field set; their own gates and buttons
                // are not touched, so the change does not chain further. Their frame catches up on
                // their next UpdateLocation.
                PushButtonCreature G = (PushButtonCreature)this.ButtonsToAffect[i];
                G.OnState = state;
        }
        // At most one gate sound per call, and none when no gates are linked or audio is off.
        if ((this.GatesToAffact.length != 0) && (TheEscapeGdxGame.PlayAudio)) GameAudioClass.GateSound.play();


}


}
