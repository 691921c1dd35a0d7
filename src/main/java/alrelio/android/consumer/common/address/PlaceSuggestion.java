package alrelio.android.consumer.common.address;

/**
 * One place offered while the user types an address: its text and the place id that looks up
 * its details.
 */
public class PlaceSuggestion {

    private final String description;
    private final String id;

    public PlaceSuggestion(String description, String id) {
        this.description = description;
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * The description, as a plain list of suggestions shows it.
     */
    @Override
    public String toString() {
        return description;
    }
}
