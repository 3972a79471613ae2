/*
 * Defines a 64 by 64 gate whose displayed frame follows its Closed flag.
 */
package com.melronix.creatures;

import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;

public class GateCreature extends BaseCreature {

    public String ObjectName = "";
    /**
     * Starts true; nothing in this class changes it.
     */
    public boolean Closed = true;

    public GateCreature() {
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;

        CreatureType = BaseCreature.CreatureType_Gate;
        HPEffect = 0;
        IsRendered = true;
        AccX = 0;
        AccY = 0;
        RenderStage = 0;
        CreatureWidth = 64;
        CreatureHeight = 64;
        HalfWidth = CreatureWidth / 2;
        HalfHeight = CreatureHeight / 2;
        IsAffectedByGravity = false;
        CanBounce = false;
        Gravity = 0;
        MaxGravity = 0;

        SolidBlocks = new int[0];
        StandOnBlocks = new int[0];

        CreatureSprites = GameTextureManager.GateSprites;
    }

    /**
     * Replaces the inherited physics entirely, so the gate never moves or hits tiles. Each frame
     * it shows frame 0 of GateSprites while closed and frame 1 once open.
     */
    @Override
    public void UpdateLocation(Object INFO, GameInputClass CreatureControlObject) {
        if (Closed) {
            RenderStage = 0;
        } else {
            RenderStage = 1;
        }
    }
}
