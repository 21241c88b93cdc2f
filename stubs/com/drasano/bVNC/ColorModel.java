// Stands in for the viewer library's colour depths (bVNC's ColorModel); the stand-in canvas only
// records the choice.
package com.drasano.bVNC;

public enum ColorModel {
    C24bit("24-bit color"),
    C256("256 colors"),
    C64("64 colors"),
    C8("8 colors");

    private final String label;

    ColorModel(String label) {
        this.label = label;
    }

    public String nameString() {
        return name();
    }

    @Override
    public String toString() {
        return label;
    }
}
