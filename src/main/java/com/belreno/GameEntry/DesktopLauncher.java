/*
 * Builds the LWJGL3 window settings and starts the game loop with GameMain, handing it a
 * BillingStandIn as its platform bridge.
 */
package com.belreno.GameEntry;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** The desktop start: an 800x480 window stepping the game 60 times a second. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("belreno");
		config.setWindowedMode(800, 480);
		config.setResizable(false);
		config.setForegroundFPS(60);
		// The Lwjgl3Application constructor runs the loop itself and returns only once the window
		// closes.
		new Lwjgl3Application(new GameMain(new BillingStandIn()), config);
	}
}
