/*
 * Holds the shared sound object and the saved counters, which are read from saveData at startup.
 * initData builds the sound, switches music and effects together from isYinyue, then loads the
 * save, writing a fresh one first if the isOpen flag is not set.
 */
package com.belreno.GameLogic;

import com.belreno.pak.GameConstant;
import com.kbz.Sound.GameSound;

public class GameData implements GameConstant {
	public static GameSound sound;
	public static boolean isOpen;

	/**
	 * These initial values are used only when newSave writes the first save; load then overwrites
	 * them.
	 */
	public static int boomNum = 1;
	public static int hpNum = 1;

	public static boolean isYinyue = true;
	public static boolean isJihuo = false;

	public static void initData() {
		sound = new GameSound();
		sound.init(SOUND_NAME, MUSIC_NAME);
		if (!isYinyue) {
			sound.setMusicOpen(false);
			sound.setSoundOpen(false);
		} else {
			sound.setMusicOpen(true);
			sound.setSoundOpen(true);
		}

		isOpen = MyGameCanvas.saveData.getBoolean("isOpen");
		System.err.println("-------isOpen:" + isOpen);
		if (isOpen) {
			// 已经存档
			load();
		} else {
			// 新存档
			newSave();
			// Reads back the defaults just written, so boomNum and hpNum start at 1.
			load();
		}
	}

	// 读取数据
	public static void load() {
		boomNum = MyGameCanvas.saveData.getInteger("boomNum");
		hpNum = MyGameCanvas.saveData.getInteger("hpNum");
		isJihuo = MyGameCanvas.saveData.getBoolean("isJihuo");
	}

	// 新存档
	public static void newSave() {
		MyGameCanvas.saveData.putBoolean("isOpen", true);
		MyGameCanvas.saveData.putInteger("boomNum", boomNum);
		MyGameCanvas.saveData.putInteger("hpNum", hpNum);
		MyGameCanvas.saveData.putBoolean("isJihuo", false);
		MyGameCanvas.saveData.flush();
	}
}
