/*
 * Runs whole stages through the real menu. Each loop iteration calls StartGame itself to get a
 * fresh game, because the per-test reset runs only once per method. It checks each short stage's
 * starting characters, each long stage's music and scrolling wallpaper, and that finishing stage
 * 001 saves it, unlocks 002 and returns to the menu.
 */
package com.melronix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.BufferUtils;
import com.melronix.GameTest;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.TheEscapeGdxGame;

import org.junit.Test;

public class StagesTest extends GameTest {

	/**
	 * Expected per stage: the heroine only in 7, 11 and 13; hero HP 10 in 5 to 7, 1 in 11, 12 and
	 * 14, and 100 elsewhere; hero switching in 11 and 13; heroine HP 1 in 13; and the heroine can
	 * switch in every stage except 7.
	 */
	@Test
	public void EveryShortStageOpensItsMapWithTheMenusSettings() {
		for (int stage = 1; stage <= 14; stage++) {
			StartGame();
			OpenShortStage(stage);
			String name = String.format("maps/%03d.map", stage);
			assertEquals(name, GameMapClass.GameMapName);
			assertEquals(TheEscapeGdxGame.Hero, TheEscapeGdxGame.CurrentChar);
			assertEquals(name, stage == 7 || stage == 11 || stage == 13, TheEscapeGdxGame.Heroine != null);
			int heroHP = stage >= 5 && stage <= 7 ? 10 : stage == 11 || stage == 12 || stage == 14 ? 1 : 100;
			assertEquals(name, heroHP, TheEscapeGdxGame.Hero.CurrentHP);
			assertEquals(name, stage == 11 || stage == 13, TheEscapeGdxGame.Hero.CanSwitchWithOtherPlayer);
			if (TheEscapeGdxGame.Heroine != null) {
				assertEquals(name, stage == 13 ? 1 : 100, TheEscapeGdxGame.Heroine.CurrentHP);
				assertEquals(name, stage != 7, TheEscapeGdxGame.Heroine.CanSwitchWithOtherPlayer);
			}
			assertTrue(name, TheEscapeGdxGame.EndGameList.length > 0);
		}
	}

	@Test
	public void LongStagesLoadTheirMusicAndTheWallpaperScrolls() {
		String[] maps = {"maps/advanture - jungle.map", "maps/advanture - wolf-city.map", "maps/advanture - the factory.map"};
		for (int i = 0; i < 3; i++) {
			StartGame();
			MenuScreen menu = ToMenu();
			Click(menu.LButton);
			Click(i == 0 ? menu.LongStageJungle : i == 1 ? menu.LongStageWolfCity : menu.LongStageFactory);
			PlayScreen play = (PlayScreen) game.getScreen();
			assertEquals(maps[i], GameMapClass.GameMapName);
			assertNotNull(GameMapClass.MapMusic);
			assertEquals(maps[i].replace(".map", ".mp3"), MusicFile);
			assertTrue(GameMapClass.MapWidth >= 150);
			play.RenderButtonFlag = false;
			Key(Keys.RIGHT, true);
			// Rendering stops as soon as the wallpaper has moved left of 0, or after 400 frames.
			for (int f = 0; f < 400 && GameMapClass.WallpaperSprite.getX() == 0; f++) Frame();
			assertTrue(maps[i], GameMapClass.WallpaperSprite.getX() < 0);
		}
	}

	@Test
	public void WalkingTo001sEndCompletesItAndUnlocks002() {
		MenuScreen menu = ToMenu();
		// Allocated buffer bytes are counted before the submenu and the stage are opened, so an
		// equal count at the end means both screens freed what they allocated.
		int bytes = BufferUtils.getAllocatedBytesUnsafe();
		Click(menu.SButton);
		Click(menu.S001);
		PlayScreen play = (PlayScreen) game.getScreen();
		assertNull(GameMapClass.MapMusic);
		play.RenderButtonFlag = false;
		Key(Keys.RIGHT, true);
		for (int f = 0; f < 600 && TheEscapeGdxGame.CurrentStageState == TheEscapeGdxGame.CurrentStageState_Playing; f++) Frame();
		assertEquals(TheEscapeGdxGame.CurrentStageState_FinishedStage, TheEscapeGdxGame.CurrentStageState);
		assertTrue(Gdx.app.getPreferences("My Preferences").contains("maps/001.map"));
		// One frame after finishing, the stage is still shown; the menu returns once MSGTimer is
		// more than 3 s old.
		Frame();
		assertEquals(play, game.getScreen());
		play.MSGTimer -= 3001;
		Frame();
		menu = (MenuScreen) game.getScreen();
		assertEquals("002", menu.S002.action);
		assertEquals("locked", menu.S003.action);
		assertEquals("the menu and the stage free their batches as they leave", bytes, BufferUtils.getAllocatedBytesUnsafe());
	}
}
