/*
 * A blinking info marker that shows a typed-out text box above itself. The constructor makes it
 * weightless and immune to arrows and explosions, and starts MsgTimer. RenderCreature pulses the
 * icon's alpha, draws a black box sized to Message, and reveals Message one character at a time.
 * It then draws the icon, at half alpha while the box is shown.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;

public class InfoCreature extends BaseCreature {

public String Message = "...";
public long MsgTimer = 0;
public boolean RenderMsg = true;
/**
 * Zero means the box has not been measured yet, so measuring happens on the first render only. A
 * Message changed later keeps the old box size.
 */
private int MsgBoxWidth = 0;
private int MsgBoxHeight = 0;

public InfoCreature()
{
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;

        // The typing effect counts from this moment, so text starts revealing when the creature is
        // built, not when it first comes into view.
        this.MsgTimer = System.currentTimeMillis();

        this.CreatureType = BaseCreature.CreatureType_Info;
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

        this.CreatureSprites = new Sprite[1];
        // This sprite is a shared static, so its colour is set again on every render, right before
        // it is drawn.
        this.CreatureSprites[0] = GameTextureManager.InfoSprite;




}


@Override
public void RenderCreature(SpriteBatch Batch) {


        // The marker is drawn only while its map point lies inside the current view rectangle.
        if ((this.IsRendered == false) || (this.MapX < GameMapClass.ViewX1) || (this.MapX > GameMapClass.ViewX2) ||
                (this.MapY < GameMapClass.ViewY1) || (this.MapY > GameMapClass.ViewY2)) return;
        // Alpha makes a two-second triangle wave. At 250 ms into an odd second it is 0.75,
        // falling. At 250 ms into an even second it is 1 - 0.75 = 0.25, rising.
        float Alpha = 1-((System.currentTimeMillis() % 1000)/1000.0f);
        if ((System.currentTimeMillis() / 1000) % 2 == 0)
                Alpha = 1-Alpha;
        this.CreatureSprites[0].setColor(1, 1, 1, Alpha);
        if (RenderMsg == true)
        {
                if (MsgBoxWidth == 0) {
                        // Four pixels are added to each side of the measured text bounds, giving a
                        // 2-pixel margin that matches the DisplayX+2 text offset below.
                        this.MsgBoxWidth = (int)(GameTextureManager.GameFont16.getMultiLineBounds(this.Message).width + 4);
                        this.MsgBoxHeight = (int)(GameTextureManager.GameFont16.getMultiLineBounds(this.Message).height + 4);
                }


                int DisplayX = (int) (this.MapX - GameMapClass.ViewX1 + GameMapClass.ViewXShift - HalfWidth + SpriteXShift - MsgBoxWidth/2);
                // Map Y grows downward but screen Y grows upward, so the offset is subtracted from
                // the display height. The box sits 32 pixels plus its own height above the sprite,
                // centred on it by the MsgBoxWidth/2 shift above.
                int DisplayY = GameMapClass.MyDisplayHeight - (int) (this.MapY - GameMapClass.ViewY1 + GameMapClass.ViewYShift - this.CreatureHeight + SpriteYShift-32-MsgBoxHeight)-MsgBoxHeight;
                GameTextureManager.BlackBoxSprite.setSize(MsgBoxWidth, MsgBoxHeight);
                GameTextureManager.BlackBoxSprite.setPosition(DisplayX, DisplayY);
                GameTextureManager.BlackBoxSprite.draw(Batch);
                // One character appears every 25 ms. A 40-character message is fully shown after
                // 1000 ms, its font alpha rising from 0 to 1 along the way (TF/length).
                float TF = (System.currentTimeMillis()  - MsgTimer) / 25.0f;
                if (TF < this.Message.length()) {
                        GameTextureManager.GameFont16.setColor(1, 1, 1, TF / (this.Message.length() ));
                        GameTextureManager.GameFont16.drawMultiLine(Batch, this.Message.substring(0, (int)TF), DisplayX+2, MsgBoxHeight + DisplayY);
                } else {
                        GameTextureManager.GameFont16.setColor(1, 1, 1, 1);
                        GameTextureManager.GameFont16.drawMultiLine(Batch, this.Message, DisplayX+2, MsgBoxHeight + DisplayY);
                }





                // The icon is dimmed to half its pulsing alpha whenever the message box is drawn.
                this.CreatureSprites[0].setColor(1, 1, 1, this.CreatureSprites[0].getColor().a/2.0f);
        }

        this.CreatureSprites[this.RenderStage].setX(this.MapX - GameMapClass.ViewX1 + GameMapClass.ViewXShift - HalfWidth + SpriteXShift);
        this.CreatureSprites[this.RenderStage].setY(GameMapClass.MyDisplayHeight - (this.MapY - GameMapClass.ViewY1 + GameMapClass.ViewYShift + SpriteYShift));
        this.CreatureSprites[this.RenderStage].draw(Batch);

}

}
