/*
 * Shows document categories as a vertical list; each row holds a heading, optional help text and a
 * horizontal strip of document slots. Every time a row binds, a fresh UserDocumentAdapter is built
 * over that category's documents. It receives the shared click listener, the Picasso instance and
 * a single AttachmentPickerView used as the image transform, so a tap on any slot reaches whoever
 * called setItemClickListener.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.customViews.AttachmentPickerView;
import alrelio.android.consumer.user.profile.documents.models.DocumentCategory;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

  /**
   * Read each time a row binds rather than held per row, so rows bound before setItemClickListener
   * pass a null listener to their strip.
   */
  private OnItemClickListener itemClickListener;
  private final Picasso picasso;
  private ArrayList<DocumentCategory> categories;
  private final boolean showTitle;

  public DocumentsAdapter(Context context, ArrayList<DocumentCategory> categories, Picasso picasso,
      boolean showTitle) {
    this.categories = categories;
    this.context = context;
    this.picasso = picasso;
    // One AttachmentPickerView is made per adapter and reused as the Picasso transform by every
    // nested strip.
    this.transform = new AttachmentPickerView(context);
    this.showTitle = showTitle;
  }

  private final AttachmentPickerView transform;
  private final Context context;

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(layoutInflater.inflate(R.layout.item_document, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    DocumentCategory category = this.categories.get(position);

    holder.tvDocHeading.setText(category.getHeading());
    // The heading text is always set; showTitle only decides whether it is visible.
    holder.tvDocHeading.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    // Null or empty help text hides the help line.
    if (category.getHelpText() == null || category.getHelpText().isEmpty()) {
      holder.tvDocHelp.setVisibility(View.GONE);
    } else {
      holder.tvDocHelp.setText(category.getHelpText());
    }

    // Each bind creates a new nested adapter and layout manager, so a recycled row replaces its
    // previous strip rather than updating it.
    UserDocumentAdapter userDocumentAdapter = new UserDocumentAdapter(category.getDocuments(), itemClickListener, picasso, transform);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

    holder.rvDocs.setLayoutManager(mLayoutManager);
    holder.rvDocs.setAdapter(userDocumentAdapter);

  }

  @Override
  public int getItemCount() {
    return this.categories.size();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvDocHeading) TextView tvDocHeading;
    @BindView(R.id.tvDocHelp) TextView tvDocHelp;
    @BindView(R.id.rvDocs) RecyclerView rvDocs;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
