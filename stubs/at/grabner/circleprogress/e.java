package at.grabner.circleprogress;

/**
 * Stands in for the animation-state listener of the Circle-Progress-View library; the short names
 * are the ones the project's callers use.
 */
public interface e {
    void a(d state);
}
