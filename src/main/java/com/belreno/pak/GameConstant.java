package com.belreno.pak;

/** Constants shared by every game class. */
public interface GameConstant {
	/** Sound effects: 0 button, 1 attack. */
	String[] SOUND_NAME = { "sound/button.wav", "sound/attack.wav" };
	/** Music: 0 the cover music. */
	String[] MUSIC_NAME = { "music/cover.wav" };
}
