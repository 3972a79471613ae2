/*
 * Starts from the splash and clicks through the menu with GameTest's helpers, checking the menu's
 * State number, the labels on its buttons, the music and audio switches, and the locked short
 * stages.
 */
package com.melronix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melronix.GameTest;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.TheEscapeGdxGame;

import org.junit.Test;

public class MenuScreenTest extends GameTest {

	/**
	 * One render does not leave the splash; only after ToMenu does the menu appear, running the
	 * opening map with the hero in demo mode so that he falls and is drawn.
	 */
	@Test
	public void StartShowsTheSplashThenTheMenuOverTheOpeningMap() {
		SplashScreen splash = (SplashScreen) game.getScreen();
		game.render();
		assertSame(splash, game.getScreen());
		MenuScreen menu = ToMenu();
		assertEquals("opening/opening.map", GameMapClass.GameMapName);
		assertTrue(TheEscapeGdxGame.Hero.IsInDemoMode);
		assertEquals("Long\nStages", menu.LButton.action);
		assertEquals("Short\nStages", menu.SButton.action);
		assertEquals("Audio\nSettings", menu.SettingsButton.action);
		float startY = TheEscapeGdxGame.Hero.MapY;
		Frames(100);
		assertTrue("the demo hero falls to the floor", TheEscapeGdxGame.Hero.MapY > startY);
		assertTrue(TheEscapeGdxGame.Hero.IsRendered);
	}

	/**
	 * State 1 is the long-stage list, 2 the short-stage list and 3 the audio settings; each back
	 * button returns the menu to 0.
	 */
	@Test
	public void EachMainButtonOpensItsSubmenuAndBackReturns() {
		MenuScreen menu = ToMenu();
		Click(menu.LButton);
		assertEquals(1, MenuScreen.State);
		Click(menu.LongStageBackButton);
		assertEquals(0, MenuScreen.State);
		Click(menu.SButton);
		assertEquals(2, MenuScreen.State);
		Click(menu.StageBackButton);
		assertEquals(0, MenuScreen.State);
		Click(menu.SettingsButton);
		assertEquals(3, MenuScreen.State);
		Click(menu.MusicBackButton);
		assertEquals(0, MenuScreen.State);
	}

	@Test
	public void AudioSettingsFlipMusicAndAudioWithTheirLabels() {
		MenuScreen menu = ToMenu();
		Click(menu.SettingsButton);
		Click(menu.MusicButton);
		assertFalse(TheEscapeGdxGame.PlayMusic);
		assertEquals("Music\nDisabled", menu.MusicButton.action);
		Click(menu.MusicButton);
		assertTrue(TheEscapeGdxGame.PlayMusic);
		assertEquals("Music\nEnabled", menu.MusicButton.action);
		Click(menu.AudioButton);
		assertFalse(TheEscapeGdxGame.PlayAudio);
		assertEquals("Audio\nDisabled", menu.AudioButton.action);
		Click(menu.AudioButton);
		assertTrue(TheEscapeGdxGame.PlayAudio);
		assertEquals("Audio\nEnabled", menu.AudioButton.action);
	}

	/**
	 * With fresh preferences only stage 001 is open, so clicking a locked button keeps the same
	 * menu in State 2.
	 */
	@Test
	public void ALockedShortStageDoesNothing() {
		MenuScreen menu = ToMenu();
		Click(menu.SButton);
		assertEquals("001", menu.S001.action);
		assertEquals("locked", menu.S002.action);
		assertEquals("locked", menu.S014.action);
		Click(menu.S002);
		assertSame(menu, game.getScreen());
		assertEquals(2, MenuScreen.State);
	}
}
