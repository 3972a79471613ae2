/*
 * A puff of smoke rising from a fixed point. UpdateLocation does nothing, so MapX and MapY stay
 * put, and all motion lives in RenderCreature. Every 500 ms or so it respawns the puff at the
 * source with a random sideways and upward speed. Each frame it pulls the puff sideways back
 * toward the source, moves it by GameTimeDiff and fades it out. Motion advances only on renders
 * where the source is in view.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

import java.util.Random;

public class SmokeCreature extends BaseCreature {

/**
 * PuffX and PuffY are the puff's own map position, which is separate from the fixed source at MapX
 * and MapY.
 */
public float PuffX = 0 , PuffY = 0;
public long timecounter;
public Random R;



public SmokeCreature()
{
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;

        this.CreatureType = BaseCreature.CreatureType_Smoke;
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
        this.timecounter = System.currentTimeMillis();
        this.CreatureSprites = new Sprite[1];
        this.CreatureSprites[0] = GameTextureManager.SmokeSprite;


        R = new Random();



}

@Override
public void UpdateLocation(Object INFO, GameInputClass CreatureControlObject) {



}

@Override
public void RenderCreature(SpriteBatch Batch) {

        if ((this.IsRendered == false) || (this.MapX < GameMapClass.ViewX1) || (this.MapX > GameMapClass.ViewX2) ||
                (this.MapY < GameMapClass.ViewY1) || (this.MapY > GameMapClass.ViewY2)) return;

        // Respawn happens when the last puff is more than 500 ms old, which is also when its alpha
        // below has reached zero.
        if (System.currentTimeMillis() - this.timecounter > 500) {
                this.PuffX = MapX;
                this.PuffY = MapY;
                // Backdating by 0–99 ms staggers respawns. With 60 ms taken off, a new puff starts
                // at alpha 1 - 60/500 = 0.88.
                this.timecounter = System.currentTimeMillis() - R.nextInt(100);
                // nextInt(200)/500 adds 0 to 0.398, so the horizontal speed is 1–1.398. It is
                // negated for draws of 51–99, which is 49 of 100 values.
                AccX = 1+R.nextInt(200)/500.0f;
                if (R.nextInt(100) > 50) this.AccX = -this.AccX;
                // A negative vertical speed lowers map Y, which moves the puff up on screen.
                this.AccY = -1-R.nextInt(200)/500.0f;



        }

        // The horizontal speed always gains 0.1 per time unit toward the source, so puffs sway
        // back and forth around MapX instead of drifting away.
        if (this.PuffX > MapX) this.AccX = (float)(this.AccX - (TheEscapeGdxGame.GameTimeDiff * 0.1));
        if (this.PuffX <= MapX) this.AccX = (float)(this.AccX + (TheEscapeGdxGame.GameTimeDiff * 0.1));


        this.PuffX = this.PuffX + (TheEscapeGdxGame.GameTimeDiff * this.AccX);
        this.PuffY = this.PuffY + (TheEscapeGdxGame.GameTimeDiff * this.AccY);

        float Alpha;
        // Alpha falls linearly from 1 to 0 over 500 ms since timecounter.
        Alpha = 1 - ((System.currentTimeMillis() - this.timecounter) / 500.0f);
        this.CreatureSprites[this.RenderStage].setColor(1, 1, 1, Alpha);

        this.CreatureSprites[this.RenderStage].setX(this.PuffX - GameMapClass.ViewX1 + GameMapClass.ViewXShift - HalfWidth + SpriteXShift);
        this.CreatureSprites[this.RenderStage].setY(GameMapClass.MyDisplayHeight - (this.PuffY - GameMapClass.ViewY1 + GameMapClass.ViewYShift + SpriteYShift));
        this.CreatureSprites[this.RenderStage].draw(Batch);

}


}
