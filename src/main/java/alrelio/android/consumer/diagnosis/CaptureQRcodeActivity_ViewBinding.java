/*
 * Connects CaptureQRcodeActivity's fields to its layout views by id. Editor actions on the code
 * field are forwarded to onActionSearch, and its return value decides whether the action is
 * consumed.
 */
package alrelio.android.consumer.diagnosis;

import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CaptureQRcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CaptureQRcodeActivity target;

    /**
     * Holds the bound code field, the view that gets the editor listener below.
     */
    private View etQrCodeView;

    @UiThread
    public CaptureQRcodeActivity_ViewBinding(CaptureQRcodeActivity activity) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CaptureQRcodeActivity_ViewBinding(final CaptureQRcodeActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        activity.surfaceView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'surfaceView'", SurfaceView.class);
        View view;
        // findRequiredView throws, naming the field, when the id is absent, so these ids must stay
        // in the bound layout.
        view = Utils.findRequiredView(source, R.id.etQrCode, "field 'etQrCode' and method 'onActionSearch'");
        activity.etQrCode = Utils.castView(view, R.id.etQrCode, "field 'etQrCode'", EditText.class);
        etQrCodeView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return activity.onActionSearch(actionId);
            }
        });
        activity.img_mask_cam_bottom = Utils.findRequiredViewAsType(source, R.id.img_mask_cam_bottom, "field 'img_mask_cam_bottom'", RelativeLayout.class);
    }


}
