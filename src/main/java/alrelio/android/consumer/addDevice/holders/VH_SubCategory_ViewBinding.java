/*
 * Assigns the subcategory tile holder's name text, image and container by id from the given root
 * view. ButterKnife.bind, called in that holder's constructor, finds this class by the target
 * class name plus the _ViewBinding suffix and runs this constructor. unbind only drops the holder
 * reference.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_SubCategory_ViewBinding implements Unbinder {
    private VH_SubCategory target;

    public VH_SubCategory_ViewBinding(VH_SubCategory target, View source) {
        this.target = target;

        target.tvSubcategoryName = Utils.findRequiredViewAsType(source, R.id.tvSubcategoryName, "field 'tvSubcategoryName'", TextView.class);
        target.ivSubcategoryImage = Utils.findRequiredViewAsType(source, R.id.ivSubcategoryImage, "field 'ivSubcategoryImage'", ImageView.class);
        target.rlSubcategory = Utils.findRequiredViewAsType(source, R.id.rlSubcategory, "field 'rlSubcategory'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
