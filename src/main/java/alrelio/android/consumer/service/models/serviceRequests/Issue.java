/*
 * Models one issue a consumer can select. Gson fills the id, names, category and level from JSON,
 * while callers set selected and span through setters. writeToParcel and the parcel constructor
 * must keep the same order of seven values, so a new field has to go at the same position in both.
 * getDisplayText picks the label to show and prefers issueText over issue.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One issue a consumer can pick for a request. selected and span are screen state only.
 */
public class Issue implements Parcelable {

    @SerializedName("IssueID")
    private int issueID;

    @SerializedName("Issue")
    private String issue;

    @SerializedName("IssueText")
    private String issueText;

    @SerializedName("Category")
    private String category;

    @SerializedName("IssueLevel")
    private int issueLevel;

    private boolean selected;

    private int span;

    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel in) {
            return new Issue(in);
        }

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }
    };

    public Issue() {
    }

    /**
     * Builds an issue with only its name: the id and level stay 0 and the other strings stay null,
     * so getDisplayText returns this name.
     */
    public Issue(String issue) {
        this.issue = issue;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Issue(Parcel in) {
        issueID = in.readInt();
        issue = in.readString();
        issueText = in.readString();
        category = in.readString();
        issueLevel = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        selected = in.readByte() != 0;
        span = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(issueID);
        dest.writeString(issue);
        dest.writeString(issueText);
        dest.writeString(category);
        dest.writeInt(issueLevel);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(span);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIssueID() {
        return issueID;
    }

    public String getIssue() {
        return issue;
    }

    public String getIssueText() {
        return issueText;
    }

    public void setIssueText(String issueText) {
        this.issueText = issueText;
    }

    public String getCategory() {
        return category;
    }

    public int getIssueLevel() {
        return issueLevel;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    /**
     * The text shown for the issue: issueText when set, else the issue itself.
     */
    public String getDisplayText() {
        // TextUtils.isEmpty treats null and "" alike; for example, issueText "" with issue
        // "Screen" gives "Screen".
        return TextUtils.isEmpty(issueText) ? issue : issueText;
    }
}
