/*
 * Binds the detection activity's views and back button. Each required view is looked up by id in
 * the source view and written into the matching activity field, and taps on the back view call
 * onBackPressed through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the source, so the layout must already be set on the activity when it runs.
 */
package alrelio.android.consumer.crackdetection;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CrackScreenDetectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CrackScreenDetectionActivity target;

    private View backButtonView;

    public CrackScreenDetectionActivity_ViewBinding(CrackScreenDetectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CrackScreenDetectionActivity_ViewBinding(final CrackScreenDetectionActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", ImageView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.rlCaptureScreenSetup = Utils.findRequiredViewAsType(source, R.id.rlBlackScreen, "field 'rlCaptureScreenSetup'", RelativeLayout.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.rlSurfaceView = Utils.findRequiredViewAsType(source, R.id.rlSurfaceView, "field 'rlSurfaceView'", RelativeLayout.class);
        // The back view is kept only as a plain View. The quoted description names the bound
        // method in the error raised when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackPressed'");
        backButtonView = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous tap has been
        // handled, so a quick double tap calls onBackPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }
}
