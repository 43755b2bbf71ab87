// Stand-in for Masaccio's image view (it.subito.masaccio): the code only declares and finds it, so a plain
// ImageView that crops to fill.
package it.subito.masaccio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MasaccioImageView extends ImageView {

    public MasaccioImageView(Context context) {
        this(context, null);
    }

    public MasaccioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
