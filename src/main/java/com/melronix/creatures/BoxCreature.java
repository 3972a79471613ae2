/*
 * Defines a pickup crate that falls under weak gravity, lands without bouncing and shows one
 * sprite chosen by the item it holds.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.melronix.the_escape.GameTextureManager;

public class BoxCreature extends BaseCreature {

    public static final int Box_Empty = 0;
    public static final int Box_Shoe = 1;
    public static final int Box_Health = 2;
    public static final int Box_Dynamite = 3;
    public static final int Box_BouncingBomb = 4;
    public static final int Box_Glove = 5;
    public static final int Box_Axe = 6;

    /**
     * One of the Box_ constants; it also selects the sprite.
     */
    public int ItemType;

    /**
     * X and Y become MapX and MapY, so Y is the bottom edge of the box.
     */
    public BoxCreature(int BoxType, int X, int Y) {
        this.IsAffactedByArrow = false;
        this.IsAffactedByExplosion = false;
        CreatureType = BaseCreature.CreatureType_Box;

        ItemType = BoxType;
        IsRendered = true;
        MapX = X;
        MapY = Y;
        AccX = 0;
        AccY = 0;
        RenderStage = 0;
        CreatureWidth = 16;
        CreatureHeight = 16;
        HalfWidth = CreatureWidth / 2;
        HalfHeight = CreatureHeight / 2;
        IsAffectedByGravity = true;
        // With CanBounce false, hitting a wall zeroes AccX, and landing zeroes AccY and sets
        // IsStanding.
        CanBounce = false;
        // A thirtieth of the base gravity, with falls capped at 10.
        Gravity = 0.1f;
        MaxGravity = 10;

        StandOnBlocks = new int[0];

        // Unlike the base list, tree branches are left out and breakable brick is added, so a box
        // falls through branches but lands on breakable brick.
        SolidBlocks = new int[5];
        SolidBlocks[0] = GameTextureManager.tile_BrickBlock;
        SolidBlocks[1] = GameTextureManager.tile_RocksBlock;
        SolidBlocks[2] = GameTextureManager.tile_GrassBlock;
        SolidBlocks[3] = GameTextureManager.tile_BreakableBrick;
        SolidBlocks[4] = GameTextureManager.tile_FactoryBrick;

        // Only the seven Box_ values assign a sprite; any other BoxType leaves slot 0 null, and
        // RenderCreature would then throw a NullPointerException once the box is in view.
        CreatureSprites = new Sprite[1];
        if (ItemType == Box_Axe) {
            CreatureSprites[0] = GameTextureManager.BoxAxeSprite;
        }
        if (ItemType == Box_BouncingBomb) {
            CreatureSprites[0] = GameTextureManager.BoxBombSprite;
        }
        if (ItemType == Box_Dynamite) {
            CreatureSprites[0] = GameTextureManager.BoxDynamiteSprite;
        }
        if (ItemType == Box_Empty) {
            CreatureSprites[0] = GameTextureManager.BoxEmptySprite;
        }
        if (ItemType == Box_Glove) {
            CreatureSprites[0] = GameTextureManager.BoxGloveSprite;
        }
        if (ItemType == Box_Health) {
            CreatureSprites[0] = GameTextureManager.BoxHealthSprite;
        }
        if (ItemType == Box_Shoe) {
            CreatureSprites[0] = GameTextureManager.BoxShoeSprite;
        }
    }
}
