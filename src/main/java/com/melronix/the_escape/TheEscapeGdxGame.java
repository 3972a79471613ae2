package com.melronix.the_escape;

import com.badlogic.gdx.Game;
import com.melronix.creatures.BaseCreature;
import com.melronix.creatures.EndStageCreature;
import com.melronix.creatures.HeroCreature;
import com.melronix.creatures.HeroineCreature;
import com.melronix.creatures.InfoCreature;
import com.melronix.creatures.TeleportCreature;
import com.melronix.screens.SplashScreen;

import java.util.Random;

/**
 * Shared game state is held in static fields so screens and creatures can reach it without passing
 * references.
 */
public class TheEscapeGdxGame extends Game {
	public static final String version = "2.0";	// The Escape Game version
	public static final String log = "the escape"; // logging id name

    public static boolean PlayMusic = true;
    public static boolean PlayAudio = true;

    // stage state settings
    public static int CurrentStageState =0;
    /**
     * Possible values of CurrentStageState. They are plain mutable ints, not constants.
     */
    public static int CurrentStageState_Playing = 0;
    public static int CurrentStageState_Paused = 1;
    public static int CurrentStageState_GameOver = 2;
    public static int CurrentStageState_FinishedStage = 3;
    public static int CurrentStageState_ExitStage = 4;


    // random number generator
    public static Random RND = new Random();

    // all game creature lists
    public static BaseCreature CreaturesList[];		// all creatures
    public static BaseCreature BoxesList[];			// all boxes
    public static InfoCreature InfoList[];			// info creatures
    public static TeleportCreature TeleportList[];	// all teleport creatures
    public static EndStageCreature EndGameList[];	// end game creatures
    public static BaseCreature GateList[];			// all gate creatures
    public static BaseCreature[] ButtonList;		// all buttons
    public static BaseCreature[] EnemyList;			// enemies
    /**
     * The attack and bomb arrays start with 1000 empty slots. The other lists stay null until they
     * are assigned.
     */
    public static BaseCreature[] EnemyAttacks = new BaseCreature[1000]; // all enemy attacks
    public static BaseCreature[] EnemyGenerationList;	// enemy generation creatures
    public static BaseCreature PlayerBombs[] = new BaseCreature[1000];
    // both the Hero and Heroine
	public static HeroCreature Hero;
	public static HeroineCreature Heroine;
    // the current hero the player is using
	public static HeroCreature CurrentChar;

    public static TheEscapeGdxGame GameObject;	// convenience variable
	public static long GameTime;
	public static float GameTimeDiff;

    /**
     * The virtual resolution used for camera sizing and centring.
     */
    public static int virtualScreenWidth = 800;
    public static int virtualScreenHeight = 480;

	@Override
	public void create () {
        // This is set before any screen is made, because SplashScreen calls setScreen through it.
        GameObject = this;

        // Textures and sounds are loaded before the splash is shown.
        GameTextureManager.LoadTiles();
        GameAudioClass.LoadSounds();

		this.setScreen(new SplashScreen());
	}

    @Override
    public void dispose() {
        super.dispose();
    }

	@Override
	public void render () {
		super.render();
	}

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }
}
