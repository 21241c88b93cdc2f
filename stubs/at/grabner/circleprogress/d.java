// Stands in for the animation state of the Circle-Progress-View library (at.grabner.circleprogress,
// not on Maven Central); the short name is the one the project's imports use.
package at.grabner.circleprogress;

public enum d {
    IDLE,
    ANIMATING,
    SPINNING
}
