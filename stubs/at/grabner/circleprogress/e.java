// Stands in for the animation-state listener of the Circle-Progress-View library; the short names
// are the ones the project's callers use.
package at.grabner.circleprogress;

public interface e {
    void a(d state);
}
