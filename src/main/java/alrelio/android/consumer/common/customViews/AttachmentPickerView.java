package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that rounds the corners of attachment thumbnails and pictures.
 */
public class AttachmentPickerView implements Transformation {

    /**
     * Corner radius of an attachment thumbnail, in dp.
     */
    private static final float THUMBNAIL_RADIUS_DP = 8f;

    private final float radius;

    /**
     * Rounds with the thumbnail radius.
     */
    public AttachmentPickerView(Context context) {
        this(THUMBNAIL_RADIUS_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rounds with the given radius in pixels; half the image size makes a circle.
     */
    public AttachmentPickerView(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "rounded(" + radius + ")";
    }
}
