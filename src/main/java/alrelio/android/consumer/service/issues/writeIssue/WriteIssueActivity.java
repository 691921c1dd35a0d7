/*
 * Lets the user write or view an issue description and returns it to the caller. newIntent packs
 * the description, a read-only flag and a pushed flag. onCreate reads them back, picks the toolbar
 * title and back icon, enables or disables the field and fills it. A text watcher labels the
 * button "done" while the trimmed text equals the stored description and "save" otherwise. Both
 * the button and the back key go through returnResult, which sends the stored description back and
 * picks an exit animation from isPushed.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;

public class WriteIssueActivity extends BaseActivity {
    @BindView(R.id.etIssueDescription)
    EditText etIssueDescription;
    @BindView(R.id.btnAddIssuesDescription)
    Button btnAddIssuesDescription;
    private static String TITLE = "Write Issue";
    /**
     * The value sent back and the baseline the watcher compares against; it is null when the
     * caller set no "IssueDescription" extra.
     */
    private String issueDescription = "";
    private boolean isReadOnly;
    private boolean isPushed;

    /**
     * The extra keys must match readIntentExtras exactly, including the lower-case "isPushed".
     */
    public static Intent newIntent(Context context, String issueDescription, boolean isReadOnly, boolean isPushed){
        Intent intent=new Intent(context, WriteIssueActivity.class);
        intent.putExtra("IssueDescription",issueDescription);
        intent.putExtra("IsReadOnly",isReadOnly);
        intent.putExtra("isPushed",isPushed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_issue);
        // Must run before setupToolbar and setEnabled, which both read the flags it sets.
        readIntentExtras();
        setupToolbar();
        etIssueDescription.setEnabled(!isReadOnly);
        // The watcher is added before the text is set, so filling the field fires onTextChanged
        // once; with equal text the button starts as "done", and with a null description it starts
        // as "save".
        setupDescriptionField();
        if (this.issueDescription != null) {
            etIssueDescription.setText(this.issueDescription);
        }
        etIssueDescription.setText(issueDescription);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void setupDescriptionField() {
        showKeyboard(etIssueDescription);
        etIssueDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed before comparing, so "  fix  " against a stored "fix" still shows
                // "done".
                String txt = s.toString().trim();
                if(txt.equals(issueDescription)){
                    btnAddIssuesDescription.setText(getString(R.string.done));
                }else{
                    btnAddIssuesDescription.setText(getString(R.string.save));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void readIntentExtras() {
        Intent i = getIntent();
        issueDescription = i.getStringExtra("IssueDescription");
        // Missing extras default to editable and pushed.
        isReadOnly = i.getBooleanExtra("IsReadOnly", false);
        isPushed = i.getBooleanExtra("isPushed", true);
    }

    private void setupToolbar() {
        String title = getString(isReadOnly ? R.string.issue_description : R.string.write_issue);
        // Pushed screens show a back arrow and a cross otherwise; returnResult uses the matching
        // exit animation.
        if(isPushed) {
            setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        }else {
            setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        }
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @OnClick(R.id.btnAddIssuesDescription)
    public void addIssueDescription(){
        // Trimmed field text replaces the stored value only here, so edits are not returned unless
        // the button is pressed.
        issueDescription = etIssueDescription.getText().toString().trim();
        returnResult();
    }

    private void returnResult(){
        Intent data = new Intent();
        data.putExtra("IssueDescription",issueDescription);
        // The caller reads the "IssueDescription" extra under result code 50 on both paths.
        setResult(50, data);
        finish();
        // Called right after finish so that this screen's exit animation is used: slide right if
        // pushed, slide down if not.
        if(isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        }else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back handling is not called, so back returns the last stored description and
        // discards unsaved edits.
        returnResult();
    }
}
