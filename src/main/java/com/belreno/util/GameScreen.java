/*
 * Subclasses build their actors in init, step them once a frame in run and release them in
 * dispose. curStateGroup exists from construction, so it is never null.
 */
package com.belreno.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/** One state of the game: built by init(), stepped by run() every frame. */
public abstract class GameScreen {
	/** The group the screen effects act on. */
	public Group curStateGroup = new Group();

	public abstract void init();

	public abstract void run();

	public abstract void dispose();
}
