package com.kbz.Actors;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Replaces the outside com.kbz library: the base of every sprite. The layer value orders the
 * children of a stage layer when they draw.
 */
public class GameInterface extends Actor {
	public int index, curIndex, type, w, h, hp, curStatus;
	int layer;

	public void setStatus(int status) {
		curStatus = status;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getLayer() {
		return layer;
	}

	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	public void setCenterPosition(float x, float y) {
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}
}
