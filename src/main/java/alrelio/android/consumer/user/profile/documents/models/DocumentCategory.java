/*
 * Gson model for one documents group, holding a heading, help text and the list of items read from
 * the matching JSON keys.
 */
package alrelio.android.consumer.user.profile.documents.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A group of documents shown under one heading.
 */
public class DocumentCategory {

    @SerializedName("Heading")
    private String heading;
    @SerializedName("HelpText")
    private String helpText;
    /**
     * Stays null when the response has no "Documents" key, so callers must handle a null list.
     */
    @SerializedName("Documents")
    private ArrayList<DocumentItem> documents;

    /**
     * Gson can use this no-argument constructor, so any absent key leaves its field at the Java
     * default.
     */
    public DocumentCategory() {
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    /**
     * Returns the field itself, so changes to the list are seen by this category.
     */
    public ArrayList<DocumentItem> getDocuments() {
        return documents;
    }
}
