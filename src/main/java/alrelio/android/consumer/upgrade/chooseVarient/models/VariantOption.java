package alrelio.android.consumer.upgrade.chooseVarient.models;

/**
 * One colour or storage option as a chip; width is the measured chip width.
 */
public class VariantOption {

    private String name;

    private int width;

    public VariantOption(String name, int width) {
        this.name = name;
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return name;
    }
}
