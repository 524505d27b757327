// Stand-in for AndEngine GLES2, written for this game: a one-method callback.
package org.andengine.util.call;

public interface Callback<T> {

    void onCallback(T pCallbackValue);
}
