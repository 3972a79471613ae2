/*
 * An animated machine that cycles its frames on a clock measured in 100 ms ticks. UpdateLocation
 * restarts the cycle once 31 ticks have passed. When GenerateRobot is set as the frame reaches 4,
 * it switches to frame 5. It then may clear GenerateRobot based on one character picked from
 * RobotName.
 */
package com.melronix.creatures;

import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameTextureManager;

public class RobotGeneratorCreature extends BaseCreature {


public String ObjectName = "";
public String RobotName = "";

/**
 * Starts at 0, so the first update sees a huge Diff, takes the reset branch and starts the first
 * cycle.
 */
private long Timer = 0;

public boolean GenerateRobot = false;


public RobotGeneratorCreature()
{
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;

        this.CreatureType = BaseCreature.CreatureType_RobotGenerator;
        this.HPEffect = 0;

        this.IsRendered = true;


        this.AccX = 0;
        this.AccY = 0;
        this.RenderStage = 0;


        this.CreatureWidth = 64;
        this.CreatureHeight = 64;
        this.HalfWidth = CreatureWidth / 2;
        this.HalfHeight = CreatureHeight / 2;

        this.IsAffectedByGravity = false;
        this.CanBounce = false;
        this.Gravity = 0;
        this.MaxGravity = 0;

        this.SolidBlocks = new int[0];
        this.StandOnBlocks = new int[0];

        this.CreatureSprites = GameTextureManager.RobotGenerationMachineSpriteList;

        this.RenderStage = 0;

}

@Override
public void UpdateLocation(Object INFO, GameInputClass CreatureControlObject) {

        long Diff = (System.currentTimeMillis() - this.Timer) / 100;
        // The limit is 4*6+7 = 31 ticks, so a cycle lasts about 3.1 s. Ticks 0–8 play frames
        // 0,1,2,3,4,4,3,2,1. For ticks 9–30 no branch assigns, so the last frame set is kept.
        if (Diff < 4*6+7) {
                if (Diff == 0) this.RenderStage = 0;
                if (Diff == 1) this.RenderStage = 1;
                if (Diff == 2) this.RenderStage = 2;
                if (Diff == 3) this.RenderStage = 3;
                if (Diff == 4) this.RenderStage = 4;
                if (Diff == 5) this.RenderStage = 4;
                if (Diff == 6) this.RenderStage = 3;
                if (Diff == 7) this.RenderStage = 2;
                if (Diff == 8) this.RenderStage = 1;


        } else
        {
                //Closed state; the next cycle starts from here
                this.RenderStage = 0;
                this.Timer = System.currentTimeMillis();

        }

        // Frame 5 replaces frame 4 only while GenerateRobot is true.
        if ((this.GenerateRobot == true) && (this.RenderStage == 4)) {
                this.RenderStage = 5;
                // Pulling Timer back 120 ms (3*4*10) moves the next Diff forward by 1.2 ticks.
                this.Timer = this.Timer - (3*4*10);



                // The clock modulo RobotName's length picks a pseudo-random character. Any of t,
                // u, v, w, x, y or z clears GenerateRobot, and any other character leaves it set.
                int Index = (int)((System.currentTimeMillis() % this.RobotName.length()));
                String Letter = this.RobotName.substring(Index, Index + 1);
                if (Letter.equals("x")) this.GenerateRobot = false;
                else if (Letter.equals("y")) this.GenerateRobot = false;
                else if (Letter.equals("z")) this.GenerateRobot = false;
                else if (Letter.equals("w")) this.GenerateRobot = false;
                else if (Letter.equals("v")) this.GenerateRobot = false;
                else if (Letter.equals("u")) this.GenerateRobot = false;
                else if (Letter.equals("t")) this.GenerateRobot = false;


        }



}



}
