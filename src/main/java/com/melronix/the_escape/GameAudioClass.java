/*
 * Loads the game's sixteen sound effects from bundled wav files into static Sound fields that any
 * other class can play. LoadSounds() must run after libGDX is up and before any field is used;
 * TheEscapeGdxGame.create() calls it at start-up. Until then every field is null.
 */
package com.melronix.the_escape;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Handles all audio for The Escape
 */
public class GameAudioClass {

    /**
     * Each Sound is held whole in memory, which suits short effects, and it stays loaded until it
     * is disposed.
     */
    public static Sound RunningSound;
    public static Sound OpenBoxSound;
    public static Sound FoundShoeSound;
    public static Sound HealthSound;
    public static Sound HurtSound;
    public static Sound DynamiteSound;
    public static Sound BombsSound;
    public static Sound DynamiteExplodeSound;
    public static Sound GloveSound;
    public static Sound OnOffSound;
    public static Sound GateSound;
    public static Sound ArrowSound;
    public static Sound AxeSound;
    public static Sound RobotSound;
    public static Sound AlarmSound;
    public static Sound HovercraftSound;

    /**
     * Each call creates a fresh Sound for every field and replaces the earlier references. The
     * assignment order differs from the declaration order and only matters if a load fails.
     */
    public static void LoadSounds() {
        // Internal paths resolve against the packaged assets. If a file cannot be loaded, newSound
        // throws, and the fields after it keep their previous value, which is null on the first
        // call.
        HurtSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/hurt.wav",Files.FileType.Internal));
        FoundShoeSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/niceshoe.wav",Files.FileType.Internal));
        OpenBoxSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/openbox.wav",Files.FileType.Internal));
        HealthSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/health.wav",Files.FileType.Internal));
        DynamiteSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/dynamite.wav",Files.FileType.Internal));
        DynamiteExplodeSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/dynamiteexplode.wav",Files.FileType.Internal));
        BombsSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/bombs.wav",Files.FileType.Internal));
        GloveSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/glove.wav",Files.FileType.Internal));
        OnOffSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/onoffbutton.wav",Files.FileType.Internal));
        GateSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/gateopenclose.wav",Files.FileType.Internal));
        RunningSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/run.wav",Files.FileType.Internal));
        ArrowSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/arrow.wav",Files.FileType.Internal));
        AxeSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/axe.wav",Files.FileType.Internal));
        RobotSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/robot.wav",Files.FileType.Internal));
        AlarmSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/alarm.wav",Files.FileType.Internal));
        HovercraftSound = Gdx.audio.newSound(Gdx.files.getFileHandle("audio/hovercraft.wav",Files.FileType.Internal));
    }
}
