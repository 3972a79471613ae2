/*
 * Loads one atlas image and three bitmap fonts, then cuts the atlas into libGDX Sprite regions
 * that it publishes through public static fields for the rest of the game to draw. LoadTiles is
 * the only method and has to run before any Sprite, Texture or font field is read, since until
 * then they are all null. Because it constructs a Texture, it needs a running libGDX graphics
 * context. Level tiles are looked up by integer id through SpriteTileList, while animated objects
 * get their own arrays of frames. Every sprite is cut from BigTexture, so all of them draw from
 * the same texture.
 */
package com.melronix.the_escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class GameTextureManager {
    /**
     * Set by LoadTiles. Each font loads its own glyph image, separate from BigTexture.
     */
    public static BitmapFont GameFont, GameFont10, GameFont16;
    
    /**
     * The single atlas every Sprite below is cut from. Each Sprite refers to this texture rather
     * than holding its own pixels, so it has to stay loaded for as long as any sprite is drawn.
     */
    public static Texture BigTexture;
    /**
     * A 2x2 pixel region of the atlas at (711, 372).
     */
    public static Sprite RedPixelSprite;
    /**
     * Eight 22x32 frames. Indices 0-3 come from the row at y=448 and indices 4-7 from the row at
     * y=480, each row stepping 22 pixels in x from x=64.
     */
    public static Sprite HeroSprites[];
    /**
     * Same eight-frame layout as HeroSprites, starting at (512, 144) with the second row at y=176.
     */
    public static Sprite [] HeroineSprites;
    public static Sprite BlackBoxSprite, WhiteBoxSprite, SmallEmptyButton;
    
    public static Sprite ButtonStartSprite, ButtonLeftSprite, ButtonRightSprite, ButtonUpSprite, ButtonEmptySprite;
    /**
     * Four frames in a 2x2 block at (448, 0). The left column is 33 pixels wide and the right
     * column 31, all 26 high.
     */
    public static Sprite [] MonkeySprites;    
    /**
     * WaterSpriteList holds 16 frames shifted one pixel apart and drawn partly transparent;
     * WheelSpriteList holds 4 frames placed 16 pixels apart.
     */
    public static Sprite [] WaterSpriteList, WheelSpriteList ; 
    public static Sprite BoxAxeSprite, BoxBombSprite, BoxDynamiteSprite, BoxEmptySprite, 
            BoxGloveSprite, BoxHealthSprite, BoxShoeSprite;
    public static Sprite LeftAxeSprite, RightAxeSprite;
    public static Sprite InfoSprite, HeroStatusSprite, HeroineStatusSprite, HeroineWaitStatusSprite,
           GloveStatusSprite, ShoeStatusSprite, DynamiteStatusSprite, BombStatusSprite, AxeStatusSprite;

    /**
     * The first two arrays read identical atlas rectangles: eight 25x32 frames in two rows of
     * four. RobotEnemySprites has six frames of its own.
     */
    public static Sprite [] StupidEnemySprites, PresistantEnemySprites, RobotEnemySprites;
   
 
    public static Sprite SmokeSprite;
    public static Sprite SpiderSprite;
    /**
     * OnOffButtonSprites and GateSprites hold two adjacent regions each; TeleportSprites holds a
     * single frame.
     */
    public static Sprite [] OnOffButtonSprites, GateSprites, TeleportSprites;
    public static Sprite EndStageSprite;
    public static Sprite [] WolfmanSprites, BatSprites;
    public static Sprite IgnitedDynamiteSprite, IgnitedBouncingBombSprite;
    public static Sprite StreetLampSprite;
    public static Sprite [] PushButtonSprites, Gate2Sprites; 
    /**
     * Filled from two rows of three 32x32 regions.
     */
    public static Sprite [] HeroAxeSprite, HeroineAxeSprite;
    public static Sprite [] ArrowButtonSprites, ArrowSourceSprites, ArrowSprites;
    public static Sprite [] RobotGenerationMachineSpriteList;
    
    /**
     * Indexed by the tile_ constants. Ids with no single static image are stored as null, so code
     * drawing by id has to handle null entries. The array has 100 slots while the ids stop at 52,
     * so slots 53 to 99 are null as well.
     */
    public static Sprite [] SpriteTileList;
    /**
     * Each value is a slot in SpriteTileList and must stay below its length of 100. LoadTiles
     * writes each slot through these names, which keeps the table and the constants in step.
     */
    public static final int tile_EmptyBlock = 0; 
    public static final int tile_BrickBlock = 1 ; 
    public static final int tile_GrassBlock = 2 ; 
    public static final int tile_WaterBlock = 3 ; 
    public static final int tile_RocksBlock = 4 ; 
    public static final int tile_Grass = 5 ; 
    public static final int tile_NotAssigned2 = 6 ; 
    public static final int tile_leaves = 7 ; 
    public static final int tile_TreeTrank = 8 ; 
    public static final int tile_TreeBranches = 9 ; 
    public static final int tile_NotAssigned4 = 10 ; 
    public static final int tile_FullTree = 11 ; 
    public static final int tile_FullTree2 = 12 ; 
    public static final int tile_BrokenSpaceShip = 13 ; 
    public static final int tile_Hut = 14 ; 
    public static final int tile_SpaceShip = 15 ; 
    public static final int tile_Window6x6 = 16 ; 
    public static final int tile_GrayDoor = 17 ; 
    public static final int tile_Brick6x6 = 18 ; 
    public static final int tile_StreetLamp = 19 ; 
    public static final int tile_Window6x6Transperent = 20 ; 
    public static final int tile_GrayDoor_2 = 21 ; 
    public static final int tile_Brick6x6_2 = 22 ; 
    public static final int tile_Window6x6_2 = 23 ; 
    public static final int tile_Brick6x6_3 = 24 ; 
    public static final int tile_SmallBackgroundBrick_1 = 25 ; 
    public static final int tile_SmallBackgroundBrick_2 = 26 ; 
    public static final int tile_SmallBackgroundBrick_3 = 27 ; 
    public static final int tile_BreakableBrick = 28 ; 
    public static final int tile_Wheel32x32 = 29 ; 
    public static final int tile_FactoryArmH = 30 ; 
    public static final int tile_FactoryArmH2 = 31 ; 
    public static final int tile_FactoryArmV = 32 ; 
    public static final int tile_FactoryArmV2 = 33 ; 
    public static final int tile_FactoryBrick = 34 ; 
    public static final int tile_ArmRoboHead = 35 ; 
    public static final int tile_ArmRoboHeadV = 36 ; 
    public static final int tile_ArmRoboBody = 37 ; 
    public static final int tile_ArmRoboBodyV = 38 ; 
    public static final int tile_ArmRoboWheel = 39 ; 
    public static final int tile_ArmRoboWheelV = 40 ; 
    public static final int tile_ArmRobo = 41 ; 
    public static final int tile_ArmRoboV = 42 ; 
    public static final int tile_FusionMachine = 43 ; 
    public static final int tile_ArmRoboHead2 = 44 ; 
    public static final int tile_ArmRoboHeadV2 = 45 ; 
    public static final int tile_ArmRoboBody2 = 46 ; 
    public static final int tile_ArmRoboBodyV2 = 47 ; 
    public static final int tile_ArmRoboWheel2 = 48 ; 
    public static final int tile_ArmRoboWheelV2 = 49 ; 
    public static final int tile_ArmRobo2 = 50 ; 
    public static final int tile_ArmRoboV2 = 51 ; 
    public static final int tile_TeleportGate = 52 ; 
    /**
     * Animation strips of 32 frames each, built by moving a 32x32 window one pixel per frame
     * across the atlas. The H lists slide in x and the V lists slide in y.
     */
    public static Sprite RobotArmH1SpriteList [], RobotArmH2SpriteList [], RobotArmV2SpriteList[], RobotArmVSpriteList [],
            RobotHeadHSpriteList [], RobotHeadVSpriteList [], RobotBodyHSpriteList[], RobotBodyVSpriteList [],
            RobotWheelHSpriteList [], RobotWheelVSpriteList [], RobotFullHSpriteList [];
    
  
    /**
     * Builds every sprite and font field in order. Rectangles are given as x, y, width, height in
     * atlas pixels measured from the top-left corner. Calling it again replaces every field with
     * new objects and a new Texture.
     */
    public static void LoadTiles()
    {
        // z is the loop counter reused by every loop. gap and mgap are offsets added to many y
        // coordinates; both start at 0 and nothing here changes them, so each rectangle sits at
        // its literal y.
        int z, gap = 0, mgap = 0;        
        
        // All slots start null. Only ids that get a single static image receive a Sprite below.
        SpriteTileList = new Sprite[100];
        WaterSpriteList = new Sprite[16];
       
              
        // Loaded from the internal assets path. Constructing a Texture uploads it to the GPU, so
        // this line has to run on the rendering thread after the application has started.
        BigTexture = new Texture("compacted/big.png");
        
        
        // The ids set to null here and further on have no single image in this table. Water and
        // the robot parts get their own frame arrays further down.
        SpriteTileList[tile_EmptyBlock] = null;            
        SpriteTileList[tile_BrickBlock] = new Sprite(BigTexture, 0, 0, 16, 16);
        SpriteTileList[tile_GrassBlock] = new Sprite(BigTexture, 48, 0, 16, 16);
        SpriteTileList[tile_WaterBlock] = null;
        SpriteTileList[tile_RocksBlock] = new Sprite(BigTexture, 32, 0, 16, 16);
        SpriteTileList[tile_Grass] = new Sprite(BigTexture, 16, 0, 16, 16);
        SpriteTileList[tile_NotAssigned2] = null; 
        SpriteTileList[tile_leaves] = new Sprite(BigTexture, 0, 16, 64, 64);
        SpriteTileList[tile_TreeTrank] = new Sprite(BigTexture, 64, 0, 32, 32);
        SpriteTileList[tile_TreeBranches] = new Sprite(BigTexture, 64, 32, 16, 16);
        SpriteTileList[tile_NotAssigned4] = null; 
        SpriteTileList[tile_FullTree] = new Sprite(BigTexture, 96, 0, 128, 160); 
        SpriteTileList[tile_FullTree2] = new Sprite(BigTexture, 224, 0, 224, 320);
        // Larger scenery pieces occupy the atlas from y=160 downward. A Sprite's default drawing
        // size is its region size, so for example the hut draws at 192x112 unless it is resized.
        SpriteTileList[tile_BrokenSpaceShip] = new Sprite(BigTexture, 0, gap+160, 160, 160);
        SpriteTileList[tile_Hut] = new Sprite(BigTexture, 0, gap+320, 192, 112); 
        SpriteTileList[tile_SpaceShip] = new Sprite(BigTexture, 192, gap+320, 112, 64);
        SpriteTileList[tile_Window6x6] = new Sprite(BigTexture, 304, gap+320, 96, 96);
        SpriteTileList[tile_GrayDoor] = new Sprite(BigTexture, 672, gap+320, 96, 96);
        SpriteTileList[tile_Brick6x6] = new Sprite(BigTexture, 192, gap+416, 96, 96);
        SpriteTileList[tile_StreetLamp] = null; 
        SpriteTileList[tile_Window6x6Transperent] = new Sprite(BigTexture, 288, gap+416, 96, 96);
        SpriteTileList[tile_GrayDoor_2] = new Sprite(BigTexture, 384, gap+416, 96, 96);
        SpriteTileList[tile_Brick6x6_2] = new Sprite(BigTexture, 480, gap+416, 96, 96);
        SpriteTileList[tile_Window6x6_2] = new Sprite(BigTexture, 576, gap+416, 96, 96);
        SpriteTileList[tile_Brick6x6_3] = new Sprite(BigTexture, 672, gap+416, 96, 96);
        SpriteTileList[tile_SmallBackgroundBrick_1] = new Sprite(BigTexture, 64, mgap+48, 16, 16);
        SpriteTileList[tile_SmallBackgroundBrick_2] = new Sprite(BigTexture, 80, mgap+32, 16, 16);
        SpriteTileList[tile_SmallBackgroundBrick_3] = new Sprite(BigTexture, 80, mgap+48, 16, 16);
        SpriteTileList[tile_BreakableBrick] = new Sprite(BigTexture, 64, mgap+64, 16, 16);
        SpriteTileList[tile_Wheel32x32] = null; 
        SpriteTileList[tile_FactoryArmH] = null; 
        RobotArmH1SpriteList = new Sprite [32];
        // Frame z reads the window starting at x=z, so frame 0 covers x 0-31 and frame 31 covers x
        // 31-62. Stepping through z therefore scrolls the image one pixel per frame.
        for (z=0;z<32;z++) RobotArmH1SpriteList[z] = new Sprite(BigTexture, 0+z, mgap+448, 32, 32);
        SpriteTileList[tile_FactoryArmH2] = null; 
        RobotArmH2SpriteList = new Sprite [32];
        // Reuses the same Sprite objects in reverse order instead of creating new ones. Frame 0
        // here is frame 31 of RobotArmH1SpriteList, so the strip plays backwards, and a color or
        // flip set on a frame in one list also shows in the other.
        for (z=0;z<32;z++) RobotArmH2SpriteList[z] = RobotArmH1SpriteList[31-z];
        SpriteTileList[tile_FactoryArmV] = null; 
        RobotArmVSpriteList = new Sprite[32];        
        // Vertical counterpart: x is fixed at 864 and the window's top runs from y=416 to 447, so
        // frame 5 covers y 421-452.
        for (z=0;z<32;z++) RobotArmVSpriteList[z] = new Sprite(BigTexture, 864, mgap+416+z, 32, 32);
        
        SpriteTileList[tile_FactoryArmV2] = null; 
        RobotArmV2SpriteList = new Sprite[32];
        // Shares objects with RobotArmVSpriteList in reverse order, the same way
        // RobotArmH2SpriteList does.
        for (z=0;z<32;z++) RobotArmV2SpriteList[z] = RobotArmVSpriteList[31-z];
        
        SpriteTileList[tile_FactoryBrick] = new Sprite(BigTexture, 80, mgap+64, 16, 16);
        SpriteTileList[tile_ArmRoboHead] = null; 
        // The head, body, wheel and full-robot strips follow the same one-pixel sliding pattern,
        // each from its own atlas origin.
        RobotHeadHSpriteList = new Sprite[32];
        for (z=0;z<32;z++) RobotHeadHSpriteList[z] = new Sprite(BigTexture, 768+z, mgap+416, 32, 32);
        
        SpriteTileList[tile_ArmRoboHeadV] = null; 
        RobotHeadVSpriteList = new Sprite[32];
        for (z=0;z<32;z++) RobotHeadVSpriteList[z] = new Sprite(BigTexture, 896, mgap+416+z, 32, 32);
        
        SpriteTileList[tile_ArmRoboBody] = null; 
        RobotBodyHSpriteList = new Sprite[32];
        for (z=0;z<32;z++) RobotBodyHSpriteList[z] = new Sprite(BigTexture, 768+z, mgap+480, 32, 32);
        
        
        SpriteTileList[tile_ArmRoboBodyV] = null; 
        RobotBodyVSpriteList = new Sprite[32];
        for (z=0;z<32;z++) RobotBodyVSpriteList[z] = new Sprite(BigTexture, 832, mgap+416+z, 32, 32);
        
        
        SpriteTileList[tile_ArmRoboWheel] = null; 
        RobotWheelHSpriteList = new Sprite[32];
        for (z=0;z<32;z++) RobotWheelHSpriteList[z] = new Sprite(BigTexture, 832+z, mgap+480, 32, 32);
        
        SpriteTileList[tile_ArmRoboWheelV] = null; 
        RobotWheelVSpriteList = new Sprite[32];
        for (z=0;z<32;z++) RobotWheelVSpriteList[z] = new Sprite(BigTexture, 928, mgap+416+z, 32, 32);
        
        
        SpriteTileList[tile_ArmRobo] = null; 
        RobotFullHSpriteList = new Sprite[32];
        for (z=0;z<32;z++) RobotFullHSpriteList[z] = new Sprite(BigTexture, 768+z, mgap+448, 32, 32);
        
        SpriteTileList[tile_ArmRoboV] = null; 
        // Unlike its factory neighbours, this id gets a single static 64x64 image.
        SpriteTileList[tile_FusionMachine] = new Sprite(BigTexture, 0, mgap+80, 64, 64);
        SpriteTileList[tile_ArmRoboHead2] = null; 
        SpriteTileList[tile_ArmRoboHeadV2] = null; 
        SpriteTileList[tile_ArmRoboBody2] = null; 
        SpriteTileList[tile_ArmRoboBodyV2] = null; 
        SpriteTileList[tile_ArmRoboWheel2] = null; 
        SpriteTileList[tile_ArmRoboWheelV2] = null; 
        SpriteTileList[tile_ArmRobo2] = null; 
        SpriteTileList[tile_ArmRoboV2] = null; 
        
        // Same rectangle as TeleportSprites[0] below, but held as a separate Sprite object.
        SpriteTileList[tile_TeleportGate] = new Sprite(BigTexture, 64, mgap+80, 16, 16);
                
        
        // z counts from 1 to 16 and writes slot z-1, so slot 0 starts at x=0 and slot 15 at x=15,
        // all 16x16 at y=432. setColor with alpha 0.75 makes each frame partly see-through. Each
        // Sprite carries its own color, so only these frames are affected.
        for(z=1; z<=16; z++) {
            WaterSpriteList[z-1] =  new Sprite(BigTexture, 0+z-1, gap+432, 16, 16);
            WaterSpriteList[z-1].setColor(1, 1, 1, 0.75f);
        }
        
            
        StreetLampSprite = new Sprite(BigTexture, 496, gap+272, 160, 144);
            
        WheelSpriteList = new Sprite[4];
        // Frame z starts at x=32+16z, giving 32, 48, 64 and 80 on row y=432. This places them to
        // the right of the water windows, which together span x 0 to 30.
        for(z=0; z<4; z++) WheelSpriteList[z] =  new Sprite(BigTexture, (z*16)+32, 432, 16, 16);
       
        HeroSprites = new Sprite[8];
        HeroSprites[0] = new Sprite(BigTexture, 64, 448, 22, 32);
        HeroSprites[1] = new Sprite(BigTexture, 86, 448, 22, 32);
        HeroSprites[2] = new Sprite(BigTexture, 108, 448, 22, 32);
        HeroSprites[3] = new Sprite(BigTexture, 130, 448, 22, 32);
        HeroSprites[4] = new Sprite(BigTexture, 64, 480, 22, 32);
        HeroSprites[5] = new Sprite(BigTexture, 86, 480, 22, 32);
        HeroSprites[6] = new Sprite(BigTexture, 108, 480, 22, 32);
        HeroSprites[7] = new Sprite(BigTexture, 130, 480, 22, 32);
        
        MonkeySprites = new Sprite[4];
        MonkeySprites[0] = new Sprite(BigTexture, 448, 0, 33, 26);
        MonkeySprites[1] = new Sprite(BigTexture, 481, 0, 31, 26);
        MonkeySprites[2] = new Sprite(BigTexture, 448, 26, 33, 26);
        MonkeySprites[3] = new Sprite(BigTexture, 481, 26, 31, 26);
       
        
        // Each font reads its glyph layout from the .fnt file and its glyph image from the
        // matching .png. Passing false for flip keeps glyphs upright for a y-up camera.
        GameFont = new BitmapFont(Gdx.files.internal("font/gamefont.fnt"), Gdx.files.internal("font/gamefont.png"), false);   
        GameFont10 = new BitmapFont(Gdx.files.internal("font/font10.fnt"), Gdx.files.internal("font/font10.png"), false);     
        GameFont16 = new BitmapFont(Gdx.files.internal("font/font16.fnt"), Gdx.files.internal("font/font16.png"), false); 
        
        
        // Two 59x59 regions stacked at x=448, one at y=53 and one at y=112.
        BlackBoxSprite = new Sprite(BigTexture, 448, 53, 59, 59);
        WhiteBoxSprite = new Sprite(BigTexture, 448, 112, 59, 59);
        
        // Touch-button images, each 80x80, packed in one row at y=0 from x=512 to 911.
        // SmallEmptyButton follows at x=912.
        ButtonStartSprite = new Sprite(BigTexture, 752, 0, 80, 80);
        ButtonLeftSprite = new Sprite(BigTexture, 592, 0, 80, 80);
        ButtonRightSprite = new Sprite(BigTexture, 672, 0, 80, 80);
        ButtonUpSprite = new Sprite(BigTexture, 832, 0, 80, 80);
        ButtonEmptySprite = new Sprite(BigTexture, 512, 0, 80, 80);       
        
        SmokeSprite = new Sprite(BigTexture, 96, 432, 16, 16);
        
        
        // These seven plus InfoSprite fill a four-by-two grid of 16x16 cells at x 512-575, y
        // 80-111.
        BoxAxeSprite = new Sprite(BigTexture, 512, 80, 16, 16);
        BoxBombSprite = new Sprite(BigTexture, 528, 80, 16, 16);
        BoxDynamiteSprite = new Sprite(BigTexture, 528, 96, 16, 16);
        BoxEmptySprite = new Sprite(BigTexture, 544, 80, 16, 16);
        BoxGloveSprite = new Sprite(BigTexture, 544, 96, 16, 16);
        BoxHealthSprite = new Sprite(BigTexture, 560, 80, 16, 16);
        BoxShoeSprite = new Sprite(BigTexture, 560, 96, 16, 16);       
        
        
        
        HeroineSprites = new Sprite[8];
        HeroineSprites[0] = new Sprite(BigTexture, 512, 144, 22, 32);
        HeroineSprites[1] = new Sprite(BigTexture, 534, 144, 22, 32);
        HeroineSprites[2] = new Sprite(BigTexture, 556, 144, 22, 32);
        HeroineSprites[3] = new Sprite(BigTexture, 578, 144, 22, 32);
        HeroineSprites[4] = new Sprite(BigTexture, 512, 176, 22, 32);
        HeroineSprites[5] = new Sprite(BigTexture, 534, 176, 22, 32);
        HeroineSprites[6] = new Sprite(BigTexture, 556, 176, 22, 32);
        HeroineSprites[7] = new Sprite(BigTexture, 578, 176, 22, 32);
        
        
        InfoSprite = new Sprite(BigTexture, 512, 96, 16, 16);
        // Status icons are 32x32, twice the size of the 16x16 box sprites above them in the atlas.
        GloveStatusSprite = new Sprite(BigTexture, 512, 112, 32, 32);
        ShoeStatusSprite = new Sprite(BigTexture, 544, 112, 32, 32);
        
        
        StupidEnemySprites = new Sprite[8];
        // Each frame is 25 pixels wide, so x steps 512, 537, 562, 587 across each row.
        StupidEnemySprites[0] = new Sprite(BigTexture, 512, 208, 25, 32);
        StupidEnemySprites[1] = new Sprite(BigTexture, 537, 208, 25, 32);
        StupidEnemySprites[2] = new Sprite(BigTexture, 562, 208, 25, 32);
        StupidEnemySprites[3] = new Sprite(BigTexture, 587, 208, 25, 32);
        StupidEnemySprites[4] = new Sprite(BigTexture, 512, 240, 25, 32);
        StupidEnemySprites[5] = new Sprite(BigTexture, 537, 240, 25, 32);
        StupidEnemySprites[6] = new Sprite(BigTexture, 562, 240, 25, 32);
        StupidEnemySprites[7] = new Sprite(BigTexture, 587, 240, 25, 32);
        
        PresistantEnemySprites = new Sprite[8];
        // Reads exactly the same rectangles as StupidEnemySprites, but as new Sprite objects so
        // the tint below stays separate.
        PresistantEnemySprites[0] = new Sprite(BigTexture, 512, 208, 25, 32);
        PresistantEnemySprites[1] = new Sprite(BigTexture, 537, 208, 25, 32);
        PresistantEnemySprites[2] = new Sprite(BigTexture, 562, 208, 25, 32);
        PresistantEnemySprites[3] = new Sprite(BigTexture, 587, 208, 25, 32);
        PresistantEnemySprites[4] = new Sprite(BigTexture, 512, 240, 25, 32);
        PresistantEnemySprites[5] = new Sprite(BigTexture, 537, 240, 25, 32);
        PresistantEnemySprites[6] = new Sprite(BigTexture, 562, 240, 25, 32);
        PresistantEnemySprites[7] = new Sprite(BigTexture, 587, 240, 25, 32);
        
        // Keeps red and alpha at 1 and scales green and blue to 0.6. SpriteBatch multiplies
        // texture colors by this, giving these frames a reddish cast that StupidEnemySprites,
        // being separate objects, does not share.
        for(z=0; z<8; z++) PresistantEnemySprites[z].setColor(1, 0.6f, 0.6f, 1);
        
        
        SpiderSprite = new Sprite(BigTexture, 576, 80, 40, 34);
        
        
        
        
        OnOffButtonSprites = new Sprite[2];
        // The two 27x15 regions sit side by side at x=0 and x=27 on row y=144.
        OnOffButtonSprites[0] = new Sprite(BigTexture, 0, gap+144, 27, 15);
        OnOffButtonSprites[1] = new Sprite(BigTexture, 27, gap+144, 27, 15);
        
        GateSprites = new Sprite[2];
        // Two 64x64 regions side by side at x=624 and x=688.
        GateSprites[0] = new Sprite(BigTexture, 624, 80, 64, 64);
        GateSprites[1] = new Sprite(BigTexture, 624+64, 80, 64, 64);
        
        EndStageSprite =new Sprite(BigTexture, 80, mgap+80, 16, 16);
                
        SmallEmptyButton = new Sprite(BigTexture, 912, 0, 80, 48);
        
        WolfmanSprites = new Sprite[8];        
        // Eight 32x32 frames in two rows of four, starting at (624, 144) with the second row at
        // y=176.
        WolfmanSprites[0] = new Sprite(BigTexture, 624, 144, 32, 32);
        WolfmanSprites[1] = new Sprite(BigTexture, 656, 144, 32, 32);
        WolfmanSprites[2] = new Sprite(BigTexture, 688, 144, 32, 32);
        WolfmanSprites[3] = new Sprite(BigTexture, 720, 144, 32, 32);
        WolfmanSprites[4] = new Sprite(BigTexture, 624, 176, 32, 32);
        WolfmanSprites[5] = new Sprite(BigTexture, 656, 176, 32, 32);
        WolfmanSprites[6] = new Sprite(BigTexture, 688, 176, 32, 32);
        WolfmanSprites[7] = new Sprite(BigTexture, 720, 176, 32, 32);
        
        TeleportSprites = new Sprite[1];
        // Runs once with z=0, so the single frame is the 16x16 region at (64, 80), the same
        // rectangle as the tile_TeleportGate entry.
        for(z=0; z<1; z++) TeleportSprites[z]= new Sprite(BigTexture, 64, mgap+ gap + 80  +z, 16, 16);
        
        
        BatSprites = new Sprite[3];
        // Three 48x32 frames stacked vertically at x=768, at y 80, 112 and 144.
        BatSprites[0] = new Sprite(BigTexture, 768, 80, 48, 32);
        BatSprites[1] = new Sprite(BigTexture, 768, 80+32, 48, 32);
        BatSprites[2] = new Sprite(BigTexture, 768, 80+64, 48, 32);
        
        PushButtonSprites = new Sprite[2];
        PushButtonSprites[0] = new Sprite(BigTexture, 64, 96, 16, 16);
        PushButtonSprites[1] = new Sprite(BigTexture, 80, 96, 16, 16);
        
        
        Gate2Sprites = new Sprite[2];
        // Same side-by-side 64x64 pair as GateSprites, one row lower at y=208.
        Gate2Sprites[0] = new Sprite(BigTexture, 624, 208, 64, 64);
        Gate2Sprites[1] = new Sprite(BigTexture, 624+64, 208, 64, 64);
        
        // gap is added twice, which with its value of 0 leaves y at 128.
        HeroStatusSprite = new Sprite(BigTexture, 64, gap+gap+128, 32, 32);
        HeroineStatusSprite = new Sprite(BigTexture, 0, 480, 32, 32);
        HeroineWaitStatusSprite = new Sprite(BigTexture, 32, 480, 32, 32);
        
        DynamiteStatusSprite = new Sprite(BigTexture, 672, gap+272, 32, 32);
        BombStatusSprite = new Sprite(BigTexture, 704, gap+272, 32, 32);
        AxeStatusSprite = new Sprite(BigTexture, 736, gap+272, 32, 32);
        
        IgnitedDynamiteSprite = new Sprite(BigTexture, 672, gap+304, 16, 16);
        // The coordinates are written as sums: 511+200 gives x=711 and 304+68 gives y=372, with
        // gap adding 0.
        RedPixelSprite = new Sprite(BigTexture, 511+200, gap+304+68, 2, 2);
        IgnitedBouncingBombSprite = new Sprite(BigTexture, 688, gap+304, 16, 16);
        
        RightAxeSprite = new Sprite(BigTexture, 160, 448, 32, 32);
        LeftAxeSprite = new Sprite(BigTexture, 160, 480, 32, 32);
        
        HeroAxeSprite = new Sprite[8];
        // Six 32x32 regions in two rows of three, starting at (752, 176) with the second row at
        // y=208.
        HeroAxeSprite[0] = new Sprite(BigTexture, 752, 176, 32, 32);
        HeroAxeSprite[1] = new Sprite(BigTexture, 784, 176, 32, 32);
        HeroAxeSprite[2] = new Sprite(BigTexture, 816, 176, 32, 32);
        HeroAxeSprite[3] = new Sprite(BigTexture, 752, 208, 32, 32);
        HeroAxeSprite[4] = new Sprite(BigTexture, 784, 208, 32, 32);
        HeroAxeSprite[5] = new Sprite(BigTexture, 816, 208, 32, 32);
        
        HeroineAxeSprite = new Sprite[8];
        // Same two-rows-of-three layout as HeroAxeSprite, starting at (768, 240) with the second
        // row at y=272.
        HeroineAxeSprite[0] = new Sprite(BigTexture, 768, 240, 32, 32);
        HeroineAxeSprite[1] = new Sprite(BigTexture, 800, 240, 32, 32);
        HeroineAxeSprite[2] = new Sprite(BigTexture, 832, 240, 32, 32);
        HeroineAxeSprite[3] = new Sprite(BigTexture, 768, 272, 32, 32);
        HeroineAxeSprite[4] = new Sprite(BigTexture, 800, 272, 32, 32);
        HeroineAxeSprite[5] = new Sprite(BigTexture, 832, 272, 32, 32);
        
        
        ArrowButtonSprites = new Sprite[2];
        // Two adjacent 16x16 cells at y=112.
        ArrowButtonSprites[0] = new Sprite(BigTexture, 64, gap+112, 16, 16);
        ArrowButtonSprites[1] = new Sprite(BigTexture, 80, gap+112, 16, 16);
        
        ArrowSourceSprites = new Sprite[4];
        // Four 16x16 cells in a row at y=304, from x=704 to 767.
        ArrowSourceSprites[0] = new Sprite(BigTexture, 704, 304, 16, 16);
        ArrowSourceSprites[1] = new Sprite(BigTexture, 720, 304, 16, 16);
        ArrowSourceSprites[2] = new Sprite(BigTexture, 736, 304, 16, 16);
        ArrowSourceSprites[3] = new Sprite(BigTexture, 752, 304, 16, 16);
        
        ArrowSprites = new Sprite[4];
        // Indices 0 and 1 are 32x16 regions at y=304, and indices 2 and 3 are 16x32 regions at
        // y=320. Their default sizes therefore differ by orientation.
        ArrowSprites[0] = new Sprite(BigTexture, 768, 304, 32, 16);
        ArrowSprites[1] = new Sprite(BigTexture, 800, 304, 32, 16);
        ArrowSprites[2] = new Sprite(BigTexture, 768, 320, 16, 32);
        ArrowSprites[3] = new Sprite(BigTexture, 784, 320, 16, 32);
        
        
        
        RobotEnemySprites = new Sprite[6];
        // x steps by 32 but each frame is read 22 wide, so every frame takes the left 22 columns
        // of a 32-pixel cell. There are two rows of three, at y=352 and y=384.
        RobotEnemySprites[0] = new Sprite(BigTexture, 772, 352, 22, 32);
        RobotEnemySprites[1] = new Sprite(BigTexture, 804, 352, 22, 32);
        RobotEnemySprites[2] = new Sprite(BigTexture, 836, 352, 22, 32);
        RobotEnemySprites[3] = new Sprite(BigTexture, 772, 384, 22, 32);
        RobotEnemySprites[4] = new Sprite(BigTexture, 804, 384, 22, 32);
        RobotEnemySprites[5] = new Sprite(BigTexture, 836, 384, 22, 32);
        
        
        RobotGenerationMachineSpriteList = new Sprite[5];
        // Index 0 is the lowest 64x64 cell, at y=448. Each later index moves 64 pixels up the
        // column at x=960, ending at y=192.
        RobotGenerationMachineSpriteList[0] = new Sprite(BigTexture,         960, 448, 64, 64);
        RobotGenerationMachineSpriteList[1] = new Sprite(BigTexture,         960, 384, 64, 64);
        RobotGenerationMachineSpriteList[2] = new Sprite(BigTexture,         960, 320, 64, 64);
        RobotGenerationMachineSpriteList[3] = new Sprite(BigTexture,         960, 256, 64, 64);
        RobotGenerationMachineSpriteList[4] = new Sprite(BigTexture,         960, 192, 64, 64);
        
        
    }
}
