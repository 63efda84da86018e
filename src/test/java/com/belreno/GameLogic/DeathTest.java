/*
 * Each test enters play, forces a death by setting hp or placing a spring, and steps frames to
 * check the revive prompt and its countdown. The other tests check a paid and an unpaid revive,
 * and the stored counts each gift grants.
 */
package com.belreno.GameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.verify;

import com.belreno.GameSprites.Spring;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import org.junit.Before;
import org.junit.Test;

/** Death, revive and purchase results. */
public class DeathTest extends GameTestBase {
	GameEngine engine;

	@Before
	public void startPlaying() {
		engine = play();
	}

	@Test
	public void deathCountsDownEvery30FramesThenGameOverLeadsToTheCover() {
		engine.role.hp = 0;
		// One frame after hp reaches 0, the prompt is on the top layer showing 4.
		step(1);
		assertTrue(engine.isRelive);
		assertSame(GameStage.getLayer(GameLayer.top), engine.groupRelive.getParent());
		assertEquals(4, engine.remainCount);
		// Countdown trace: the value is 4 through frame 30 and 3 at frame 31, then drops every 30
		// frames to reach 0 at frame 121. It holds 0 through frame 150, and game over comes at
		// frame 151.
		step(29);
		assertEquals(4, engine.remainCount);
		step(1);
		assertEquals(3, engine.remainCount);
		step(119);
		assertEquals(0, engine.remainCount);
		assertFalse(engine.isOver);
		step(1);
		assertTrue(engine.isOver);
		assertNull(engine.groupRelive.getParent());

		// After game over, a touch anywhere returns to the cover.
		tap(100, 100);
		assertEquals(1, MyGameCanvas.gameStatus);
	}

	@Test
	public void deathByASpringAlsoBringsThePrompt() {
		// A spring contact costs 10 hp, as GameplayTest shows, so hp 10 ends at 0. The second
		// frame lets the death be seen.
		engine.role.hp = 10;
		engine.springVec.add(new Spring(0, 420, 300));
		step(2);
		assertTrue(engine.isRelive);
	}

	@Test
	public void unpaidReviveBringsThePromptAndItsCountdownBack() {
		engine.role.hp = 0;
		// The countdown runs for 11 frames before revive is tapped. Payment fails, so the prompt
		// stays and the pause menu and tempBase are never added. After 20 more frames (31 in all)
		// the count reads 3, which proves the failed purchase did not restart the countdown.
		step(11);
		tap(400, 283);
		verify(message).sendSMS(6);
		assertTrue(engine.isRelive);
		assertTrue(engine.groupRelive.isVisible());
		assertNull(engine.groupMidMenu.getParent());
		assertNull(engine.tempBase.getParent());
		step(20);
		assertEquals(3, engine.remainCount);
	}

	@Test
	public void paidReviveRefillsHpAndPlayResumesFromThePauseMenu() {
		// Makes code 6 report success synchronously, so the game gets the paid result inside the
		// tap.
		doAnswer(invocation -> {
			GameBase.success(GameBase.gift_复活);
			return null;
		}).when(message).sendSMS(6);
		engine.role.hp = 0;
		step(1);
		tap(400, 283);
		assertEquals(100, engine.role.hp);
		assertFalse(engine.isRelive);
		assertTrue(engine.groupMidMenu.isVisible());
		assertNull(engine.groupRelive.getParent());
		// Continue at (400, 270) must resume scrolling at 10 pixels a frame.
		float x = engine.groupMap.getX();
		tap(400, 270);
		step(1);
		assertEquals(x - 10, engine.groupMap.getX(), 0);
	}

	@Test
	public void eachGiftGrantsItsItemsAndIsStored() {
		// Each row holds a gift, then the expected stored bomb and pack counts. The counts add up
		// from the first-run 1 and 1: 6/6, 21/21, 31/31, then 34/31, 34/36 and 35/36.
		int[][] giftBoomHp = { { GameBase.gift_高富帅大礼包, 6, 6 }, { GameBase.gift_至尊大礼包, 21, 21 },
				{ GameBase.gift_超值大礼包, 31, 31 }, { GameBase.gift_镇魂3, 34, 31 }, { GameBase.gift_加血, 34, 36 },
				{ GameBase.gift_镇魂1, 35, 36 } };
		for (int[] expected : giftBoomHp) {
			GameBase.success(expected[0]);
			assertEquals(expected[1], store().getInteger("boomNum"));
			assertEquals(expected[2], store().getInteger("hpNum"));
		}
	}
}
