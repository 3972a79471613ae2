/*
 * Runs the title menu: each frame it moves the hero in demo mode across an opening map, draws a
 * translucent title bar, and shows a button page chosen by the static State field (0 main, 1 long
 * stages, 2 short stages, 3 audio settings). show() loads the opening map, places the hero and
 * builds every button, so it has to run before render() reads any of them. Picking a stage loads
 * that stage's map, sets the shared stage state to playing, hands the game a new PlayScreen and
 * disposes this screen's batch. All game-wide state lives in static fields of TheEscapeGdxGame,
 * GameMapClass, GameInputClass and GameTextureManager.
 */
package com.melronix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.buttons.GameButton;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

import java.util.Random;

public class MenuScreen implements Screen  {
	/**
	 * Static, so its value outlives this instance: show() never resets it, and after a stage is
	 * launched from page 1 or 2 a later MenuScreen opens on that same page.
	 */
	public static int State=0;
	/**
	 * The page for which leftover clicks have already been cleared; render() keeps it behind State
	 * until a frame arrives with no click flag set.
	 */
	public int LastState=0;
	public SpriteBatch MenuBatch=new SpriteBatch();
	/**
	 * The camera uses the fixed virtual resolution, so menu coordinates do not depend on the real
	 * window size.
	 */
	public OrthographicCamera m_camera = new OrthographicCamera(TheEscapeGdxGame.virtualScreenWidth,TheEscapeGdxGame.virtualScreenHeight);
	 /**
	  * Map x the demo hero walks toward. show() sets it to the map centre, and render() picks a
	  * new one each time the hero comes within 10 units of it.
	  */
	 public long TargetPoint;
	 public GameButton SettingsButton;
	 public GameButton AudioButton;
	 public GameButton MusicButton;
	 public GameButton LButton;
	 public GameButton SButton;
	 public GameButton LongStageJungle,LongStageWolfCity,LongStageFactory,LongStageBackButton;
	 public GameButton S001,S002,S003,S004,S005,S006,S007,S008,S009,S010,S011,S012,S013,S014;
	 public GameButton StageBackButton;
	 public GameButton PreviousButton,NextButton,MusicBackButton;
	 public long TotalTime;
	 public MenuScreen()
	 {
		 // With y pointing up, the origin sits at the bottom-left corner, so button y values such
		 // as 200 are measured from the bottom of the virtual screen.
		 m_camera.setToOrtho(false, TheEscapeGdxGame.virtualScreenWidth, TheEscapeGdxGame.virtualScreenHeight );

	 }
	/**
	 * Each frame it updates and draws the demo scene, clears stale clicks after a page change,
	 * then draws and handles the buttons of the current page; a stage launch returns early after
	 * disposing this screen.
	 */
	@Override
	public void render(float delta) {
		// Input is collected before anything else, so the creature updates below see this frame's
		// touches.
		GameInputClass.CollectUserInput();
		   Gdx.gl.glClearColor(0, 0, 0, 1);
           Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
   	   // Frame time is scaled so 1.0 means 20 ms: a 10 ms frame gives 0.5, and a 35 ms frame gives
   	   // 1.75, which the next lines clamp to 1 so a long pause cannot make creatures jump far.
   	   TheEscapeGdxGame.GameTimeDiff=((System.currentTimeMillis()-TheEscapeGdxGame.GameTime)/20.0f);
   	   TheEscapeGdxGame.GameTime=System.currentTimeMillis();
   	   if (TheEscapeGdxGame.GameTimeDiff>1) TheEscapeGdxGame.GameTimeDiff=1;
       // A fresh input object is handed to every UpdateLocation call this frame; the hero is
       // steered by the acceleration values set below, not by the player.
       GameInputClass GIO=new GameInputClass();
       TheEscapeGdxGame.Hero.UpdateLocation(null,GIO);
       // Each creature is updated with the hero as its reference, after the hero has moved for
       // this frame.
       for (int i=0;i<TheEscapeGdxGame.CreaturesList.length;i++) TheEscapeGdxGame.CreaturesList[i].UpdateLocation(TheEscapeGdxGame.Hero,GIO);
       // The hero accelerates toward TargetPoint at 1.2 either way. When MapX equals the target
       // exactly, AccX keeps its previous value.
       if (TheEscapeGdxGame.Hero.MapX<TargetPoint) TheEscapeGdxGame.Hero.AccX=1.2f;
       if (TheEscapeGdxGame.Hero.MapX>TargetPoint) TheEscapeGdxGame.Hero.AccX=-1.2f;
       Random R=new Random();
       // Within 10 units a new target is drawn from [W/2-200, W/2+199] for map width W; for W=3000
       // that is 1300 to 1699, which keeps the wandering near the middle.
       if (Math.abs(TheEscapeGdxGame.Hero.MapX-TargetPoint)<10)
       {
    	   TargetPoint=R.nextInt(400)+(GameMapClass.GameMapActualWidth/2-200);	   
       }
       // nextInt(1000) returns 986 to 999 in 14 of 1000 cases, so a standing hero starts a jump
       // with a 1.4% chance on each frame.
       if ((TheEscapeGdxGame.Hero.IsStanding)&&(R.nextInt(1000)>985))
       {
    	   TheEscapeGdxGame.Hero.AccY=-3.5f;
       }

       // The view follows the hero, with the eye placed 128 units off the hero's map y.
       GameMapClass.EyeX=(int)TheEscapeGdxGame.Hero.MapX;
       GameMapClass.EyeY=(int)(TheEscapeGdxGame.Hero.MapY-128);
       // The camera is refreshed and its combined matrix given to the batch before begin(), so
       // every sprite this frame uses the virtual-resolution projection.
       m_camera.update();
       MenuBatch.setProjectionMatrix(m_camera.combined);
       MenuBatch.begin();

       // The map is drawn first, then the hero and creatures, so the characters appear over the
       // map.
       GameMapClass.RenderMap(MenuBatch,false);
       TheEscapeGdxGame.Hero.RenderCreature(MenuBatch);
       for (int i=0;i<TheEscapeGdxGame.CreaturesList.length;i++) TheEscapeGdxGame.CreaturesList[i].RenderCreature(MenuBatch);
       // Water and street lamps are drawn after the creatures, so they cover them where they
       // overlap.
       GameMapClass.RenderWaterAndStreetLampInMap(MenuBatch);
       // The shared black box sprite is stretched over the top 100 units of the display at half
       // alpha, forming the band that the two text lines below are drawn on.
       GameTextureManager.BlackBoxSprite.setX(0);
       GameTextureManager.BlackBoxSprite.setY(GameMapClass.MyDisplayHeight-100);
       GameTextureManager.BlackBoxSprite.setSize(GameMapClass.MyDisplayWidth,100);
       GameTextureManager.BlackBoxSprite.setColor(0, 0, 0, 0.5f);
       GameTextureManager.BlackBoxSprite.draw(MenuBatch);
       // The font's colour and scale are set here on every frame because GameFont is a shared
       // static that other code can change.
       GameTextureManager.GameFont.setColor(0.98039215686f, 0.74901960784f, 0.56078431373f, 1);
       GameTextureManager.GameFont.setScale(1, 1);
       GameTextureManager.GameFont.draw(MenuBatch,"The Escape",100,GameMapClass.MyDisplayHeight-10);
       GameTextureManager.GameFont.draw(MenuBatch,"Developed by Jordan Doe, devstudio.example",100,GameMapClass.MyDisplayHeight-60);

      // Input is collected a second time, after the scene is drawn and just before the click flags
      // are checked.
      GameInputClass.CollectUserInput();
       // After a page change, every click flag is cleared on each frame while one is still set, so
       // a click left from the previous page is dropped before this page's buttons are checked.
       // LastState catches up only on a frame with no flag set.
       if (State!=LastState)
       {
       	if ((GameInputClass.Point1Clicked)||(GameInputClass.Point2Clicked)||(GameInputClass.Point3Clicked)) 
	   	{
	   		GameInputClass.Point1Clicked=false;
           GameInputClass.Point2Clicked=false;
           GameInputClass.Point3Clicked=false;
	   	} else LastState=State;
	   		
       }
       // A button acts only when IsPressed() and its statechanged flag are both true. When several
       // match in one frame, the last check wins, since each one overwrites State.
       if (State==0)
       {
       	LButton.Render(MenuBatch);
       	SButton.Render(MenuBatch);
       	SettingsButton.Render(MenuBatch);
       	if ((LButton.IsPressed())&&(LButton.statechanged)) State=1;
       	if ((SButton.IsPressed())&&(SButton.statechanged)) State=2;
       	if ((SettingsButton.IsPressed())&&(SettingsButton.statechanged)) State=3;

       }
       else if(State==1)
       {
       	LongStageJungle.Render(MenuBatch);
       	LongStageWolfCity.Render(MenuBatch);
       	LongStageFactory.Render(MenuBatch);
       	LongStageBackButton.Render(MenuBatch);
       	// The long stages load a map, a background image and a music track with the flag set to
       	// true. On success, return leaves render straight after dispose(), so nothing later in
       	// this method touches the screen.
       	if ((LongStageJungle.IsPressed())&&(LongStageJungle.statechanged))
       	{
       		try
       	   	{
       		GameMapClass.LoadMap("maps/advanture - jungle.map","maps/advanture - jungle.jpg","maps/advanture - jungle.mp3",true);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}	
	   	}
       
       	// If LoadMap throws, the catch drops the exception and the menu keeps drawing page 1; the
       	// other stage branches behave the same way.
       	if ((LongStageWolfCity.IsPressed())&&(LongStageWolfCity.statechanged))
       	{
       		try
       	   	{
       		GameMapClass.LoadMap("maps/advanture - wolf-city.map","maps/advanture - wolf-city.jpg","maps/advanture - wolf-city.mp3",true);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}				
	   	}       
       	if ((LongStageFactory.IsPressed())&&(LongStageFactory.statechanged))
       	{
       		try
       	   	{
       		GameMapClass.LoadMap("maps/advanture - the factory.map","maps/advanture - the factory.jpg","maps/advanture - the factory.mp3",true);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}	
	   	}       
       	// Back only sets State. The click-clearing step above then stops this press from reaching
       	// the main page's buttons.
       	if ((LongStageBackButton.IsPressed())&&(LongStageBackButton.statechanged)) 
		   	{
		   		State=0;
		   		
		   	}       
       }
       else if(State==3)
       {
       	// The audio page toggles the two global flags that show() reads to choose each button's
       	// starting label.
       	MusicButton.Render(MenuBatch);
       	AudioButton.Render(MenuBatch);
       	MusicBackButton.Render(MenuBatch);
       	if ((MusicButton.IsPressed())&&(MusicButton.statechanged))
       	{
       		// After the flag flips, the label is rewritten to match it, and
       		// RecalculateTextPosition is called because the new text has a different width.
       		TheEscapeGdxGame.PlayMusic=!TheEscapeGdxGame.PlayMusic;
       		if (TheEscapeGdxGame.PlayMusic)
       		{
       			MusicButton.action="Music\nEnabled";     
       			MusicButton.RecalculateTextPosition();
       		}
       		else 
       		{
       			MusicButton.action="Music\nDisabled";  
       			MusicButton.RecalculateTextPosition();
       		}
       	}
       	if ((AudioButton.IsPressed())&&(AudioButton.statechanged))
       	{
       		// PlayAudio is toggled and relabelled the same way as PlayMusic, with the text
       		// position recalculated after each label change.
       		TheEscapeGdxGame.PlayAudio=!TheEscapeGdxGame.PlayAudio;
       		if (TheEscapeGdxGame.PlayAudio)
       		{
       			AudioButton.action="Audio\nEnabled";  
       			AudioButton.RecalculateTextPosition();
       		}
       		else
       		{
       			AudioButton.action="Audio\nDisabled";  
       			AudioButton.RecalculateTextPosition();  
       		}
       	}
       	// Returning to the main page does not save the audio flags; they only live in the static
       	// fields.
       	if ((MusicBackButton.IsPressed())&&(MusicBackButton.statechanged)) 		   	{
			   	State=0;			   		
			}       
       }
       else if(State==2)//Short stages
       {
       	// The paging buttons and all fourteen stage buttons are drawn, but only Back and the stage
       	// buttons are handled on this page.
       	NextButton.Render(MenuBatch);
       	PreviousButton.Render(MenuBatch);
       	StageBackButton.Render(MenuBatch);
       	S001.Render(MenuBatch);
       	S002.Render(MenuBatch);
       	S003.Render(MenuBatch);
       	S004.Render(MenuBatch);
       	S005.Render(MenuBatch);
       	S006.Render(MenuBatch);
       	S007.Render(MenuBatch);
       	S008.Render(MenuBatch);
       	S009.Render(MenuBatch);
       	S010.Render(MenuBatch);
       	S011.Render(MenuBatch);
       	S012.Render(MenuBatch);
       	S013.Render(MenuBatch);
       	S014.Render(MenuBatch);
       	if ((StageBackButton.IsPressed())&&(StageBackButton.statechanged)) 		   	{
			   	State=0;			   		
			}       
       	// Stage 001 has no lock check because show() always gives it its number as the label.
       	// Short stages pass an empty music path and false as the last argument.
       	if ((S001.IsPressed())&&(S001.statechanged)) 		   	
       	{
       	   	try
       	   	{
				GameMapClass.LoadMap("maps/001.map","maps/advanture - jungle.jpg","",false);
				
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}
			}
       	if ((S002.IsPressed())&&(S002.statechanged)) 		   	
       	{
       		// A stage counts as locked only through its label text, which show() sets to "locked"
       		// when the preferences lack the previous stage's map key.
       		if (!S002.action.equals("locked"))
       		{
       	   	try
       	   	{
				GameMapClass.LoadMap("maps/002.map","maps/advanture - jungle.jpg","",false);
				
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}
       	if ((S003.IsPressed())&&(S003.statechanged)) 		   	
       	{
       		if (!S003.action.equals("locked"))
       		{
       	   	try
       	   	{
       	    GameMapClass.LoadMap("maps/003.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}
       	if ((S004.IsPressed())&&(S004.statechanged)) 		   	
       	{
       		if (!S004.action.equals("locked"))
       		{
       	   	try
       	   	{
       	    GameMapClass.LoadMap("maps/004.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}         	
       	if ((S005.IsPressed())&&(S005.statechanged)) 		   	
       	{
       		if (!S005.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/005.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	// For this stage the hero's HP is set to 10 after the screen switch; stages 006
		       	// and 007 set the same value before it.
		       	TheEscapeGdxGame.Hero.CurrentHP=10;
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}            	
       	if ((S006.IsPressed())&&(S006.statechanged)) 		   	
       	{
       		if (!S006.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/006.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.Hero.CurrentHP=10;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}            	
       	if ((S007.IsPressed())&&(S007.statechanged)) 		   	
       	{
       		if (!S007.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/007.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.Hero.CurrentHP=10;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}                	
       	if ((S008.IsPressed())&&(S008.statechanged)) 		   	
       	{
       		if (!S008.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/008.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}                    	
       	if ((S009.IsPressed())&&(S009.statechanged)) 		   	
       	{
       		if (!S009.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/009.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}                        	
       	if ((S010.IsPressed())&&(S010.statechanged)) 		   	
       	{
       		if (!S010.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/010.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}
       	if ((S011.IsPressed())&&(S011.statechanged)) 		   	
       	{
       		if (!S011.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/011.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
			   	// Stage 011 lets both the hero and the heroine switch with the other player and
			   	// starts the hero at 1 HP.
			   	TheEscapeGdxGame.Hero.CanSwitchWithOtherPlayer=true;
			   	TheEscapeGdxGame.Hero.CurrentHP=1;
			   	TheEscapeGdxGame.Heroine.CanSwitchWithOtherPlayer=true;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}
       	// Stage 012 starts the hero at 1 HP and changes no switching flag.
       	if ((S012.IsPressed())&&(S012.statechanged)) 		   	
       	{
       		if (!S012.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/012.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
			   	TheEscapeGdxGame.Hero.CurrentHP=1;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}               	
       	if ((S013.IsPressed())&&(S013.statechanged)) 		   	
       	{
       		if (!S013.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/013.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
			   	TheEscapeGdxGame.Hero.CanSwitchWithOtherPlayer=true;
			   	// Stage 013 sets the heroine's HP to 1, not the hero's, and enables switching for
			   	// both.
			   	TheEscapeGdxGame.Heroine.CurrentHP=1;
			   	TheEscapeGdxGame.Heroine.CanSwitchWithOtherPlayer=true;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			} 
       	// Stage 014 repeats stage 012's setup with its own map file.
       	if ((S014.IsPressed())&&(S014.statechanged)) 		   	
       	{
       		if (!S014.action.equals("locked"))
       		{
       	   	try
       	   	{       	    GameMapClass.LoadMap("maps/014.map","maps/advanture - jungle.jpg","",false);
			   	TheEscapeGdxGame.CurrentStageState=TheEscapeGdxGame.CurrentStageState_Playing;
			   	TheEscapeGdxGame.Hero.CurrentHP=1;
		       	TheEscapeGdxGame.GameObject.setScreen(new PlayScreen());
		       	this.dispose();
		       	return;
       	   	}
       	   	catch (Exception E)
	        	{
	        		
	        	}

		   	}
			}       
       }
		// The batch is closed here only on frames where no stage was launched, because every
		// launch returns before this line.
		MenuBatch.end();
	}

	

	/**
	 * Nothing happens on resize: the camera keeps its fixed virtual size from the constructor.
	 */
	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Loads the opening map, resets the demo hero and rebuilds every button on each showing,
	 * reading unlock progress from the preferences. If any step throws, the stack trace is printed
	 * and the buttons after that step are left unassigned.
	 */
	@Override
	public void show() {
		try
    	{
		GameMapClass.LoadMap("opening/opening.map","opening/opening.jpg","",false);
		// The button sprite is shared by every button, so its tint is reset to opaque white before
		// any button is built on it.
		GameTextureManager.ButtonEmptySprite.setColor(1, 1, 1, 1);
    	// The hero starts at the horizontal centre, two-thirds of the way up the map; the integer
    	// division gives 333*2=666 for a height of 1000.
    	TheEscapeGdxGame.Hero.MapX=GameMapClass.GameMapActualWidth/2;
    	TheEscapeGdxGame.Hero.MapY=(GameMapClass.GameMapActualHeight/3*2);
    	// The target equals the start x, so the first render frame is already within 10 units and
    	// picks a random target right away.
    	TargetPoint=GameMapClass.GameMapActualWidth/2;
    	TheEscapeGdxGame.Hero.IsInDemoMode=true;
    	// Main-page buttons sit in one row at y=200, each placed at the previous x plus the sprite
    	// width plus 10; for a width of 150 that gives x values of 100, 260 and 420.
    	LButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Long\nStages",100,200);
    	SButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Short\nStages",(int)(LButton.buttonX+10+GameTextureManager.ButtonEmptySprite.getWidth()),200);
    	SettingsButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Audio\nSettings",(int)(SButton.buttonX+10+GameTextureManager.ButtonEmptySprite.getWidth()),200);
    	// The long-stage page uses the same row layout and the same positions as the main page,
    	// which is possible because only one page is drawn at a time.
    	LongStageJungle=new GameButton(GameTextureManager.ButtonEmptySprite,"Jungle",100,200);
    	LongStageWolfCity=new GameButton(GameTextureManager.ButtonEmptySprite,"Wolf\nCity",(int)(LongStageJungle.buttonX+10+GameTextureManager.ButtonEmptySprite.getWidth()),200);
    	LongStageFactory=new GameButton(GameTextureManager.ButtonEmptySprite,"Robots\nFactory",(int)(LongStageWolfCity.buttonX+10+GameTextureManager.ButtonEmptySprite.getWidth()),200);
    	LongStageBackButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Back",(int)(LongStageFactory.buttonX+10+GameTextureManager.ButtonEmptySprite.getWidth()),200);
    	// The audio buttons start with labels that match the current global flags, so labels from
    	// an earlier showing do not carry over.
    	if (TheEscapeGdxGame.PlayMusic) MusicButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Music\nEnabled",100,200);
    	else  MusicButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Music\nDisabled",100,200);
    	if (TheEscapeGdxGame.PlayAudio)AudioButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Audio\nEnabled",(int)(MusicButton.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	else AudioButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Audio\nDisabled",(int)(MusicButton.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	MusicBackButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Back",(int)(AudioButton.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	// The paging row is placed two button heights plus gaps above y=200; with a height of 100
    	// that is 420, above the stage rows at 200 and 310.
    	NextButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Next",100,200+(MusicBackButton.buttonHeight+10)*2);
    	PreviousButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Previous",(int)(NextButton.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200+(MusicBackButton.buttonHeight+10)*2);
    	StageBackButton=new GameButton(GameTextureManager.ButtonEmptySprite,"Back",(int)(PreviousButton.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200+(MusicBackButton.buttonHeight+10)*2);
    	S001=new GameButton(GameTextureManager.ButtonEmptySprite,"001",100,200);
    	// Progress is stored as keys named after map paths. Only the presence of a key is checked,
    	// never its value, and each key unlocks the stage that follows it.
    	Preferences prefs = Gdx.app.getPreferences("My Preferences");
    	// Stage n+1 is labelled "locked" unless the key for map n exists, and its x is taken from
    	// the previous stage button, so S001 to S007 form the first row.
    	if (!prefs.contains("maps/001.map")) S002=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",(int)(S001.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	else S002=new GameButton(GameTextureManager.ButtonEmptySprite,"002",(int)(S001.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	if (!prefs.contains("maps/002.map")) S003=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",(int)(S002.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	else S003=new GameButton(GameTextureManager.ButtonEmptySprite,"003",(int)(S002.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	if (!prefs.contains("maps/003.map")) S004=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",(int)(S003.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	else S004=new GameButton(GameTextureManager.ButtonEmptySprite,"004",(int)(S003.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	if (!prefs.contains("maps/004.map")) S005=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",(int)(S004.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	else S005=new GameButton(GameTextureManager.ButtonEmptySprite,"005",(int)(S004.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	if (!prefs.contains("maps/005.map")) S006=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",(int)(S005.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	else S006=new GameButton(GameTextureManager.ButtonEmptySprite,"006",(int)(S005.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	if (!prefs.contains("maps/006.map")) S007=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",(int)(S006.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	else S007=new GameButton(GameTextureManager.ButtonEmptySprite,"007",(int)(S006.buttonX+GameTextureManager.ButtonEmptySprite.getWidth()+10),200);
    	// S008 to S014 form a second row directly under S001 to S007, raised by one button height
    	// plus a 10-unit gap.
    	if (!prefs.contains("maps/007.map")) S008=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",S001.buttonX,200+S001.buttonHeight+10);
    	else S008=new GameButton(GameTextureManager.ButtonEmptySprite,"008",S001.buttonX,200+S001.buttonHeight+10);
    	if (!prefs.contains("maps/008.map")) S009=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",S002.buttonX,200+S001.buttonHeight+10);
    	else S009=new GameButton(GameTextureManager.ButtonEmptySprite,"009",S002.buttonX,200+S001.buttonHeight+10);
    	if (!prefs.contains("maps/009.map")) S010=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",S003.buttonX,200+S002.buttonHeight+10);
    	else S010=new GameButton(GameTextureManager.ButtonEmptySprite,"010",S003.buttonX,200+S002.buttonHeight+10);
    	if (!prefs.contains("maps/010.map")) S011=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",S004.buttonX,200+S002.buttonHeight+10);
    	else S011=new GameButton(GameTextureManager.ButtonEmptySprite,"011",S004.buttonX,200+S002.buttonHeight+10);
    	if (!prefs.contains("maps/011.map")) S012=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",S005.buttonX,200+S002.buttonHeight+10);
    	else S012=new GameButton(GameTextureManager.ButtonEmptySprite,"012",S005.buttonX,200+S002.buttonHeight+10);
    	if (!prefs.contains("maps/012.map")) S013=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",S006.buttonX,200+S002.buttonHeight+10);
    	else S013=new GameButton(GameTextureManager.ButtonEmptySprite,"013",S006.buttonX,200+S002.buttonHeight+10);
    	if (!prefs.contains("maps/013.map")) S014=new GameButton(GameTextureManager.ButtonEmptySprite,"locked",S007.buttonX,200+S002.buttonHeight+10);
    	else S014=new GameButton(GameTextureManager.ButtonEmptySprite,"014",S007.buttonX,200+S002.buttonHeight+10);
    	}
    	catch (Exception E)
    	{
    		E.printStackTrace();
    	}
	}

	@Override
	public void hide() {
	
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
		
	}

	/**
	 * Only the batch is released. Textures, fonts and the map belong to shared static managers and
	 * stay loaded for the next screen.
	 */
	@Override
	public void dispose() {
		MenuBatch.dispose();
	
	}

}
