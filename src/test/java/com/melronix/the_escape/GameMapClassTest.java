/*
 * Tests that GameMapClass.LoadMap turns map files into the static state of GameMapClass and
 * TheEscapeGdxGame. It checks map size and tiles, hero placement, the creature and box arrays, the
 * lists derived from creatures, and links between creatures resolved by name. Each test calls
 * LoadMap first and then reads only static fields, so every assertion reflects the most recent
 * load. The last test shows that a later load overwrites music, heroine and lists left by an
 * earlier one.
 */
package com.melronix.the_escape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melronix.GameTest;
import com.melronix.creatures.ArrowButtonCreature;
import com.melronix.creatures.ArrowSourceCreature;
import com.melronix.creatures.BaseCreature;
import com.melronix.creatures.BoxCreature;
import com.melronix.creatures.EndStageCreature;
import com.melronix.creatures.Gate2Creature;
import com.melronix.creatures.GateCreature;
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

import org.junit.Test;

public class GameMapClassTest extends GameTest {

	/**
	 * Reads the static array on every call, so after another LoadMap it returns the new list
	 * rather than an earlier one.
	 */
	static BaseCreature[] C() {
		return TheEscapeGdxGame.CreaturesList;
	}

	@Test
	public void EachRecordBuildsItsCreatureAndSkippedIdsKeepTheNextRecordInPlace() throws Exception {
		GameMapClass.LoadMap("test/all.map", "opening/opening.jpg", "", false);
		assertEquals(80, GameMapClass.MapWidth);
		assertEquals(2, GameMapClass.Map[10][25]);
		assertEquals(104, TheEscapeGdxGame.Hero.MapX, 0);
		assertEquals(136, TheEscapeGdxGame.Heroine.MapX, 0);
		assertSame(TheEscapeGdxGame.Hero, TheEscapeGdxGame.CurrentChar);
		// A null entry marks a record slot that stays empty in CreaturesList. Index i here matches
		// index i there, so a skipped record still takes a slot and later records keep their
		// indices.
		Class<?>[] built = {StupidEnemy.class, null, PresistantEnemy.class, null, MonkeyEnemy.class, null,
				SmokeCreature.class, null, InfoCreature.class, null, SpiderEnemy.class, null, OnOffButtonCreature.class,
				null, GateCreature.class, null, EndStageCreature.class, null, WolfEnemy.class, null,
				TeleportCreature.class, null, BatEnemy.class, null, PushButtonCreature.class, PushButtonCreature.class,
				Gate2Creature.class, ArrowButtonCreature.class, ArrowSourceCreature.class, ArrowSourceCreature.class,
				RobotEnemy.class, RobotGeneratorCreature.class, GateCreature.class};
		assertEquals(built.length, C().length);
		for (int i = 0; i < built.length; i++) {
			if (built[i] == null) {
				assertNull("record " + i, C()[i]);
			} else {
				assertEquals("record " + i, built[i], C()[i].getClass());
				// Positions step by 32 per index from 168. For example, record 8 (the
				// InfoCreature) sits at 168 + 32 * 8 = 424, so empty slots still advance the
				// position.
				assertEquals("record " + i, 168 + 32 * i, C()[i].MapX, 0);
				assertEquals("record " + i, 400, C()[i].MapY, 0);
			}
		}
		// The stored message must contain a real line break between the two words.
		assertEquals("Hi\nthere", ((InfoCreature) C()[8]).Message);
		assertEquals("a", ((TeleportCreature) C()[20]).ObjectName);
		assertEquals("b", ((TeleportCreature) C()[20]).TeleportTo);
		assertEquals(3, ((ArrowSourceCreature) C()[29]).ArrowSourceDirection);
		assertEquals("abc", ((RobotGeneratorCreature) C()[31]).RobotName);
		assertEquals(7, TheEscapeGdxGame.BoxesList.length);
		// Box t has ItemType t and MapX 200 + 16 * t. For example, box 6 is at 296.
		for (int t = 0; t < 7; t++) {
			assertEquals(t, ((BoxCreature) TheEscapeGdxGame.BoxesList[t]).ItemType);
			assertEquals(200 + 16 * t, TheEscapeGdxGame.BoxesList[t].MapX, 0);
		}
	}

	@Test
	public void DerivedListsAndLinksByName() throws Exception {
		GameMapClass.LoadMap("test/all.map", "opening/opening.jpg", "", false);
		// The seven enemies are the records at 0, 2, 4, 10, 18, 22 and 30. The four buttons are at
		// 12, 24, 25 and 27.
		assertEquals(7, TheEscapeGdxGame.EnemyList.length);
		assertEquals(4, TheEscapeGdxGame.ButtonList.length);
		// The Gate2Creature at 26 joins the GateCreatures at 14 and 32, in record order.
		assertArrayEquals(new BaseCreature[] {C()[14], C()[26], C()[32]}, TheEscapeGdxGame.GateList);
		assertArrayEquals(new BaseCreature[] {C()[20]}, TheEscapeGdxGame.TeleportList);
		assertArrayEquals(new BaseCreature[] {C()[16]}, TheEscapeGdxGame.EndGameList);
		assertArrayEquals(new BaseCreature[] {C()[8]}, TheEscapeGdxGame.InfoList);
		assertArrayEquals(new BaseCreature[] {C()[31]}, TheEscapeGdxGame.EnemyGenerationList);
		assertArrayEquals(new BaseCreature[] {C()[14]}, ((OnOffButtonCreature) C()[12]).GatesToAffact);
		// The two push buttons link to each other in both directions, and only the first one also
		// controls a gate.
		PushButtonCreature first = (PushButtonCreature) C()[24];
		assertArrayEquals(new BaseCreature[] {C()[26]}, first.GatesToAffact);
		assertArrayEquals(new BaseCreature[] {C()[25]}, first.ButtonsToAffect);
		assertArrayEquals(new BaseCreature[] {C()[24]}, ((PushButtonCreature) C()[25]).ButtonsToAffect);
		assertArrayEquals(new BaseCreature[] {C()[28]}, ((ArrowButtonCreature) C()[27]).ArrowSources);
	}

	@Test
	public void LoadMapReplacesMusicAndForgetsTheHeroineOfTheMapBefore() throws Exception {
		// A real map with wallpaper scrolling enabled and a music file, so MapMusic is set.
		GameMapClass.LoadMap("maps/advanture - jungle.map", "maps/advanture - jungle.jpg", "maps/advanture - jungle.mp3", true);
		assertTrue(GameMapClass.EnableWallpaperScrolling);
		assertEquals(160, GameMapClass.MapWidth);
		assertTrue(GameMapClass.MapMusic != null);
		GameMapClass.LoadMap("test/all.map", "opening/opening.jpg", "", false);
		// An empty music path leaves MapMusic null instead of keeping the jungle track.
		assertNull(GameMapClass.MapMusic);
		GameMapClass.LoadMap("test/flat.map", "opening/opening.jpg", "", false);
		// flat.map has no heroine and no creatures or boxes, so the heroine from all.map must not
		// survive the load.
		assertNull(TheEscapeGdxGame.Heroine);
		assertEquals(0, TheEscapeGdxGame.CreaturesList.length);
		assertEquals(0, TheEscapeGdxGame.BoxesList.length);
	}
}
