/*
 * Checks gameplay after entering play: scrolling, movement, the rope, monsters, springs, the
 * stone, items, pause, and draw order. Monsters and springs are placed by adding them to the
 * engine's lists, and frames are stepped by hand. Positions assume the hero box of 70x90 at (400,
 * 240).
 */
package com.belreno.GameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.belreno.GameSprites.Monster;
import com.belreno.GameSprites.Spring;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import org.junit.Before;
import org.junit.Test;

import java.util.Random;

/** The game: the hero starts at (400, 240), 70x90. */
public class GameplayTest extends GameTestBase {
	GameEngine engine;

	@Before
	public void startPlaying() {
		engine = play();
		// Seeded so spawns repeat from run to run. It is set after play, so play's frame still
		// used the engine's own generator.
		engine.rand = new Random(1);
	}

	@Test
	public void mapScrollsAndWrapsAt800() {
		// The map scrolls 10 pixels a frame leftwards. From -790 the next step would give -800,
		// and the expected result is 0.
		assertEquals(-10, engine.groupMap.getX(), 0);
		step(1);
		assertEquals(-20, engine.groupMap.getX(), 0);
		engine.groupMap.setX(-790);
		step(1);
		assertEquals(0, engine.groupMap.getX(), 0);
	}

	@Test
	public void heldDirectionMovesTheHeroOneAtATimeInsideTheScreen() {
		press(185, 380);
		// Two frames take x from 400 to 420, which is 10 a frame.
		step(2);
		assertEquals(420, engine.role.getX(), 0);
		// A down tap on a second pointer does not set isDown while right is held.
		tap(125, 440);
		assertFalse(engine.isDown);
		// 40 more frames would reach 820, but the hero stops at 730 so its right edge stays on
		// screen.
		step(40);
		assertEquals(800 - 70, engine.role.getX(), 0);
		release(185, 380);
		step(1);
		assertEquals(800 - 70, engine.role.getX(), 0);

		press(125, 320);
		step(30);
		assertEquals(33, engine.role.getY(), 0);
		release(125, 320);
		press(60, 380);
		// Going left from 730 at 10 a frame needs 73 frames, so 80 frames reach the clamp at 0.
		step(80);
		assertEquals(0, engine.role.getX(), 0);
		release(60, 380);
		press(125, 440);
		step(50);
		// The bottom edge stops at the screen's bottom: 480 minus the hero's 90.
		assertEquals(480 - 90, engine.role.getY(), 0);
	}

	@Test
	public void ropeCatchesAMonsterThatIsGoneAfter20Frames() {
		press(720, 385);
		// Pressing attack is expected to set status 10 at once, before any frame.
		assertEquals(10, engine.role.curStatus);
		Monster monster = new Monster(0, 500, 280);
		engine.monsterVec.add(monster);
		step(1);
		assertTrue(engine.longLine.isVisible());
		assertEquals(17, monster.curStatus);
		// The caught monster is still listed after 19 frames and gone, and off the stage, after
		// the 20th.
		step(18);
		assertTrue(engine.monsterVec.contains(monster));
		step(1);
		assertFalse(engine.monsterVec.contains(monster));
		assertNull(monster.getParent());

		Monster leaving = new Monster(0, 500, 280);
		engine.monsterVec.add(leaving);
		step(1);
		assertEquals(17, leaving.curStatus);
		// Pointer 2 holds up for 5 frames while attack stays held on pointer 0. This is expected
		// to move the caught monster to status 21 and clear the rope's isTouched.
		stage().touchDown(125, 320, 2, Input.Buttons.LEFT);
		step(5);
		stage().touchUp(125, 320, 2, Input.Buttons.LEFT);
		assertEquals(21, leaving.curStatus);
		assertFalse(engine.longLine.isTouched);
		release(720, 385);
		step(1);
		assertFalse(engine.longLine.isVisible());
	}

	@Test
	public void monstersEnterFromTheRightAndHurtOncePerContact() {
		while (engine.monsterVec.isEmpty()) {
			step(1);
		}
		// A new monster is expected to appear at x 760 or more.
		assertTrue(engine.monsterVec.get(0).getX() >= 800 - 40);

		// Placed at (430, 240), inside the hero's box. The first frame costs 10 hp, and the
		// second, while still touching, costs nothing.
		Monster monster = new Monster(0, 430, 240);
		engine.monsterVec.add(monster);
		int hp = engine.role.hp;
		step(1);
		assertEquals(hp - 10, engine.role.hp);
		step(1);
		assertEquals(hp - 10, engine.role.hp);
	}

	@Test
	public void springsScrollAndHurtTheFeetOncePerContact() {
		Spring spring = new Spring(0, 420, 300);
		engine.springVec.add(spring);
		step(1);
		// Springs scroll with the map, so 420 becomes 410 after one frame.
		assertEquals(410, spring.spring.getX(), 0);
		assertEquals(90, engine.role.hp);
		step(1);
		assertEquals(90, engine.role.hp);

		// At y 200, above the hero's feet, this spring is expected to cost no hp.
		Spring overHead = new Spring(0, 420, 200);
		engine.springVec.add(overHead);
		step(1);
		assertEquals(90, engine.role.hp);
	}

	@Test
	public void stoneAppearsOnceAtFrame50AndPushesTheHero() {
		// play's frame was frame 1, so 48 more reach frame 49 with no stone. The next step is
		// frame 50, which adds exactly one, and 30 frames later there is still one.
		step(48);
		assertTrue(engine.stoneVec.isEmpty());
		step(1);
		assertEquals(1, engine.stoneVec.size());
		step(30);
		assertEquals(1, engine.stoneVec.size());
		assertTrue(engine.role.getX() < 400);
	}

	@Test
	public void hpBarIsClippedToHp() {
		engine.role.hp = 50;
		step(1);
		// At half hp, the bar's clip width is expected to be 83.5.
		assertEquals(83.5f, engine.xt2.clipW, 0.001f);
	}

	@Test
	public void bombSpendsOneStoredBombAndCatchesEveryMonster() {
		Monster first = new Monster(0, 700, 60);
		Monster second = new Monster(1, 600, 400);
		engine.monsterVec.add(first);
		engine.monsterVec.add(second);
		// The bomb at (750, 160) spends the one stored bomb, writes 0 to the store, and marks
		// every monster caught within the tap itself. A second tap with no bombs left keeps the
		// count at 0.
		tap(750, 160);
		assertEquals(0, GameData.boomNum);
		assertEquals(0, store().getInteger("boomNum"));
		assertEquals(17, first.curStatus);
		assertEquals(17, second.curStatus);
		step(20);
		assertTrue(engine.monsterVec.isEmpty());
		tap(750, 160);
		assertEquals(0, GameData.boomNum);
	}

	@Test
	public void healthPackSpendsOneStoredPackAndRefillsHp() {
		engine.role.hp = 30;
		// The pack at (750, 240) refills hp to 100 and stores 0 packs. With none left, a second
		// tap leaves hp at 30.
		tap(750, 240);
		assertEquals(100, engine.role.hp);
		assertEquals(0, GameData.hpNum);
		assertEquals(0, store().getInteger("hpNum"));
		engine.role.hp = 30;
		tap(750, 240);
		assertEquals(30, engine.role.hp);
	}

	@Test
	public void pauseStopsPlayContinueResumesBackReturnsToTheCover() {
		// Pause at (750, 30) freezes the map for 5 frames. Continue at (400, 270) resumes at 10 a
		// frame, and back at (400, 210) returns to the cover with its six map actors.
		tap(750, 30);
		float x = engine.groupMap.getX();
		step(5);
		assertEquals(x, engine.groupMap.getX(), 0);
		tap(400, 270);
		step(1);
		assertEquals(x - 10, engine.groupMap.getX(), 0);

		tap(750, 30);
		tap(400, 210);
		assertEquals(1, MyGameCanvas.gameStatus);
		assertEquals(6, GameStage.getLayer(GameLayer.map).getChildren().size);
	}

	@Test
	public void spritesDrawInTheOrderOfTheirBottomEdge() {
		// After one frame both monsters are expected in the sprite layer. The one at y 60 should
		// come before the hero and the one at y 300 after it, so actors lower on screen draw over
		// higher ones.
		Monster below = new Monster(0, 100, 300);
		Monster above = new Monster(0, 100, 60);
		engine.monsterVec.add(below);
		engine.monsterVec.add(above);
		step(1);
		Group sprites = GameStage.getLayer(GameLayer.sprite);
		int role = sprites.getChildren().indexOf(engine.role, true);
		assertTrue(sprites.getChildren().indexOf(above, true) < role);
		assertTrue(sprites.getChildren().indexOf(below, true) > role);
		assertSame(sprites, below.getParent());
	}
}
