/*
 * A base for the game's tests. A one-time setup installs libGDX's headless application and
 * replaces its GL, graphics, input and audio. Before each test the game's static state and saved
 * preferences are reset and a fresh TheEscapeGdxGame is created. Tests then steer the game by
 * setting the static touch and key fields between calls to Frame, which backdates GameTime before
 * every render. Click, ToMenu, Play and OpenShortStage build on Frame to reach the menu or a stage
 * the way a player would.
 */
package com.melronix;

import static org.junit.Assume.assumeFalse;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.melronix.buttons.GameButton;
import com.melronix.screens.MenuScreen;
import com.melronix.screens.PlayScreen;
import com.melronix.screens.SplashScreen;
import com.melronix.the_escape.GameInputClass;
import com.melronix.the_escape.GameMapClass;
import com.melronix.the_escape.TheEscapeGdxGame;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs TheEscapeGdxGame frame by frame on the test thread, over libGDX's headless backend with a
 * stand-in GL, an 800x480 screen and an input the tests press and release.
 */
public abstract class GameTest {
	/**
	 * The input proxy reads these on every call, so a test changes what the game sees by setting
	 * them between frames; StartGame clears Touched and HeldKeys.
	 */
	public static boolean Touched;
	public static int TouchX, TouchY;
	public static Set<Integer> HeldKeys = new HashSet<Integer>();
	/** The file of the last music the game opened. */
	public static String MusicFile;
	public TheEscapeGdxGame game;

	/**
	 * This runs once per test class, but the backend is process-wide: the Gdx.app check makes
	 * later classes keep the first class's proxies, which is why those proxies read static fields.
	 */
	@BeforeClass
	public static void StartBackend() {
		String arch = System.getProperty("os.arch");
		// On Arm hosts every test in the class is skipped rather than failed, since the headless
		// backend's natives cannot load there.
		assumeFalse("libGDX 1.5.5 ships no Arm natives", arch.startsWith("aarch64") || arch.startsWith("arm"));
		if (Gdx.app != null) return;
		new HeadlessApplication(new ApplicationAdapter() {});
		// Shader and program creation return 1, and the iv queries write 1 into their status
		// buffer, so shader setup sees success; every other GL call gets the zero value of its
		// return type.
		GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, m, a) -> {
			if (m.getName().equals("glCreateShader") || m.getName().equals("glCreateProgram")) return 1;
			if (m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv")) ((IntBuffer) a[2]).put(0, 1);
			return Default(m.getReturnType());
		});
		Gdx.gl = Gdx.gl20 = gl;
		// The screen is the same size as the virtual screen, so button hit boxes sit on the
		// virtual coordinates the tests click.
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 800; }
			@Override public int getHeight() { return 480; }
		};
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] {Input.class}, (proxy, m, a) -> {
			if (m.getName().equals("isTouched")) return Touched;
			if (m.getName().equals("getX")) return TouchX;
			if (m.getName().equals("getY")) return TouchY;
			// a[0] is the boxed key code, matched against the keys that Key has added.
			if (m.getName().equals("isKeyPressed")) return HeldKeys.contains(a[0]);
			return Default(m.getReturnType());
		});
		Audio audio = Gdx.audio;
		// The backend's own audio is wrapped: the path of each music file opened is recorded, then
		// every call is passed through.
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[] {Audio.class}, (proxy, m, a) -> {
			if (m.getName().equals("newMusic")) MusicFile = ((FileHandle) a[0]).path();
			return m.invoke(audio, a);
		});
	}

	/**
	 * Gives false or zero for boolean, int, long and float, so those unhandled proxy calls don't
	 * return null where a primitive is expected; String gets an empty string and other types get
	 * null.
	 */
	static Object Default(Class<?> t) {
		if (t == boolean.class) return false;
		if (t == int.class) return 0;
		if (t == long.class) return 0L;
		if (t == float.class) return 0f;
		if (t == String.class) return "";
		return null;
	}

	/**
	 * The game keeps its state in static fields that outlive a test, so each one is reset before a
	 * new game is created; clearing the preferences leaves every short stage locked except the
	 * first.
	 */
	@Before
	public void StartGame() {
		Gdx.app.getPreferences("My Preferences").clear();
		Gdx.app.getPreferences("My Preferences").flush();
		Touched = false;
		HeldKeys.clear();
		GameInputClass.LastUp = false;
		GameInputClass.LastSpace = false;
		MenuScreen.State = 0;
		TheEscapeGdxGame.PlayMusic = true;
		TheEscapeGdxGame.PlayAudio = true;
		game = new TheEscapeGdxGame();
		game.create();
	}

	/**
	 * One frame. The clock is set 40 ms back, past both screens' caps, so every play frame moves
	 * creatures by exactly two units and every menu frame by one.
	 */
	public void Frame() {
		TheEscapeGdxGame.GameTime = System.currentTimeMillis() - 40;
		game.render();
	}

	public void Frames(int n) {
		for (int i = 0; i < n; i++) Frame();
	}

	/** Presses at a screen point for two frames, then releases it for one. */
	public void Click(int x, int y) {
		TouchX = x;
		TouchY = y;
		Touched = true;
		Frames(2);
		Touched = false;
		Frame();
	}

	public void Click(GameButton b) {
		// Clicks the centre of the hit box, for example ((100+180)/2, (120+200)/2) = (140, 160)
		// for a box from 100 to 180 and from 120 to 200.
		Click((b.ddX1 + b.ddX2) / 2, (b.ddY1 + b.ddY2) / 2);
	}

	public void Key(int key, boolean down) {
		if (down) HeldKeys.add(key); else HeldKeys.remove(key);
	}

	/** Lets the splash's 4 s pass and returns the menu it opens. */
	public MenuScreen ToMenu() {
		((SplashScreen) game.getScreen()).TotalTime -= 4001;
		game.render();
		return (MenuScreen) game.getScreen();
	}

	/** Starts a map the way the menu does, with the keyboard path of the desktop. */
	public PlayScreen Play(String map) {
		try {
			// Loads the map directly, skipping the splash and menu; any failure fails the test.
			GameMapClass.LoadMap(map, "maps/advanture - jungle.jpg", "", false);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		TheEscapeGdxGame.CurrentStageState = TheEscapeGdxGame.CurrentStageState_Playing;
		PlayScreen play = new PlayScreen();
		game.setScreen(play);
		play.RenderButtonFlag = false;
		return play;
	}

	/** Opens a short stage from the menu, first marking the stage before it as completed. */
	public PlayScreen OpenShortStage(int stage) {
		if (stage > 1) {
			// Writes the preference key that marks a stage as done, for example "maps/002.map" for
			// stage 3, so the menu shows stage 3 as unlocked.
			Gdx.app.getPreferences("My Preferences").putString(String.format("maps/%03d.map", stage - 1), "ok");
			Gdx.app.getPreferences("My Preferences").flush();
		}
		MenuScreen menu = ToMenu();
		Click(menu.SButton);
		try {
			// Finds the stage's button by its field name, for example S003 for stage 3.
			Click((GameButton) MenuScreen.class.getField(String.format("S%03d", stage)).get(menu));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return (PlayScreen) game.getScreen();
	}
}
