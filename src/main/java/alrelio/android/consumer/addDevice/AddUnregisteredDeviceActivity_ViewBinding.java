/*
 * Looks up the activity's layout views under a root view, stores them in the activity's fields,
 * and makes both submit buttons call addDevice. The base binding constructor runs first, then
 * these fields are filled in.
 */
package alrelio.android.consumer.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddUnregisteredDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddUnregisteredDeviceActivity target;

    private View btnUpdateView;
    private View btnUpdateFullView;

    public AddUnregisteredDeviceActivity_ViewBinding(AddUnregisteredDeviceActivity target) {
        // With no root given, it searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddUnregisteredDeviceActivity_ViewBinding(final AddUnregisteredDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.llBrandName = Utils.findRequiredViewAsType(source, R.id.llBrandName, "field 'llBrandName'", LinearLayout.class);
        target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
        target.etBrandName = Utils.findRequiredViewAsType(source, R.id.etBrandName, "field 'etBrandName'", EditText.class);
        // Throws if the id is absent from the layout, naming the field and the method in the
        // message.
        View view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'addDevice'");
        target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        btnUpdateView = view;

        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap calls addDevice once.
        btnUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addDevice();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnUpdateFull, "field 'btnUpdateFull' and method 'addDevice'");
        target.btnUpdateFull = Utils.castView(view, R.id.btnUpdateFull, "field 'btnUpdateFull'", Button.class);
        btnUpdateFullView = view;

        // Both buttons run the same addDevice, which then checks the field contents itself.
        btnUpdateFullView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addDevice();
            }
        });
    }
}
