package alrelio.android.consumer.common.instruction;

import java.io.Serializable;

/**
 * One step shown by InstructionsActivity: an image and its text, which may hold HTML.
 */
public class InstructionStep implements Serializable {

    private final String imageUrl;
    private final String text;

    public InstructionStep(String imageUrl, String text) {
        this.imageUrl = imageUrl;
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }
}
