package com.kbz.Sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Replaces the outside com.kbz library: sound effects and looping music by index, each switched
 * off and on as a whole.
 */
public class GameSound {
	Sound[] sounds;
	Music[] musics;
	boolean soundOpen = true, musicOpen = true;
	int curMusic = -1;

	public void init(String[] soundNames, String[] musicNames) {
		sounds = new Sound[soundNames.length];
		for (int i = 0; i < sounds.length; i++) {
			sounds[i] = Gdx.audio.newSound(Gdx.files.internal(soundNames[i]));
		}
		musics = new Music[musicNames.length];
		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(Gdx.files.internal(musicNames[i]));
			musics[i].setLooping(true);
		}
	}

	public void playSound(int i) {
		if (soundOpen) {
			sounds[i].play();
		}
	}

	/** Loops music i; while music is off it starts when switched on. */
	public void playMusic(int i) {
		curMusic = i;
		if (musicOpen) {
			musics[i].play();
		}
	}

	public void setSoundOpen(boolean open) {
		soundOpen = open;
	}

	/** Off stops the music; on plays it again. */
	public void setMusicOpen(boolean open) {
		musicOpen = open;
		if (curMusic < 0) {
			return;
		}
		if (open) {
			playMusic(curMusic);
		} else {
			musics[curMusic].stop();
		}
	}
}
