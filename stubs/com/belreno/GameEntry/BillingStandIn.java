package com.belreno.GameEntry;

import com.badlogic.gdx.Gdx;
import com.belreno.GameLogic.GameBase;

/**
 * Stand-in for the platform's billing and exit bridge. No payment service is reached from here:
 * every purchase answers unpaid, through GameBase.failed().
 */
public class BillingStandIn implements GameMessage {
	@Override
	public void sendSMS(int id) {
		GameBase.failed();
	}

	@Override
	public void exit() {
		Gdx.app.exit();
	}
}
