/*
 * A teleport marker drawn as a faint pulsing sprite; ObjectName and TeleportTo are only stored
 * here. RenderCreature uses the same two-second triangle-wave alpha as the info marker, scaled to
 * at most 0.25. It forces frame 0 and then uses BaseCreature's drawing.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameTextureManager;

public class TeleportCreature extends BaseCreature {


public String ObjectName = "";
public String TeleportTo = "";

public TeleportCreature()
{
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;
        this.CreatureType = BaseCreature.CreatureType_Teleport;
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

        this.CreatureSprites = GameTextureManager.TeleportSprites;

}


@Override
public void RenderCreature(SpriteBatch Batch) {

       if (this.IsRendered) {
               // Frame 0 is forced because only that sprite's colour is set below.
               this.RenderStage = 0;
               float Alpha = 1-((System.currentTimeMillis() % 1000)/1000.0f);
               if ((System.currentTimeMillis() / 1000) % 2 == 0)
                       Alpha = 1-Alpha;
               // Dividing by 4 caps the alpha at 0.25. At 250 ms into an odd second it is 0.75/4 ≈
               // 0.19.
               this.CreatureSprites[0].setColor(1, 1, 1, Alpha / 4.0f);
               super.RenderCreature(Batch);

       }

}

}
