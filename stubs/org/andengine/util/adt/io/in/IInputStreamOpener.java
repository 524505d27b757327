// Stand-in for AndEngine GLES2, written for this game: opens an input stream on demand.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamOpener {

    InputStream open() throws IOException;
}
