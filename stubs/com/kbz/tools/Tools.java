package com.kbz.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** Replaces the outside com.kbz library: the game's images, one atlas region named by each id. */
public class Tools {
	static TextureAtlas atlas;

	/** Loads the atlas once. */
	public static void initTools(boolean load) {
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal("game.atlas"));
		}
	}

	public static TextureAtlas.AtlasRegion getImage(int id) {
		return atlas.findRegion(String.valueOf(id));
	}
}
