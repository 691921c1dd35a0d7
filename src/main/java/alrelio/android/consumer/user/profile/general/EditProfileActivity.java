/*
 * Screen that edits a Consumer passed in the launch intent. onCreate fills three fields from that
 * consumer, and the save button validates the name before passing the values to the presenter. The
 * presenter reports back through the view callbacks: hideLoading opens the progress dialog,
 * clearUserSession closes it, and onUpdateComplete closes the screen with a slide-down animation.
 */
package alrelio.android.consumer.user.profile.general;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import com.google.android.material.snackbar.Snackbar;

/**
 * Completes or edits the signed-in consumer's name, e-mail and alternate number; home opens it
 * for a profile without a name. Saving closes the screen.
 */
public class EditProfileActivity extends BaseActivity implements ProfileContract.ProfileView {

    // Filled by EditProfileActivityMembersInjector
    ProfilePresenter presenter;

    private EditText etName;
    private EditText etEmail;
    private EditText etAltMobileNo;
    /**
     * The consumer from the intent extra, or null when the extra is missing; saveProfile refuses
     * to save while it is null.
     */
    private Consumer consumer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setupToolbar(getString(R.string.edit_profile), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);

        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etAltMobileNo = findViewById(R.id.etAltMobileNo);
        Button btnSave = findViewById(R.id.btnSave);

        // With no "Consumer" extra the fields stay empty, and saving then stops with the generic
        // error.
        consumer = (Consumer) getIntent().getSerializableExtra("Consumer");
        if (consumer != null) {
            etName.setText(consumer.getName());
            etEmail.setText(consumer.getEmailID());
            etAltMobileNo.setText(consumer.getAlternateMobileNo());
        }
        btnSave.setOnClickListener(v -> saveProfile());
    }

    /**
     * The name is checked before the consumer, so an empty name shows its own message even when no
     * consumer was passed.
     */
    private void saveProfile() {
        String name = etName.getText().toString().trim();
        // The text is trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            showMessage(getString(R.string.please_enter_name), true);
            return;
        }
        if (consumer == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }
        hideKeyboard();
        // The last argument is true only when the passed consumer has an empty or null name; for
        // example, a consumer with a blank name and a newly typed name is saved with true.
        presenter.saveConsumer(consumer, name, etEmail.getText().toString().trim(),
                etAltMobileNo.getText().toString().trim(), null, TextUtils.isEmpty(consumer.getName()));
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * overridePendingTransition is called right after finish so the slide-down animation applies
     * to this screen's exit.
     */
    @Override
    public void onUpdateComplete() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> products) {

    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    /**
     * The presenter calls this before its request: the progress dialog shows while it runs.
     */
    @Override
    public void hideLoading() {
        showProgress(getString(R.string.processing), false);
    }

    /**
     * Only dismisses the progress dialog opened by hideLoading; nothing else happens here.
     */
    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }
}
