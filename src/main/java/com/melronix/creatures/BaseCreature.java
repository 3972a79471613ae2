/*
 * Holds the state shared by every creature on the tile map, plus the default per-frame movement,
 * drawing and overlap test that subclasses reuse or override. By default each frame UpdateLocation
 * calls UpdateLocationBase. That method moves the creature by AccX/AccY scaled by
 * TheEscapeGdxGame.GameTimeDiff, resolves horizontal hits against SolidBlocks, hides creatures
 * near the map border, then handles vertical hits, water and gravity before committing MapX/MapY.
 * Positions are world pixels on 16-pixel tiles read from GameMapClass.Map, with y growing
 * downward. RenderCreature turns that position into screen coordinates for the sprite picked by
 * RenderStage.
 */
package com.melronix.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class BaseCreature {

    /**
     * Integer codes stored in CreatureType to tell creature kinds apart; each subclass below
     * assigns one in its constructor.
     */
    public static final int CreatureType_Hero = 0;
    public static final int CreatureType_Box = 1;
    public static final int CreatureType_Smoke = 2;
    public static final int CreatureType_Monkey = 3;
    public static final int CreatureType_StupidEnemy = 4;
    public static final int CreatureType_PresistantEnemy = 5;
    public static final int CreatureType_Info = 6;
    public static final int CreatureType_SpiderEnemy = 7;
    public static final int CreatureType_OnOffButton = 8;
    public static final int CreatureType_Gate = 9;
    public static final int CreatureType_Action = 10;
    public static final int CreatureType_WolfmanEnemy = 11;
    public static final int CreatureType_Teleport = 12;
    public static final int CreatureType_BatEnemy = 13;
    public static final int CreatureType_Heroine = 14;
    public static final int CreatureType_PushButton = 15;
    public static final int CreatureType_Gate2 = 16;
    public static final int CreatureType_ArrowButton = 17;
    public static final int CreatureType_Arrow = 18;
    public static final int CreatureType_ArrowSource = 19;
    public static final int CreatureType_HoverCraft = 20;
    public static final int CreatureType_RobotEnemy = 21;
    public static final int CreatureType_RobotGenerator = 22;
    public static final int CreatureType_AlarmTrigger = 23;
    public static final int CreatureType_FlyingRobot = 24;
    public static final int CreatureType_Robot2Enemy = 25;
    public static final int CreatureType_Robot3Enemy = 26;
    public static final int CreatureType_Gate3 = 27;
    public static final int CreatureType_OnOffButton2 = 28;
    public static final int CreatureType_Electricity = 29;
    public static final int CreatureType_FlyingRobot2 = 30;
    public static final int CreatureType_Gate4 = 31;
    public static final int CreatureType_PushButton2 = 32;
    public static final int CreatureType_FlyingRobot3 = 33;

    /**
     * Values for ControlMode; nothing in this class reads them.
     */
    public final static int ControlModePlayer = 0;
    public final static int ControlModeFriendAI = 1;
    public final static int ControlModeEnemyAI = 2;
    public final static int ControlModeFollowPlayer = 3;
    public final static int ControlModeWaitForPlayer = 4;
    public final static int ControlModeSwithchedToPlayer = 5;

    /**
     * Values for Direction; the constructor starts every creature facing right.
     */
    public final static int Creature_Direction_Left = 1;
    public final static int Creature_Direction_Right = 2;

    /**
     * Pixel offsets added to the computed sprite position in RenderCreature, so art can be nudged
     * without moving the collision position.
     */
    public int SpriteXShift = 0;
    public int SpriteYShift = 0;

    public int ControlMode;
    public boolean CoveredWithWater = false;
    public int CreatureType;
    public int HPEffect;
    public boolean IsAffactedByArrow = false;
    public boolean IsAffactedByExplosion = false;
    public boolean IsStanding;
    /**
     * Once false, UpdateLocationBase and RenderCreature return immediately; UpdateLocationBase
     * sets it false near the map border and never sets it back to true.
     */
    public boolean IsRendered = true;

    /**
     * MapX is the horizontal centre and MapY the bottom edge, since the horizontal test scans rows
     * from MapY - CreatureHeight + 1 down to MapY - 1.
     */
    public float MapX = 50;
    public float MapY = 30;
    /**
     * Velocities in pixels per unit of GameTimeDiff; the sign of AccX picks which side is tested
     * for walls, and the sign of AccY picks floor or ceiling checks.
     */
    public float AccX;
    public float AccY = 0;
    /**
     * Set by the water scan in UpdateLocationBase and cleared when the next call uses it, so water
     * slows movement one frame after it is detected.
     */
    public boolean SteppedInWater;
    /**
     * Tile codes that block movement in every direction, compared by equality against
     * GameMapClass.Map cells.
     */
    public int[] SolidBlocks = new int[5];
    /**
     * Tile codes that only stop downward motion: they are checked solely when AccY is zero or
     * positive, so creatures pass through them sideways and from below.
     */
    public int[] StandOnBlocks;
    public int Direction;
    /**
     * Index into CreatureSprites of the frame RenderCreature draws; it must stay within the
     * array's length.
     */
    public int RenderStage;
    public int CreatureWidth;
    public int CreatureHeight;
    /**
     * Not recomputed automatically; constructors that change CreatureWidth or CreatureHeight must
     * set these again.
     */
    public int HalfWidth;
    public int HalfHeight;
    public Sprite[] CreatureSprites;
    /**
     * Together with CanBounce, picks the vertical mode in UpdateLocationBase: gravity with damped
     * bounces, gravity-free full reflection, or no vertical collision at all when both are false.
     */
    public boolean IsAffectedByGravity;
    public boolean CanBounce;
    /**
     * Added to AccY per unit of GameTimeDiff while nothing is hit vertically; MaxGravity caps the
     * resulting downward speed.
     */
    public float Gravity;
    public float MaxGravity;

    /**
     * Defaults for a 16 by 16 creature; subclass constructors run after this and overwrite most of
     * these fields.
     */
    public BaseCreature() {
        SolidBlocks[0] = GameTextureManager.tile_BrickBlock;
        SolidBlocks[1] = GameTextureManager.tile_RocksBlock;
        SolidBlocks[2] = GameTextureManager.tile_GrassBlock;
        SolidBlocks[3] = GameTextureManager.tile_TreeBranches;
        SolidBlocks[4] = GameTextureManager.tile_FactoryBrick;

        StandOnBlocks = new int[0];

        Direction = Creature_Direction_Right;
        RenderStage = 0;
        CreatureWidth = 16;
        CreatureHeight = 16;
        HalfWidth = CreatureWidth / 2;
        HalfHeight = CreatureHeight / 2;
        IsAffectedByGravity = true;
        CanBounce = true;

        Gravity = 3.0f;
        MaxGravity = 30.0f;
    }

    public void RedecideDirection() {

    }

    /**
     * CreatureControlObject is not read here. Tiles are found by dividing pixel coordinates by 16,
     * so pixel 37 lies in column 2.
     */
    public void UpdateLocationBase(GameInputClass CreatureControlObject) {
        if (IsRendered == false) {
            return;
        }
        float TmpX;
        float TmpY;
        // Underwater movement uses the velocity divided by 2.5: AccX = 5 moves 2 pixels per unit
        // of GameTimeDiff instead of 5.
        if (SteppedInWater == false) {
            TmpX = MapX + AccX * TheEscapeGdxGame.GameTimeDiff;
            TmpY = MapY + AccY * TheEscapeGdxGame.GameTimeDiff;
        } else {
            // water slows movement down
            TmpX = (float) (MapX + (AccX / 2.5) * TheEscapeGdxGame.GameTimeDiff);
            TmpY = (float) (MapY + (AccY / 2.5) * TheEscapeGdxGame.GameTimeDiff);
            SteppedInWater = false;
        }
        // Moving left: test the tile column under the new left edge across every row the body
        // covers, from just below the head to just above the feet.
        if (AccX < 0) {
            int LeftEdge = (int) (TmpX - HalfWidth);
            int BottomEdge = (int) (TmpY - 1);
            int TopEdge = (int) (TmpY - CreatureHeight + 1);
            int MapX1 = LeftEdge / 16;
            int MapY1 = BottomEdge / 16;
            int MapY2 = TopEdge / 16;
            // A match cancels this frame's horizontal move by restoring MapX and reverses AccX.
            // Gravity-bound bouncers lose a third of their speed (6 becomes -4), gravity-free ones
            // keep it (6 becomes -6), and non-bouncers stop.
            for (int i = 0; i < SolidBlocks.length; i++) {
                for (int K = MapY2; K <= MapY1; K++) {
                    if (SolidBlocks[i] == GameMapClass.Map[MapX1][K]) {
                        TmpX = MapX;
                        if (CanBounce) {
                            if (IsAffectedByGravity == false) {
                                AccX = -AccX;
                            } else {
                                AccX = -AccX / 1.5f;
                            }
                        } else {
                            AccX = 0;
                        }
                        // Pushing i past the end together with break leaves both loops after the
                        // first hit, so AccX is reversed only once.
                        i = SolidBlocks.length;
                        break;
                    }
                }
            }
        } else if (AccX > 0) {
            int RightEdge = (int) (HalfWidth + TmpX);
            int BottomEdge = (int) (TmpY - 1);
            int TopEdge = (int) (TmpY - CreatureHeight + 1);
            int MapX1 = RightEdge / 16;
            int MapY1 = BottomEdge / 16;
            int MapY2 = TopEdge / 16;
            for (int i = 0; i < SolidBlocks.length; i++) {
                for (int K = MapY2; K <= MapY1; K++) {
                    if (SolidBlocks[i] == GameMapClass.Map[MapX1][K]) {
                        TmpX = MapX;
                        if (CanBounce) {
                            if (IsAffectedByGravity == false) {
                                AccX = -AccX;
                            } else {
                                AccX = -AccX / 1.5f;
                            }
                        } else {
                            AccX = 0;
                        }
                        i = SolidBlocks.length;
                        break;
                    }
                }
            }
        }
        // Columns span the old MapX, which already reflects any horizontal rollback. MapY1 is the
        // row just above the head and MapY2 the row just below the feet: with TmpY = 100, MapY1 =
        // 83 / 16 = 5 and MapY2 = 101 / 16 = 6.
        int LeftEdge = (int) (MapX - HalfWidth);
        int RightEdge = (int) (MapX + HalfWidth);
        int BottomEdge = (int) (TmpY - CreatureHeight - 1);
        int TopEdge = (int) (TmpY + 1);
        int MapX1 = LeftEdge / 16;
        int MapX2 = RightEdge / 16;
        int MapY1 = BottomEdge / 16;
        int MapY2 = TopEdge / 16;
        // creatures leaving the inner map area are no longer updated or drawn
        if ((MapX2 >= GameMapClass.MapWidth - 3) || (MapX1 < 3)) {
            IsRendered = false;
            // Returning here also skips the final assignment, so the creature keeps its last
            // in-bounds MapX and MapY.
            return;
        }
        // The same three-tile margin, applied to rows.
        if ((MapY2 >= GameMapClass.MapHeight - 3) || (MapY1 < 3)) {
            IsRendered = false;
            return;
        }

        if (IsAffectedByGravity) {
            boolean ProcessedY = false;
            boolean StepOnSomething = false;
            CoveredWithWater = false;

            // SteppedInWater is set if water fills the row above the head or the row below the
            // feet in any covered column; CoveredWithWater is set if the row after the one above
            // the head is water.
            for (int K = MapX1; K <= MapX2; K++) {
                if ((GameMapClass.Map[K][MapY2] == GameTextureManager.tile_WaterBlock) || (GameMapClass.Map[K][MapY1] == GameTextureManager.tile_WaterBlock)) {
                    SteppedInWater = true;
                }
                if (GameMapClass.Map[K][MapY1 + 1] == GameTextureManager.tile_WaterBlock) {
                    CoveredWithWater = true;
                }
            }

            // Falling or at rest: only the row below the feet is checked, first against
            // SolidBlocks, then against StandOnBlocks.
            if (AccY >= 0) {
                IsStanding = false;
                for (int i = 0; i < SolidBlocks.length; i++) {
                    for (int K = MapX1; K <= MapX2; K++) {
                        if (SolidBlocks[i] == GameMapClass.Map[K][MapY2]) {
                            StepOnSomething = true;
                            break;
                        }
                    }
                    if (StepOnSomething) {
                        // A bouncer snaps its feet to the top of the hit row (row 6 gives 96) and
                        // reverses AccY with a third lost, so 9 becomes -6. A non-bouncer snaps,
                        // stops and is marked standing.
                        if (CanBounce) {
                            if (AccY > 0) {
                                AccY = -AccY / 1.5f;
                                TmpY = MapY2 * 16;
                            }
                        } else {
                            AccY = 0;
                            TmpY = MapY2 * 16;
                            IsStanding = true;
                        }
                        ProcessedY = true;
                        break;
                    }
                }
                // If a solid tile was already found, StepOnSomething is still true, so the first
                // pass repeats the same landing; a bouncer's AccY is already negative and is not
                // flipped again.
                for (int i = 0; i < StandOnBlocks.length; i++) {
                    for (int K = MapX1; K <= MapX2; K++) {
                        if (StandOnBlocks[i] == GameMapClass.Map[K][MapY2]) {
                            StepOnSomething = true;
                            break;
                        }
                    }
                    if (StepOnSomething) {
                        if (CanBounce) {
                            if (AccY > 0) {
                                AccY = -AccY / 1.5f;
                                TmpY = MapY2 * 16;
                            }
                        } else {
                            AccY = 0;
                            TmpY = MapY2 * 16;
                            IsStanding = true;
                        }
                        ProcessedY = true;
                        break;
                    }
                }
                // Gravity builds only when no floor was found: with Gravity 3 and GameTimeDiff 1,
                // AccY 28 becomes 31 and is clamped to MaxGravity 30.
                if (ProcessedY == false) {
                    AccY = AccY + Gravity * TheEscapeGdxGame.GameTimeDiff;
                    if (AccY > MaxGravity) {
                        AccY = MaxGravity;
                    }
                }

            } else {
                // Rising: only SolidBlocks in the row above the head count. A hit turns the motion
                // downward (damped) or zeroes it, and TmpY is not snapped.
                IsStanding = false;
                boolean SomethingOnTop = false;
                for (int i = 0; i < SolidBlocks.length; i++) {
                    for (int K = MapX1; K <= MapX2; K++) {
                        if (SolidBlocks[i] == GameMapClass.Map[K][MapY1]) {
                            SomethingOnTop = true;
                            break;
                        }
                    }
                    if (SomethingOnTop) {
                        if (CanBounce) {
                            if (AccY < 0) {
                                AccY = -AccY / 1.5f;
                            }
                        } else {
                            AccY = 0;
                        }
                        ProcessedY = true;
                        break;
                    }
                }
                // Adding gravity to a negative AccY slows the rise, brings it to zero and then
                // turns it downward.
                if (ProcessedY == false) {
                    AccY = AccY + Gravity * TheEscapeGdxGame.GameTimeDiff;
                    if (AccY > MaxGravity) {
                        AccY = MaxGravity;
                    }
                }
            }
        } else if (CanBounce) {
            // Gravity-free bouncer: the same water scan and row tests, but AccY is mirrored at
            // full strength, TmpY is never snapped and no gravity is added.
            boolean StepOnSomething = false;
            CoveredWithWater = false;
            for (int K = MapX1; K <= MapX2; K++) {
                if ((GameMapClass.Map[K][MapY2] == GameTextureManager.tile_WaterBlock) || (GameMapClass.Map[K][MapY1] == GameTextureManager.tile_WaterBlock)) {
                    SteppedInWater = true;
                }
                if (GameMapClass.Map[K][MapY1 + 1] == GameTextureManager.tile_WaterBlock) {
                    CoveredWithWater = true;
                }
            }

            if (AccY >= 0) {
                IsStanding = false;
                for (int i = 0; i < SolidBlocks.length; i++) {
                    for (int K = MapX1; K <= MapX2; K++) {
                        if (SolidBlocks[i] == GameMapClass.Map[K][MapY2]) {
                            StepOnSomething = true;
                            break;
                        }
                    }
                    if (StepOnSomething) {
                        AccY = -AccY;
                        break;
                    }
                }
                for (int i = 0; i < StandOnBlocks.length; i++) {
                    for (int K = MapX1; K <= MapX2; K++) {
                        if (StandOnBlocks[i] == GameMapClass.Map[K][MapY2]) {
                            StepOnSomething = true;
                            break;
                        }
                    }
                    if (StepOnSomething) {
                        // StepOnSomething carries over from the solid loop, where AccY was
                        // already flipped.
                        if (AccY > 0) {
                            AccY = -AccY;
                        }
                        break;
                    }
                }

            } else {
                IsStanding = false;
                boolean SomethingOnTop = false;
                for (int i = 0; i < SolidBlocks.length; i++) {
                    for (int K = MapX1; K <= MapX2; K++) {
                        if (SolidBlocks[i] == GameMapClass.Map[K][MapY1]) {
                            SomethingOnTop = true;
                            break;
                        }
                    }
                    if (SomethingOnTop) {
                        AccY = -AccY;
                        break;
                    }
                }
            }
        }
        // Position is committed only here, so every early return above leaves it unchanged.
        MapX = TmpX;
        MapY = TmpY;
    }

    /**
     * Default per-frame hook: it ignores Info and runs the shared physics; overrides that do not
     * call UpdateLocationBase get no movement or tile collision.
     */
    public void UpdateLocation(Object Info, GameInputClass CreatureControlObject) {
        UpdateLocationBase(CreatureControlObject);
    }

    /**
     * Culling tests only the anchor point, so a creature whose MapX lies just outside the view is
     * skipped even if part of its sprite would show.
     */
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

        // Screen x is the view-relative position plus ViewXShift, moved left by HalfWidth so the
        // sprite's left edge sits that far left of MapX.
        CreatureSprites[RenderStage].setX(MapX - GameMapClass.ViewX1 + GameMapClass.ViewXShift - HalfWidth + SpriteXShift);
        // libGDX's y axis points up, so the downward map y is flipped against MyDisplayHeight:
        // with MyDisplayHeight 480, MapY - ViewY1 = 100 and zero shifts, the sprite's bottom is
        // drawn at y 380.
        CreatureSprites[RenderStage].setY(GameMapClass.MyDisplayHeight - (MapY - GameMapClass.ViewY1 + GameMapClass.ViewYShift + SpriteYShift));
        CreatureSprites[RenderStage].draw(Batch);
    }

    /**
     * Axis-aligned overlap test between a box centred on (ObjX, ObjY) and one centred on (MapX,
     * MapY) using the creature's half sizes. Edges are inclusive, so touching counts: an object at
     * x 10, width 4, spans 8 to 12; a creature at x 20 spans 12 to 28; X2 = XX1 = 12 overlaps.
     */
    public boolean DoesObjectCollideWithCreature(float ObjX, float ObjY, float ObjWidth, float ObjHeight) {
        float X1, X2, Y1, Y2;
        X1 = ObjX - ObjWidth / 2;
        X2 = ObjX + ObjWidth / 2;
        Y1 = ObjY - ObjHeight / 2;
        Y2 = ObjY + ObjHeight / 2;

        float XX1, XX2, YY1, YY2;
        XX1 = MapX - HalfWidth;
        XX2 = MapX + HalfWidth;
        YY1 = MapY - HalfHeight;
        YY2 = MapY + HalfHeight;

        // On each axis, the first two terms catch an object edge inside the creature's span and
        // the last catches the creature lying wholly inside the object; both axes must pass.
        if (
                ((X1 >= XX1 && X1 <= XX2) || (X2 >= XX1 && X2 <= XX2) || (X1 >= XX1 && X2 <= XX2) || (XX1 >= X1 && XX2 <= X2))
                        && ((Y1 >= YY1 && Y1 <= YY2) || (Y2 >= YY1 && Y2 <= YY2) || (Y1 >= YY1 && Y2 <= YY2) || (YY1 >= Y1 && YY2 <= Y2))) {
            return true;
        } else {
            return false;
        }
    }
}
