/*
 * Animation listener for the welcome screen that does nothing on start or repeat and calls
 * goToMain on the activity once the animation ends.
 */
package com.calvedor;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {
    final Welcome activity;

    WelcomeAnimationListener(Welcome activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.goToMain();
    }
}
