package com.calvedor.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * The pull-down header's arrow: turned up when a release will refresh, and back down.
 */
public class AnimationFactory {

	public static RotateAnimation createFlipUpAnimation() {
		return new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
	}

	public static RotateAnimation createFlipDownAnimation() {
		return new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
	}
}
