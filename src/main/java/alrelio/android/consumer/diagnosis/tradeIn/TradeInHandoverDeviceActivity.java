/*
 * Final trade-in screen: it binds its views and sends the user home, clearing the task, from
 * either the button handler or the back key.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.home.HomeActivity;

public class TradeInHandoverDeviceActivity extends AppCompatActivity {

    @BindView(R.id.btnBackToHome)
    TextView btnBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradein_handover);
        // Binding needs the content view to exist, so it must follow setContentView.
        ButterKnife.bind(this);

    }

    @OnClick
    public void onHandover(){
        goHome();
    }

    @Override
    public void onBackPressed(){
        goHome();
    }

    public void goHome(){
        Intent intent = new Intent(this, HomeActivity.class);
        // These flags clear the task, so Home starts fresh and back cannot return to the trade-in
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }
}
