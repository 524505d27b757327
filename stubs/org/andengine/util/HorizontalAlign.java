// Stand-in for AndEngine GLES2, written for this game: horizontal text alignment.
package org.andengine.util;

public enum HorizontalAlign {
    LEFT, CENTER, RIGHT
}
