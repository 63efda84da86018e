package com.kbz.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

/**
 * Replaces the outside com.kbz library: builds scene2d actions. Each call appends an action;
 * setAction groups the appended actions at some indexes; startAction runs the groups, or the
 * appended actions where no group was made.
 */
public class GameAction {
	static final Array<Action> actions = new Array<Action>();
	static final Array<Action> groups = new Array<Action>();

	public static void clean() {
		actions.clear();
		groups.clear();
	}

	public static void addAction(Action action) {
		actions.add(action);
	}

	public static void alpha(float alpha) {
		addAction(Actions.alpha(alpha));
	}

	public static void alpha(float alpha, float duration) {
		addAction(Actions.alpha(alpha, duration));
	}

	public static void scaleTo(float x, float y, float duration) {
		addAction(Actions.scaleTo(x, y, duration));
	}

	public static void scaleBy(float x, float y, float duration) {
		addAction(Actions.scaleBy(x, y, duration));
	}

	public static void moveBy(float x, float y, float duration) {
		addAction(Actions.moveBy(x, y, duration));
	}

	public static void rotateBy(float degrees, float duration) {
		addAction(Actions.rotateBy(degrees, duration));
	}

	/** Groups the actions at these indexes: in sequence (true) or together (false). */
	public static void setAction(int[] indexes, boolean sequence) {
		Action[] group = new Action[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			group[i] = actions.get(indexes[i]);
		}
		groups.add(combine(group, sequence));
	}

	/** Runs the groups (or the appended actions) one after another (true) or together, repeated. */
	public static void startAction(Actor actor, boolean sequence, int repeat) {
		Array<Action> parts = groups.size > 0 ? groups : actions;
		actor.addAction(Actions.repeat(repeat, combine(parts.toArray(Action.class), sequence)));
	}

	static Action combine(Action[] parts, boolean sequence) {
		return sequence ? Actions.sequence(parts) : Actions.parallel(parts);
	}
}
