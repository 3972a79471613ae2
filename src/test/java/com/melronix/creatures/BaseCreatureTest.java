/*
 * Drives BaseCreature.UpdateLocationBase directly against a map built by hand in GameMapClass's
 * static fields. GameTimeDiff is set to 1, so each step adds the velocity once. EmptyMap rebuilds
 * the map and makes a fresh creature before each test, and some tests call it again midway
 * through.
 */
package com.melronix.creatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.TheEscapeGdxGame;

import org.junit.Before;
import org.junit.Test;

/** The tile physics on a 20x20 map whose floor is row 15. */
public class BaseCreatureTest {
	BaseCreature C;

	/**
	 * With 16-unit tiles, floor row 15 begins at MapY 240, which is where a standing creature
	 * rests.
	 */
	@Before
	public void EmptyMap() {
		GameMapClass.Map = new int[20][20];
		GameMapClass.MapWidth = 20;
		GameMapClass.MapHeight = 20;
		for (int x = 0; x < 20; x++) GameMapClass.Map[x][15] = 2;
		TheEscapeGdxGame.GameTimeDiff = 1;
		C = new BaseCreature();
		C.MapX = 160;
		C.MapY = 200;
	}

	void Steps(int n) {
		for (int i = 0; i < n; i++) C.UpdateLocationBase(null);
	}

	/**
	 * Under gravity a bounce keeps only part of the speed: falling at 6 from 236, the creature
	 * stops at 240 and moves up at -4, while a flyer with no gravity returns the full 6.
	 */
	@Test
	public void FallsAndStandsOnTheFloorOrBouncesOffIt() {
		C.CanBounce = false;
		Steps(20);
		assertTrue(C.IsStanding);
		assertEquals(240, C.MapY, 0);
		assertEquals(0, C.AccY, 0);
		EmptyMap();
		C.MapY = 236;
		C.AccY = 6;
		Steps(1);
		assertEquals(240, C.MapY, 0);
		assertEquals(-4, C.AccY, 0.001);
		assertFalse(C.IsStanding);
		EmptyMap();
		C.IsAffectedByGravity = false;
		C.StandOnBlocks = new int[] {9};
		C.MapY = 236;
		C.AccY = 6;
		Steps(1);
		assertEquals("a flyer bounces back in full", -6, C.AccY, 0);
	}

	/**
	 * A wall in column 11 cancels the step that would pass 164 and zeroes AccX. With CanBounce
	 * set, a speed of 3 comes back as -2 under gravity and as -3 without it, and the creature
	 * stays at 166.
	 */
	@Test
	public void WallsStopOrTurnBack() {
		GameMapClass.Map[11][14] = 1;
		C.MapY = 240;
		C.CanBounce = false;
		C.AccX = 4;
		Steps(3);
		assertEquals("the step into the wall is cancelled", 164, C.MapX, 0);
		assertEquals(0, C.AccX, 0);
		C.CanBounce = true;
		C.AccX = 3;
		C.MapX = 166;
		Steps(1);
		assertEquals(-2, C.AccX, 0.001);
		C.IsAffectedByGravity = false;
		C.AccX = 3;
		C.MapX = 166;
		Steps(1);
		assertEquals(-3, C.AccX, 0);
		assertEquals(166, C.MapX, 0);
	}

	/**
	 * Branches in row 12 (MapY 192) hold only creatures whose StandOnBlocks lists them, and only
	 * when landing from above; walking along them at 3 for 5 steps gives 160 + 15 = 175.
	 */
	@Test
	public void StandOnBlocksHoldOnlyFromAbove() {
		for (int x = 0; x < 20; x++) GameMapClass.Map[x][12] = 9;
		C.CanBounce = false;
		C.MapY = 240;
		C.AccY = -6;
		Steps(30);
		assertEquals("rises through the branches and falls back", 240, C.MapY, 0);
		C.StandOnBlocks = new int[] {9};
		C.MapY = 180;
		C.AccY = 0;
		Steps(20);
		assertEquals(192, C.MapY, 0);
		assertTrue(C.IsStanding);
		C.AccX = 3;
		Steps(5);
		assertEquals("branches never stop a walk", 175, C.MapX, 0);
	}

	/**
	 * Water in the body divides the next step by 2.5, so a speed of 5 moves the creature from 160
	 * to 162.
	 */
	@Test
	public void WaterSlowsTheNextStepAndCoversTheHead() {
		GameMapClass.Map[10][13] = 3;
		C.MapY = 240;
		C.CanBounce = false;
		Steps(1);
		assertTrue("water over the head", C.SteppedInWater);
		assertFalse(C.CoveredWithWater);
		C.AccX = 5;
		Steps(1);
		assertEquals(162, C.MapX, 0.001);
		GameMapClass.Map[10][14] = 3;
		Steps(1);
		assertTrue("water in the top row of the body", C.CoveredWithWater);
	}

	@Test
	public void NearingABorderHidesForGood() {
		C.MapX = 55;
		Steps(1);
		assertFalse(C.IsRendered);
		C.MapX = 160;
		Steps(5);
		assertEquals(160, C.MapX, 0);
		EmptyMap();
		C.MapY = 35;
		Steps(1);
		assertFalse("three rows from the top", C.IsRendered);
	}

	/**
	 * The creature's box touches an object 16 wide at x 116 but not at 116.5, so touching edges
	 * count as a hit.
	 */
	@Test
	public void CollisionEdgesCountAndGapsDoNot() {
		C.MapX = 100;
		C.MapY = 100;
		assertTrue(C.DoesObjectCollideWithCreature(116, 100, 16, 16));
		assertFalse(C.DoesObjectCollideWithCreature(116.5f, 100, 16, 16));
		assertTrue(C.DoesObjectCollideWithCreature(100, 84, 16, 16));
		assertFalse(C.DoesObjectCollideWithCreature(100, 83.5f, 16, 16));
		assertTrue("the creature inside a large object", C.DoesObjectCollideWithCreature(100, 100, 64, 64));
		assertTrue("a small object inside the creature", C.DoesObjectCollideWithCreature(100, 100, 2, 2));
		assertFalse("overlap on one axis only", C.DoesObjectCollideWithCreature(100, 130, 16, 16));
	}
}
