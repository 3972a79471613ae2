/*
 * Plays stages through PlayScreen frame by frame: Play loads a map, keys or on-screen buttons move
 * the hero, and the tests read TheEscapeGdxGame's static lists of creatures, boxes, enemies, bombs
 * and gates. Each Frame covers two time units, so a walk of 3 a unit gives 6 a frame. Millisecond
 * timers are skipped by subtracting just over their length from the stored timestamp and rendering
 * once more.
 */
package com.melronix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.melronix.GameTest;
import com.melronix.creatures.BaseCreature;
import com.melronix.creatures.BoxCreature;
import com.melronix.creatures.Gate2Creature;
import com.melronix.creatures.GateCreature;
import com.melronix.creatures.HeroCreature;
import com.melronix.creatures.HeroineCreature;
import com.melronix.creatures.IgnitedBouncingBomb;
import com.melronix.creatures.IgnitedDynamite;
import com.melronix.creatures.InfoCreature;
import com.melronix.creatures.RobotGeneratorCreature;
import com.melronix.creatures.SmokeCreature;
import com.melronix.enemies.SpiderEnemy;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.GameTextureManager;
import com.melronix.the_escape.TheEscapeGdxGame;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/** The jobs a player does inside a stage, frame by frame through PlayScreen. */
public class PlayScreenTest extends GameTest {

	static HeroCreature Hero() {
		return TheEscapeGdxGame.Hero;
	}

	static int State() {
		return TheEscapeGdxGame.CurrentStageState;
	}

	/** Renders frames until the condition holds; fails after max frames. */
	void Until(String what, BooleanSupplier done, int max) {
		// The condition is checked before each frame, so no frame is rendered if it already holds.
		for (int f = 0; f < max && !done.getAsBoolean(); f++) Frame();
		assertTrue(what, done.getAsBoolean());
	}

	/**
	 * The key counts as held for exactly the given number of frames, then it is released without
	 * another render.
	 */
	void Hold(int key, int frames) {
		Key(key, true);
		Frames(frames);
		Key(key, false);
	}

	/**
	 * One held frame and one released frame, so actions that fire once per press, such as a jump
	 * or a throw, see both the press and the release before the next Press.
	 */
	void Press(int key) {
		Hold(key, 1);
		Frame();
	}

	/**
	 * On the flat map the hero starts at MapX 104 and stands at MapY 400. Twenty frames right at 6
	 * a frame give 104 + 120, ten frames left take 60 back, and EyeX follows his MapX.
	 */
	@Test
	public void ArrowKeysWalkAndJumpAndTheViewFollows() {
		Play("test/flat.map");
		Hold(Keys.RIGHT, 20);
		assertEquals(104 + 120, Hero().MapX, 0);
		assertEquals(GameMapClass.EyeX, (int) Hero().MapX);
		Hold(Keys.LEFT, 10);
		assertEquals(104 + 60, Hero().MapX, 0);
		assertEquals(HeroCreature.Creature_Direction_Left, Hero().Direction);
		Key(Keys.UP, true);
		Until("rises", () -> Hero().MapY < 400 - 40, 40);
		Until("lands", () -> Hero().IsStanding, 60);
		Frames(20);
		assertEquals("a held Up jumps once", 400, Hero().MapY, 0);
	}

	/**
	 * With RenderButtonFlag on, the arrow keys are ignored, and holding a touch on ButtonRight for
	 * 10 frames walks 60, as the key did before.
	 */
	@Test
	public void OnTouchPlatformsTheOnScreenButtonsReplaceTheKeys() {
		PlayScreen play = Play("test/flat.map");
		play.RenderButtonFlag = true;
		Hold(Keys.RIGHT, 10);
		assertEquals(104, Hero().MapX, 0);
		TouchX = (play.ButtonRight.ddX1 + play.ButtonRight.ddX2) / 2;
		TouchY = (play.ButtonRight.ddY1 + play.ButtonRight.ddY2) / 2;
		Touched = true;
		Frames(10);
		Touched = false;
		assertEquals(104 + 60, Hero().MapX, 0);
		Click(play.ButtonUp);
		assertTrue(Hero().MapY < 400);
	}

	/**
	 * Contact with the first creature costs 10 HP and sets Unaffected to 100, during which more
	 * contact does nothing. At 4 HP a hit leaves 0 and ends the stage, and the menu returns once
	 * MSGTimer is more than 3 s old.
	 */
	@Test
	public void AHitTakesHPThenSparesTheHeroAndAtZeroTheGameIsOver() {
		PlayScreen play = Play("test/all.map");
		BaseCreature enemy = TheEscapeGdxGame.CreaturesList[0];
		Hero().Unaffected = 0;
		Hero().MapX = enemy.MapX;
		Frame();
		assertEquals(90, Hero().CurrentHP);
		assertEquals(100, Hero().Unaffected, 0);
		Hero().MapX = enemy.MapX;
		Frames(5);
		assertEquals("unhurt while flashing", 90, Hero().CurrentHP);
		Hero().Unaffected = 0;
		Hero().CurrentHP = 4;
		Hero().MapX = enemy.MapX;
		Frame();
		assertEquals(0, Hero().CurrentHP);
		assertEquals(TheEscapeGdxGame.CurrentStageState_GameOver, State());
		Frame();
		play.MSGTimer -= 3001;
		Frame();
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void SuicideEndsTheStage() {
		PlayScreen play = Play("test/flat.map");
		Click(play.ButtonEnd);
		assertEquals(TheEscapeGdxGame.CurrentStageState_GameOver, State());
	}

	/**
	 * While the game is paused, a held Right moves nothing and the button reads Resume; after
	 * resuming, 10 frames walk the usual 60 from 104.
	 */
	@Test
	public void PauseFreezesPlayAndResumeGoesOn() {
		PlayScreen play = Play("test/flat.map");
		Click(play.ButtonPause);
		assertEquals(TheEscapeGdxGame.CurrentStageState_Paused, State());
		assertEquals("Resume", play.ButtonPause.action);
		Hold(Keys.RIGHT, 10);
		assertEquals(104, Hero().MapX, 0);
		Click(play.ButtonPause);
		assertEquals(TheEscapeGdxGame.CurrentStageState_Playing, State());
		assertEquals("Pause", play.ButtonPause.action);
		Hold(Keys.RIGHT, 10);
		assertEquals(164, Hero().MapX, 0);
	}

	/**
	 * Walking right opens every box: the shoe, health that tops 95 up to 100, three dynamites,
	 * three bouncing bombs, the glove and the axe, and the HUD labels and status sprites follow.
	 * With shoes the walk is 4 a unit, so 5 frames give 40.
	 */
	@Test
	public void BoxesGiveTheirItemsAndTheHUDShowsThem() {
		PlayScreen play = Play("test/boxes.map");
		Frame();
		assertEquals(100, GameTextureManager.WhiteBoxSprite.getWidth(), 0);
		assertEquals("00", play.ButtonDynamite.action);
		assertEquals(0.5f, GameTextureManager.GloveStatusSprite.getColor().a, 0.01);
		Hero().CurrentHP = 95;
		Key(Keys.RIGHT, true);
		Until("every box opened", () -> !TheEscapeGdxGame.BoxesList[6].IsRendered, 200);
		Key(Keys.RIGHT, false);
		for (BaseCreature b : TheEscapeGdxGame.BoxesList) assertFalse(b.IsRendered);
		assertTrue(Hero().HasShoe);
		assertEquals(100, Hero().CurrentHP);
		assertEquals(3, Hero().DynamiteCount);
		assertEquals(3, Hero().BouncingBombCount);
		assertTrue(Hero().HasGlove);
		assertTrue(Hero().HasAxe);
		assertEquals("03", play.ButtonDynamite.action);
		assertEquals("03", play.ButtonBomb.action);
		assertEquals("01", play.ButtonAxe.action);
		assertEquals(1f, GameTextureManager.GloveStatusSprite.getColor().a, 0.01);
		assertEquals(1f, GameTextureManager.ShoeStatusSprite.getColor().a, 0.01);
		float x = Hero().MapX;
		Hold(Keys.RIGHT, 5);
		assertEquals("shoes walk at 4", x + 40, Hero().MapX, 0);
		Hero().MapX = 26 * 16;
		Press(Keys.UP);
		Until("stands on the branches", () -> Hero().IsStanding, 80);
		assertEquals(22 * 16, Hero().MapY, 0);
	}

	/**
	 * At full HP the hero walks past the health box, and it stays drawn and untaken.
	 */
	@Test
	public void HealthIsLeftInItsBoxAtFullHP() {
		Play("test/boxes.map");
		Hold(Keys.RIGHT, 40);
		BoxCreature health = (BoxCreature) TheEscapeGdxGame.BoxesList[1];
		assertTrue(Hero().MapX > health.MapX);
		assertTrue(health.IsRendered);
		assertEquals(100, Hero().CurrentHP);
	}

	/**
	 * CurrentWeapon 3 is dynamite, and a held Space throws only once. The first dynamite removes
	 * the bat from both EnemyList and CreaturesList. Each new throw is read from PlayerBombs[0]
	 * after waiting for the earlier bomb to leave it. The last dynamite, with no target, explodes
	 * where it lands on the floor at MapY 400.
	 */
	@Test
	public void WeaponsFireOncePerSpacePressAndExplodeOnEnemiesOrOnLanding() {
		PlayScreen play = Play("test/weapons.map");
		Frame();
		assertEquals(3, Hero().DynamiteCount);
		Click(play.ButtonDynamite);
		assertEquals(3, Hero().CurrentWeapon);
		Hold(Keys.SPACE, 3);
		assertEquals("one throw for a held Space", 2, Hero().DynamiteCount);
		IgnitedDynamite dynamite = (IgnitedDynamite) TheEscapeGdxGame.PlayerBombs[0];
		Until("the first bat is blown up", () -> TheEscapeGdxGame.EnemyList[0] == null, 60);
		assertNull(TheEscapeGdxGame.CreaturesList[0]);
		assertEquals(IgnitedDynamite.DynamiteExploding, dynamite.DynamiteMode);
		Until("the slot is freed", () -> TheEscapeGdxGame.PlayerBombs[0] == null, 120);
		Click(play.ButtonBomb);
		Press(Keys.SPACE);
		assertEquals(2, Hero().BouncingBombCount);
		Until("the bomb blows up the second bat", () -> TheEscapeGdxGame.EnemyList[1] == null, 60);
		Frames(120);
		Press(Keys.LEFT);
		Press(Keys.SPACE);
		IgnitedBouncingBomb bomb = (IgnitedBouncingBomb) TheEscapeGdxGame.PlayerBombs[0];
		Until("it falls", () -> bomb.AccY > 0, 60);
		Until("it bounces", () -> bomb.AccY < 0, 100);
		// Once OldTime is set, it is pushed back just over a second each frame, so the bomb's
		// waits measured from it pass within the 600 frames.
		for (int f = 0; f < 600 && !bomb.Exploded; f++) {
			if (bomb.OldTime != 0) bomb.OldTime -= 1001;
			Frame();
		}
		assertTrue("it settles and explodes", bomb.Exploded);
		Frames(120);
		Click(play.ButtonDynamite);
		Press(Keys.SPACE);
		IgnitedDynamite landing = (IgnitedDynamite) TheEscapeGdxGame.PlayerBombs[0];
		Until("the dynamite explodes where it lands", () -> landing.Exploded, 120);
		assertEquals(400, landing.MapY, 0);
	}

	/**
	 * Weapon 6 is the axe. While it swings the hero stays frozen, and once its timestamp is more
	 * than 3 s old the next frame clears brick tile 28 at column 38, row 25 and ends the swing.
	 */
	@Test
	public void TheAxeSwingsForThreeSecondsThenBreaksTheBrickAtTheLeadingFoot() {
		PlayScreen play = Play("test/boxes.map");
		Key(Keys.RIGHT, true);
		Until("at the brick", () -> Hero().MapX >= 600, 300);
		Key(Keys.RIGHT, false);
		Click(play.ButtonAxe);
		assertEquals(6, Hero().CurrentWeapon);
		Press(Keys.SPACE);
		assertTrue(Hero().IsUsingAxe);
		float x = Hero().MapX;
		Hold(Keys.RIGHT, 10);
		assertEquals("frozen while swinging", x, Hero().MapX, 0);
		assertEquals(28, GameMapClass.Map[38][25]);
		Hero().IsUsingAxeTimeStamp -= 3001;
		Frame();
		assertEquals(0, GameMapClass.Map[38][25]);
		assertFalse(Hero().IsUsingAxe);
	}

	/**
	 * In map 004 the closed gate stops the hero 41 units short of its MapX. Standing at the centre
	 * of column 16 opens the gate, and standing there again closes it.
	 */
	@Test
	public void AnOnOffButtonTogglesItsGate() {
		Play("maps/004.map");
		GateCreature gate = (GateCreature) TheEscapeGdxGame.GateList[0];
		Hero().MapX = 400;
		Hold(Keys.RIGHT, 40);
		assertEquals("a closed gate stops the hero", gate.MapX - 41, Hero().MapX, 0.5);
		Hero().MapX = 16 * 16 + 8;
		Frame();
		assertFalse(gate.Closed);
		Hold(Keys.RIGHT, 50);
		assertTrue(Hero().MapX > gate.MapX + 41);
		Hero().MapX = 16 * 16 + 8;
		Frame();
		assertTrue("a second touch closes it", gate.Closed);
	}

	/**
	 * In map 007 the gate stays open only while someone stands on a push button: the hero on
	 * column 22 or the heroine on column 44.
	 */
	@Test
	public void PushButtonsHoldTheGateOpenWhileSomeoneStandsOnOne() {
		Play("maps/007.map");
		Gate2Creature gate = (Gate2Creature) TheEscapeGdxGame.GateList[0];
		Hero().MapX = 22 * 16 + 8;
		Frame();
		assertFalse(gate.Closed);
		Hero().MapX = 200;
		Frame();
		assertTrue(gate.Closed);
		TheEscapeGdxGame.Heroine.MapX = 44 * 16 + 8;
		Frame();
		assertFalse("the heroine on the other button", gate.Closed);
	}

	/**
	 * Stepping on the button fires one arrow from each of four sources, counted by the signs of
	 * their speeds; an arrow hit costs 10 HP.
	 */
	@Test
	public void AnArrowButtonFiresFromEachSourceAndArrowsTakeHP() {
		Play("maps/008.map");
		Key(Keys.RIGHT, true);
		Until("on the button", () -> TheEscapeGdxGame.EnemyAttacks[0] != null, 120);
		Key(Keys.RIGHT, false);
		int up = 0, down = 0, left = 0, right = 0;
		for (BaseCreature a : TheEscapeGdxGame.EnemyAttacks) {
			if (a == null) continue;
			if (a.AccY < 0) up++;
			if (a.AccY > 0) down++;
			if (a.AccX < 0) left++;
			if (a.AccX > 0) right++;
		}
		assertEquals("1 1 1 1", up + " " + down + " " + left + " " + right);
		Hero().Unaffected = 0;
		Until("an arrow hits", () -> Hero().CurrentHP < 100, 100);
		assertEquals(90, Hero().CurrentHP);
	}

	/**
	 * Arrows still in EnemyAttacks when the stage ends must all be gone once the next map has
	 * loaded.
	 */
	@Test
	public void ArrowsInFlightDoNotFollowTheHeroIntoTheNextStage() {
		PlayScreen play = Play("maps/008.map");
		Hero().MapX = 20 * 16 + 8;
		Frame();
		assertTrue(TheEscapeGdxGame.EnemyAttacks[0] != null);
		Click(play.ButtonEnd);
		play.MSGTimer -= 3001;
		Frame();
		Play("test/flat.map");
		for (BaseCreature a : TheEscapeGdxGame.EnemyAttacks) assertNull(a);
	}

	/**
	 * Up on the teleport at column 20 moves the hero to the centre of column 40, at the same floor
	 * height.
	 */
	@Test
	public void UpOnATeleportLandsOnItsTarget() {
		Play("maps/006.map");
		Hero().MapX = 20 * 16 + 8;
		Frame();
		Press(Keys.UP);
		assertEquals(40 * 16 + 8, Hero().MapX, 0);
		assertEquals(400, Hero().MapY, 1);
	}

	/**
	 * The sign's message shows while the hero touches it and hides once he has walked past, with
	 * MsgTimer back at -1.
	 */
	@Test
	public void TouchingASignShowsItsMessageUntilTheHeroLeaves() {
		Play("maps/001.map");
		InfoCreature sign = TheEscapeGdxGame.InfoList[0];
		Frame();
		assertFalse(sign.RenderMsg);
		Key(Keys.RIGHT, true);
		Until("the message shows", () -> sign.RenderMsg, 40);
		assertNotEquals(-1, sign.MsgTimer);
		Until("the message hides", () -> !sign.RenderMsg, 40);
		assertEquals(-1, sign.MsgTimer);
	}

	/**
	 * The heroine waits until the hero reaches her, then follows. ButtonHeroine gives her the keys
	 * and puts the hero in ControlModeSwithchedToPlayer, so he stays still while she walks 60 in
	 * 10 frames. ButtonHeroineWait sets her back to waiting.
	 */
	@Test
	public void TheHeroineFollowsOnceTouchedAndTheFacesSwitchBetweenThem() {
		PlayScreen play = Play("maps/007.map");
		HeroineCreature heroine = TheEscapeGdxGame.Heroine;
		Hold(Keys.RIGHT, 10);
		assertEquals("she waits", BaseCreature.ControlModeWaitForPlayer, heroine.ControlMode);
		Hold(Keys.RIGHT, 100);
		assertEquals(BaseCreature.ControlModeFollowPlayer, heroine.ControlMode);
		assertTrue(heroine.MapX > 14 * 16 + 8);
		Click(play.ButtonHeroine);
		assertSame(heroine, TheEscapeGdxGame.CurrentChar);
		assertEquals(BaseCreature.ControlModeSwithchedToPlayer, Hero().ControlMode);
		assertEquals(1f, GameTextureManager.HeroineStatusSprite.getColor().a, 0.01);
		float heroX = Hero().MapX, x = heroine.MapX;
		Hold(Keys.LEFT, 10);
		assertEquals(x - 60, heroine.MapX, 0);
		assertEquals(heroX, Hero().MapX, 0);
		Click(play.ButtonHero);
		assertSame(Hero(), TheEscapeGdxGame.CurrentChar);
		Click(play.ButtonHeroineWait);
		assertEquals(BaseCreature.ControlModeWaitForPlayer, heroine.ControlMode);
		assertEquals(0.5f, GameTextureManager.HeroineWaitStatusSprite.getColor().a, 0.01);
	}

	/**
	 * In water the walk of 3 a unit is divided by 2.5, giving 2.4 a frame, so 5 frames move 12.
	 * Pushing AirCounter back 10000 ms leaves Air near 20000 and the air bar 66 of its 100 units
	 * wide. Once the air runs out, a frame takes 5 of the 10 HP, and the next drained frame ends
	 * the stage.
	 */
	@Test
	public void WaterSlowsTheHeroThenAirRunsOutAndHPDrains() {
		Play("maps/005.map");
		Key(Keys.RIGHT, true);
		Until("in the pool", () -> Hero().SteppedInWater && Hero().MapX > 21 * 16, 200);
		float x = Hero().MapX;
		Frames(5);
		assertEquals("3 / 2.5 a unit", x + 12, Hero().MapX, 0.01);
		Key(Keys.RIGHT, false);
		Until("on the bottom", () -> Hero().IsStanding, 200);
		assertTrue(Hero().CoveredWithWater);
		Hero().AirCounter -= 10000;
		Frame();
		assertEquals(20000, Hero().Air, 100);
		assertEquals("the air bar", 66, GameTextureManager.WhiteBoxSprite.getWidth(), 1);
		Hero().AirCounter -= 20000;
		Hero().CurrentHP = 10;
		Frame();
		assertEquals(5, Hero().CurrentHP);
		Hero().AirCounter -= 1000;
		Frame();
		assertEquals(TheEscapeGdxGame.CurrentStageState_GameOver, State());
	}

	/**
	 * A fixed Random seed makes the wanderers choose the same way on every run, and the huge
	 * Unaffected keeps the hero alive. In one frame the walker, the persistent enemy and the robot
	 * move 4 and a distant wolf moves 2; a monkey moves only while it is in the air.
	 */
	@Test
	public void EachEnemyMovesItsOwnWay() throws Exception {
		TheEscapeGdxGame.RND = new Random(5);
		Play("test/all.map");
		Hero().Unaffected = 1000000;
		BaseCreature[] c = TheEscapeGdxGame.CreaturesList;
		BaseCreature stupid = c[0], persistent = c[2], monkey = c[4], spider = c[10], wolf = c[18], bat = c[22], robot = c[30];
		SmokeCreature smoke = (SmokeCreature) c[6];
		smoke.timecounter -= 501;
		Frame();
		float monkeyX = monkey.MapX, spiderY = spider.MapY, batY = bat.MapY, smokeY = smoke.PuffY;
		float[] x = {stupid.MapX, persistent.MapX, wolf.MapX, robot.MapX};
		Frame();
		assertEquals(4, Math.abs(stupid.MapX - x[0]), 0.01);
		assertEquals("the persistent enemy heads for the hero", x[1] - 4, persistent.MapX, 0.01);
		assertEquals("a wolf far from the hero wanders", 2, Math.abs(wolf.MapX - x[2]), 0.01);
		assertEquals(4, Math.abs(robot.MapX - x[3]), 0.01);
		assertEquals(monkeyX, monkey.MapX, 0);
		assertTrue("smoke rises", smoke.PuffY < smokeY);
		// Timer is private, so reflection ages it by 3 s, which sets the spider dropping on its
		// thread.
		Field timer = SpiderEnemy.class.getDeclaredField("Timer");
		timer.setAccessible(true);
		timer.setLong(spider, timer.getLong(spider) - 3000);
		boolean monkeyJumped = false;
		for (int f = 0; f < 600; f++) {
			boolean standing = monkey.IsStanding;
			monkeyX = monkey.MapX;
			Frame();
			if (standing && monkey.IsStanding) assertEquals("a monkey moves only in the air", monkeyX, monkey.MapX, 0);
			monkeyJumped |= !monkey.IsStanding;
		}
		assertTrue(monkeyJumped);
		assertTrue("the spider drops on its thread", spider.MapY > spiderY);
		assertEquals("the bat hovers", batY, bat.MapY, 0);
		// The hero is placed 100 units left of the wolf, and the loop waits for a frame whose step
		// is exactly 4 towards him.
		Hero().MapX = wolf.MapX - 100;
		boolean chased = false;
		for (int f = 0; f < 300 && !chased; f++) {
			float wolfX = wolf.MapX;
			Frame();
			chased = Math.abs(wolf.MapX - wolfX - 4 * Math.signum(Hero().MapX - wolfX)) < 0.01;
		}
		assertTrue("a wolf near the hero runs at him", chased);
		RobotGeneratorCreature generator = (RobotGeneratorCreature) c[31];
		// The generator's private Timer is aged 3100 ms and then 450 ms more, after which the test
		// expects RenderStage 4, the generator open again.
		Field clock = RobotGeneratorCreature.class.getDeclaredField("Timer");
		clock.setAccessible(true);
		clock.setLong(generator, clock.getLong(generator) - 3100);
		Frame();
		clock.setLong(generator, clock.getLong(generator) - 450);
		Frame();
		assertEquals("the generator opens again after it closed", 4, generator.RenderStage);
	}
}
