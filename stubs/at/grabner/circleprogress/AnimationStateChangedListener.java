// Stands in for the animation-state listener of the Circle-Progress-View library.
package at.grabner.circleprogress;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState state);
}
