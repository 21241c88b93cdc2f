// Stands in for the animation state of the Circle-Progress-View library (at.grabner.circleprogress,
// not on Maven Central).
package at.grabner.circleprogress;

public enum AnimationState {
    IDLE,
    ANIMATING,
    SPINNING
}
