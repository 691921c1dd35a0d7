package alrelio.android.consumer.common.bottomSheet.model;

/**
 * What a diagnosis bottom sheet or dialog shows: title, description, up to two button labels and
 * its pictures. The tag names the prompt and is handed back to the listener with the answer.
 */
public class BottomSheetData {

    private String title;
    private String description;
    private String positiveText;
    private String negativeText;
    private int tag;
    /** Path of a picture file shown large. */
    private String subtitle;
    /** Address of the picture shown for tag 429. */
    private String footer;
    /** Drawable of the small icon; 0 for none. */
    private int position;
    /** Drawable shown large when there is no picture file; -1 for none. */
    private final int index = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }
}
