/*
 * Shows a centred splash image that fades in, holds, fades out, then switches the game to the menu
 * screen. show() loads the texture, builds the sprite and batch and records the start time, and
 * render() needs all three. Each frame draws the sprite first and then sets its alpha from elapsed
 * time, so the new alpha appears on the next frame.
 */
package com.melronix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melronix.the_escape.TheEscapeGdxGame;

public class SplashScreen implements Screen {

    public Sprite SplashSprite;
    public Texture SplashTexture;
    public SpriteBatch SplashBatch;
    // camera of the splash area
    public OrthographicCamera m_camera = new OrthographicCamera(TheEscapeGdxGame.virtualScreenWidth,TheEscapeGdxGame.virtualScreenHeight);
    /**
     * Start time in milliseconds, set in show(); render() measures elapsed time against it.
     */
    public long TotalTime;

    public SplashScreen() {
        // Y points up and the view spans the virtual size, so sprite positions are in virtual
        // units whatever the window size.
        m_camera.setToOrtho(false,TheEscapeGdxGame.virtualScreenWidth,TheEscapeGdxGame.virtualScreenHeight);
    }

    @Override
    public void render(float delta) {
        // black screen
        Gdx.gl.glClearColor( 0, 0, 0, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // tell the game display camera to update itself just in case
        m_camera.update();
        // set camera matrix
        SplashBatch.setProjectionMatrix(m_camera.combined);

        // draw
        SplashBatch.begin();
        SplashSprite.draw(SplashBatch);
        SplashBatch.end();

        // end splash in 4 seconds
        float TimeDiff = (float)(System.currentTimeMillis() - TotalTime);
        // Linear fade-in: at 750 ms the alpha is 0.5.
        if (TimeDiff < 1500) {
            float PerCent = TimeDiff / 1500;
            SplashSprite.setColor(1,1,1,PerCent);
        } else if (TimeDiff < 2500) {
            SplashSprite.setColor(1,1,1,1);
        }else if (TimeDiff < 4000) {
            // At 3250 ms PerCent is 0.5, so the alpha falls to 0.5.
            float PerCent = (TimeDiff - 2500) / 1500;
            SplashSprite.setColor(1,1,1,1-PerCent);
        } else {
            TheEscapeGdxGame.GameObject.setScreen(new MenuScreen());
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        SplashTexture = new Texture("data/the-escape-splash.png");
        SplashTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SplashSprite = new Sprite(SplashTexture);
        SplashSprite.setOrigin(SplashSprite.getWidth() / 2,SplashSprite.getHeight() / 2);
        // A 400x240 image lands at (200, 120), which puts its centre on the virtual screen's
        // centre.
        SplashSprite.setPosition(TheEscapeGdxGame.virtualScreenWidth / 2 - SplashSprite.getWidth() / 2,TheEscapeGdxGame.virtualScreenHeight / 2  - SplashSprite.getHeight() / 2);
        // Starting fully transparent keeps the first frame from flashing the image.
        SplashSprite.setColor(1,1,1,0);
        SplashBatch = new SpriteBatch();

        TotalTime = System.currentTimeMillis();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        SplashTexture.dispose();
        SplashBatch.dispose();
    }
}
