/*
 * Binds the activity's RecyclerView and save button from the inflated layout and sends debounced
 * button clicks to saveImages; unbind clears each binding and the listener before the base class's
 * unbind.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class IssueImagesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IssueImagesActivity target;

    private View viewSaveIssueImages;

    public IssueImagesActivity_ViewBinding(IssueImagesActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public IssueImagesActivity_ViewBinding(final IssueImagesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvIssueImages = Utils.findRequiredViewAsType(source, R.id.rvIssueImages, "field 'rvIssueImages'", RecyclerView.class);
        View view;
        // Throws IllegalStateException if the layout lacks the button; the message names both the
        // field and the click method.
        view = Utils.findRequiredView(source, R.id.btnSaveIssueImages, "field 'btnSaveIssueImages' and method 'saveImages'");
        target.btnSaveIssueImages = Utils.castView(view, R.id.btnSaveIssueImages, "field 'btnSaveIssueImages'", Button.class);
        // Kept so unbind can remove the click listener.
        viewSaveIssueImages = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveImages();
            }
        });
    }

    @Override
    public void unbind() {
        IssueImagesActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvIssueImages = null;
        target.btnSaveIssueImages = null;

        viewSaveIssueImages.setOnClickListener(null);
        viewSaveIssueImages = null;

        super.unbind();
    }
}
