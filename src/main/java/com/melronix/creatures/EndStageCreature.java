/*
 * Defines a stationary marker drawn with pulsing transparency. With gravity and bouncing off and
 * zero velocity, the inherited UpdateLocationBase never moves it and only runs the map-border
 * check.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;

public class EndStageCreature extends BaseCreature {

    public String Message = "...";
    public long MsgTimer = 0;

    public EndStageCreature() {
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;
        // MsgTimer is stamped with the creation time in milliseconds; neither Message nor MsgTimer
        // is read in this class.
        MsgTimer = System.currentTimeMillis();

        CreatureType = BaseCreature.CreatureType_Action;
        HPEffect = 0;
        IsRendered = true;
        AccX = 0;
        AccY = 0;
        RenderStage = 0;
        CreatureWidth = 16;
        CreatureHeight = 16;
        HalfWidth = CreatureWidth / 2;
        HalfHeight = CreatureHeight / 2;
        IsAffectedByGravity = false;
        CanBounce = false;
        Gravity = 0;
        MaxGravity = 0;

        SolidBlocks = new int[0];
        StandOnBlocks = new int[0];

        CreatureSprites = new Sprite[1];
        CreatureSprites[0] = GameTextureManager.EndStageSprite;
    }

    /**
     * Repeats the base culling and placement, adding an alpha tint before drawing.
     */
    @Override
    public void RenderCreature(SpriteBatch Batch) {
        if (IsRendered == false) {
            return;
        }
        if ((MapX < GameMapClass.ViewX1) || (MapX > GameMapClass.ViewX2)) {
            return;
        }
        if ((MapY < GameMapClass.ViewY1) || (MapY > GameMapClass.ViewY2)) {
            return;
        }
        // fade in and out once per second
        float Alpha = 1 - (System.currentTimeMillis() % 1000) / 1000f;
        // Alpha follows a two-second triangle: in even seconds it equals the elapsed fraction,
        // rising from 0 to 1; in odd seconds it is one minus that. At 2250 ms Alpha is 0.25, and
        // at 3250 ms it is 0.75 and falling.
        if ((System.currentTimeMillis() / 1000) % 2 == 0) {
            Alpha = 1 - Alpha;
        }
        // The tint goes on frame 0 while the draw uses RenderStage, which stays 0 here.
        CreatureSprites[0].setColor(1, 1, 1, Alpha);
        CreatureSprites[RenderStage].setX(MapX - GameMapClass.ViewX1 + GameMapClass.ViewXShift - HalfWidth + SpriteXShift);
        CreatureSprites[RenderStage].setY(GameMapClass.MyDisplayHeight - (MapY - GameMapClass.ViewY1 + GameMapClass.ViewYShift + SpriteYShift));
        CreatureSprites[RenderStage].draw(Batch);
    }
}
