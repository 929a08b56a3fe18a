/* Stand-in for TakePhoto 4 (org.devio.takephoto, not served by any registry): an activity (a
 * Fragmentation SupportActivity, so AppCompat) that owns a TakePhoto, hands it the activity
 * results and receives its takeSuccess / takeFail / takeCancel. */
package org.devio.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;

import org.devio.takephoto.model.TResult;

public class TakePhotoActivity extends SupportActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhoto wraps the impl in a handler that asks for camera and storage permissions
            // first; this stub uses TakePhotoImpl directly.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
