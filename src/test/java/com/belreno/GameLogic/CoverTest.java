/*
 * Drives the cover screen through touches at screen points on a game that each test starts fresh
 * as a first run. The spied bridge records every purchase code, and because BillingStandIn answers
 * GameBase.failed, nothing is granted unless a test calls GameBase.success itself.
 */
package com.belreno.GameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import org.junit.Test;

/** The cover screen: play, shop, sound, help, about, exit and the new-player gift. */
public class CoverTest extends GameTestBase {

	@Test
	public void firstStartWritesTheStoreAndALaterStartReadsItBack() {
		// firstStart sets 999 and -1, and the first frame is expected to turn them into 1 and -2.
		assertEquals(1, MyGameCanvas.gameStatus);
		assertEquals(-2, MyGameCanvas.gameLastStatus);
		assertTrue(store().getBoolean("isOpen"));
		assertEquals(1, store().getInteger("boomNum"));
		assertEquals(1, store().getInteger("hpNum"));
		// The default passed is true, so a false result proves the first start wrote the key.
		assertFalse(store().getBoolean("isJihuo", true));
		verify(music).play();
		assertEquals(6, GameStage.getLayer(GameLayer.map).getChildren().size);

		// New counts are written straight into the store. gameStatus goes back to 999 so the
		// second start reads the store into GameData instead of writing first-run defaults.
		store().putInteger("boomNum", 4).putInteger("hpNum", 2).flush();
		MyGameCanvas.gameStatus = 999;
		start();
		assertEquals(4, GameData.boomNum);
		assertEquals(2, GameData.hpNum);
	}

	@Test
	public void exitEndsTheProgram() {
		Application running = Gdx.app;
		// The backend is swapped for a mock so the exit call cannot stop the headless backend that
		// later test classes share. The finally block restores it even if a verify fails.
		Gdx.app = mock(Application.class);
		try {
			tap(750, 30);
			verify(message).exit();
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = running;
		}
	}

	@Test
	public void playBuildsTheGame() {
		GameEngine engine = play();
		assertEquals(2, MyGameCanvas.gameStatus);
		assertEquals(0, GameStage.getLayer(GameLayer.map).getChildren().size);
		assertSame(GameStage.getLayer(GameLayer.sprite), engine.role.getParent());
		assertSame(engine.xt2, at(400, 460));
		assertSame(engine.attack, at(720, 385));
		assertEquals(1, engine.curStateGroup.getActions().size);
	}

	@Test
	public void shopSendsEachCodeAndGrantsNothingUnpaid() {
		// Opens the shop. Buy button i of posBuy is expected to send code i, so six taps send
		// codes 0 to 5.
		tap(629, 279);
		int[][] posBuy = { { 162, 180 }, { 569, 180 }, { 162, 407 }, { 398, 399 }, { 545, 399 }, { 690, 399 } };
		for (int code = 0; code < posBuy.length; code++) {
			tap(posBuy[code][0], posBuy[code][1]);
			verify(message).sendSMS(code);
		}
		// Each purchase came back unpaid, so the counts keep their first-run value of 1.
		assertEquals(1, GameData.boomNum);
		assertEquals(1, GameData.hpNum);
		tap(750, 30);
		assertEquals(1, GameStage.getLayer(GameLayer.top).getChildren().size);
	}

	@Test
	public void soundSwitchesMusicAndEffectsTogether() {
		// A trace of the toggle. The first tap turns sound off: the music stops, but this tap's
		// click still plays (sound count 1). The second tap turns it on silently (sound still 1)
		// and restarts the music (music play count 2, counting the cover's start). The third tap
		// plays its click before switching off again (sound count 2).
		tap(76, 257);
		verify(music).stop();
		verify(sound, times(1)).play();
		tap(76, 257);
		verify(sound, times(1)).play();
		verify(music, times(2)).play();
		tap(76, 257);
		verify(sound, times(2)).play();
	}

	@Test
	public void helpAndAboutOpenTheirPageAndBackClosesIt() {
		// Help at (76, 316) and about at (76, 180) each bring the top layer from one child to
		// four; back at (750, 30) returns it to one.
		int[][] buttons = { { 76, 316 }, { 76, 180 } };
		for (int[] button : buttons) {
			tap(button[0], button[1]);
			assertEquals(4, GameStage.getLayer(GameLayer.top).getChildren().size);
			tap(750, 30);
			assertEquals(1, GameStage.getLayer(GameLayer.top).getChildren().size);
		}
	}

	@Test
	public void newPlayerGiftSendsCodeSevenAndHidesOnceStored() {
		tap(76, 397);
		verify(message).sendSMS(7);
		assertTrue(GameOpen.newGift.isVisible());
		// Code 6 is what the revive button sends in DeathTest, so the gift must not fall back to
		// it.
		verify(message, never()).sendSMS(6);

		// The paid result is reported directly. The game then restarts so the cover reads isJihuo
		// from the store and hides the gift.
		GameBase.success(GameBase.gift_新手大礼包);
		MyGameCanvas.gameStatus = 999;
		start();
		assertTrue(GameData.isJihuo);
		assertFalse(GameOpen.newGift.isVisible());
	}
}
