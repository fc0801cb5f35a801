package com.galbelix.planewars2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

public class ChapterScreen implements Screen {
	Game game;

	public ChapterScreen(Game game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
