/*
 * Connects libGDX's lifecycle to the game. The constructor keeps the platform bridge where any
 * class can reach it. create builds the stage, then the canvas. Each frame clears to black, steps
 * the canvas logic, and then acts and draws the stage.
 */
package com.belreno.GameEntry;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.belreno.GameLogic.MyGameCanvas;
import com.belreno.util.GameStage;

/** The libGDX application: sets up the stage and steps MyGameCanvas once a frame. */
public class GameMain extends ApplicationAdapter {
	public static GameMessage myMessage;
	MyGameCanvas canvas;

	public GameMain(GameMessage message) {
		// Static, so every new GameMain replaces the bridge for all callers. The tests rely on
		// this each time they start the game again.
		myMessage = message;
	}

	@Override
	public void create() {
		// Must come first: GameStage's layers are null until init, so anything the canvas adds
		// before this would throw.
		GameStage.init();
		canvas = new MyGameCanvas();
		canvas.init();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		canvas.run();
		GameStage.render();
	}
}
