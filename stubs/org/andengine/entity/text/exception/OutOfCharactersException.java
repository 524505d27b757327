// Stand-in for AndEngine GLES2, written for this game: a Text given more characters than it holds (unchecked).
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public OutOfCharactersException(final String pMessage) {
        super(pMessage);
    }
}
