/*
 * Loads a stage from a binary map file into shared static state and draws its tile layer every
 * frame. LoadMap reads the tile grid, the hero and heroine start points, the creatures and the
 * boxes. It then aims the camera, swaps in the wallpaper and looping music, sorts the creatures
 * into typed lists on TheEscapeGdxGame, and links buttons to their targets by name. RenderMap and
 * RenderWaterAndStreetLampInMap each pick animation frames from the wall clock, rebuild the view
 * window from EyeX/EyeY and draw the visible tiles through GameTextureManager.SpriteTileList.
 * LoadMap must run first, because both renderers read the grid, sizes and wallpaper it sets.
 */
package com.melronix.the_escape;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.creatures.ArrowButtonCreature;
import com.melronix.creatures.ArrowSourceCreature;
import com.melronix.creatures.BaseCreature;
import com.melronix.creatures.BoxCreature;
import com.melronix.creatures.EndStageCreature;
import com.melronix.creatures.Gate2Creature;
import com.melronix.creatures.GateCreature;
import com.melronix.creatures.HeroCreature;
import com.melronix.creatures.HeroineCreature;
import com.melronix.creatures.InfoCreature;
import com.melronix.creatures.OnOffButtonCreature;
import com.melronix.creatures.PushButtonCreature;
import com.melronix.creatures.RobotGeneratorCreature;
import com.melronix.creatures.SmokeCreature;
import com.melronix.creatures.TeleportCreature;
import com.melronix.enemies.BatEnemy;
import com.melronix.enemies.MonkeyEnemy;
import com.melronix.enemies.PresistantEnemy;
import com.melronix.enemies.RobotEnemy;
import com.melronix.enemies.SpiderEnemy;
import com.melronix.enemies.StupidEnemy;
import com.melronix.enemies.WolfEnemy;

import java.io.InputStream;
import java.util.ArrayList;

public class GameMapClass {

    /**
     * Tile grid indexed [column][row], one byte per cell from the map file, so each value is 0 to
     * 255. Each value is used directly as an index into GameTextureManager.SpriteTileList.
     */
    public static int[][] Map;
    /**
     * Map size in 16-pixel tiles; GameMapActualWidth/Height below hold the same size in pixels.
     */
    public static int MapWidth;
    public static int MapHeight;
    public static int GameMapActualWidth;
    public static int GameMapActualHeight;
    public static int MyDisplayWidth;
    public static int MyDisplayHeight;
    /**
     * Camera centre in map pixels, with Y growing downward (row 0 is at the top of the screen).
     * LoadMap starts it at the horizontal middle of the bottom edge.
     */
    public static int EyeX;
    public static int EyeY;
    /**
     * Half the virtual screen size, used to put EyeX/EyeY at the middle of the view.
     */
    public static int MidDisplayX;
    public static int MidDisplayY;
    /**
     * Pixel window of the map being drawn, rebuilt on every render call from EyeX/EyeY and clamped
     * to the map edges.
     */
    public static int ViewX1;
    public static int ViewY1;
    public static int ViewX2;
    public static int ViewY2;
    /**
     * Pixel offset that centres a map smaller than the screen; it is 0 whenever the map fills the
     * screen on that axis.
     */
    public static int ViewXShift;
    public static int ViewYShift;
    public static String GameMapName;
    public static Music MapMusic;
    public static Texture WallpaperImg;
    public static Sprite WallpaperSprite;
    public static boolean UseWallpaper = false;
    public static int WallpaperWidth = 0, WallpaperHeight = 0;
    public static boolean EnableWallpaperScrolling = false;

    /**
     * Draws only the water and street-lamp tiles in view, so it can run as a separate pass after
     * RenderMap(batch, false) has skipped them. It reassigns both tile slots before drawing, which
     * restores the entries RenderMap nulled. It also rewrites the shared View* fields just as
     * RenderMap does.
     */
    public static void RenderWaterAndStreetLampInMap(SpriteBatch batch) {
        // Sixteen water frames cycle once per second: if currentTimeMillis() % 1000 is 500, the
        // frame is (500/1000)*16 = 8.
        int Img = (int) (((System.currentTimeMillis() % 1000) / 1000d) * 16);
        GameTextureManager.SpriteTileList[GameTextureManager.tile_WaterBlock] = GameTextureManager.WaterSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_StreetLamp] = GameTextureManager.StreetLampSprite;
        // The view spans one screen around the eye plus a 16-pixel, one-tile margin on each side.
        // With a 480-pixel virtual width (MidDisplayX 240) and EyeX 800, it covers 544 to 1056.
        ViewX1 = EyeX - MidDisplayX - 16;
        ViewX2 = EyeX + MidDisplayX + 16;
        if (ViewX1 < 0 || ViewX2 > GameMapActualWidth) {
            // Past the left edge, the window is pinned to start at 0 and span one screen width. If
            // the map is narrower than the screen, the window is cut to the map and the leftover
            // space is split evenly. Example: a 20-tile (320 px) map on a 480 px screen gives
            // ViewXShift (480-320)/2 = 80.
            if (ViewX1 < 0) {
                ViewX1 = 0;
                ViewX2 = MyDisplayWidth;
                if (ViewX2 > GameMapActualWidth) {
                    ViewX2 = GameMapActualWidth;
                    ViewXShift = (MyDisplayWidth - GameMapActualWidth) / 2;
                } else {
                    ViewXShift = 0;
                }
            } else {
                // Past the right edge, the window is pinned so that it ends at the map edge. A
                // negative start means the map is narrower than the screen, and it is centred the
                // same way as on the left.
                if (ViewX2 > GameMapActualWidth) {
                    ViewX2 = GameMapActualWidth;
                    ViewX1 = GameMapActualWidth - MyDisplayWidth;
                    if (ViewX1 < 0) {
                        ViewX1 = 0;
                        ViewXShift = (MyDisplayWidth - GameMapActualWidth) / 2;
                    } else {
                        ViewXShift = 0;
                    }
                }
            }
        } else {
            ViewXShift = 0;
        }
        // The vertical axis repeats the same clamping and centring with the height values.
        ViewY1 = EyeY - MidDisplayY - 16;
        ViewY2 = EyeY + MidDisplayY + 16;
        if (ViewY1 < 0 || ViewY2 > GameMapActualHeight) {
            if (ViewY1 < 0) {
                ViewY1 = 0;
                ViewY2 = MyDisplayHeight;
                if (ViewY2 > GameMapActualHeight) {
                    ViewY2 = GameMapActualHeight;
                    ViewYShift = (MyDisplayHeight - GameMapActualHeight) / 2;
                } else {
                    ViewYShift = 0;
                }
            } else {
                if (ViewY2 > GameMapActualHeight) {
                    ViewY2 = GameMapActualHeight;
                    ViewY1 = GameMapActualHeight - MyDisplayHeight;
                    if (ViewY1 < 0) {
                        ViewY1 = 0;
                        ViewYShift = (MyDisplayHeight - GameMapActualHeight) / 2;
                    } else {
                        ViewYShift = 0;
                    }
                }
            }
        } else {
            ViewYShift = 0;
        }
        // Converts the pixel window to tile columns and rows. SMX2/SMY2 are the last whole tiles
        // before the right or bottom edge of the window.
        int SMX1 = (ViewX1 / 16);
        int SMX2 = ((ViewX2 / 16) - 1);
        int SMY1 = (ViewY1 / 16);
        int SMY2 = ((ViewY2 / 16) - 1);
        // SMXX/SMYY give how much of the first tile is still visible. With ViewX1 550, SMX1 is 34
        // and SMXX is 16-6 = 10, so column 34 is drawn at X = 10 + (34-34-1)*16 = -6, partly off
        // the left edge. With ViewX1 544, SMXX is 16 and the same column lands at X = 0.
        int SMXX = (16 - (ViewX1 % 16));
        int SMYY = (16 - (ViewY1 % 16));
        int X;
        int Y;
        // Only the upper ends need clamping; negative indices from the widened loop start below
        // are filtered inside the loop.
        if (SMX2 >= MapWidth) {
            SMX2 = (MapWidth - 1);
        }
        if (SMY2 >= MapHeight) {
            SMY2 = (MapHeight - 1);
        }
        // The scan starts 8 columns left of and 10 rows above the window. Sprites larger than one
        // cell extend right and down from their anchor cell, so one anchored up to that far
        // outside the view is still drawn where it reaches in.
        for (int i = (SMX1 - 8); i <= SMX2; i++) {
            for (int j = (SMY1 - 10); j <= SMY2; j++) {
                if (i >= 0 && j >= 0 && ((Map[i][j] == GameTextureManager.tile_StreetLamp) || (Map[i][j] == GameTextureManager.tile_WaterBlock))) {
                    X = ViewXShift + (SMXX + ((i - SMX1 - 1) * 16));
                    // libGDX puts the screen origin at the bottom left while map rows count down
                    // from the top, so Y is flipped. The sprite height is subtracted so the
                    // sprite's top lines up with the top of its cell. Example: screen height 320,
                    // ViewY1 0, row 0, height 16 gives Y = 320 - (16 - 16 + 16) = 304.
                    Y = (int) (MyDisplayHeight - (ViewYShift + (SMYY + ((j - SMY1 - 1) * 16)) + GameTextureManager.SpriteTileList[Map[i][j]].getHeight()));
                    // The same Sprite object in SpriteTileList is moved and drawn once for each
                    // matching cell, so its position is only meaningful at the moment draw is
                    // called.
                    GameTextureManager.SpriteTileList[Map[i][j]].setX(X);
                    GameTextureManager.SpriteTileList[Map[i][j]].setY(Y);
                    GameTextureManager.SpriteTileList[Map[i][j]].draw(batch);
                }
            }
        }

    }

    /**
     * Draws the wallpaper and then every visible tile whose SpriteTileList slot is non-null. With
     * RenderAll false, the water and street-lamp slots are nulled so those tiles are skipped, and
     * they stay null until something reassigns them. Animated slots are refreshed from the clock
     * on each call, and the View* fields are rewritten for other code to read.
     */
    public static void RenderMap(SpriteBatch batch, boolean RenderAll) {
        // One timestamp is read so that all the animations in this call use the same moment.
        long time = System.currentTimeMillis();
        int Img = (int) (((time % 1000) / 1000d) * 16);
        GameTextureManager.SpriteTileList[GameTextureManager.tile_WaterBlock] = GameTextureManager.WaterSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_StreetLamp] = GameTextureManager.StreetLampSprite;
        if (!RenderAll) {
            GameTextureManager.SpriteTileList[GameTextureManager.tile_WaterBlock] = null;
            GameTextureManager.SpriteTileList[GameTextureManager.tile_StreetLamp] = null;
        }
        
        // The wheel has four frames that cycle every 100 ms: 75 ms into a cycle gives frame
        // (75/100)*4 = 3.
        Img = (int) (((time % 100) / 100d) * 4);
        GameTextureManager.SpriteTileList[GameTextureManager.tile_Wheel32x32] = GameTextureManager.WheelSpriteList[Img];

        // Robot-arm frames run backward over a one-second, 32-frame cycle. At 0 ms the frame is
        // 31; at 999 ms it is 31 - 31 = 0. Every robot part listed below uses this same index, so
        // the pieces move together.
        Img = 31 - (int) (((time % 1000) / 1000d) * 32);
        GameTextureManager.SpriteTileList[GameTextureManager.tile_FactoryArmH] = GameTextureManager.RobotArmH1SpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_FactoryArmH2] = GameTextureManager.RobotArmH2SpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_ArmRoboHead] = GameTextureManager.RobotHeadHSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_ArmRobo] = GameTextureManager.RobotFullHSpriteList[Img];

        GameTextureManager.SpriteTileList[GameTextureManager.tile_ArmRoboBodyV] = GameTextureManager.RobotBodyVSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_FactoryArmV] = GameTextureManager.RobotArmVSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_FactoryArmV2] = GameTextureManager.RobotArmV2SpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_ArmRoboHeadV] = GameTextureManager.RobotHeadVSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_ArmRoboBody] = GameTextureManager.RobotBodyHSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_ArmRoboWheel] = GameTextureManager.RobotWheelHSpriteList[Img];
        GameTextureManager.SpriteTileList[GameTextureManager.tile_ArmRoboWheelV] = GameTextureManager.RobotWheelVSpriteList[Img];

        ViewX1 = EyeX - MidDisplayX - 16;
        ViewX2 = EyeX + MidDisplayX + 16;
        if (ViewX1 < 0 || ViewX2 > GameMapActualWidth) {
            if (ViewX1 < 0) {
                ViewX1 = 0;
                ViewX2 = MyDisplayWidth;
                if (ViewX2 > GameMapActualWidth) {
                    ViewX2 = GameMapActualWidth;
                    ViewXShift = (MyDisplayWidth - GameMapActualWidth) / 2;
                } else {
                    ViewXShift = 0;
                }
            } else {
                if (ViewX2 > GameMapActualWidth) {
                    ViewX2 = GameMapActualWidth;
                    ViewX1 = GameMapActualWidth - MyDisplayWidth;
                    if (ViewX1 < 0) {
                        ViewX1 = 0;
                        ViewXShift = (MyDisplayWidth - GameMapActualWidth) / 2;
                    } else {
                        ViewXShift = 0;
                    }
                }
            }
        } else {
            ViewXShift = 0;
        }
        ViewY1 = EyeY - MidDisplayY - 16;
        ViewY2 = EyeY + MidDisplayY + 16;
        if (ViewY1 < 0 || ViewY2 > GameMapActualHeight) {
            if (ViewY1 < 0) {
                ViewY1 = 0;
                ViewY2 = MyDisplayHeight;
                if (ViewY2 > GameMapActualHeight) {
                    ViewY2 = GameMapActualHeight;
                    ViewYShift = (MyDisplayHeight - GameMapActualHeight) / 2;
                } else {
                    ViewYShift = 0;
                }
            } else {
                if (ViewY2 > GameMapActualHeight) {
                    ViewY2 = GameMapActualHeight;
                    ViewY1 = GameMapActualHeight - MyDisplayHeight;
                    if (ViewY1 < 0) {
                        ViewY1 = 0;
                        ViewYShift = (MyDisplayHeight - GameMapActualHeight) / 2;
                    } else {
                        ViewYShift = 0;
                    }
                }
            }
        } else {
            ViewYShift = 0;
        }
        int SMX1 = (ViewX1 / 16);
        int SMX2 = ((ViewX2 / 16) - 1);
        int SMY1 = (ViewY1 / 16);
        int SMY2 = ((ViewY2 / 16) - 1);
        int SMXX = (16 - (ViewX1 % 16));
        int SMYY = (16 - (ViewY1 % 16));
        int X;
        int Y;
        if (SMX2 >= MapWidth) {
            SMX2 = (MapWidth - 1);
        }
        if (SMY2 >= MapHeight) {
            SMY2 = (MapHeight - 1);
        }
        float fx;
        // The wallpaper scrolls in proportion to the first visible column. The float cast prevents
        // integer division, which would give 0. With SMX1 = 50, MapWidth = 100, a 960 px wallpaper
        // and a 480 px display, fx = -(0.5) * 480 = -240.
        fx = -((float) SMX1 / MapWidth) * (WallpaperSprite.getWidth() - MyDisplayWidth);
        // With scrolling off, the wallpaper stays pinned at the screen origin, whatever the camera
        // position.
        if (EnableWallpaperScrolling) {
            WallpaperSprite.setX(fx);
            WallpaperSprite.setY(0);
        } else {
            WallpaperSprite.setX(0);
            WallpaperSprite.setY(0);
        }
        // The wallpaper is drawn before the tile loop so that the tiles appear on top of it.
        WallpaperSprite.draw(batch);
        for (int i = (SMX1 - 8); i <= SMX2; i++) {
            for (int j = (SMY1 - 10); j <= SMY2; j++) {
                // Negative indices come from the widened loop start; this check keeps them from
                // indexing Map.
                if (i >= 0 && j >= 0) {
                    // A null slot skips that tile. This is how RenderAll false leaves out water
                    // and street lamps, and any other null entry is skipped the same way.
                    if (GameTextureManager.SpriteTileList[Map[i][j]] != null) {
                        X = ViewXShift + (SMXX + ((i - SMX1 - 1) * 16));
                        Y = (int) (MyDisplayHeight - (ViewYShift + (SMYY + ((j - SMY1 - 1) * 16)) + GameTextureManager.SpriteTileList[Map[i][j]].getHeight()));
                        GameTextureManager.SpriteTileList[Map[i][j]].setX(X);
                        GameTextureManager.SpriteTileList[Map[i][j]].setY(Y);
                        GameTextureManager.SpriteTileList[Map[i][j]].draw(batch);
                    }
                }
            }
        }
    }

    /**
     * Reads a map file and replaces the stage state: the tile grid, the camera, the hero and
     * heroine, every creature and box list on TheEscapeGdxGame, the wallpaper and the music. Every
     * multi-byte number in the file is a little-endian 16-bit value, low byte first. The tile grid
     * and the records that follow are read in a fixed order with no markers between them, so the
     * reading order here must match the file layout exactly. Any I/O error is passed to the
     * caller.
     */
    public static void LoadMap(String FileName, String WallpaperName, String StageMusic, boolean EnableWallpaperScrolling) throws Exception {
        GameMapName = FileName;
        GameMapClass.EnableWallpaperScrolling = EnableWallpaperScrolling;
        // The previous wallpaper texture is disposed before it is replaced, so reloading does not
        // keep the old texture's GPU memory.
        if (WallpaperImg != null) {
            WallpaperImg.dispose();
        }
        WallpaperImg = new Texture(WallpaperName);
        WallpaperSprite = new Sprite(WallpaperImg);

        // These locals shadow the static fields of the same name, which is why the static copies
        // below are assigned through the class name.
        int MapWidth = 0;
        int MapHeight = 0;
        int EnemyCount;
        FileHandle FH = Gdx.files.internal(FileName);
        InputStream IS = FH.read();
        // The map header holds width and then height as 16-bit values. For example, the bytes 64
        // and 1 give 64 + 1*256 = 320 tiles.
        MapWidth = IS.read() + (IS.read() * 256);
        MapHeight = IS.read() + (IS.read() * 256);
        GameMapClass.MapWidth = MapWidth;
        GameMapClass.MapHeight = MapHeight;
        // The camera starts centred horizontally on the bottom edge of the map, because Y grows
        // downward.
        GameMapClass.EyeX = GameMapClass.MapWidth * 16 / 2;
        GameMapClass.EyeY = (GameMapClass.MapHeight * 16);
        // The view size comes from the game's virtual screen, not from the window, so the clamping
        // in the render methods works in virtual pixels.
        GameMapClass.MidDisplayX = (TheEscapeGdxGame.virtualScreenWidth / 2);
        GameMapClass.MidDisplayY = (TheEscapeGdxGame.virtualScreenHeight / 2);
        GameMapClass.GameMapActualWidth = (MapWidth * 16);
        GameMapClass.GameMapActualHeight = (MapHeight * 16);
        GameMapClass.MyDisplayWidth = TheEscapeGdxGame.virtualScreenWidth;
        GameMapClass.MyDisplayHeight = TheEscapeGdxGame.virtualScreenHeight;
        GameMapClass.Map = new int[MapWidth][MapHeight];
        // Tiles are stored row by row, with the outer loop over rows, but are placed into
        // Map[column][row].
        for (int i = 0; i < MapHeight; i++) {
            for (int j = 0; j < MapWidth; j++) {
                GameMapClass.Map[j][i] = IS.read();
            }
        }
        // A marker byte of 255 means a hero record with a 16-bit X and Y follows. Any other value
        // means no hero, and no position bytes are read.
        if (IS.read() == 255) {
            TheEscapeGdxGame.Hero = new HeroCreature();
            TheEscapeGdxGame.Hero.IsRendered = true;
            TheEscapeGdxGame.Hero.MapX = IS.read() + (IS.read() * 256);
            TheEscapeGdxGame.Hero.MapY = IS.read() + (IS.read() * 256);
        } else {
            TheEscapeGdxGame.Hero = null;
        }
        // The heroine uses the same optional record layout as the hero.
        if (IS.read() == 255) {
            TheEscapeGdxGame.Heroine = new HeroineCreature();
            TheEscapeGdxGame.Heroine.IsRendered = true;
            TheEscapeGdxGame.Heroine.MapX = IS.read() + (IS.read() * 256);
            TheEscapeGdxGame.Heroine.MapY = IS.read() + (IS.read() * 256);
        } else {
            TheEscapeGdxGame.Heroine = null;
        }
        // Each creature record is an ID byte, then data specific to that type, then a 16-bit X and
        // Y for every type that creates an object.
        EnemyCount = IS.read() + (IS.read() * 256);
        TheEscapeGdxGame.CreaturesList = new BaseCreature[EnemyCount];
        // IDs with a branch but no object (16, 19 to 29) read their own trailing bytes inside the
        // branch, because the shared position read below runs only for non-null creatures. Those
        // IDs still take a slot in CreaturesList as null, and an ID matching no branch also stores
        // null without reading anything more.
        for (int i = 0; i < EnemyCount; i++) {
            int CreatureID = IS.read();
            BaseCreature tmp = null;
            if (CreatureID == 0) {
                tmp = new StupidEnemy();
            } else if (CreatureID == 1) {
                tmp = new PresistantEnemy();
            } else if (CreatureID == 2) {
                tmp = new MonkeyEnemy();
            } else if (CreatureID == 3) {
                tmp = new SmokeCreature();
            } else if (CreatureID == 4) {
                InfoCreature IC = new InfoCreature();
                tmp = IC;
                // Text fields are a 16-bit byte count followed by that many bytes decoded as
                // windows-1256. Double newlines are collapsed to single ones.
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                IC.Message = new String(b, "windows-1256").replaceAll("\n\n", "\n");
            } else if (CreatureID == 5) {
                //Spider Enemy
                tmp = new SpiderEnemy();
            } else if (CreatureID == 6) {
                OnOffButtonCreature OnOFF = new OnOffButtonCreature();
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                // This name is matched later against gate names to decide which gates this switch
                // controls.
                OnOFF.ObjectToAffact = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                tmp = OnOFF;
            } else if (CreatureID == 7) {
                GateCreature Gate = new GateCreature();
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                Gate.ObjectName = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                tmp = Gate;
            } else if (CreatureID == 8) {
                EndStageCreature IC = new EndStageCreature();
                tmp = IC;
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                IC.Message = new String(b, "windows-1256").replaceAll("\n\n", "\n");
            } else if (CreatureID == 9) {
                //Wolf Enemy
                tmp = new WolfEnemy();
            } else if (CreatureID == 10) {
                // Teleport records hold two strings in a row: the teleport's own name, then the
                // name of its destination.
                TeleportCreature TC = new TeleportCreature();
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                TC.ObjectName = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                TX = IS.read() + (IS.read() * 256);
                b = new byte[TX];
                IS.read(b, 0, TX);
                TC.TeleportTo = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                tmp = TC;
            } else if (CreatureID == 11) {
                //Bat enemy
                tmp = new BatEnemy();
            } else if (CreatureID == 12) {
                PushButtonCreature OnOFF = new PushButtonCreature();
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                OnOFF.ObjectToAffact = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                tmp = OnOFF;
            } else if (CreatureID == 13) {
                Gate2Creature Gate2 = new Gate2Creature();
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                Gate2.ObjectName = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                tmp = Gate2;
            } else if (CreatureID == 14) {
                ArrowButtonCreature OnOFF = new ArrowButtonCreature();
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                OnOFF.ObjectToAffact = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                tmp = OnOFF;
            } else if (CreatureID == 15) {
                // For arrow sources, a direction byte comes before the name and is passed to the
                // constructor.
                int direction = IS.read();
                ArrowSourceCreature AS = new ArrowSourceCreature(direction);
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                AS.ObjectName = new String(b, "windows-1256").replaceAll("\n\n", "\n");
                tmp = AS;
            } else if (CreatureID == 18) {
                // The robot generator's two strings are decoded without the newline collapsing the
                // other text fields get.
                RobotGeneratorCreature RGC = new RobotGeneratorCreature();
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                IS.read(b, 0, TX);
                RGC.ObjectName = new String(b, "windows-1256");
                TX = IS.read() + (IS.read() * 256);
                b = new byte[TX];
                IS.read(b, 0, TX);
                RGC.RobotName = new String(b, "windows-1256");
                tmp = RGC;
            } else if (CreatureID == 19) {
                //Unused creature: skip its name and position
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                tmp = null;
                IS.read(b, 0, TX);
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 17) {
                //Robot Enemy
                tmp = new RobotEnemy();
            } else if (CreatureID == 21) {
                //Unused creature: skip its position
                tmp = null;
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 16) {
                tmp = null;
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 20) {
                tmp = null;
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 23) {
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                tmp = null;
                IS.read(b, 0, TX);
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 24) {
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                tmp = null;
                IS.read(b, 0, TX);
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 25) {
                tmp = null;
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            }  else if (CreatureID == 28) {
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                tmp = null;
                IS.read(b, 0, TX);
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 27) {
                int TX = IS.read() + (IS.read() * 256);
                byte[] b = new byte[TX];
                tmp = null;
                IS.read(b, 0, TX);
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            }  else if (CreatureID == 26) {
                tmp = null;
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 22) {
                tmp = null;
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            } else if (CreatureID == 29) {
                tmp = null;
                IS.read();
                IS.read();
                IS.read();
                IS.read();
            }
            // Only records that produced a creature carry a position here; skipped IDs have
            // already consumed theirs.
            if (!(tmp == null)) {
                tmp.MapX = IS.read() + (IS.read() * 256);
                tmp.MapY = IS.read() + (IS.read() * 256);
            }
            TheEscapeGdxGame.CreaturesList[i] = tmp;
        }
        // The box count is a single byte, so there can be at most 255 boxes, unlike the 16-bit
        // creature count.
        int BoxCount = IS.read();
        TheEscapeGdxGame.BoxesList = new BaseCreature[BoxCount];
        for (int i = 0; i < BoxCount; i++) {
            int boxType = IS.read();
            int boxX = IS.read() + (IS.read() * 256);
            int boxY = IS.read() + (IS.read() * 256);
            // Each box record is a type byte and a 16-bit X and Y, all handed to the BoxCreature
            // constructor.
            TheEscapeGdxGame.BoxesList[i] = new BoxCreature(boxType, boxX, boxY);
        }
        IS.close();
        // The old track is always disposed and cleared, so a stage with no music name, or a failed
        // load, plays nothing instead of the previous stage's music.
        if (MapMusic != null) {
            MapMusic.dispose();
        }
        MapMusic = null;
        try {
            if (!StageMusic.equals("")) {
                // Any exception while opening the music file is caught below and leaves MapMusic
                // null, so the stage still loads without music.
                MapMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle(StageMusic, Files.FileType.Internal));
                MapMusic.setLooping(true);
            }
        } catch (Exception e) {
            MapMusic = null;
        }
        // Each typed list is built in two passes: first count the matches to size the array
        // exactly, then fill it in CreaturesList order. Null entries never match instanceof, so
        // skipped creatures never appear in any list.
        int infocount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof InfoCreature)) {
                infocount++;
            }
        }
        TheEscapeGdxGame.InfoList = new InfoCreature[infocount];
        infocount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof InfoCreature)) {
                TheEscapeGdxGame.InfoList[infocount++] = (InfoCreature) TheEscapeGdxGame.CreaturesList[i];
            }
        }
        // OnOff, push and arrow buttons all go into one ButtonList, which the linking loop below
        // walks.
        int buttoncount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof OnOffButtonCreature)) {
                buttoncount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof PushButtonCreature)) {
                buttoncount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof ArrowButtonCreature)) {
                buttoncount++;
            }
        }
        TheEscapeGdxGame.ButtonList = new BaseCreature[buttoncount];
        buttoncount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof OnOffButtonCreature)) {
                TheEscapeGdxGame.ButtonList[buttoncount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof PushButtonCreature)) {
                TheEscapeGdxGame.ButtonList[buttoncount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof ArrowButtonCreature)) {
                TheEscapeGdxGame.ButtonList[buttoncount++] = TheEscapeGdxGame.CreaturesList[i];
            }
        }
        // Seven enemy classes are gathered into EnemyList. The counting pass and the filling pass
        // check the same classes, so the array size and the fill count agree.
        int enemycount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof MonkeyEnemy)) {
                enemycount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof StupidEnemy)) {
                enemycount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof RobotEnemy)) {
                enemycount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof PresistantEnemy)) {
                enemycount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof SpiderEnemy)) {
                enemycount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof WolfEnemy)) {
                enemycount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof BatEnemy)) {
                enemycount++;
            }
        }
        TheEscapeGdxGame.EnemyList = new BaseCreature[enemycount];
        enemycount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof MonkeyEnemy)) {
                TheEscapeGdxGame.EnemyList[enemycount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof RobotEnemy)) {
                TheEscapeGdxGame.EnemyList[enemycount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof StupidEnemy)) {
                TheEscapeGdxGame.EnemyList[enemycount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof PresistantEnemy)) {
                TheEscapeGdxGame.EnemyList[enemycount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof SpiderEnemy)) {
                TheEscapeGdxGame.EnemyList[enemycount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof WolfEnemy)) {
                TheEscapeGdxGame.EnemyList[enemycount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof BatEnemy)) {
                TheEscapeGdxGame.EnemyList[enemycount++] = TheEscapeGdxGame.CreaturesList[i];
            }
        }

        // Links each button to its targets by exact, case-sensitive string match between the
        // button's ObjectToAffact and the target's ObjectName. A button with no match gets an
        // empty array, not null.
        for (int i = 0; i < TheEscapeGdxGame.ButtonList.length; i++) {
            if ((TheEscapeGdxGame.ButtonList[i] instanceof OnOffButtonCreature)) {
                OnOffButtonCreature ONOFF = (OnOffButtonCreature) TheEscapeGdxGame.ButtonList[i];
                ArrayList<BaseCreature> Tmp = new ArrayList<BaseCreature>();
                for (int j = 0; j < TheEscapeGdxGame.CreaturesList.length; j++) {
                    if ((TheEscapeGdxGame.CreaturesList[j] instanceof GateCreature)) {
                        GateCreature G = (GateCreature) TheEscapeGdxGame.CreaturesList[j];
                        if (ONOFF.ObjectToAffact.equals(G.ObjectName)) {
                            Tmp.add(G);
                        }
                    }
                }
                ONOFF.GatesToAffact = new BaseCreature[Tmp.size()];
                for (int j = 0; j < Tmp.size(); j++) {
                    ONOFF.GatesToAffact[j] = Tmp.get(j);
                }
            } else if ((TheEscapeGdxGame.ButtonList[i] instanceof PushButtonCreature)) {
                PushButtonCreature PB = (PushButtonCreature) TheEscapeGdxGame.ButtonList[i];
                ArrayList<BaseCreature> Tmp = new ArrayList<BaseCreature>();
                ArrayList<BaseCreature> Tmp2 = new ArrayList<BaseCreature>();
                for (int j = 0; j < TheEscapeGdxGame.CreaturesList.length; j++) {
                    if ((TheEscapeGdxGame.CreaturesList[j] instanceof Gate2Creature)) {
                        Gate2Creature G = (Gate2Creature) TheEscapeGdxGame.CreaturesList[j];
                        if (G.ObjectName.equals(PB.ObjectToAffact)) {
                            Tmp.add(G);
                        }
                    } else if ((TheEscapeGdxGame.CreaturesList[j] instanceof PushButtonCreature)) {
                        PushButtonCreature G = (PushButtonCreature) TheEscapeGdxGame.CreaturesList[j];
                        if (G.ObjectToAffact.equals(PB.ObjectToAffact) && G != PB) {
                            Tmp2.add(G);
                        }
                    }
                }
                PB.ButtonsToAffect = new BaseCreature[Tmp2.size()];
                for (int j = 0; j < Tmp2.size(); j++) {
                    PB.ButtonsToAffect[j] = Tmp2.get(j);
                }
                PB.GatesToAffact = new BaseCreature[Tmp.size()];
                for (int j = 0; j < Tmp.size(); j++) {
                    PB.GatesToAffact[j] = Tmp.get(j);
                }
            } else if ((TheEscapeGdxGame.ButtonList[i] instanceof ArrowButtonCreature)) {
                ArrowButtonCreature ONOFF = (ArrowButtonCreature) TheEscapeGdxGame.ButtonList[i];
                ArrayList<BaseCreature> Tmp = new ArrayList<BaseCreature>();
                for (int j = 0; j < TheEscapeGdxGame.CreaturesList.length; j++) {
                    if ((TheEscapeGdxGame.CreaturesList[j] instanceof ArrowSourceCreature)) {
                        ArrowSourceCreature G = (ArrowSourceCreature) TheEscapeGdxGame.CreaturesList[j];
                        if (ONOFF.ObjectToAffact.equals(G.ObjectName)) {
                            Tmp.add(G);
                        }
                    }
                }
                ONOFF.ArrowSources = new BaseCreature[Tmp.size()];
                for (int j = 0; j < Tmp.size(); j++) {
                    ONOFF.ArrowSources[j] = Tmp.get(j);
                }
            }
        }

        // GateList mixes both gate types, keeping their order in CreaturesList.
        int gatecount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof GateCreature)) {
                gatecount++;
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof Gate2Creature)) {
                gatecount++;
            }
        }
        TheEscapeGdxGame.GateList = new BaseCreature[gatecount];
        gatecount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof GateCreature)) {
                TheEscapeGdxGame.GateList[gatecount++] = TheEscapeGdxGame.CreaturesList[i];
            }
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof Gate2Creature)) {
                TheEscapeGdxGame.GateList[gatecount++] = TheEscapeGdxGame.CreaturesList[i];
            }
        }

        int endcount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof EndStageCreature)) {
                endcount++;
            }
        }
        TheEscapeGdxGame.EndGameList = new EndStageCreature[endcount];
        endcount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof EndStageCreature)) {
                TheEscapeGdxGame.EndGameList[endcount++] = (EndStageCreature) TheEscapeGdxGame.CreaturesList[i];
            }
        }

        // TeleportList holds every teleport; TeleportTo names are not resolved here.
        int teleportcount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof TeleportCreature)) {
                teleportcount++;
            }
        }
        TheEscapeGdxGame.TeleportList = new TeleportCreature[teleportcount];
        teleportcount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof TeleportCreature)) {
                TheEscapeGdxGame.TeleportList[teleportcount++] = (TeleportCreature) TheEscapeGdxGame.CreaturesList[i];
            }
        }

        int enemygenerationcount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof RobotGeneratorCreature)) {
                enemygenerationcount++;
            }
        }
        TheEscapeGdxGame.EnemyGenerationList = new BaseCreature[enemygenerationcount];
        enemygenerationcount = 0;
        for (int i = 0; i < TheEscapeGdxGame.CreaturesList.length; i++) {
            if ((TheEscapeGdxGame.CreaturesList[i] instanceof RobotGeneratorCreature)) {
                TheEscapeGdxGame.EnemyGenerationList[enemygenerationcount++] = TheEscapeGdxGame.CreaturesList[i];
            }
        }
        // Control starts with the hero when the map has one, otherwise with the heroine.
        // CurrentChar is null if the file defines neither.
        if (!(TheEscapeGdxGame.Hero == null)) {
            TheEscapeGdxGame.CurrentChar = TheEscapeGdxGame.Hero;
        } else {
            TheEscapeGdxGame.CurrentChar = TheEscapeGdxGame.Heroine;
        }
    }
}
