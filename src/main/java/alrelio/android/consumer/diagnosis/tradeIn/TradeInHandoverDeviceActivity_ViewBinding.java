/*
 * Binds the btnBackToHome view of TradeInHandoverDeviceActivity with ButterKnife and routes its
 * clicks to onHandover; unbind drops the activity reference.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class TradeInHandoverDeviceActivity_ViewBinding implements Unbinder {
    private TradeInHandoverDeviceActivity target;
    private View viewBtnBackToHome;

    public TradeInHandoverDeviceActivity_ViewBinding(TradeInHandoverDeviceActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TradeInHandoverDeviceActivity_ViewBinding(
            final TradeInHandoverDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnBackToHome, "field 'btnBackToHome' and " +
                "method " + "'onHandover'");
        target.btnBackToHome = Utils.castView(view, R.id.btnBackToHome, "field " +
                "'btnBackToHome'",
                TextView.class);
        viewBtnBackToHome = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onHandover runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHandover();
            }
        });

    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
