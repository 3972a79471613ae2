/*
 * Runs one stage of the platform game as a libGDX Screen. Each frame it reads keyboard and
 * on-screen touch input, advances every creature, and resolves contacts between the characters,
 * enemies, gates, bombs, buttons, boxes and triggers. It then fires weapons and draws the map,
 * creatures and status bar through one SpriteBatch. All game state lives in static fields of
 * TheEscapeGdxGame, GameMapClass and GameInputClass, which this screen reads and changes in place.
 * render runs the steps in a fixed order: input, virtual buttons and time step; then creature
 * updates, collisions and weapons only while the stage is playing; then drawing; and last it saves
 * the Up and Space states for the next frame's edge tests. Once the stage is finished or lost, the
 * screen keeps drawing for three seconds, then switches to the menu and disposes its batch.
 */
package com.melronix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.buttons.GameButton;
import com.melronix.creatures.ArrowButtonCreature;
import com.melronix.creatures.ArrowCreature;
import com.melronix.creatures.ArrowSourceCreature;
import com.melronix.creatures.BaseCreature;
import com.melronix.creatures.BoxCreature;
import com.melronix.creatures.Gate2Creature;
import com.melronix.creatures.GateCreature;
import com.melronix.creatures.HeroCreature;
import com.melronix.creatures.IgnitedBouncingBomb;
import com.melronix.creatures.IgnitedDynamite;
import com.melronix.creatures.InfoCreature;
import com.melronix.creatures.OnOffButtonCreature;
import com.melronix.creatures.PushButtonCreature;
import com.melronix.the_escape.GameAudioClass;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

public class PlayScreen implements Screen 
{

	/**
	 * Orthographic camera sized to the virtual screen with y pointing up (setToOrtho with yDown
	 * false). Its combined matrix is loaded into RenderBatch every frame in RenderAllSprites.
	 */
	public OrthographicCamera		m_camera = null;
	/**
	 * Single batch used for the map, creatures and HUD. It is created with the screen and released
	 * in dispose, so nothing may draw with it after render switches to the menu.
	 */
	public SpriteBatch				RenderBatch = new SpriteBatch();
	public GameButton  ButtonLeft;
	public GameButton  ButtonRight;
	public GameButton  ButtonUp;
	public GameButton  ButtonEnd;
	public GameButton  ButtonHero;
	public GameButton  ButtonHeroine;
	public GameButton  ButtonHeroineWait;
	public GameButton  ButtonPause;
	public GameButton  ButtonDynamite;
	public GameButton  ButtonBomb;
	public GameButton  ButtonAxe;
	public GameButton  ButtonEmpty;
	public long		TotalTime;
	/**
	 * Holds 0 until the first frame after the stage ends or is lost, then that frame's millisecond
	 * timestamp. render measures the three-second wait from it before leaving, and never resets it
	 * because the screen is discarded afterwards.
	 */
	public long		MSGTimer = 0;
	/**
	 * True when the on-screen arrow, jump and action buttons are drawn and polled. show decides it
	 * once from the platform type.
	 */
	public boolean		RenderButtonFlag;
	
	public PlayScreen()
	{
		RenderBatch.maxSpritesInBatch = 4000;
		// Both calls use the virtual width and height, so world units map onto the virtual screen.
		// resize does nothing, so this projection never changes.
		m_camera = new OrthographicCamera(TheEscapeGdxGame.virtualScreenWidth,TheEscapeGdxGame.virtualScreenHeight);
		m_camera.setToOrtho(false, TheEscapeGdxGame.virtualScreenWidth, TheEscapeGdxGame.virtualScreenHeight);
	}
	
    @Override
    public void resize(int width, int height) 
    {
    }
	
    @Override
	public void show() 
    {
        // Positions are offsets from the display edges. Left sits two button widths plus 20 in
        // from the right edge, and right sits one width plus 10 in; both use display height minus
        // one button height. Example: with an 800-wide display and 64-wide buttons, left lands at
        // x = 800-128-20 = 652 and right at 800-64-10 = 726.
        ButtonLeft = new GameButton(GameTextureManager.ButtonLeftSprite,"",(int)(GameMapClass.MyDisplayWidth-GameTextureManager.ButtonLeftSprite.getWidth()*2-20),(int)(GameMapClass.MyDisplayHeight-GameTextureManager.ButtonLeftSprite.getHeight()));
        ButtonRight = new GameButton(GameTextureManager.ButtonRightSprite,"",(int)(GameMapClass.MyDisplayWidth-GameTextureManager.ButtonRightSprite.getWidth()*1-10),(int)(GameMapClass.MyDisplayHeight-GameTextureManager.ButtonLeftSprite.getHeight()));
        // Movement buttons start at half alpha, and UpdateVirtualButtonsState restores this tint
        // whenever one is released.
        ButtonLeft.buttonSprite.setColor(1, 1, 1, 0.5f);
        ButtonRight.buttonSprite.setColor(1, 1, 1, 0.5f);
        ButtonUp = new GameButton(GameTextureManager.ButtonUpSprite,"",10,(int)(GameMapClass.MyDisplayHeight-GameTextureManager.ButtonLeftSprite.getHeight()));
        ButtonEmpty = new GameButton(GameTextureManager.ButtonEmptySprite,"",10,(int)(GameMapClass.MyDisplayHeight-GameTextureManager.ButtonLeftSprite.getHeight()*2-20));
        ButtonPause = new GameButton(GameTextureManager.SmallEmptyButton,"Pause",(int)(GameMapClass.MyDisplayWidth-GameTextureManager.ButtonRightSprite.getWidth()*1-10),(int)GameTextureManager.SmallEmptyButton.getHeight());
        // Suicide sits one button width plus 10 to the left of Pause. Pause must therefore be
        // built first, so that its buttonX and buttonWidth exist.
        ButtonEnd = new GameButton(GameTextureManager.SmallEmptyButton,"Suicide",ButtonPause.buttonX-ButtonPause.buttonWidth-10,(int)GameTextureManager.SmallEmptyButton.getHeight());
        ButtonUp.buttonSprite.setColor(1, 1, 1, 0.5f);
        ButtonEmpty.buttonSprite.setColor(1, 1, 1, 0.5f);
        // Character-status buttons stack near the right edge at y 100, 150 and 200. RenderStatus
        // re-tints their sprites every frame to show which character is active.
        ButtonHero = new GameButton(GameTextureManager.HeroStatusSprite,"",(int)(GameMapClass.MyDisplayWidth-GameTextureManager.HeroStatusSprite.getWidth()-10),100);
        ButtonHeroine = new GameButton(GameTextureManager.HeroineStatusSprite,"",(int)(GameMapClass.MyDisplayWidth-GameTextureManager.HeroineStatusSprite.getWidth()-10),150);
        ButtonHeroineWait = new GameButton(GameTextureManager.HeroineWaitStatusSprite,"",(int)(GameMapClass.MyDisplayWidth-GameTextureManager.HeroStatusSprite.getWidth()-10),200);
        // Weapon buttons start labelled 00; RenderStatus rewrites the label each frame with the
        // zero-padded item count.
        ButtonDynamite = new GameButton(GameTextureManager.DynamiteStatusSprite,"00",90,55);
        ButtonBomb = new GameButton(GameTextureManager.BombStatusSprite,"00",130,55);
        ButtonAxe = new GameButton(GameTextureManager.AxeStatusSprite,"00",170,55);
        // Each weapon button's midty is reduced by 8 after construction, which offsets where its
        // count text is placed.
        ButtonDynamite.midty-=8;
        ButtonBomb.midty-=8;
        ButtonAxe.midty-=8;
        // Gdx.app.getType() returns the ApplicationType enum, whose name is Desktop only on
        // desktop backends. Touch controls are therefore drawn and polled on every other platform.
        if (Gdx.app.getType().toString().equals("Desktop"))
        	RenderButtonFlag=false;
        else
        	RenderButtonFlag=true;
        // Music starts only if the map loaded a track and the global music setting is on. render
        // stops it before leaving for the menu.
        if (GameMapClass.MapMusic!=null && TheEscapeGdxGame.PlayMusic)
        	GameMapClass.MapMusic.play();
        // Bombs and enemy attacks left from a previous stage are cleared on entry.
        for (int i=0;i<TheEscapeGdxGame.PlayerBombs.length;i++)
        {
        	// The loop runs to PlayerBombs.length and indexes EnemyAttacks with the same i, so
        	// EnemyAttacks must have at least as many slots as PlayerBombs.
        	TheEscapeGdxGame.PlayerBombs[i] = null;
        	TheEscapeGdxGame.EnemyAttacks[i] = null;
        }
	}

    @Override
	public void render (float delta) 
    {
        // Process messages for new map or overview screen
        if (TheEscapeGdxGame.CurrentStageState == TheEscapeGdxGame.CurrentStageState_FinishedStage)
        {
        	// On the first frame after the state changes, this branch stores the time. Later
        	// frames wait until more than 3000 ms have passed, and until then render falls through
        	// and keeps drawing the overlay message.
        	if (MSGTimer==0)
        		MSGTimer = System.currentTimeMillis();
        	else
        	{
        		if (System.currentTimeMillis()-MSGTimer>3000 )
        		{
                	if (GameMapClass.MapMusic!=null)
                		GameMapClass.MapMusic.stop();
        			// setScreen moves libGDX to the menu and dispose frees the batch. The return
        			// stops this frame from touching the disposed batch.
        			TheEscapeGdxGame.GameObject.setScreen(new MenuScreen());
        			dispose();
        			return;
        		}
        	}
        }
        else if (TheEscapeGdxGame.CurrentStageState == TheEscapeGdxGame.CurrentStageState_GameOver)
        {
        	// Same three-second countdown as the finished branch, using the same MSGTimer field.
        	if (MSGTimer==0)
        		MSGTimer = System.currentTimeMillis();
        	else
        	{
        		if (System.currentTimeMillis()-MSGTimer>3000 )
        		{
                	if (GameMapClass.MapMusic!=null)
                		GameMapClass.MapMusic.stop();
        			TheEscapeGdxGame.GameObject.setScreen(new MenuScreen());
        			dispose();
        			return;
        		}
        	}
        }
        
        
    	// Calculate game play time
        GameInputClass.CollectUserInput();
        // Runs after CollectUserInput so that, on touch platforms, the on-screen buttons overwrite
        // the arrow and space flags set by the keyboard pass.
        UpdateVirtualButtonsState();
        // Elapsed milliseconds divided by 20 gives the step in units of a 50 fps frame: a 20 ms
        // frame yields 1.0 and a 40 ms frame 2.0.
        TheEscapeGdxGame.GameTimeDiff = (System.currentTimeMillis()-TheEscapeGdxGame.GameTime)/(1000/50f);
        TheEscapeGdxGame.GameTime = System.currentTimeMillis();
        
        // The cap keeps a long stall from producing one huge step. A 300 ms hitch would give 15
        // but is cut to 2, so the game slows down instead of jumping.
        if (TheEscapeGdxGame.GameTimeDiff>2) TheEscapeGdxGame.GameTimeDiff = 2;
        
        // Update game play
        if (TheEscapeGdxGame.CurrentStageState == TheEscapeGdxGame.CurrentStageState_Playing)
        {
	        // Creatures move first, then collisions correct positions and apply damage against
	        // those new positions, and new bombs are spawned last. Paused, finished and game-over
	        // states skip all three, so the world freezes but is still drawn.
	        UpdateAllCreatures();
	        CheckAllCollisions();
	        UseWeapons();
        }
        
        // Render graphics
        RenderAllSprites();
    	// These saves must come after every reader of the flags. CheckAllCollisions and UseWeapons
    	// compare against them so they act only on the frame a key goes down.
    	GameInputClass.LastUp = GameInputClass.UpArrow;
    	GameInputClass.LastSpace = GameInputClass.Space;
	}
	
	
	
	
	
	
	
	/**
	 * Tests the controlled character, enemies and bombs against every kind of map object. It
	 * applies, in this order: joining, teleports, stage completion, gate blocking, bomb kills,
	 * drowning, damage, info triggers, buttons and pickups. Reaching an end-game object returns
	 * early and skips the later checks for that frame. TeleportList, EndGameList, GateList,
	 * InfoList, ButtonList and BoxesList are indexed without null checks, while slots in
	 * EnemyList, PlayerBombs and EnemyAttacks may be null.
	 */
	public void CheckAllCollisions()
	{
		// Check collision between selected char and the other inactive char
		if (TheEscapeGdxGame.CurrentChar == TheEscapeGdxGame.Hero &&
			TheEscapeGdxGame.Heroine!=null && TheEscapeGdxGame.Heroine.ControlMode==BaseCreature.ControlModeWaitForPlayer)
		{
			// Acts only while the hero is in control and the heroine is waiting; touching her
			// while she already follows does nothing.
			if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
					TheEscapeGdxGame.Heroine.MapX, TheEscapeGdxGame.Heroine.MapY, 
					TheEscapeGdxGame.Heroine.CreatureWidth, TheEscapeGdxGame.Heroine.CreatureHeight))
			{
				TheEscapeGdxGame.Heroine.ControlMode=BaseCreature.ControlModeFollowPlayer;
	    		
				// UpdateVirtualButtonsState needs these flags before it accepts any character
				// switch or wait command.
				TheEscapeGdxGame.Heroine.CanSwitchWithOtherPlayer=true;
				TheEscapeGdxGame.Hero.CanSwitchWithOtherPlayer=true;
				// Every slot of the hero's history arrays is overwritten with his current standing
				// flag, position and render stage. No older recorded values remain once the
				// heroine starts following.
				for (int i=0;i<TheEscapeGdxGame.Hero.HistoryIsStanding.length; i++)
				{
					TheEscapeGdxGame.Hero.HistoryIsStanding[i] = TheEscapeGdxGame.Hero.IsStanding;
					TheEscapeGdxGame.Hero.HistoryMapX[i] = TheEscapeGdxGame.Hero.MapX;
					TheEscapeGdxGame.Hero.HistoryMapY[i] = TheEscapeGdxGame.Hero.MapY;
					TheEscapeGdxGame.Hero.HistoryRenderStage[i] = TheEscapeGdxGame.Hero.RenderStage;
				}
			}
		}

		
		// Character collision to switch location
		if (GameInputClass.UpArrow!=GameInputClass.LastUp && GameInputClass.UpArrow==true)
		{
			// Entered only on the frame Up changes from released to pressed, so holding Up
			// teleports once.
			for (int i=0;i<TheEscapeGdxGame.TeleportList.length;i++)
			{
				if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
						TheEscapeGdxGame.TeleportList[i].MapX, TheEscapeGdxGame.TeleportList[i].MapY, 
						TheEscapeGdxGame.TeleportList[i].CreatureWidth, TheEscapeGdxGame.TeleportList[i].CreatureHeight))
				{
					// The destination is the teleport whose ObjectName equals this one's
					// TeleportTo. If no name matches, the character stays and the later teleports
					// are still tested.
					for (int j=0;j<TheEscapeGdxGame.TeleportList.length;j++)
					{
						if (TheEscapeGdxGame.TeleportList[i].TeleportTo.equals(TheEscapeGdxGame.TeleportList[j].ObjectName))
						{
							// AccY is zeroed so the character arrives at the destination without
							// its previous vertical speed.
							TheEscapeGdxGame.CurrentChar.AccY=0;
							TheEscapeGdxGame.CurrentChar.MapX = TheEscapeGdxGame.TeleportList[j].MapX;
							TheEscapeGdxGame.CurrentChar.MapY = TheEscapeGdxGame.TeleportList[j].MapY;
							// Setting i past the end together with break leaves both loops. Take a
							// pair A to B and B to A, with B later in the list: without this exit,
							// the outer loop would reach B, find the character now touching it,
							// and send it straight back to A.
							i=TheEscapeGdxGame.TeleportList.length;
							break;
						}
					}
				}
			}
		}
		
		
		// Character collision to end the game
		for (int i=0;i<TheEscapeGdxGame.EndGameList.length;i++)
		{
			if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
					TheEscapeGdxGame.EndGameList[i].MapX, TheEscapeGdxGame.EndGameList[i].MapY, 
					TheEscapeGdxGame.EndGameList[i].CreatureWidth, TheEscapeGdxGame.EndGameList[i].CreatureHeight))
			{
				// Completion is stored in the preferences store named My Preferences, with the
				// current map's name as key and ok as value. Any exception while writing is
				// swallowed, so a storage failure still lets the stage end.
				TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_FinishedStage;
				try
				{
					Preferences prefs = Gdx.app.getPreferences("My Preferences");
		            prefs.putString(GameMapClass.GameMapName,"ok");
		            prefs.flush();
				}catch(Exception E)
				{
				}
				// Returning skips every remaining check for this frame, damage included, once the
				// stage is marked finished.
				return;
			}
		}
		
		
		// Character collision to gates
		for (int i=0;i<TheEscapeGdxGame.GateList.length;i++)
		{
			// check character collision with shutting gates
			if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
					TheEscapeGdxGame.GateList[i].MapX, TheEscapeGdxGame.GateList[i].MapY, 
					TheEscapeGdxGame.GateList[i].CreatureWidth, TheEscapeGdxGame.GateList[i].CreatureHeight))
			{
				// Stop characted from moving through gates
				if (TheEscapeGdxGame.GateList[i] instanceof GateCreature)
				{
					GateCreature G = (GateCreature)TheEscapeGdxGame.GateList[i];
					if (G.Closed==true)
					{							
						// MapX is treated as a centre. The character is pushed back to the side it
						// came from until the two centres are half the summed widths apart.
						// Example: a gate at 100 with width 32 and a character of width 20 on its
						// left gives MapX = 100 - 26 = 74.
						if (TheEscapeGdxGame.CurrentChar.MapX < G.MapX)
							TheEscapeGdxGame.CurrentChar.MapX = G.MapX-(G.CreatureWidth+TheEscapeGdxGame.CurrentChar.CreatureWidth)/2;
						else
							TheEscapeGdxGame.CurrentChar.MapX = G.MapX+(G.CreatureWidth+TheEscapeGdxGame.CurrentChar.CreatureWidth)/2;
					}
				}
				else if (TheEscapeGdxGame.GateList[i] instanceof Gate2Creature)
				{
					// Gate2Creature is handled the same way through its own Closed flag.
					Gate2Creature G = (Gate2Creature)TheEscapeGdxGame.GateList[i];
					if (G.Closed==true)
					{							
						if (TheEscapeGdxGame.CurrentChar.MapX < G.MapX)
							TheEscapeGdxGame.CurrentChar.MapX = G.MapX-(G.CreatureWidth+TheEscapeGdxGame.CurrentChar.CreatureWidth)/2;
						else
							TheEscapeGdxGame.CurrentChar.MapX = G.MapX+(G.CreatureWidth+TheEscapeGdxGame.CurrentChar.CreatureWidth)/2;
					}
				}
			}
		}
		
		// Enemy collision to gates
		for (int i=0;i<TheEscapeGdxGame.GateList.length;i++)
		{
			for (int j=0;j<TheEscapeGdxGame.EnemyList.length;j++)
			{
				// Empty enemy slots are skipped. A blocked enemy gets the same push as the
				// character, then RedecideDirection so it changes course after being stopped.
				if (TheEscapeGdxGame.EnemyList[j]==null) continue;
				BaseCreature e = TheEscapeGdxGame.EnemyList[j];
				// check enemy collision with shutting gates
				if (e.DoesObjectCollideWithCreature(
						TheEscapeGdxGame.GateList[i].MapX, TheEscapeGdxGame.GateList[i].MapY, 
						TheEscapeGdxGame.GateList[i].CreatureWidth, TheEscapeGdxGame.GateList[i].CreatureHeight))
				{
					// Stop characted from moving through gates
					if (TheEscapeGdxGame.GateList[i] instanceof GateCreature)
					{
						GateCreature G = (GateCreature)TheEscapeGdxGame.GateList[i];
						if (G.Closed==true)
						{							
							if (e.MapX < G.MapX)
								e.MapX = G.MapX-(G.CreatureWidth+e.CreatureWidth)/2;
							else
								e.MapX = G.MapX+(G.CreatureWidth+e.CreatureWidth)/2;
							e.RedecideDirection();
						}
					}
					if (TheEscapeGdxGame.GateList[i] instanceof Gate2Creature)
					{
						Gate2Creature G = (Gate2Creature)TheEscapeGdxGame.GateList[i];
						if (G.Closed==true)
						{							
							if (e.MapX < G.MapX)
								e.MapX = G.MapX-(G.CreatureWidth+e.CreatureWidth)/2;
							else
								e.MapX = G.MapX+(G.CreatureWidth+e.CreatureWidth)/2;
							e.RedecideDirection();
						}
					}
				}
			}
		}
		
		// Player bombs collision to gates
		for (int i=0;i<TheEscapeGdxGame.GateList.length;i++)
		{
			for (int j=0;j<TheEscapeGdxGame.PlayerBombs.length;j++)
			{
				if (TheEscapeGdxGame.PlayerBombs[j]==null) continue;
				BaseCreature e = TheEscapeGdxGame.PlayerBombs[j];
				// check bomb collision with shutting gates
				if (e.DoesObjectCollideWithCreature(
						TheEscapeGdxGame.GateList[i].MapX, TheEscapeGdxGame.GateList[i].MapY, 
					TheEscapeGdxGame.GateList[i].CreatureWidth, TheEscapeGdxGame.GateList[i].CreatureHeight))
				{
					// Bounce bombs back from closed gates
					if (TheEscapeGdxGame.GateList[i] instanceof GateCreature)
					{
						GateCreature G = (GateCreature)TheEscapeGdxGame.GateList[i];
						if (G.Closed==true)
						{							
							// Bombs get the same push, but their horizontal speed is reversed only
							// while still moving toward the gate. A bomb already heading away is
							// not turned back into it.
							if (e.MapX < G.MapX)
							{
								e.MapX = G.MapX-(G.CreatureWidth+e.CreatureWidth)/2;
								if (e.AccX>0)
									e.AccX = -e.AccX;
							}
							else
							{
								e.MapX = G.MapX+(G.CreatureWidth+e.CreatureWidth)/2;
								if (e.AccX<0)
									e.AccX = -e.AccX;
							}
						}
					}
					if (TheEscapeGdxGame.GateList[i] instanceof Gate2Creature)
					{
						Gate2Creature G = (Gate2Creature)TheEscapeGdxGame.GateList[i];
						if (G.Closed==true)
						{							
							if (e.MapX < G.MapX)
							{
								e.MapX = G.MapX-(G.CreatureWidth+e.CreatureWidth)/2;
								if (e.AccX>0)
									e.AccX = -e.AccX;
							}
							else
							{
								e.MapX = G.MapX+(G.CreatureWidth+e.CreatureWidth)/2;
								if (e.AccX<0)
									e.AccX = -e.AccX;
							}
						}
					}
				}
			}
		}

		// Check collision between player weapons and enemy
		for (int i=0;i<TheEscapeGdxGame.PlayerBombs.length;i++)
		{
			// Each live bomb is tested against each live enemy. A hit counts only while the
			// dynamite or bouncing bomb is still ignited, and the bomb is then made to explode at
			// once.
			if (TheEscapeGdxGame.PlayerBombs[i]==null) continue;
			for (int j=0;j<TheEscapeGdxGame.EnemyList.length;j++)
			{
				if (TheEscapeGdxGame.EnemyList[j]==null) continue;
				BaseCreature e = TheEscapeGdxGame.EnemyList[j];
				if (e.DoesObjectCollideWithCreature(
						TheEscapeGdxGame.PlayerBombs[i].MapX, TheEscapeGdxGame.PlayerBombs[i].MapY, 
						TheEscapeGdxGame.PlayerBombs[i].CreatureWidth, TheEscapeGdxGame.PlayerBombs[i].CreatureHeight))
				{
					if (TheEscapeGdxGame.PlayerBombs[i] instanceof IgnitedDynamite)
					{
						IgnitedDynamite DNT = (IgnitedDynamite)TheEscapeGdxGame.PlayerBombs[i];
						if (DNT.DynamiteMode == IgnitedDynamite.DynamiteStillIgnited)
						{
							DNT.ForceExplode();
							// The enemy is removed by identity from CreaturesList and EnemyList
							// together; if it is not found in CreaturesList, both lists keep it.
							for (int k=0;k<TheEscapeGdxGame.CreaturesList.length;k++)
							{
								if (TheEscapeGdxGame.CreaturesList[k]==TheEscapeGdxGame.EnemyList[j])
								{
									TheEscapeGdxGame.EnemyList[j] = null;
									TheEscapeGdxGame.CreaturesList[k] = null;
									break;
								}
							}
						}
					} 
					else if (TheEscapeGdxGame.PlayerBombs[i] instanceof IgnitedBouncingBomb)
					{
						IgnitedBouncingBomb DNT = (IgnitedBouncingBomb)TheEscapeGdxGame.PlayerBombs[i];
						// Bouncing bombs reuse the DynamiteMode field and the
						// IgnitedDynamite.DynamiteStillIgnited constant for this test.
						if (DNT.DynamiteMode == IgnitedDynamite.DynamiteStillIgnited)
						{
							DNT.ForceExplode();
							for (int k=0;k<TheEscapeGdxGame.CreaturesList.length;k++)
							{
								if (TheEscapeGdxGame.CreaturesList[k]==TheEscapeGdxGame.EnemyList[j])
								{
									TheEscapeGdxGame.EnemyList[j] = null;
									TheEscapeGdxGame.CreaturesList[k] = null;
									break;
								}
							}
						}
					}
				}
			}
		}
		
		
		// check if character is in water
		if ( TheEscapeGdxGame.CurrentChar.CoveredWithWater 
			&& TheEscapeGdxGame.CurrentChar.Air <= 0)
		{
			// Runs while the character is submerged with no air left. HP is only read here, not
			// lowered. Setting Unaffected to 100 also skips the enemy and attack damage checks
			// below for this frame.
			TheEscapeGdxGame.CurrentChar.AirCounter+=1000;
			if (TheEscapeGdxGame.PlayAudio) GameAudioClass.HurtSound.play();
			TheEscapeGdxGame.CurrentChar.Unaffected = 100;
			if (TheEscapeGdxGame.CurrentChar.CurrentHP<=0)
				TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_GameOver;
		}
		
		// Check collision between selected char and other objects
		if (TheEscapeGdxGame.CurrentChar.Unaffected==0)
		{
			// Check collision between character and enemy
			for (int i=0;i<TheEscapeGdxGame.EnemyList.length;i++)
			{
				if (TheEscapeGdxGame.EnemyList[i]==null) continue;
				BaseCreature e = TheEscapeGdxGame.EnemyList[i];
				if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
						e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
				{
					// Unaffected is checked once, before the loop, so touching two enemies in the
					// same frame applies both HPEffect values. Example: HP 30 with two enemies of
					// effect 10 leaves 10. A single effect of 40 drives HP below zero, which is
					// clamped to 0 with the state set to game over.
					TheEscapeGdxGame.CurrentChar.Unaffected = 100;
					TheEscapeGdxGame.CurrentChar.CurrentHP -= e.HPEffect;
					if (TheEscapeGdxGame.CurrentChar.CurrentHP<=0)
					{
						TheEscapeGdxGame.CurrentChar.CurrentHP = 0;
						TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_GameOver;
					}
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.HurtSound.play();
				}
			}
		}
		
		// Check collision between character and enemy weapons
		if (TheEscapeGdxGame.CurrentChar.Unaffected==0)
		{
			// This block needs Unaffected to be 0. A frame in which an enemy hit the character
			// therefore also skips this loop, including its removal of attacks that are no longer
			// rendered.
			for (int i=0;i<TheEscapeGdxGame.EnemyAttacks.length;i++)
			{
				if (TheEscapeGdxGame.EnemyAttacks[i]==null) continue;
				// Attacks whose IsRendered became false are freed here, which makes their slot
				// available to arrow buttons again.
				if (TheEscapeGdxGame.EnemyAttacks[i].IsRendered == false)
				{
					TheEscapeGdxGame.EnemyAttacks[i] = null;
					continue;
				}
				BaseCreature e = TheEscapeGdxGame.EnemyAttacks[i];
				if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
						e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
				{
					TheEscapeGdxGame.CurrentChar.Unaffected = 100;
					TheEscapeGdxGame.CurrentChar.CurrentHP -= e.HPEffect;
					if (TheEscapeGdxGame.CurrentChar.CurrentHP<=0)
					{
						TheEscapeGdxGame.CurrentChar.CurrentHP = 0;
						TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_GameOver;
					}
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.HurtSound.play();
					// Only arrows are used up by a hit. Other attack types stay in their slot and
					// can hit again once Unaffected is back to 0.
					if (TheEscapeGdxGame.EnemyAttacks[i] instanceof ArrowCreature)
						TheEscapeGdxGame.EnemyAttacks[i] = null;
				}
			}
		}
		
		// Check collision between character and information trigger
		for (int i=0;i<TheEscapeGdxGame.InfoList.length;i++)
		{
			InfoCreature e = TheEscapeGdxGame.InfoList[i];
			if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
					e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
			{
				// A MsgTimer of -1 marks an idle trigger. The first frame of contact turns the
				// message on and stamps the time; later frames of the same contact leave both
				// alone. Leaving resets it to -1, so the message shows again on the next visit.
				if (e.MsgTimer==-1)
				{
					e.RenderMsg = true;
					e.MsgTimer = System.currentTimeMillis();
				}
			}else
			{
				e.RenderMsg=false;
				e.MsgTimer = -1;
			}
		}
				
			
			
		// Check collision between character and buttons
		for (int i=0;i<TheEscapeGdxGame.ButtonList.length;i++)
		{
			// Determine if this button is already on or off
			BaseCreature e = TheEscapeGdxGame.ButtonList[i];
			// Arrow buttons react to either character and fire only when contact begins.
			// Standing on one does not keep firing.
			if (e.CreatureType==BaseCreature.CreatureType_ArrowButton)
			{
				boolean ArrowButtonFlag = false;
				if (TheEscapeGdxGame.Hero!=null)
				{
					if (TheEscapeGdxGame.Hero.DoesObjectCollideWithCreature(
						e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
						ArrowButtonFlag = true;
				}
				if (TheEscapeGdxGame.Heroine!=null)
				{
					if (TheEscapeGdxGame.Heroine.DoesObjectCollideWithCreature(
							e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
							ArrowButtonFlag = true;
				}
				
				
				if (ArrowButtonFlag)
				{
					ArrowButtonCreature OnOff = (ArrowButtonCreature)e;
					if (OnOff.LastTimeCollide==false)
					{
						OnOff.LastTimeCollide=true;
						OnOff.SetButtonState(true);
						if (TheEscapeGdxGame.PlayAudio) GameAudioClass.OnOffSound.play();
						
						// fire one arrow from each source into the first free attack slot
						for (int jj=0;jj<OnOff.ArrowSources.length;jj++)
						{
							// For each source, the first null attack slot receives a new arrow,
							// and break moves on to the next source. If every slot is full, that
							// source fires nothing.
							for (int ii=0;ii<TheEscapeGdxGame.EnemyAttacks.length;ii++)
							{
								if (TheEscapeGdxGame.EnemyAttacks[ii]!=null) continue;
								ArrowSourceCreature ASC = (ArrowSourceCreature) OnOff.ArrowSources[jj];
								float X = ASC.MapX;
								float Y = ASC.MapY;
								int ArrowDirection = ArrowCreature.ArrowDirectionUp;
								// The arrow starts 32 units from its source in its direction of
								// travel. A source direction matching none of these keeps the
								// default of up with no offset.
								if (ASC.ArrowSourceDirection == ArrowSourceCreature.Arrow_Source_Up) {ArrowDirection=ArrowCreature.ArrowDirectionUp; Y-=32;}
								if (ASC.ArrowSourceDirection == ArrowSourceCreature.Arrow_Source_Down) {ArrowDirection=ArrowCreature.ArrowDirectionDown; Y+=32;}
								if (ASC.ArrowSourceDirection == ArrowSourceCreature.Arrow_Source_Left) {ArrowDirection=ArrowCreature.ArrowDirectionLeft; X-=32;}
								if (ASC.ArrowSourceDirection == ArrowSourceCreature.Arrow_Source_Right) {ArrowDirection=ArrowCreature.ArrowDirectionRight; X+=32;}
								TheEscapeGdxGame.EnemyAttacks[ii] = new ArrowCreature(X,Y,ArrowDirection);
								if (TheEscapeGdxGame.PlayAudio) GameAudioClass.ArrowSound.play();
								break;
								
							}
						}
					}
				} else {
					// Without contact, the edge flag is cleared and the button state reset, so the
					// next touch triggers it again.
					ArrowButtonCreature OnOff = (ArrowButtonCreature)e;
					OnOff.LastTimeCollide=false;
					OnOff.SetButtonState(false);
				}
			}
			else
			if (e.CreatureType==BaseCreature.CreatureType_OnOffButton)
			{
				// Only the controlled character toggles these, once per contact. The state flips
				// on the first frame of contact and again only after leaving and touching once
				// more.
				if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
						e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
				{
					OnOffButtonCreature OnOff = (OnOffButtonCreature)e;
					if (OnOff.LastTimeCollide==false)
					{
						OnOff.LastTimeCollide=true;
						OnOff.ReverseButtonState();
						if (TheEscapeGdxGame.PlayAudio) GameAudioClass.OnOffSound.play();
					}
				} else {
					OnOffButtonCreature OnOff = (OnOffButtonCreature)e;
					OnOff.LastTimeCollide=false;
				}
			}
			else
			if (e.CreatureType==BaseCreature.CreatureType_PushButton)
			{
				boolean PushButtonFlag = false;
				if (TheEscapeGdxGame.Hero!=null)
				{
					if (TheEscapeGdxGame.Hero.DoesObjectCollideWithCreature(
						e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
						PushButtonFlag = true;
				}
				if (TheEscapeGdxGame.Heroine!=null)
				{
					if (TheEscapeGdxGame.Heroine.DoesObjectCollideWithCreature(
							e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
							PushButtonFlag = true;
				}
				
				// enable push button if any of its affectees are on the button
				if (PushButtonFlag==false)
				{
					// Linked plates keep each other pressed: if A lists B in ButtonsToAffect,
					// standing on B alone holds A down as well. Each ButtonsToAffect entry is cast
					// to PushButtonCreature.
					PushButtonCreature ee = (PushButtonCreature)e;
					for (int j=0;j<ee.ButtonsToAffect.length;j++)
					{
						PushButtonCreature eex = (PushButtonCreature)ee.ButtonsToAffect[j];
						if (TheEscapeGdxGame.Hero!=null)
						{
							if (TheEscapeGdxGame.Hero.DoesObjectCollideWithCreature(
								eex.MapX, eex.MapY, eex.CreatureWidth, eex.CreatureHeight))
								PushButtonFlag = true;
						}
						if (TheEscapeGdxGame.Heroine!=null)
						{
							if (TheEscapeGdxGame.Heroine.DoesObjectCollideWithCreature(
									eex.MapX, eex.MapY, eex.CreatureWidth, eex.CreatureHeight))
									PushButtonFlag = true;
						}
					}
				}
				
				// State changes and the click sound happen only on transitions: pressing when
				// previously released, and releasing when previously pressed.
				if (PushButtonFlag)
				{
					PushButtonCreature OnOff = (PushButtonCreature)e;
					if (OnOff.LastTimeCollide==false)
					{
						OnOff.LastTimeCollide=true;
						OnOff.SetButtonState(true);
						if (TheEscapeGdxGame.PlayAudio) GameAudioClass.OnOffSound.play();
					}
				} else {
					PushButtonCreature OnOff = (PushButtonCreature)e;
					if (OnOff.LastTimeCollide==true)
					{
						OnOff.LastTimeCollide=false;
						OnOff.SetButtonState(false);
						if (TheEscapeGdxGame.PlayAudio) GameAudioClass.OnOffSound.play();
					}
				}
			}
		}
		
		
		
		// Check collision with boxes!
		for (int i=0;i<TheEscapeGdxGame.BoxesList.length;i++)
		{
			// A box whose IsRendered is false has already been opened and is ignored.
			if (TheEscapeGdxGame.BoxesList[i].IsRendered == false) continue;
			BoxCreature e = (BoxCreature) TheEscapeGdxGame.BoxesList[i];
			if (TheEscapeGdxGame.CurrentChar.DoesObjectCollideWithCreature(
					e.MapX, e.MapY, e.CreatureWidth, e.CreatureHeight))
			{
				// The item checks are independent ifs tested in turn. A box that grants nothing
				// stays in place and can be taken later, such as a shoe box when the shoe is
				// already owned or a health box at full HP.
				if (e.ItemType==BoxCreature.Box_Empty)
				{
					// open the box
					e.IsRendered = false;
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.OpenBoxSound.play();
				}
				if (e.ItemType==BoxCreature.Box_Shoe && TheEscapeGdxGame.CurrentChar.HasShoe == false)
				{
					// give the character the ability of running faster
					TheEscapeGdxGame.CurrentChar.HasShoe = true;
					e.IsRendered = false;
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.FoundShoeSound.play();
				}
				if (e.ItemType==BoxCreature.Box_Health && TheEscapeGdxGame.CurrentChar.CurrentHP<TheEscapeGdxGame.CurrentChar.MaxHP)
				{
					// grant character with more health
					TheEscapeGdxGame.CurrentChar.CurrentHP+=10;
					if (TheEscapeGdxGame.CurrentChar.CurrentHP>TheEscapeGdxGame.CurrentChar.MaxHP)
						TheEscapeGdxGame.CurrentChar.CurrentHP=TheEscapeGdxGame.CurrentChar.MaxHP;
					e.IsRendered = false;
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.HealthSound.play();
				}
				if (e.ItemType==BoxCreature.Box_Glove && TheEscapeGdxGame.CurrentChar.HasGlove == false)
				{
					// give the character the ability of moving box
					// add box move stand candidates
					boolean flag = false;
					// The glove adds tile_TreeBranches to the character's StandOnBlocks only if it
					// is missing. The array is copied into one a slot longer, with the tile
					// appended at the end.
					for (int j=0;j<TheEscapeGdxGame.CurrentChar.StandOnBlocks.length;j++)
					{
						if (TheEscapeGdxGame.CurrentChar.StandOnBlocks[j]==GameTextureManager.tile_TreeBranches)
						{	
							flag=true;
							break;
						}
					}
					if (flag==false)
					{
						int Tmp[] = new int [TheEscapeGdxGame.CurrentChar.StandOnBlocks.length+1];
						for (int j=0;j<TheEscapeGdxGame.CurrentChar.StandOnBlocks.length;j++)
							Tmp[j] = TheEscapeGdxGame.CurrentChar.StandOnBlocks[j];
						Tmp[Tmp.length-1] = GameTextureManager.tile_TreeBranches;
						TheEscapeGdxGame.CurrentChar.HasGlove = true;
						TheEscapeGdxGame.CurrentChar.StandOnBlocks = Tmp;
					}
					e.IsRendered = false;
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.GloveSound.play();
				}
				// Dynamite and bouncing-bomb boxes have no ownership test; each adds three to the
				// count shown in the status bar.
				if (e.ItemType==BoxCreature.Box_Dynamite)
				{
					// collect dynamites
					TheEscapeGdxGame.CurrentChar.DynamiteCount+=3;
					e.IsRendered = false;
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.DynamiteSound.play();
				}
				if (e.ItemType==BoxCreature.Box_BouncingBomb)
				{
					// collect bouncing bombs
					TheEscapeGdxGame.CurrentChar.BouncingBombCount+=3;
					e.IsRendered = false;
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.BombsSound.play();
				}
				// The axe pickup plays no sound, unlike the other items.
				if (e.ItemType==BoxCreature.Box_Axe && TheEscapeGdxGame.CurrentChar.HasAxe == false)
				{
					// give the character the axe
					TheEscapeGdxGame.CurrentChar.HasAxe = true;
					e.IsRendered = false;
				}
			}
		}
	}
	
	
	
	/**
	 * Turns HUD button presses into weapon choice, character switching, give-up and pause, and on
	 * touch platforms into the movement and action input flags. render calls it every frame before
	 * the game step, even while paused, so Resume can still be pressed.
	 */
	public void UpdateVirtualButtonsState()
	{
		// The checks run in order, so if several weapon buttons report pressed in one frame, the
		// last one wins. The axe can be chosen only once owned.
		if (ButtonAxe.IsPressed() && TheEscapeGdxGame.CurrentChar.HasAxe)
			TheEscapeGdxGame.CurrentChar.CurrentWeapon=BoxCreature.Box_Axe;
		if (ButtonDynamite.IsPressed())
			TheEscapeGdxGame.CurrentChar.CurrentWeapon=BoxCreature.Box_Dynamite;
		if (ButtonBomb.IsPressed())
			TheEscapeGdxGame.CurrentChar.CurrentWeapon=BoxCreature.Box_BouncingBomb;
		// Switching needs CanSwitchWithOtherPlayer, which CheckAllCollisions sets when the hero
		// reaches the waiting heroine. The previous character gets ControlModeSwithchedToPlayer,
		// and the other gets ControlModePlayer and becomes CurrentChar.
		if (ButtonHeroine.IsPressed() && 
			TheEscapeGdxGame.CurrentChar==TheEscapeGdxGame.Hero &&
			TheEscapeGdxGame.Hero.CanSwitchWithOtherPlayer==true)
		{
			TheEscapeGdxGame.Hero.ControlMode = BaseCreature.ControlModeSwithchedToPlayer;
			TheEscapeGdxGame.Heroine.ControlMode = BaseCreature.ControlModePlayer;
			TheEscapeGdxGame.CurrentChar = TheEscapeGdxGame.Heroine;
		}
		if (ButtonHero.IsPressed() && 
			TheEscapeGdxGame.CurrentChar==TheEscapeGdxGame.Heroine &&
			TheEscapeGdxGame.Heroine.CanSwitchWithOtherPlayer==true)
		{
			TheEscapeGdxGame.Heroine.ControlMode = BaseCreature.ControlModeSwithchedToPlayer;
			TheEscapeGdxGame.Hero.ControlMode = BaseCreature.ControlModePlayer;
			TheEscapeGdxGame.CurrentChar = TheEscapeGdxGame.Hero;
		}
		// Wait puts the heroine back into ControlModeWaitForPlayer and returns control to the
		// hero. She stays put until the hero touches her again.
		if (ButtonHeroineWait.IsPressed() &&
				TheEscapeGdxGame.Hero!=null &&
				TheEscapeGdxGame.Hero.CanSwitchWithOtherPlayer==true)
		{
			TheEscapeGdxGame.Heroine.ControlMode = BaseCreature.ControlModeWaitForPlayer;
			TheEscapeGdxGame.Hero.ControlMode = BaseCreature.ControlModePlayer;
			TheEscapeGdxGame.CurrentChar = TheEscapeGdxGame.Hero;
		}
		// Give-up only sets the game-over state; render then shows the message and returns to the
		// menu after three seconds.
		if (ButtonEnd.IsPressed())
		{
			TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_GameOver;
		}
		// Acts only when statechanged is true as well as IsPressed, so one press toggles once.
		// Pausing is allowed only from the playing state, while Resume always returns to playing
		// and restores the normal tint.
		if (ButtonPause.IsPressed() && ButtonPause.statechanged==true)
		{
			if (ButtonPause.action.equals("Pause"))
			{
				if (TheEscapeGdxGame.CurrentStageState == TheEscapeGdxGame.CurrentStageState_Playing)
				{
					ButtonPause.action = "Resume";
					ButtonPause.RecalculateTextPosition();
					TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_Paused;
					ButtonPause.buttonSprite.setColor(1, 0.7f, 0.7f, 1);
				}
			}
			else
			{
				ButtonPause.action = "Pause";
				ButtonPause.RecalculateTextPosition();
				TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_Playing;
				ButtonPause.buttonSprite.setColor(1, 1, 1, 1);
			}
		}
		// On touch platforms these assignments replace the keyboard flags every frame. Held
		// buttons are tinted red at half alpha.
		if (RenderButtonFlag)
		{
			if (ButtonLeft.IsPressed())
			{
				GameInputClass.LeftArrow = true;
				ButtonLeft.buttonSprite.setColor(1, 0.5f, 0.5f, 0.5f);
			} else
			{
				GameInputClass.LeftArrow = false;
				ButtonLeft.buttonSprite.setColor(1, 1, 1, 0.5f);
			}
			
			if (ButtonRight.IsPressed())
			{
				GameInputClass.RightArrow = true;
				ButtonRight.buttonSprite.setColor(1, 0.5f, 0.5f, 0.5f);
			} else
			{
				GameInputClass.RightArrow = false;
				ButtonRight.buttonSprite.setColor(1, 1, 1, 0.5f);
			}

			if (ButtonUp.IsPressed())
			{
				GameInputClass.UpArrow = true;
				ButtonUp.buttonSprite.setColor(1, 0.5f, 0.5f, 0.5f);
			} else
			{
				GameInputClass.UpArrow = false;
				ButtonUp.buttonSprite.setColor(1, 1, 1, 0.5f);
			}

			if (ButtonEmpty.IsPressed())
			{
				GameInputClass.Space = true;
				ButtonEmpty.buttonSprite.setColor(1, 0.5f, 0.5f, 0.5f);
			} else
			{
				GameInputClass.Space = false;
				ButtonEmpty.buttonSprite.setColor(1, 1, 1, 0.5f);
			}
		}
	}
	
	/**
	 * Fires the selected weapon on the frame Space goes down. Thrown items take the first free
	 * PlayerBombs slot; if every slot is full, nothing is thrown and the count is kept.
	 */
	public void UseWeapons()
	{
		if (GameInputClass.Space)
		{
			if (GameInputClass.Space!=GameInputClass.LastSpace)
			{
				if (TheEscapeGdxGame.CurrentChar.CurrentWeapon==BoxCreature.Box_Dynamite &&
					TheEscapeGdxGame.CurrentChar.DynamiteCount>0)
				{
					for (int i=0;i<TheEscapeGdxGame.PlayerBombs.length;i++)
					{
						if (TheEscapeGdxGame.PlayerBombs[i]==null)
						{

							float TmpAcc;
							// Horizontal speed is 3 in the facing direction, or 4 with the shoe,
							// then scaled by 1.2. Facing left with the shoe gives -4.8; facing
							// right without it gives 3.6. Vertical speed starts at -3, and the
							// spawn point is 16 less in MapY than the character.
							if (TheEscapeGdxGame.CurrentChar.Direction==BaseCreature.Creature_Direction_Left)
							{
								TmpAcc = -3;
								if (TheEscapeGdxGame.CurrentChar.HasShoe) TmpAcc=-4;
							}
							else
							{
								TmpAcc = 3;
								if (TheEscapeGdxGame.CurrentChar.HasShoe) TmpAcc=4;
							}
							
							TheEscapeGdxGame.PlayerBombs[i] = new IgnitedDynamite(TheEscapeGdxGame.CurrentChar.MapX, TheEscapeGdxGame.CurrentChar.MapY-16 , TmpAcc*1.2f, -3 );
							TheEscapeGdxGame.CurrentChar.DynamiteCount--;
							break;
						}
					}
				}
				// An axe swing starts only when none is in progress, and IsUsingAxeTimeStamp
				// records when it began.
				if (TheEscapeGdxGame.CurrentChar.CurrentWeapon==BoxCreature.Box_Axe &&
					TheEscapeGdxGame.CurrentChar.IsUsingAxe==false &&
					TheEscapeGdxGame.CurrentChar.HasAxe )
				{
					TheEscapeGdxGame.CurrentChar.IsUsingAxe=true;
					TheEscapeGdxGame.CurrentChar.IsUsingAxeTimeStamp = System.currentTimeMillis();
					if (TheEscapeGdxGame.PlayAudio) GameAudioClass.AxeSound.play();
				}
				// Bouncing bombs use the same slot search and launch speeds as dynamite.
				if (TheEscapeGdxGame.CurrentChar.CurrentWeapon==BoxCreature.Box_BouncingBomb &&
					TheEscapeGdxGame.CurrentChar.BouncingBombCount>0)
				{
					for (int i=0;i<TheEscapeGdxGame.PlayerBombs.length;i++)
					{
						if (TheEscapeGdxGame.PlayerBombs[i]==null)
						{
							float TmpAcc;
							if (TheEscapeGdxGame.CurrentChar.Direction==BaseCreature.Creature_Direction_Left)
							{
								TmpAcc = -3;
								if (TheEscapeGdxGame.CurrentChar.HasShoe) TmpAcc=-4;
							}
							else
							{
								TmpAcc = 3;
								if (TheEscapeGdxGame.CurrentChar.HasShoe) TmpAcc=4;
							}
							
							TheEscapeGdxGame.PlayerBombs[i] = new IgnitedBouncingBomb(TheEscapeGdxGame.CurrentChar.MapX, TheEscapeGdxGame.CurrentChar.MapY-16 , TmpAcc*1.2f, -3 );
							TheEscapeGdxGame.CurrentChar.BouncingBombCount--;
							break;
						}
					}
				}
			}
		}
	}
	
	
	
	/**
	 * Advances every object one step through UpdateLocation, passing the hero and a GameInputClass
	 * instance created for this frame. The hero itself receives null. He is updated before the
	 * heroine, so she sees his new position this frame.
	 */
	public void UpdateAllCreatures()
	{
    	GameInputClass GIO = new GameInputClass();
    	for (int i=0;i<TheEscapeGdxGame.CreaturesList.length;i++)
    	{
    		if (TheEscapeGdxGame.CreaturesList[i]!=null)
    			TheEscapeGdxGame.CreaturesList[i].UpdateLocation(TheEscapeGdxGame.Hero, GIO);
    	}
    	for (int i=0;i<TheEscapeGdxGame.EnemyAttacks.length;i++)
    	{
    		if (TheEscapeGdxGame.EnemyAttacks[i]!=null)
    			TheEscapeGdxGame.EnemyAttacks[i].UpdateLocation(TheEscapeGdxGame.Hero, GIO);
    	}
    	for (int i=0;i<TheEscapeGdxGame.BoxesList.length;i++)
    	{
    		if (TheEscapeGdxGame.BoxesList[i]!=null)
    			TheEscapeGdxGame.BoxesList[i].UpdateLocation(TheEscapeGdxGame.Hero, GIO);
    	}
    	if (TheEscapeGdxGame.Hero!=null)
    		TheEscapeGdxGame.Hero.UpdateLocation(null, GIO);
    	if (TheEscapeGdxGame.Heroine!=null)
    		TheEscapeGdxGame.Heroine.UpdateLocation(TheEscapeGdxGame.Hero, GIO);
    	for (int i=0;i<TheEscapeGdxGame.PlayerBombs.length;i++)
    	{
    		if (TheEscapeGdxGame.PlayerBombs[i]!=null)
    		{
    			TheEscapeGdxGame.PlayerBombs[i].UpdateLocation(TheEscapeGdxGame.Hero, GIO);
    			// Bombs that stopped being rendered during their update are released here, which
    			// frees the slot for UseWeapons.
    			if (TheEscapeGdxGame.PlayerBombs[i].IsRendered == false)
    				TheEscapeGdxGame.PlayerBombs[i]=null;
    		}
    	}
	}
	
	
	
	/**
	 * Draws one full frame inside a single begin/end pair. Draw order is the layering, so later
	 * items appear on top.
	 */
	public void RenderAllSprites()
	{
		// The map renderer gets the controlled character's position as its eye point each frame.
		GameMapClass.EyeX = (int)TheEscapeGdxGame.CurrentChar.MapX;
		GameMapClass.EyeY = (int)TheEscapeGdxGame.CurrentChar.MapY;
    	
		m_camera.update();
		RenderBatch.setProjectionMatrix(m_camera.combined);
		RenderBatch.begin();
		GameMapClass.RenderMap(RenderBatch, false);

    	for (int i=0;i<TheEscapeGdxGame.CreaturesList.length;i++)
    	{
    		if (TheEscapeGdxGame.CreaturesList[i]!=null)
    			TheEscapeGdxGame.CreaturesList[i].RenderCreature(RenderBatch);
    	}
    	for (int i=0;i<TheEscapeGdxGame.EnemyAttacks.length;i++)
    	{
    		if (TheEscapeGdxGame.EnemyAttacks[i]!=null)
    			TheEscapeGdxGame.EnemyAttacks[i].RenderCreature(RenderBatch);
    	}
    	for (int i=0;i<TheEscapeGdxGame.BoxesList.length;i++)
    	{
    		if (TheEscapeGdxGame.BoxesList[i]!=null)
    			TheEscapeGdxGame.BoxesList[i].RenderCreature(RenderBatch);
    	}
    	// Teleports and enemy generators are drawn without null checks, so these arrays must hold
    	// no empty slots.
    	for (int i=0;i<TheEscapeGdxGame.TeleportList.length;i++)
    	{
			TheEscapeGdxGame.TeleportList[i].RenderCreature(RenderBatch);
    	}
    	for (int i=0;i<TheEscapeGdxGame.EnemyGenerationList.length;i++)
    	{
			TheEscapeGdxGame.EnemyGenerationList[i].RenderCreature(RenderBatch);
    	}
    	if (TheEscapeGdxGame.Hero!=null)
    		TheEscapeGdxGame.Hero.RenderCreature(RenderBatch);
    	if (TheEscapeGdxGame.Heroine!=null)
    		TheEscapeGdxGame.Heroine.RenderCreature(RenderBatch);
    	for (int i=0;i<TheEscapeGdxGame.PlayerBombs.length;i++)
    	{
    		if (TheEscapeGdxGame.PlayerBombs[i]!=null)
    			TheEscapeGdxGame.PlayerBombs[i].RenderCreature(RenderBatch);
    	}
    	
		// Water and street lamps are drawn after all creatures, so they cover them, and before the
		// HUD.
		GameMapClass.RenderWaterAndStreetLampInMap(RenderBatch);
		
		RenderControlButtons(RenderBatch);
		RenderStatus(RenderBatch,TheEscapeGdxGame.CurrentChar);
		
		
        if (TheEscapeGdxGame.CurrentStageState == TheEscapeGdxGame.CurrentStageState_GameOver)
        {
	        // The box is the text's bounds plus 4 of padding, centred horizontally on the display.
	        // The text is drawn 2 inside its left edge.
	        int MsgBoxWidth = (int)(GameTextureManager.GameFont16.getMultiLineBounds(" Game Over ").width+4);
	        int MsgBoxHeight= (int)(GameTextureManager.GameFont16.getMultiLineBounds(" Game Over ").height+4);
	        GameTextureManager.BlackBoxSprite.setSize(MsgBoxWidth,MsgBoxHeight);
	        GameTextureManager.BlackBoxSprite.setPosition(GameMapClass.MyDisplayWidth/2-MsgBoxWidth/2,GameMapClass.MyDisplayHeight/2-MsgBoxHeight/2-MsgBoxHeight+2);
	        GameTextureManager.BlackBoxSprite.draw(RenderBatch);
	        GameTextureManager.GameFont16.setColor(1,1,1,1);
	        GameTextureManager.GameFont16.draw(RenderBatch," Game Over ",GameMapClass.MyDisplayWidth/2-MsgBoxWidth/2+2,GameMapClass.MyDisplayHeight/2-MsgBoxHeight/2+2);
        }
        if (TheEscapeGdxGame.CurrentStageState == TheEscapeGdxGame.CurrentStageState_FinishedStage)
        {
	        int MsgBoxWidth = (int)(GameTextureManager.GameFont16.getMultiLineBounds(" Level Completed ").width+4);
	        int MsgBoxHeight= (int)(GameTextureManager.GameFont16.getMultiLineBounds(" Level Completed ").height+4);
	        GameTextureManager.BlackBoxSprite.setSize(MsgBoxWidth,MsgBoxHeight);
	        GameTextureManager.BlackBoxSprite.setPosition(GameMapClass.MyDisplayWidth/2-MsgBoxWidth/2,GameMapClass.MyDisplayHeight/2-MsgBoxHeight/2-MsgBoxHeight+2);
	        GameTextureManager.BlackBoxSprite.draw(RenderBatch);
	        GameTextureManager.GameFont16.setColor(1,1,1,1);
	        GameTextureManager.GameFont16.draw(RenderBatch," Level Completed ",GameMapClass.MyDisplayWidth/2-MsgBoxWidth/2+2,GameMapClass.MyDisplayHeight/2-MsgBoxHeight/2+2);
        }
        RenderBatch.end();
	}
		
	/**
	 * Draws the HUD for character H: a 60-high black strip, the health and air bars, item icons,
	 * character and weapon buttons with counts, and the pause and give-up buttons. Half-alpha
	 * icons mark items not owned or choices not active.
	 */
	public void RenderStatus(SpriteBatch SB, HeroCreature H)
	{
		GameTextureManager.BlackBoxSprite.setSize(GameMapClass.MyDisplayWidth,60);
		GameTextureManager.BlackBoxSprite.setPosition(0, GameMapClass.MyDisplayHeight-60);
		GameTextureManager.BlackBoxSprite.draw(SB);
		
		// The health bar is one unit wide per hit point, so its width follows CurrentHP directly.
		GameTextureManager.WhiteBoxSprite.setSize(H.CurrentHP,10);
		GameTextureManager.WhiteBoxSprite.setPosition(10, GameMapClass.MyDisplayHeight-20);
		GameTextureManager.WhiteBoxSprite.setColor(1, 0, 0, 1);
		GameTextureManager.WhiteBoxSprite.draw(SB);
		
		// The air bar shows only while Air is below 30000, scaled to a width of 100: Air 15000
		// gives 50 and Air 3000 gives 10.
		if (H.Air<30000)
		{
			int AirBarWidth =(int)(H.Air*1.0f/(30000)*100); 
			GameTextureManager.WhiteBoxSprite.setSize(AirBarWidth,10);
			GameTextureManager.WhiteBoxSprite.setPosition(120, GameMapClass.MyDisplayHeight-20);
			GameTextureManager.WhiteBoxSprite.setColor(0, 0, 1, 1);
			GameTextureManager.WhiteBoxSprite.draw(SB);
		}
		
		if (H.HasGlove)
			GameTextureManager.GloveStatusSprite.setColor(1,1,1,1);
		else
			GameTextureManager.GloveStatusSprite.setColor(1,1,1,0.5f);
		GameTextureManager.GloveStatusSprite.setPosition(10, GameMapClass.MyDisplayHeight-55);
		GameTextureManager.GloveStatusSprite.draw(SB);

		if (H.HasShoe)
			GameTextureManager.ShoeStatusSprite.setColor(1,1,1,1);
		else
			GameTextureManager.ShoeStatusSprite.setColor(1,1,1,0.5f);
		GameTextureManager.ShoeStatusSprite.setPosition(50, GameMapClass.MyDisplayHeight-55);
		GameTextureManager.ShoeStatusSprite.draw(SB);

		
		// The sprites tinted here are the ones passed to ButtonHero and ButtonHeroine in show.
		// Each tint is set just before its button renders: the active character at full alpha, the
		// other faded.
		if (H.CreatureType == BaseCreature.CreatureType_Hero)
		{
			GameTextureManager.HeroStatusSprite.setColor(1, 1, 1, 1.0f);
			ButtonHero.Render(SB);
			GameTextureManager.HeroineStatusSprite.setColor(1, 1, 1, 0.5f);
			ButtonHeroine.Render(SB);
		}
		else
		{
			GameTextureManager.HeroStatusSprite.setColor(1,1, 1, 0.5f);
			ButtonHero.Render(SB);
			GameTextureManager.HeroineStatusSprite.setColor(1, 1, 1, 1.0f);
			ButtonHeroine.Render(SB);
		}
		
		// The wait button is drawn only when a heroine exists, and it is faded while she is
		// already waiting.
		if (TheEscapeGdxGame.Heroine!=null)
		{
			if (TheEscapeGdxGame.Heroine.ControlMode==BaseCreature.ControlModeWaitForPlayer)
			{
				GameTextureManager.HeroineWaitStatusSprite.setColor(1, 1, 1, 0.5f);
				ButtonHeroineWait.Render(SB);
			}
			else
			{
				GameTextureManager.HeroineWaitStatusSprite.setColor(1, 1, 1, 1.0f);
				ButtonHeroineWait.Render(SB);
			}
		}
		
		if (TheEscapeGdxGame.CurrentChar.CurrentWeapon==BoxCreature.Box_Dynamite)
			GameTextureManager.DynamiteStatusSprite.setColor(1, 1, 1, 1.0f);
		else
			GameTextureManager.DynamiteStatusSprite.setColor(1, 1, 1, 0.5f);
		
		if (TheEscapeGdxGame.CurrentChar.CurrentWeapon==BoxCreature.Box_BouncingBomb)
			GameTextureManager.BombStatusSprite.setColor(1, 1, 1, 1.0f);
		else
			GameTextureManager.BombStatusSprite.setColor(1, 1, 1, 0.5f);
		
		if (TheEscapeGdxGame.CurrentChar.CurrentWeapon==BoxCreature.Box_Axe)
			GameTextureManager.AxeStatusSprite.setColor(1, 1, 1, 1.0f);
		else
			GameTextureManager.AxeStatusSprite.setColor(1, 1, 1, 0.5f);
		
		
		
		// Counts below 10 get a leading zero to keep two digits: 7 shows as 07, 12 as 12.
		if (TheEscapeGdxGame.CurrentChar.BouncingBombCount<10)
			ButtonBomb.action = "0"+TheEscapeGdxGame.CurrentChar.BouncingBombCount; 
		else 
			ButtonBomb.action = String.valueOf(TheEscapeGdxGame.CurrentChar.BouncingBombCount);
		ButtonBomb.Render(SB);
		if (TheEscapeGdxGame.CurrentChar.DynamiteCount<10)
			ButtonDynamite.action = "0"+TheEscapeGdxGame.CurrentChar.DynamiteCount; 
		else 
			ButtonDynamite.action = String.valueOf(TheEscapeGdxGame.CurrentChar.DynamiteCount);
		ButtonDynamite.Render(SB);
		
		// The axe shows 01 when owned and 00 otherwise.
		if (TheEscapeGdxGame.CurrentChar.HasAxe)
			ButtonAxe.action = "01";
		else
			ButtonAxe.action = "00";
		ButtonAxe.Render(SB);
		
		ButtonPause.Render(SB);
		ButtonEnd.Render(SB);
		
	}
	
	/**
	 * Touch controls are drawn only on non-desktop platforms, which matches where
	 * UpdateVirtualButtonsState reads them.
	 */
	public void RenderControlButtons(SpriteBatch SB)
	{
		if (RenderButtonFlag)
		{
			ButtonLeft.Render(SB);
			ButtonRight.Render(SB);
			ButtonUp.Render(SB);
			ButtonEmpty.Render(SB);
		}
	}
	
	@Override
    public void hide() 
    {
    }
    @Override
    public void pause() 
    {
    }

    @Override
    public void resume() 
    {
    }

    @Override
    public void dispose() 
    {
    	// Releases the batch's GPU resources. render calls this right after switching to the menu,
    	// so the screen must not draw again afterwards.
    	RenderBatch.dispose();
    }
	
	
}
