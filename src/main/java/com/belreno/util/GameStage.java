/*
 * Holds the single scene2d stage as static state, so init must run before any add, remove or
 * getLayer call. The layer groups are added to the stage in GameLayer order, which makes later
 * layers draw over, and take touches before, earlier ones. Within a layer, each group re-sorts its
 * children by layer value just before it draws. The stage also becomes the input processor, so
 * every touch reaches the actors through it. Calling init again builds a fresh stage and leaves
 * the old actors behind.
 */
package com.belreno.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.kbz.Actors.GameInterface;

import java.util.Comparator;

/**
 * The one stage of the game: 800x480 with y growing downwards, one group per GameLayer. The
 * children of a layer draw in the order of their layer value.
 */
public class GameStage {
	static Stage stage;
	static Group[] layers;

	/**
	 * Actors that are not GameInterface count as layer 0. libGDX sorts its Array stably, so
	 * children with equal values keep the order they were added in.
	 */
	static final Comparator<Actor> BY_LAYER = new Comparator<Actor>() {
		@Override
		public int compare(Actor a, Actor b) {
			return Integer.compare(layerOf(a), layerOf(b));
		}
	};

	static int layerOf(Actor actor) {
		return actor instanceof GameInterface ? ((GameInterface) actor).getLayer() : 0;
	}

	public static void init() {
		OrthographicCamera camera = new OrthographicCamera();
		// y grows downwards from the top-left corner, matching screen coordinates. On the 800x480
		// screen, a touch at (750, 30) therefore lands at stage point (750, 30).
		camera.setToOrtho(true, 800, 480);
		// The 800x480 world is stretched to fill any window size, without bars.
		stage = new Stage(new StretchViewport(800, 480, camera));
		layers = new Group[GameLayer.values().length];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new Group() {
				@Override
				public void draw(Batch batch, float parentAlpha) {
					// Sorting happens every frame because layer values can change between frames.
					// The new child order also decides hit testing: Group.hit checks the last
					// child first, so higher values get touches first.
					getChildren().sort(BY_LAYER);
					super.draw(batch, parentAlpha);
				}
			};
			stage.addActor(layers[i]);
		}
		Gdx.input.setInputProcessor(stage);
	}

	/** Acts and draws the stage for one frame. */
	public static void render() {
		// Stage.act takes the frame's delta time, capped at 1/30 of a second.
		stage.act();
		stage.draw();
	}

	public static void addActorToMyStage(GameLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void addActorToTopLayer(Actor actor) {
		addActorToMyStage(GameLayer.top, actor);
	}

	public static void addActorToUiLayer(Actor actor) {
		addActorToMyStage(GameLayer.ui, actor);
	}

	public static void addActorByLayIndex(GameInterface actor, int layIndex, GameLayer layer) {
		// The value only takes effect at the layer's next draw, when its children are sorted
		// again.
		actor.setLayer(layIndex);
		addActorToMyStage(layer, actor);
	}

	public static void removeActor(Actor actor) {
		// Removes the actor from whatever parent it has; an actor with no parent is left as it is.
		actor.remove();
	}

	public static void removeActor(GameLayer layer, Actor actor) {
		// Only removes the actor if it is a direct child of that layer's group.
		getLayer(layer).removeActor(actor);
	}

	/**
	 * Every row and every element must be non-null, or the removal throws.
	 */
	public static void removeActorForArray(Actor[][] actors) {
		for (Actor[] row : actors) {
			removeMoreActor(row);
		}
	}

	public static void removeMoreActor(Actor... actors) {
		for (Actor actor : actors) {
			removeActor(actor);
		}
	}

	public static void clearAllLayers() {
		for (Group layer : layers) {
			// Only the children are cleared; the layer groups themselves stay on the stage.
			layer.clearChildren();
		}
	}

	public static Group getLayer(GameLayer layer) {
		// Relies on layers having one entry per constant, as init builds it.
		return layers[layer.ordinal()];
	}

	public static int getFPS() {
		// libGDX recomputes this value about once a second, not every frame.
		return Gdx.graphics.getFramesPerSecond();
	}
}
