package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A home screen banner. Server banners carry a PostImage; banners the app builds itself carry
 * the name of a drawable in LocalImage. Action names what a tap does.
 */
public class Banner {

    @SerializedName("PostID")
    private int postId;
    @SerializedName("Action")
    private String action;
    @SerializedName("ActionURL")
    private String actionURL;
    @SerializedName("PostImage")
    private String postImage;
    @SerializedName("LocalImage")
    private String localImage;

    public Banner() {
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionURL() {
        return actionURL;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }
}
