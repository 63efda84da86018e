/*
 * Starts one headless libGDX backend for the whole JVM and replaces GL, graphics and audio with
 * Mockito mocks. Before each test it wipes the preferences and resets the game's static state,
 * then builds a new GameMain and runs one frame, exactly as a first run would. Helpers then step
 * frames and send touches straight to the stage, on the test thread, with no backend loop
 * involved.
 */
package com.belreno.GameLogic;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belreno.GameEntry.BillingStandIn;
import com.belreno.GameEntry.GameMain;
import com.belreno.util.GameLayer;
import com.belreno.util.GameStage;
import java.nio.IntBuffer;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

/**
 * Starts the game as the desktop launcher joins it, on a headless backend with a mock GL (shaders
 * compile and link), an 800x480 screen at 60 frames a second, mock audio and preferences in a
 * temporary home. Frames are stepped and the screen touched through the stage from the test
 * thread.
 */
public abstract class GameTestBase {
	static final String STORE = "jingyouCatchGhostMM";
	static HeadlessApplication app;
	GameMain game;
	BillingStandIn message;
	Music music;
	Sound sound;

	@BeforeClass
	public static void startBackend() throws Exception {
		if (app == null) {
			// Set before the backend is created, so the preferences the headless backend writes
			// under the user's home go into a temporary directory.
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
			// The listener is empty because the tests call create and render on GameMain
			// themselves.
			app = new HeadlessApplication(new ApplicationAdapter() {
			});
			// stubOnly keeps Mockito from recording the many GL calls, which also means GL calls
			// cannot be verified.
			GL20 gl = mock(GL20.class, withSettings().stubOnly());
			// Non-zero handles, because libGDX's ShaderProgram treats 0 as a failed creation.
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			Answer<Void> status = invocation -> {
				int name = invocation.getArgument(1);
				IntBuffer result = invocation.getArgument(2);
				// Argument 1 is the queried parameter and argument 2 the output buffer. Compile
				// and link status report 1, meaning success, and every other query reports 0.
				result.put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			};
			doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
			doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
			Gdx.gl = Gdx.gl20 = gl;
			// An 800x480 screen matches the viewport, so screen points and stage points coincide.
			// A 1/60 delta makes each stage act one 60-frames-a-second step.
			Gdx.graphics = mock(Graphics.class, withSettings().stubOnly());
			when(Gdx.graphics.getWidth()).thenReturn(800);
			when(Gdx.graphics.getBackBufferWidth()).thenReturn(800);
			when(Gdx.graphics.getHeight()).thenReturn(480);
			when(Gdx.graphics.getBackBufferHeight()).thenReturn(480);
			when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		}
	}

	@Before
	public void firstStart() {
		// The store is cleared and flushed so every test begins as a first run.
		store().clear();
		store().flush();
		// MyGameCanvas and GameData keep these in static fields that outlive a test, so each test
		// resets them.
		MyGameCanvas.gameStatus = 999;
		MyGameCanvas.gameLastStatus = -1;
		GameData.isYinyue = true;
		GameData.boomNum = 1;
		GameData.hpNum = 1;
		// Fresh mocks per test so verify counts start at zero. They are installed before start
		// because the game loads its audio through Gdx.audio.
		music = mock(Music.class);
		sound = mock(Sound.class);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		when(Gdx.audio.newSound(any())).thenReturn(sound);
		start();
	}

	Preferences store() {
		return Gdx.app.getPreferences(STORE);
	}

	void start() {
		// The spy calls the real methods, so purchases still answer unpaid while verify can see
		// each code. The new GameMain also replaces the static bridge.
		message = spy(new BillingStandIn());
		game = new GameMain(message);
		game.create();
		// One frame runs so the game's first status change happens before any assertion.
		step(1);
	}

	void step(int frames) {
		for (int i = 0; i < frames; i++) {
			game.render();
		}
	}

	Stage stage() {
		// The stage is reached through a layer because GameStage's own field is not visible from
		// this package.
		return GameStage.getLayer(GameLayer.top).getStage();
	}

	/** The topmost touchable actor at this point of the 800x480 screen. */
	Actor at(float x, float y) {
		return stage().hit(x, y, true);
	}

	/** The first finger goes down and stays there until release. */
	void press(int x, int y) {
		// Pointer 0, so a held direction or attack stays down while taps use another pointer.
		stage().touchDown(x, y, 0, Input.Buttons.LEFT);
	}

	void release(int x, int y) {
		stage().touchUp(x, y, 0, Input.Buttons.LEFT);
	}

	/** A quick touch of a second finger, while the first may be held. */
	void tap(int x, int y) {
		// Pointer 1, so a tap never ends the hold of pointer 0. Down and up come with no frame in
		// between.
		stage().touchDown(x, y, 1, Input.Buttons.LEFT);
		stage().touchUp(x, y, 1, Input.Buttons.LEFT);
	}

	/** Touches play on the cover and returns the game engine. */
	GameEngine play() {
		// Play on the cover. The frame that follows builds the game, and GameEngine.engine is read
		// after it.
		tap(629, 169);
		step(1);
		return GameEngine.engine;
	}
}
