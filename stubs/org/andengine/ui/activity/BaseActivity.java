// Stand-in for AndEngine GLES2, written for this game: the activity base with toast helpers.
package org.andengine.ui.activity;

import android.app.Activity;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {

    public void toastOnUIThread(final CharSequence pText) {
        this.toastOnUIThread(pText, Toast.LENGTH_LONG);
    }

    public void toastOnUIThread(final CharSequence pText, final int pDuration) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, pText, pDuration).show();
            }
        });
    }
}
