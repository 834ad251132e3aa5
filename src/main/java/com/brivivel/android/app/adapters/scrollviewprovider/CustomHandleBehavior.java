/*
 * Plugs grab and release animations into a fast-scroll handle. The library's ViewBehavior
 * callbacks forward grab and release to a HandleAnimationManager, which holds up to two animators,
 * each inflated once and targeted at the handle view. The manager is built through its Builder: an
 * animator left unset stays -1, becomes null, and that transition is then skipped. Scroll start
 * and finish do nothing.
 */
package com.brivivel.android.app.adapters.scrollviewprovider;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.view.View;

import androidx.annotation.AnimatorRes;

import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior;

public class CustomHandleBehavior implements ViewBehavior {

    private final HandleAnimationManager grabManager;

    public CustomHandleBehavior(HandleAnimationManager grabManager) {
        this.grabManager = grabManager;
    }

    @Override
    public void onHandleGrabbed() {
        grabManager.onGrab();
    }

    @Override
    public void onHandleReleased() {
        grabManager.onRelease();
    }

    @Override
    public void onScrollStarted() {
    }

    @Override
    public void onScrollFinished() {
    }

    public static class HandleAnimationManager {

        private final Animator grabAnimator;
        private final Animator releaseAnimator;

        protected HandleAnimationManager(View handle, @AnimatorRes int grabAnimatorRes, @AnimatorRes int releaseAnimatorRes) {
            grabAnimator = load(handle, grabAnimatorRes);
            releaseAnimator = load(handle, releaseAnimatorRes);
        }

        private static Animator load(View handle, int animatorRes) {
            // -1 is the Builder's default for an animator that was not set. Returning null makes
            // onGrab and onRelease skip it.
            if (animatorRes == -1) {
                return null;
            }
            Animator animator = AnimatorInflater.loadAnimator(handle.getContext(), animatorRes);
            // Without a target, the inflated animator would have no view to animate.
            animator.setTarget(handle);
            return animator;
        }

        public void onGrab() {
            // Cancelling the release animator first keeps the two animations from running on the
            // handle at once, for example when a grab follows a quick release.
            if (releaseAnimator != null) {
                releaseAnimator.cancel();
            }
            if (grabAnimator != null) {
                grabAnimator.start();
            }
        }

        public void onRelease() {
            if (grabAnimator != null) {
                // Mirrors onGrab: the grab animation stops before the release animation starts.
                grabAnimator.cancel();
            }
            if (releaseAnimator != null) {
                releaseAnimator.start();
            }
        }

        public static class Builder {
            private final View handle;
            private int grabAnimator = -1;
            private int releaseAnimator = -1;

            public Builder(View handle) {
                this.handle = handle;
            }

            public Builder withGrabAnimator(@AnimatorRes int grabAnimator) {
                this.grabAnimator = grabAnimator;
                return this;
            }

            public Builder withReleaseAnimator(@AnimatorRes int releaseAnimator) {
                this.releaseAnimator = releaseAnimator;
                return this;
            }

            public HandleAnimationManager build() {
                return new HandleAnimationManager(handle, grabAnimator, releaseAnimator);
            }
        }
    }
}
