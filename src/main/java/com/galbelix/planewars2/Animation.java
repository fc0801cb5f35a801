/*
 * Picks the frame for an elapsed time: the time divided by the frame duration gives a frame index,
 * which either wraps around the frames or stops at the last one. The boolean overload maps true to
 * looping and false to holding.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Frame animation over atlas regions. Mode 0 loops; mode 1 plays once and holds the last frame.
 */
public class Animation {
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	public TextureRegion[] keyFrames;
	public float frameDuration;

	public Animation(float frameDuration, Array<AtlasRegion> frames) {
		this.frameDuration = frameDuration;
		keyFrames = new TextureRegion[frames.size];
		for (int i = 0; i < frames.size; i++) keyFrames[i] = frames.get(i);
	}

	public TextureRegion getKeyFrame(float stateTime, int mode) {
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == ANIMATION_NONLOOPING) {
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		} else {
			// With 4 frames of 0.1 s and a time of 0.55 s, the index is 5: looping wraps it to 1,
			// and non-looping clamps it to 3.
			frameNumber = frameNumber % keyFrames.length;
		}
		return keyFrames[frameNumber];
	}

	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		return getKeyFrame(stateTime, looping ? ANIMATION_LOOPING : ANIMATION_NONLOOPING);
	}
}
